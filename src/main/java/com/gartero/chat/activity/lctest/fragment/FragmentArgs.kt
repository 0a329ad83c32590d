/*
 * Bundle keys that MyLcTestPatientV2Fragment uses to write and read its two arguments.
 */
package com.gartero.chat.activity.lctest.fragment

/**
 * Fragment 参数键。
 */
const val ARG_PARAM1 = "param1"
const val ARG_PARAM2 = "param2"
