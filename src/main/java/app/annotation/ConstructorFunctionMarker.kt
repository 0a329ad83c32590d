/*
 * Binary-retained marker for constructors, functions and properties, usable only from Kotlin API
 * version 1.7.
 */
package app.annotation

import kotlin.SinceKotlin

@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.7")
annotation class ConstructorFunctionMarker
