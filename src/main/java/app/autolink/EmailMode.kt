/*
 * Singleton mode that patternsFor maps to the email regex.
 */
package app.autolink

object EmailMode : AutoLinkMode("Email")
