/*
 * Holds key constants matching the businessType and param2 argument strings.
 */
package com.gartero.chat.activity.patient.fragment

object BusinessArgKeysAlt {
    const val businessType = "businessType"
    const val param2 = "param2"
}
