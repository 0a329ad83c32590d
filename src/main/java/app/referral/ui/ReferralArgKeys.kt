/*
 * Bundle keys for this fragment's arguments; the first one carries the status filter that onCreate
 * reads.
 */
package app.referral.ui

object ReferralArgKeys { const val PARAM1_KEY = "param1"; const val PARAM2_KEY = "param2" }
