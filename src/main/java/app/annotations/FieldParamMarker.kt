/*
 * Marks value parameters and fields; SOURCE retention drops it at compilation.
 */
package app.annotations

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class FieldParamMarker
