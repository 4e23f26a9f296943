package org.cyrelor.annotation.neo4j.search

import org.cyrelor.annotation.model.{DBpediaResource, SurfaceForm}
import scala.collection.immutable._

/**
 * GraphSearcher starts a traversal from every returned resource in order, not only the first.
 */
trait StartNodeRanker {
  /**
   * Rank the resources in the surrogatesMap.
   * The best ranked resource is supposed to be the start node of the graph search.
   */
  def rank(surrogatesMap : Map[SurfaceForm, Set[DBpediaResource]]) : List[DBpediaResource]
}
