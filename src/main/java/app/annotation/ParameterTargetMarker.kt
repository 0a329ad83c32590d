/*
 * Binary-retained marker for value parameters, usable only from Kotlin API version 1.2.
 */
package app.annotation

import kotlin.SinceKotlin

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.2")
annotation class ParameterTargetMarker
