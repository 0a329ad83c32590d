/*
 * Singleton mode that patternsFor maps to the phone regex.
 */
package app.autolink

object PhoneMode : AutoLinkMode("Phone")
