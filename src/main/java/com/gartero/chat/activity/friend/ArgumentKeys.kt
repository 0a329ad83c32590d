/*
 * Bundle keys under which newInstance stores its two string arguments.
 */
package com.gartero.chat.activity.friend

const val ARG_PARAM1: String = "param1"

const val ARG_PARAM2: String = "param2"
