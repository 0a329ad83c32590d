/*
 * Marker annotation for functions and properties, stored in class files but hidden from
 * reflection.
 */
package app.annotation

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class FunctionPropertyOnlyMarker
