package org.cyrelor.annotation.model

// A surface form in the text, whose candidate resources are to be disambiguated.
case class SurfaceForm(name : String)
