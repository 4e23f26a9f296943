/*
 * Checks the order SteinerGraphRanker gives four path sets drawn from the chains A-B-C and A-D-E.
 */
package org.cyrelor.annotation.neo4j.disambiguate

import org.cyrelor.annotation.TestGraph
import org.junit.Assert._
import org.junit.Test

class SteinerGraphRankerTest {
  @Test def ranksByEndNodesReachedThenByDistinctRelationships() : Unit = {
    val graph = new TestGraph(("A", "x", "B"), ("B", "x", "C"), ("A", "x", "D"), ("D", "x", "E"))
    try {
      val Seq(ab, ac, ad, ae) = Seq("B", "C", "D", "E") map {graph.path("A", _)}
      val wide = Set(ab, ac, ae)  // three end nodes, four relationships
      val shared = Set(ab, ac)    // A-B is shared: two relationships
      val sharedToo = Set(ad, ae) // as shared
      val split = Set(ab, ae)     // three relationships
      // wide reaches three end nodes, so it comes first; sharedToo and shared tie at two ends and
      // two relationships and keep their input order; split needs three relationships, so it comes
      // last.
      assertEquals(List(wide, sharedToo, shared, split), new SteinerGraphRanker().rank(List(split, sharedToo, wide, shared)))
    } finally graph.shutdown()
  }
}
