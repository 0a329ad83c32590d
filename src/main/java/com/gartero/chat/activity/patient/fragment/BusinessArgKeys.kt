/*
 * Bundle argument key names, kept as compile-time string constants so callers and readers use the
 * same keys.
 */
package com.gartero.chat.activity.patient.fragment

object BusinessArgKeys {
    const val businessTypeKey = "businessType"
    const val param2Key = "param2"
    const val param3Key = "param3"
    const val param4Key = "param4"
    const val param5Key = "param5"
    const val param6Key = "param6"
}
