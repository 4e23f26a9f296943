package org.cyrelor.annotation.string

import org.neo4j.graphdb._

import scala.collection.JavaConversions._

object GraphPrinter {

  private val TYPE_RELATION = DynamicRelationshipType.withName("type")

  /**
   * Renders e.g. "length:1 (A)-knows->(B)"; length counts relationships, not nodes. A null path
   * yields "".
   */
  def path2String_nodeNames(path: Path): String = {
    if (path == null) return ""

    var s = "length:" + path.length().toString + " "

    //iterating the nodes and relations is a bit complex as
    //associated twice with two different nodes
    //I use here the fact that first relation is associated top start node of path
    val propIterator: java.util.Iterator[PropertyContainer] = path.iterator()
    // set current node to start node
    var lastNode: Node = path.startNode()
    while (propIterator.hasNext) {
      //   next object can be start node, end node or a relation
      val propertyContainer: PropertyContainer = propIterator.next()
      // Elements lacking a "name" property render empty, e.g. "()".
      val name = propertyContainer.getProperty("name", "").toString
      // distinguish, whether object is node or relation
      if (propertyContainer.isInstanceOf[Node]) {
        // Path iteration alternates node, relationship, node, so this must be updated before the
        // next relationship is read; its direction is judged against this node.
        lastNode = propertyContainer.asInstanceOf[Node]
        s = s + "(" + name + ")"
      } else {
        //we know, that it is a relationship
        val rel = propertyContainer.asInstanceOf[Relationship]
        //check the direction of current relation
        if (lastNode == rel.getStartNode) {
          s = s + "-" + name + "->"
        } else {
          // The stored relationship points back toward the previous node, e.g. a path from A to B
          // over B-knows->A renders "(A)<-knows-(B)".
          s = s + "<-" + name + "-"
        }
      }
    }
    s

  }

  def path2String_nodeTypes(path: Path): String = {
    if (path == null) return ""

    var s = "length:" + path.length().toString + " "

    //iterating the nodes and relations is a bit complex as
    //associated twice with two different nodes
    //I use here the fact that first relation is associated top start node of path
    val propIterator: java.util.Iterator[PropertyContainer] = path.iterator()
    // set current node to start node
    var lastNode: Node = path.startNode()
    while (propIterator.hasNext) {
      //   next object can be start node, end node or a relation
      val propertyContainer: PropertyContainer = propIterator.next()
      // distinguish, whether object is node or relation
      val name = propertyContainer.getProperty("name", "").toString
      if (propertyContainer.isInstanceOf[Node]) {
        lastNode = propertyContainer.asInstanceOf[Node]
        val nodeTypes = getTypes(lastNode)
        // A node without type relationships renders as "(Berlin[])".
        s = s + "(" + name + "[" + nodeTypes.mkString(",") + "])"

      } else {
        //we know, that it is a relationship
        val rel = propertyContainer.asInstanceOf[Relationship]
        //check the direction of current relation
        if (lastNode == rel.getStartNode) {
          s = s + "-" + name + "->"
        } else {
          s = s + "<-" + name + "-"
        }
      }
    }
    s

  }

  private def getTypes(node: Node): List[String] = {
    val typeRelationships = node.getRelationships(TYPE_RELATION, Direction.OUTGOING)
    typeRelationships.map(relationship => relationship.getEndNode.getProperty("name", "").toString.replace("http://cyrelor.org/ontology/","")).filter(!_.endsWith("owl#Thing")).toList
  }
}
