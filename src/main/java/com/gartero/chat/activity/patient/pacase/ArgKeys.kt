/*
 * Shared Bundle argument keys, written by DirectorListFragment.newInstance and read in onCreate.
 */
package com.gartero.chat.activity.patient.pacase

/**
 * Fragment 参数键。
 */
object ArgKeys {
    const val PARAM1: String = "param1"
    const val PARAM2: String = "param2"
}
