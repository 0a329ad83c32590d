/*
 * Argument bundle keys whose values equal the literals AddLiveOneFragment.newInstance writes.
 */
package com.gartero.chat.activity.live.fragment

object AddLiveArgKeys {
    const val param1Key: String = "param1"
    const val param2Key: String = "param2"
}
