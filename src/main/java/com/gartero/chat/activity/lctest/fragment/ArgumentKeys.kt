/*
 * Bundle keys under which the list fragment's creation arguments are stored and read.
 */
package com.gartero.chat.activity.lctest.fragment

const val BUSINESS_TYPE_KEY: String = "param1"
const val CASE_ID_KEY: String = "param2"
