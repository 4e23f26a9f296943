package org.cyrelor.annotation.neo4j.search

import org.cyrelor.annotation.model.{DBpediaResource, SurfaceForm}
import scala.collection.immutable._

// Sort the resources by the size of their candidates set.
// The less ambiguous a resource is, the better ranked it is.
class LeastAmbiguousRanker(val returnNumber : Int = Int.MaxValue) extends StartNodeRanker {
  /**
   * Sets of sizes 3, 1 and 2 list the single candidate first, then the pair, then the three; a
   * resource in two sets appears twice.
   */
  def rank(surrogatesMap : Map[SurfaceForm, Set[DBpediaResource]]) : List[DBpediaResource] = {
    (surrogatesMap.values.toList sortBy {_.size}).foldLeft(List[DBpediaResource]()) {
      (ranked, set) => ranked ::: set.toList
    } slice(0, returnNumber)
  }
}
