/*
 * Two key constants whose values match their own lowercase names.
 */
package com.gartero.chat.activity.patient.fragment

object PatientArgKeys {
    const val PARAM1 = "param1"
    const val PARAM2 = "param2"
}
