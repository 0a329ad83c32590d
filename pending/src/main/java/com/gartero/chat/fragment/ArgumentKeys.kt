/*
 * String keys for passing parameters in fragment argument bundles.
 */
package com.gartero.chat.fragment

const val ARG_PARAM1 = "param1"
const val ARG_PARAM2 = "param2"
