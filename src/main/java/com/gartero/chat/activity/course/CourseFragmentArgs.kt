/*
 * Holds the bundle key string used for the fragment's second argument.
 */
package com.gartero.chat.activity.course

const val PARAM2_KEY = "param2"
