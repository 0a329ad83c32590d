/*
 * Mode carrying caller-supplied regex strings; patternsFor compiles each one.
 */
package app.autolink

class CustomMode(vararg val regex: String) : AutoLinkMode("Custom")
