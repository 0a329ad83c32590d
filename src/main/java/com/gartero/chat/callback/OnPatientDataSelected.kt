/*
 * Callback that hands a listener the selected patients, possibly null.
 */
package com.gartero.chat.callback

import com.gartero.chat.entity.PatientEntity

interface OnPatientDataSelected {
    /**
     * 选择成员回调
     */
    fun onSelectDataSync(data: List<PatientEntity>?)
}
