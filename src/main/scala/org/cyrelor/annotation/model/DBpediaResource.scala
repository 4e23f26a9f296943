package org.cyrelor.annotation.model

// A candidate resource, identified by its DBpedia URI (the "name" of its node in the graph).
case class DBpediaResource(uri : String)
