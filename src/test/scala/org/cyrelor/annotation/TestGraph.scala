package org.cyrelor.annotation

import java.nio.file.Files
import org.neo4j.graphdb.{DynamicRelationshipType, Node, Path}
import org.neo4j.kernel.EmbeddedGraphDatabase
import org.neo4j.kernel.impl.traversal.TraversalDescriptionImpl
import org.neo4j.index.lucene.LuceneIndexService

/**
 * Writes a graph the way GraphSearcher reads it into a fresh temporary folder: every node has its
 * URI as "name" and is indexed under "name"; every relationship (from, name, to) has that "name"
 * and type, e.g. a "type" relationship to http://cyrelor.org/ontology/City.
 */
class TestGraph(relationships : (String, String, String)*) {
  val directory : String = Files.createTempDirectory("graph").toString
  private val graphDb = new EmbeddedGraphDatabase(directory)
  private val index = new LuceneIndexService(graphDb)
  private val tx = graphDb.beginTx
  private var nodes = Map[String, Node]()

  for ((from, name, to) <- relationships) {
    node(from).createRelationshipTo(node(to), DynamicRelationshipType.withName(name)).setProperty("name", name)
  }

  def node(name : String) : Node = nodes.getOrElse(name, {
    val node = graphDb.createNode()
    node.setProperty("name", name)
    index.index(node, "name", name)
    nodes += name -> node
    node
  })

  // the first path a breadth-first traversal from `from` finds to `to`
  def path(from : String, to : String) : Path =
    new TraversalDescriptionImpl().breadthFirst().filter((p : Path) => p.endNode() == node(to)).traverse(node(from)).iterator().next()

  // commits and closes the graph, so that GraphSearcher can open its folder
  def shutdown() : String = {
    tx.success()
    tx.finish()
    index.shutdown()
    graphDb.shutdown()
    directory
  }
}

object TestGraph {
  val ONTOLOGY = "http://cyrelor.org/ontology/"
  val DBPEDIA = "http://dbpedia.org/resource/"
}
