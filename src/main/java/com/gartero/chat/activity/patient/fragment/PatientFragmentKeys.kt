/*
 * Holds Bundle argument key strings; PatientListFragment5 stores secondBusinessType under param2.
 */
package com.gartero.chat.activity.patient.fragment

/**
 * Fragment 参数的 Keys
 */
object PatientFragmentKeys {
    const val businessType = "businessType"
    const val param2 = "param2"
    const val param3 = "param3"
    const val param4 = "param4"
    const val param5 = "param5"
    const val param6 = "param6"
}
