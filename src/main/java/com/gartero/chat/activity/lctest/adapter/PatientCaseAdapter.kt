/*
 * Binds one patient case row: a summary line built from name, sex, age and current step name, plus
 * the add time, disease, title and a status icon. With businessType 1 the title view is hidden.
 * With businessType 2 the status icon is chosen from the preStep code, and every other type gets
 * one fixed icon.
 */
package com.gartero.chat.activity.lctest.adapter

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.LcTestKjEntity
import com.gartero.chat.utils.DateUtils2
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 病例
 */
class PatientCaseAdapter(
    private val context: Context,
    data: MutableList<LcTestKjEntity>? = null,
    val businessType: Int = 0
) : BaseQuickAdapter<LcTestKjEntity, BaseViewHolder>(R.layout.item_test_kj_case, data) {

    override fun convert(holder: BaseViewHolder, item: LcTestKjEntity) {
        // A missing patName is replaced with an empty string on the item itself, not only on
        // screen.
        if (TextUtils.isEmpty(item.patName)) {
            item.patName = ""
        }

        val patName = StringBuilder()
        patName.append(item.patName)

        if (!TextUtils.isEmpty(item.sex)) {
            val sexTxt: String
            // Only "1" maps to the male label; any other non-empty sex value shows the female
            // label.
            sexTxt = if ("1" == item.sex) {
                "男"
            } else {
                "女"
            }
            patName.append(" ").append(sexTxt)
        }
        if (!TextUtils.isEmpty(item.age)) patName.append(" ").append(item.age)

        // Name "A", sex "1", age "30" and step "S" give "A 男 30（S）"; each missing part is simply
        // left out.
        if (!TextUtils.isEmpty(item.preStepName)) {
            patName.append("（").append(item.preStepName).append("）")
        }
        holder.setText(R.id.tx_data_name, patName)
        holder.setText(R.id.tx_data_time, DateUtils2.formatSlashDateTime(item.addTime * 1000))
        var patDisease = item.patDisease
        if (TextUtils.isEmpty(patDisease)) {
            patDisease = "暂未填写"
        }
        holder.setText(R.id.tx_data_jb, "所患疾病：" + patDisease)
        if (businessType == 1) {
            holder.setGone(R.id.content, true)
        } else {
            holder.setGone(R.id.content, false)
        }
        // The title text is set even when businessType 1 has hidden the view.
        holder.setText(R.id.content, item.title)

        if (businessType == 2) {
            //按步骤编码前缀显示状态图标
            val preStep = item.preStep
            // The exact codes "00" and "01" are checked before the first-digit prefixes. Any other
            // code, including null or other codes starting with "0", falls back to the
            // wait-improve icon. For example, "31" shows ic_patient_zhiqing.
            when {
                TextUtils.equals("00", preStep) -> holder.setImageResource(R.id.ic_status, R.drawable.ic_patient_signed)
                TextUtils.equals("01", preStep) -> holder.setImageResource(R.id.ic_status, R.drawable.ic_patient_wait_improve)
                preStep?.startsWith("2") == true -> holder.setImageResource(R.id.ic_status, R.drawable.ic_patient_filter)
                preStep?.startsWith("3") == true -> holder.setImageResource(R.id.ic_status, R.drawable.ic_patient_zhiqing)
                preStep?.startsWith("4") == true -> holder.setImageResource(R.id.ic_status, R.drawable.ic_patient_joined)
                preStep?.startsWith("5") == true -> holder.setImageResource(R.id.ic_status, R.drawable.ic_patient_zhixing)
                preStep?.startsWith("6") == true -> holder.setImageResource(R.id.ic_status, R.drawable.ic_patient_visit)
                else -> holder.setImageResource(R.id.ic_status, R.drawable.ic_patient_wait_improve)
            }
        } else {
            holder.setImageResource(R.id.ic_status, R.drawable.ic_daipipei)

        }
    }
}
