/*
 * Binary-retained marker applied to type usages, such as a parameter's or return value's type.
 */
package app.annotation

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeAnnotationMarker
