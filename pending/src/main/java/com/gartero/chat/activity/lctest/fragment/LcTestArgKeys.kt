package com.gartero.chat.activity.lctest.fragment

// Fragment 参数 key，与 [LcTestChildFragment] 的 newInstance 对齐。
const val ARG_PARAM1: String = "param1"
/**
 * newInstance writes and onCreate reads these keys; change both together.
 */
const val ARG_PARAM2: String = "param2"
