/*
 * Binary-retained marker annotation with default targets, usable only when the Kotlin API version
 * is 1.2 or later.
 */
package app.annotation

import kotlin.SinceKotlin

@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.2")
annotation class BinaryVersionMarker
