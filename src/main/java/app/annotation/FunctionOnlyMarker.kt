/*
 * Binary-retained marker annotation that may be placed on functions and nothing else.
 */
package app.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class FunctionOnlyMarker
