/*
 * Holds the same two key strings; PatientManageFragment2.newInstance stores its second argument
 * under ARG_PARAM2.
 */
package com.gartero.chat.activity.patient.fragment

internal object ArgumentKeys2 {
    internal const val ARG_PARAM1 = "param1"
    internal const val ARG_PARAM2 = "param2"
}
