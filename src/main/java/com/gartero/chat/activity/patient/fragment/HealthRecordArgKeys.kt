/*
 * Two Bundle keys that HealthRecordsListFragment.create writes and initView reads back.
 */
package com.gartero.chat.activity.patient.fragment

object HealthRecordArgKeys {
    const val KEY_BUSINESS_TYPE = "businessType"
    const val KEY_PARAM2 = "param2"
}
