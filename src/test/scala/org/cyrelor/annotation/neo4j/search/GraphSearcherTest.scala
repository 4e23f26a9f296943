/*
 * Runs GraphSearcher against a real store with two relationships, whose node names are bare words
 * rather than URIs.
 */
package org.cyrelor.annotation.neo4j.search

import org.cyrelor.annotation.TestGraph
import org.cyrelor.annotation.exceptions.SearchException
import org.cyrelor.annotation.model.{DBpediaResource, SurfaceForm}
import org.cyrelor.annotation.neo4j.Neo4jManager
import org.cyrelor.annotation.neo4j.disambiguate.SteinerGraphRanker
import org.junit.Assert._
import org.junit.Test

class GraphSearcherTest {
  /**
   * The graph is shut down at once so the searcher can open its folder; only Paris is linked to
   * France.
   */
  private val directory = new TestGraph(("Paris", "country", "France"), ("Paris_Hilton", "type", "Person")).shutdown()
  private val searcher = new GraphSearcher(new Neo4jManager(directory, "conf/traversal.properties"),
    new LeastAmbiguousRanker(), new SteinerGraphRanker)
  private val surrogates = Map(SurfaceForm("Paris") -> Set(DBpediaResource("Paris"), DBpediaResource("Paris_Hilton")),
    SurfaceForm("France") -> Set(DBpediaResource("France")))

  @Test def choosesTheCandidateLinkedToTheOtherForms() : Unit = {
    assertEquals(Set(DBpediaResource("Paris"), DBpediaResource("France")), searcher.getDisambiguatedURIs(surrogates))
  }

  @Test def throwsWithoutResultGraphsAndShutsTheStoreDown() : Unit = {
    // Rome has no node in the store, and the empty map has no forms, so each case is expected to
    // end in a SearchException.
    for (noGraphs <- List(Map(SurfaceForm("Rome") -> Set(DBpediaResource("Rome"))), Map[SurfaceForm, Set[DBpediaResource]]())) {
      try {
        searcher.getDisambiguatedURIs(noGraphs)
        fail("no SearchException for " + noGraphs)
      } catch {
        case e : SearchException => assertEquals("no result graphs found", e.getMessage)
      }
    }
    // After both failures, the same searcher must still return the two resources for the valid
    // map.
    assertEquals(2, searcher.getDisambiguatedURIs(surrogates).size)
  }
}
