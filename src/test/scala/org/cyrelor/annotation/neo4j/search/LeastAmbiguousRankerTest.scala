/*
 * Checks that the ranker puts resources whose surface form has fewer candidates first and keeps
 * only the first four.
 */
package org.cyrelor.annotation.neo4j.search

import org.cyrelor.annotation.model.{DBpediaResource, SurfaceForm}
import org.junit.Assert._
import org.junit.Test

class LeastAmbiguousRankerTest {
  @Test def ranksBySizeOfTheCandidateSetAndCutsAtReturnNumber() : Unit = {
    def resources(uris : String*) = uris.map(DBpediaResource).toSet
    val ranked = new LeastAmbiguousRanker(4).rank(Map(SurfaceForm("a") -> resources("a1", "a2", "a3"),
      SurfaceForm("b") -> resources("b1"), SurfaceForm("c") -> resources("c1", "c2")))
    assertEquals(4, ranked.size)
    assertEquals(resources("b1"), ranked.take(1).toSet)
    assertEquals(resources("c1", "c2"), ranked.slice(1, 3).toSet)
    // Only one of a's three candidates fits in the four, and the test leaves open which one it is.
    assertTrue(resources("a1", "a2", "a3") contains ranked(3))
  }
}
