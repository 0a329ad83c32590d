/*
 * Bundle keys that newInstance writes and initView reads back.
 */
package com.gartero.chat.activity.live.fragment

object ArgKeys {
     const val BUSINESS_TYPE_KEY: String = "param1"
     const val CYCLE_ID_KEY: String = "param2"
}
