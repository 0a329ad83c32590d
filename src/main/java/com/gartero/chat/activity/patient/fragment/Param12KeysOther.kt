/*
 * Holds two more argument key constants, identical in value to those in Param12Keys.
 */
package com.gartero.chat.activity.patient.fragment

object Param12KeysOther {
    const val param1Key = "param1"
    const val param2Key = "param2"
}
