package org.cyrelor.annotation.neo4j.search

import org.cyrelor.annotation.model.{DBpediaResource, SurfaceForm}
import scala.collection.immutable._
import org.neo4j.graphdb.traversal.TraversalDescription
import org.neo4j.kernel.impl.traversal.TraversalDescriptionImpl
import org.neo4j.graphdb._
import org.neo4j.helpers.Predicate
import collection.JavaConversions._
import org.cyrelor.annotation.neo4j.Neo4jManager
import org.cyrelor.annotation.neo4j.disambiguate.SteinerGraphRanker
import org.cyrelor.annotation.exceptions.SearchException
import org.apache.commons.logging.LogFactory
import org.neo4j.kernel.EmbeddedGraphDatabase
import org.neo4j.index.lucene.LuceneIndexService
import org.cyrelor.annotation.string.GraphPrinter

class GraphSearcher(val manager : Neo4jManager, val startNodeRanker : StartNodeRanker, val graphRanker : SteinerGraphRanker) {
  private val LOG = LogFactory.getLog(this.getClass)

  // list of target resources
  // these should be returned in the result graph
  // the result graph should be a Steiner graph regarding these target nodes
  var targetResources : Set[DBpediaResource] = Set()

  def getDisambiguatedURIs(surrogates: Map[SurfaceForm, Set[DBpediaResource]]): Set[DBpediaResource] = {
    // the found graphs which contain the target nodes are weighted
    // the lightest ones are used to generate the answer
    var resultGraphs = Map[String, Set[Path]]()

    // init targetResources
    val originalTargetResources = surrogates.foldLeft(Set[DBpediaResource]()) {(resources, mapTup) => resources ++ mapTup._2}

    // graph db setup
    val configuration = EmbeddedGraphDatabase.loadConfigurations(manager.traversalConfigFile())
    // A fresh embedded database is opened per call; the finally block shuts it down even when
    // SearchException is thrown.
    val graphDb = new EmbeddedGraphDatabase(manager.graphBaseDirectory, configuration)
    val index = new LuceneIndexService(graphDb)
    val tx = graphDb.beginTx

    try {
      // get start nodes
      val startResources = startNodeRanker.rank(surrogates)
      // Resources without an indexed node are skipped; the remaining nodes keep the ranker's
      // order.
      val startNodes = startResources map {res => index.getSingleNode("name", res.uri)} filter {_ != null}

      for (startNode <- startNodes) {
        // reset the target resources to look for
        targetResources = originalTargetResources

        // Result graphs are keyed by this name, so start nodes sharing a name, or all lacking one,
        // pool their paths.
        val nodeName = startNode.getProperty("name", "").toString

        // do the traversal
        LOG.info("Starting Traversal with start node " + startNode + " ...")

        // The traversal is lazy, so removing targets in this loop narrows what later paths the
        // filter accepts, and emptying the set prunes further expansion.
        for (foundPath <- traverse(startNode)) {
          val resource = DBpediaResource(foundPath.endNode().getProperty("name").toString)

          // found a node
          // remove it and its fellow surrogates from the list of target resources
          targetResources --= getFellowSurrogates(resource, surrogates)

          // add the path to the result graphs
          // a node can be a result of several paths
          var pathSet = resultGraphs.get(nodeName).getOrElse(Set())
          pathSet = pathSet + foundPath
          resultGraphs = resultGraphs.updated(nodeName, pathSet)

          LOG.info("Found " + resource + " as disambiguated concept.")
          LOG.info(GraphPrinter.path2String_nodeNames(foundPath))
        }
      }

      // TODO what if the graphs don't contain all the target nodes?
      // return graph set with highest ranking
      val resultPaths = graphRanker.rank(resultGraphs.toList map {_._2}).headOption.getOrElse(throw new SearchException("no result graphs found"))
      val resultUris = resultPaths map {path => path.endNode().getProperty("name", "").toString}
      // Several paths may end at the same node; toSet collapses those duplicates.
      resultUris.toSet map {uri: String => DBpediaResource(uri)}
    } finally {
      // clean up neo4j instances
      tx.finish()
      index.shutdown()
      graphDb.shutdown()
    }
  }

  private def traverse(startNode : Node) : scala.collection.Iterable[Path] = {
    var td : TraversalDescription = new TraversalDescriptionImpl()
    // Breadth-first, so each target is first reached by a shortest path from the start node.
    td = td.breadthFirst()
    td = td.filter(ReturnPredicate)
    td = td.prune(PruneWhenSurrogatesEmpty)
    iterableAsScalaIterable(td.traverse(startNode))
  }

  /**
   * Reads targetResources at visit time, so targets already removed are no longer returned.
   */
  private object ReturnPredicate extends Predicate[Path] {
    override def accept(item : Path) : Boolean = {
      // return if end node is one of the searched ones
      targetResources.find(_.uri == item.endNode().getProperty("name", "").toString) != None
    }
  }

  private object PruneWhenSurrogatesEmpty extends org.neo4j.graphdb.traversal.PruneEvaluator {
    /**
     * Once every target has been found, no position is expanded further.
     */
    override def pruneAfter(position: Path): Boolean = targetResources.isEmpty
  }

  // returns the surrogates which belong to the same occurrence
  private def getFellowSurrogates(resource : DBpediaResource, surrogatesMap: Map[SurfaceForm, Set[DBpediaResource]]) : Set[DBpediaResource] = {
    // Unions every candidate set containing resource, e.g. B in {A,B}, {B,C}, {D} gives {A,B,C}.
    surrogatesMap.map(_._2).foldLeft(Set[DBpediaResource]()) { (fellows, candidates) =>
      if (candidates.find(_ == resource) == None) fellows
      else fellows ++ candidates
    }
  }
}
