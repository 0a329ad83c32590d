/*
 * Marker annotation restricted to type parameter declarations and retained in binary output only.
 */
package app.annotation

@Target(AnnotationTarget.TYPE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
annotation class TypeParamOnlyMarker
