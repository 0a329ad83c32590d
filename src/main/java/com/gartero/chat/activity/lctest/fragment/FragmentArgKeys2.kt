/*
 * Holds the Bundle argument keys that LcTestTabFragment writes in newInstance and reads in
 * onCreate.
 */
package com.gartero.chat.activity.lctest.fragment

object FragmentArgKeys2 {
    const val ARG_PARAM1 = "param1"
    const val ARG_PARAM2 = "param2"
}
