package com.gartero.chat.fragment

/**
 * Fragment 参数的 Bundle 键。
 */
object FragmentArgKeys {

    /**
     * Code that writes and reads a Bundle must both use these same constants.
     */
    const val ARG_PARAM1 = "param1"

    const val ARG_PARAM2 = "param2"
}
