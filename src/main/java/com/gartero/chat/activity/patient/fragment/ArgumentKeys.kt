/*
 * Defines two internal string constants, param1 and param2, used as argument keys within this
 * package.
 */
package com.gartero.chat.activity.patient.fragment

internal object ArgumentKeys {
    internal const val ARG_PARAM1 = "param1"
    internal const val ARG_PARAM2 = "param2"
}
