/*
 * Bundle key strings for two generic fragment arguments.
 */
package com.gartero.chat.fragment

const val ARG_PARAM1 = "param1"
const val ARG_PARAM2 = "param2"
