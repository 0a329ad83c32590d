/*
 * Holds two fragment argument key strings, exposed to Java as static fields.
 */
package com.gartero.chat.fragment

class FragmentArgs2 {
    companion object {
        @JvmField
        val ARG_PARAM1 = "param1"
        @JvmField
        val ARG_LIST = "list"
    }
}
