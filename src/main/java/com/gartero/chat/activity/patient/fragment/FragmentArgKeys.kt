/*
 * Defines string keys for fragment argument bundles; each value equals its constant's own name.
 */
package com.gartero.chat.activity.patient.fragment

object FragmentArgKeys {
    const val businessType = "businessType"

    const val param2 = "param2"
    const val param3 = "param3"
    const val param4 = "param4"

    const val param5 = "param5"
    const val param6 = "param6"
    const val param7 = "param7"
}
