/*
 * Defines the two Bundle keys for fragment arguments, as constants.
 */
package com.gartero.chat.activity.lctest.fragment

object ParamKeys {
    const val PARAM1 = "param1"
    const val PARAM2 = "param2"
}
