/*
 * Singleton mode that patternsFor maps to the mention regex.
 */
package app.autolink

object MentionMode : AutoLinkMode("Mention")
