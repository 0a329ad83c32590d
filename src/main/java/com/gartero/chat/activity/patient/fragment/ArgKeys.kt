/*
 * Holds the Bundle argument keys that fragments read when created.
 */
package com.gartero.chat.activity.patient.fragment

object ArgKeys {
    /**
     * fragment跳转时用来传递类型数据的键
     */
    const val BUSINESS_TYPE_KEY = "businessType"
    const val MARK_KEY = "mark"
    const val CYCLE_ID_KEY = "cycleId"
}
