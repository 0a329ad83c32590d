package app.consult

/**
 * Bundle keys for the two string arguments of PendingReferralFragment.newInstance.
 */
object ReferralArgKeys {
    const val PARAM1_KEY: String = "param1"

    const val PARAM2_KEY: String = "param2"
}
