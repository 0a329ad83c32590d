/*
 * Holds string constants equal to the businessType and param2 argument keys.
 */
package com.gartero.chat.activity.patient.fragment

object BusinessArgKeys3 {
    const val businessType = "businessType"
    const val param2 = "param2"
}
