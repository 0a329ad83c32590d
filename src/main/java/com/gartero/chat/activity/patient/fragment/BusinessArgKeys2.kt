/*
 * Bundle key constants; ShieldedPatientFragment writes BUSINESS_TYPE and PARAM2 into its arguments
 * and reads BUSINESS_TYPE back.
 */
package com.gartero.chat.activity.patient.fragment

object BusinessArgKeys2 {
    const val BUSINESS_TYPE = "businessType"
    const val PARAM2 = "param2"
    const val PARAM3 = "param3"
    const val PARAM4 = "param4"
    const val PARAM5 = "param5"
    const val PARAM6 = "param6"
}
