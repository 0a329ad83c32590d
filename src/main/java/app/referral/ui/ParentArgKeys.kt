/*
 * Bundle keys under which ReferralParentFragment's factory stores its two string arguments.
 */
package app.referral.ui

object ParentArgKeys { const val PARAM1_KEY = "param1"; const val PARAM2_KEY = "param2" }
