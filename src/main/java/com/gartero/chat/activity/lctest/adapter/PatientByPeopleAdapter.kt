/*
 * Lays out one my_lc_test_patient_by_people row per patient, but binds no data, so every row shows
 * the layout exactly as inflated.
 */
package com.gartero.chat.activity.lctest.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestPatientsEntity

class PatientByPeopleAdapter(
    data: MutableList<LcTestPatientsEntity>?
) : BaseQuickAdapter<LcTestPatientsEntity, BaseViewHolder>(R.layout.my_lc_test_patient_by_people, data) {
    /**
     * Nothing is set, so the fields of item never reach the view.
     */
    override fun convert(holder: BaseViewHolder, item: LcTestPatientsEntity) {
    }

}
