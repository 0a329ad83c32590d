/*
 * Binary-retained marker annotation allowed on functions and properties, kept in class files only.
 */
package app.annotation

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class FunctionPropertyMarker
