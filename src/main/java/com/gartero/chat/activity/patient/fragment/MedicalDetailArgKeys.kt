/*
 * Holds two Bundle key strings as compile-time constants, "param1" and "param2".
 */
package com.gartero.chat.activity.patient.fragment

object MedicalDetailArgKeys {
    const val KEY_PARAM1 = "param1"
    const val KEY_PARAM2 = "param2"
}
