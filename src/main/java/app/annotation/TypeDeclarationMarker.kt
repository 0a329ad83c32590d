/*
 * Despite its name, it targets type usages, not declarations, and is retained in binary output.
 */
package app.annotation

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeDeclarationMarker
