package org.cyrelor.annotation.neo4j

/**
 * Where the embedded Neo4j store lies (a folder) and the Neo4j properties file it is opened with,
 * e.g. conf/traversal.properties.
 */
class Neo4jManager(val graphBaseDirectory : String, configFile : String) {
  def traversalConfigFile() : String = configFile
}
