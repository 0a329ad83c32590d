/*
 * Bundle key names that LcTestByProjectFragment uses for its two string arguments.
 */
package com.gartero.chat.activity.lctest.fragment

// Fragment 参数键名
object FragmentArgKeys {
    const val PARAM1_KEY = "param1"
    const val PARAM2_KEY = "param2"
}
