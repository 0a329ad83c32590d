/*
 * Argument key constants that the prescription list fragment uses for its two factory arguments.
 */
package com.gartero.chat.activity.patient.fragment

object Param12Keys {
    const val param1Key = "param1"
    const val param2Key = "param2"
}
