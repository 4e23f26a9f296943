package org.cyrelor.annotation.neo4j.disambiguate

import org.neo4j.graphdb.Path
import scala.collection.immutable._
import collection.JavaConversions._

// Ranks the result graphs, best first: a graph whose paths reach more distinct end nodes comes
// first; among those that reach as many, the lighter one, its weight being the number of distinct
// relationships over all its paths. Graphs equal on both keep their order.
class SteinerGraphRanker {
  def rank(graphs : List[Set[Path]]) : List[Set[Path]] = {
    graphs sortBy {paths =>
      val endNodes = paths map {_.endNode()}
      val relationships = paths flatMap {path => iterableAsScalaIterable(path.relationships())}
      (-endNodes.size, relationships.size)
    }
  }
}
