/*
 * Holds the argument keys under which LiveMeetingFragment.newInstance stores its two string
 * parameters.
 */
package com.gartero.chat.activity.live.fragment

object BundleKeys {
    const val param1Key = "param1"
    const val param2Key = "param2"
}
