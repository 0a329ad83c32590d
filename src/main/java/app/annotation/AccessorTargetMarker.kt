/*
 * Binary-retained marker annotation for functions, properties and property getters or setters,
 * absent at runtime reflection.
 */
package app.annotation

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.BINARY)
annotation class AccessorTargetMarker
