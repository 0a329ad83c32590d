/*
 * Argument bundle keys whose values equal the literals MeetingLiveListFragment.newInstance writes.
 */
package com.gartero.chat.activity.live.fragment

object MeetingArgKeys {
    const val param1Key: String = "param1"
    const val param2Key: String = "param2"
    const val param3Key: String = "param3"
}
