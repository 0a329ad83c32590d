/*
 * Lists hospitals taking part in a test, showing province, hospital name and grade. convert calls
 * convertState last for every row, and convertState maps the hospital's string state code to a
 * status icon.
 */
package com.gartero.chat.activity.lctest.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestEntity

class HospitalListAdapter(val context: Context, data: MutableList<LcTestEntity.HospList>? = null)
    : BaseQuickAdapter<LcTestEntity.HospList, BaseViewHolder>(R.layout.item_lc_carry_out_hosp, data) {

    override fun convert(holder: BaseViewHolder, item: LcTestEntity.HospList) {

        holder.setText(R.id.tv_province_item, item.provinceName)
        holder.setText(R.id.tv_hosp_item, item.hospName)
        // The suffix 医院 (hospital) is appended to the grade string, e.g. a grade of 三甲 shows as
        // 三甲医院.
        holder.setText(R.id.tv_hosp_rank, item.hospGrade + "医院")
        convertState(holder, item)

    }

    private fun convertState(holder: BaseViewHolder, list: LcTestEntity.HospList) {

        // A null state, or a code not listed below, sets no icon. The image view is cleared first
        // so it shows nothing in that case.
        holder.setImageDrawable(R.id.iv_status_item, null)
        list.state?.apply {

            // Matching is exact string equality, so "03" or " 3" gets no icon. The known codes are
            // draft 0, awaiting review 1, not started 2, in progress 3, ended 4, rejected 12 and
            // paused 31.
            when (this) {
                "0" -> {
                    //草稿
                    holder.setImageResource(R.id.iv_status_item, R.drawable.ic_test_draft)
                }
                "1" -> {
                    //待审核
                    holder.setImageResource(R.id.iv_status_item, R.drawable.ic_test_wait_audit)
                }
                "2" -> {
                    //未开始
                    holder.setImageResource(R.id.iv_status_item, R.drawable.ic_test_not_start)
                }
                "3" -> {
                    //进行中
                    holder.setImageResource(R.id.iv_status_item, R.drawable.ic_test_ing)
                }
                "4" -> {
                    //已结束
                    holder.setImageResource(R.id.iv_status_item, R.drawable.ic_test_end)
                }
                "12" -> {
                    //已拒绝
                    holder.setImageResource(R.id.iv_status_item, R.drawable.ic_test_refuse)
                }
                "31" -> {
                    //暂停
                    holder.setImageResource(R.id.iv_status_item, R.drawable.ic_test_pause)
                }
            }

        }

    }

}
