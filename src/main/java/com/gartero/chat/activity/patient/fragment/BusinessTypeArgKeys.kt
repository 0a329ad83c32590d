/*
 * Argument key constants written and read by the clinic list and patient group selection
 * fragments.
 */
package com.gartero.chat.activity.patient.fragment

object BusinessTypeArgKeys {
    const val businessTypeKey = "businessType"
    const val param2Key = "param2"
}
