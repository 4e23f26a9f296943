/*
 * Checks GraphPrinter's two renderings of a path on a graph where A knows B and has two type
 * links.
 */
package org.cyrelor.annotation.string

import org.cyrelor.annotation.TestGraph
import org.cyrelor.annotation.TestGraph.ONTOLOGY
import org.junit.Assert._
import org.junit.Test

class GraphPrinterTest {
  private val graph = new TestGraph(("A", "knows", "B"), ("A", "type", ONTOLOGY + "City"),
    ("A", "type", "http://www.w3.org/2002/07/owl#Thing"))

  @Test def rendersNodeNamesAndDirections() : Unit = try {
    assertEquals("length:1 (A)-knows->(B)", GraphPrinter.path2String_nodeNames(graph.path("A", "B")))
    assertEquals("length:1 (B)<-knows-(A)", GraphPrinter.path2String_nodeNames(graph.path("B", "A")))
    // A null path is expected to render as the empty string.
    assertEquals("", GraphPrinter.path2String_nodeNames(null))
  } finally graph.shutdown()

  @Test def rendersNodeTypes() : Unit = try {
    // Only A's City type is expected, as its local name; B has no types.
    assertEquals("length:1 (B[])<-knows-(A[City])", GraphPrinter.path2String_nodeTypes(graph.path("B", "A")))
  } finally graph.shutdown()
}
