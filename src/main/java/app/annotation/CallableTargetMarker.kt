/*
 * Binary-retained marker annotation that may be placed on functions, properties and constructors.
 */
package app.annotation

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class CallableTargetMarker
