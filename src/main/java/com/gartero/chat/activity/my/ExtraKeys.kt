/*
 * Defines two compile-time string constants that serve as named keys for parameter values.
 */
package com.gartero.chat.activity.my

const val param1Key: String = "param1"
const val param2Key: String = "param2"
