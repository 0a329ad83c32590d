/*
 * Singleton mode that patternsFor maps to the URL regex.
 */
package app.autolink

object UrlMode : AutoLinkMode("Url")
