/*
 * Two key constants with the same values as the ones in ReferralArgKeys and PatientArgKeys.
 */
package com.gartero.chat.activity.patient.fragment

object ShieldArgKeys {
    const val PARAM1 = "param1"
    const val PARAM2 = "param2"
}
