package com.gartero.chat.activity.patient.fragment

/**
 * Bundle keys for [MyOrderReferralFragment] arguments.
 */
object ReferralArgKeys {
    /**
     * These are the same strings as PatientArgKeys and ShieldArgKeys.
     */
    const val PARAM1 = "param1"
    const val PARAM2 = "param2"
}
