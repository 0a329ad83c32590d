/*
 * Inflates one medical-record item layout per string in the list; convert binds nothing, so every
 * row shows the layout exactly as defined.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class MedicalRecordAdapter(val activity: Activity, data: MutableList<String>?)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lc_test_detail_medical_record, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
    }

}
