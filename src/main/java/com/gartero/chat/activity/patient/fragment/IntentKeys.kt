/*
 * String keys for the values carried in Intent extras.
 */
package com.gartero.chat.activity.patient.fragment

object IntentKeys {

    const val BUSINESS_TYPE = "businessType"
    const val PARAM2 = "param2"
}
