/*
 * A plain Exception that carries only its message, for search failures.
 */
package org.cyrelor.annotation.exceptions

class SearchException(message : String) extends Exception(message)
