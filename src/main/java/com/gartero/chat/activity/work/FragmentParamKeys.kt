/*
 * Holds two compile-time string constants, "param1" and "param2", for key names.
 */
package com.gartero.chat.activity.work

object FragmentParamKeys {
    const val PARAM1 = "param1"
    const val PARAM2 = "param2"
}
