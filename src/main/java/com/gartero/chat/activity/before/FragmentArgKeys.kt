/*
 * Holds two string key constants, param1 and param2, as compile-time values.
 */
package com.gartero.chat.activity.before

object FragmentArgKeys {
    const val ARG_PARAM1 = "param1"
    const val ARG_PARAM2 = "param2"
}
