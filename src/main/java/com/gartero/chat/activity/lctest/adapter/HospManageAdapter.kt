/*
 * Lists HospManageEntity items as item_lc_test_apply_join_hosp rows that show the hospital name
 * and a CheckBox mirroring isChecked.
 */
package com.gartero.chat.activity.lctest.adapter

import android.content.Context
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.HospManageEntity

/**
 * 功能：申请加入的医院列表
 */
class HospManageAdapter(val context: Context, data: MutableList<HospManageEntity>?) :
    BaseQuickAdapter<HospManageEntity, BaseViewHolder>(R.layout.item_lc_test_apply_join_hosp, data) {

    override fun convert(helper: BaseViewHolder, item: HospManageEntity) {

        helper.setText(R.id.tv_form_name, item.hospName)
        val tvStatus = helper.getView<CheckBox>(R.id.tv_status)
        // The box is set from the entity on every bind, so the entity, not the view, holds the
        // checked state through recycling.
        tvStatus.isChecked = item.isChecked

    }

}
