/*
 * Holds the same two argument key strings as ParamKeys, as constants.
 */
package com.gartero.chat.activity.lctest.fragment

object ParamKeysV2 {
    const val PARAM1 = "param1"
    const val PARAM2 = "param2"
}
