/*
 * Builds a four-relationship graph in a temporary store and prints one path from France to Paris
 * two ways, then closes the store and has a GraphSearcher choose between the two Paris candidates,
 * with France as context.
 */
package org.cyrelor.annotation

import org.cyrelor.annotation.TestGraph.{DBPEDIA, ONTOLOGY}
import org.cyrelor.annotation.model.{DBpediaResource, SurfaceForm}
import org.cyrelor.annotation.neo4j.Neo4jManager
import org.cyrelor.annotation.neo4j.disambiguate.SteinerGraphRanker
import org.cyrelor.annotation.neo4j.search.{GraphSearcher, LeastAmbiguousRanker}
import org.cyrelor.annotation.string.GraphPrinter

// Disambiguates "Paris" (the city, linked to France, or Paris Hilton) beside "France".
object Example {
  def main(args : Array[String]) : Unit = {
    val graph = new TestGraph(
      (DBPEDIA + "Paris", "country", DBPEDIA + "France"),
      (DBPEDIA + "Paris", "type", ONTOLOGY + "City"),
      (DBPEDIA + "France", "type", ONTOLOGY + "Country"),
      (DBPEDIA + "Paris_Hilton", "type", ONTOLOGY + "Person"))
    // The only link between them is Paris-country->France, so this breadth-first path follows it
    // against its direction.
    val path = graph.path(DBPEDIA + "France", DBPEDIA + "Paris")
    println(GraphPrinter.path2String_nodeNames(path))
    println(GraphPrinter.path2String_nodeTypes(path))
    // This has to come before the manager, because the store must be committed and closed before
    // its folder can be opened again.
    val directory = graph.shutdown()

    val manager = new Neo4jManager(directory, "conf/traversal.properties")
    val searcher = new GraphSearcher(manager, new LeastAmbiguousRanker(), new SteinerGraphRanker)
    val chosen = searcher.getDisambiguatedURIs(Map(
      SurfaceForm("Paris") -> Set(DBpediaResource(DBPEDIA + "Paris"), DBpediaResource(DBPEDIA + "Paris_Hilton")),
      SurfaceForm("France") -> Set(DBpediaResource(DBPEDIA + "France"))))
    // The URIs are sorted because the returned set has no order of its own.
    chosen.map(_.uri).toList.sorted foreach println
  }
}
