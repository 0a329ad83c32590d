/*
 * Two compile-time constants naming argument Bundle keys, "param1" and "param2".
 */
package com.gartero.chat.activity.patient.fragment

object MedicalListArgKeys {
    const val KEY_PARAM1 = "param1"
    const val KEY_PARAM2 = "param2"
}
