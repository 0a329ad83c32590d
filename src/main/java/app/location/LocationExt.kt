/*
 * Extension accessors returning a Location's latitude and longitude in degrees.
 */
package app.location

import android.location.Location

fun Location.latitudeOf(): Double = latitude

fun Location.longitudeOf(): Double = longitude
