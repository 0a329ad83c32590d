/*
 * Keeps the argument key under which PatientCommentListFragment receives the doctor uuid.
 */
package com.gartero.chat.activity.patient.fragment

object ParamKeys {
    const val PARAM2_KEY = "param2"
}
