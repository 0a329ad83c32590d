/*
 * Constant bundle key strings for fragment arguments; DocEvaFragment reads businessTypeKey.
 */
package com.gartero.chat.activity.patient.fragment

object BusinessKeys {
    const val businessTypeKey     = "businessType"      // 业务类型
    const val param2Key           = "param2"
}
