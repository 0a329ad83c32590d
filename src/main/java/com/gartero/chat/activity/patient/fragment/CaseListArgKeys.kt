/*
 * Bundle key names that the case-list fragments' create factories write and their initView methods
 * read back.
 */
package com.gartero.chat.activity.patient.fragment

object CaseListArgKeys {
    const val KEY_BUSINESS_TYPE = "businessType"
    const val KEY_PARAM2 = "param2"
    const val KEY_PARAM3 = "param3"
    const val KEY_PARAM4 = "param4"
    const val KEY_PARAM5 = "param5"
    const val KEY_PARAM6 = "param6"
}
