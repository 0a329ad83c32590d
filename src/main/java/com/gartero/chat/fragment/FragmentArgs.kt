/*
 * Bundle keys shared by newInstance and the code that reads fragment arguments.
 */
package com.gartero.chat.fragment

object FragmentArgs {
    const val KEY_BUSINESS_TYPE = "businessType"
    const val KEY_PARAM2 = "param2"

}
