/*
 * String keys for the values stored in a fragment's arguments Bundle.
 */
package com.gartero.chat.activity.patient.fragment

object BundleKeys {

    const val BUSINESS_TYPE = "businessType"
    const val PARAM2 = "param2"

}
