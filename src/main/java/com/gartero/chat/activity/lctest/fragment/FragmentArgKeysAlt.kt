/*
 * Bundle keys under which LcTestKjFragment stores its business type and fastId.
 */
package com.gartero.chat.activity.lctest.fragment

// Fragment 参数键名
object FragmentArgKeysAlt {
    const val PARAM1_KEY = "param1"
    const val PARAM2_KEY = "param2"
}
