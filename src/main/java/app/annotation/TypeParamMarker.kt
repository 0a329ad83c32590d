/*
 * Binary-retained marker placed on the generic type parameters of classes or functions.
 */
package app.annotation

@Target(AnnotationTarget.TYPE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
annotation class TypeParamMarker
