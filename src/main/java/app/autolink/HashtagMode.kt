/*
 * Singleton mode that patternsFor maps to the hashtag regex.
 */
package app.autolink

object HashtagMode : AutoLinkMode("Hashtag")
