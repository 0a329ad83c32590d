/*
 * Binds each HospManageEntity to one row of item_test_state_adjust, showing the hospital name and
 * a status label whose text and color come from the entity's state string. BaseQuickAdapter calls
 * convert for each row it binds, and every branch sets both the text and the color, so a recycled
 * row never keeps the previous item's label.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.text.TextUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.HospManageEntity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

class HospStateAdapter(private val activity: Activity, data: List<HospManageEntity>?) :
    BaseQuickAdapter<HospManageEntity, BaseViewHolder>(
        R.layout.item_test_state_adjust,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: HospManageEntity) {
        helper.setText(R.id.tv_hosp_name, item.hospName)
        // States are compared as strings with TextUtils.equals, which accepts null, so a null
        // state falls through to the final else.
        if (TextUtils.equals("2", item.state)) {
            helper.setText(R.id.tv_test_status, "未开始")
            helper.setTextColor(
                R.id.tv_test_status, ContextCompat.getColor(
                    activity,
                    R.color.blue_0085FE
                )
            )
        } else if (TextUtils.equals("3", item.state)) {
            helper.setText(R.id.tv_test_status, "招募中")
            helper.setTextColor(
                R.id.tv_test_status, ContextCompat.getColor(
                    activity,
                    R.color.green
                )
            )
        } else if (TextUtils.equals("4", item.state)) {
            helper.setText(R.id.tv_test_status, "已结束")
            helper.setTextColor(
                R.id.tv_test_status, ContextCompat.getColor(
                    activity,
                    R.color.gray_8
                )
            )
        } else {
            // Any state other than "2", "3" or "4", including null or empty, gets the same "未开始"
            // text and blue color as state "2".
            helper.setText(R.id.tv_test_status, "未开始")
            helper.setTextColor(
                R.id.tv_test_status, ContextCompat.getColor(
                    activity,
                    R.color.blue_0085FE
                )
            )
        }
    }

}
