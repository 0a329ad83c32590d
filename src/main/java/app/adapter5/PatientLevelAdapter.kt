/*
 * Binds per-category patient statistics to list rows: a category label chosen by type code, four
 * severity counts, and a line about patients with new records today. The severity counts are
 * always shown, zeros included.
 */
package app.adapter5

import json.AppUtils
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientIllnessStatisticsEntity
import com.gartero.chat.utils.ChatUiUtils

class PatientLevelAdapter(val mContext: Context, data: MutableList<PatientIllnessStatisticsEntity>?) :
    BaseQuickAdapter<PatientIllnessStatisticsEntity, BaseViewHolder>(
        R.layout.item_patient_level,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: PatientIllnessStatisticsEntity) {
        // Only codes 1001 to 1004 set the label, and any other code leaves the tag text from a
        // previous binding. The count in parentheses is added only when countPat is positive, so 0
        // shows the bare label.
        when (item.type) {
            "1001" -> holder.setText(
                R.id.tv_my_patient_in_tag,
                "住院患者${if (item.countPat > 0) "(${item.countPat})" else ""}"
            )

            "1002" -> holder.setText(
                R.id.tv_my_patient_in_tag,
                "出院患者${if (item.countPat > 0) "(${item.countPat})" else ""}"
            )

            "1003" -> holder.setText(
                R.id.tv_my_patient_in_tag,
                "门诊患者${if (item.countPat > 0) "(${item.countPat})" else ""}"
            )

            "1004" -> holder.setText(
                R.id.tv_my_patient_in_tag,
                "待住院患者${if (item.countPat > 0) "(${item.countPat})" else ""}"
            )

        }
        holder.setText(R.id.tv_my_patient_in_zhong, "重(${item.severeNum})")
        holder.setText(R.id.tv_my_patient_in_zhong_low, "中(${item.middleNum})")
        holder.setText(R.id.tv_my_patient_in_zhong_qing, "轻(${item.mildNum})")
        holder.setText(R.id.tv_my_patient_in_zhengchang, "平稳(${item.normalNum})")
        val tvNewRecord = holder.getView<TextView>(R.id.tv_new_record)
        // A positive todayPatNum shows the number in red followed by fixed text, so 3 renders a
        // red 3 and then the suffix. Zero or less clears the line, so a reused row does not keep
        // an old count.
        if (item.todayPatNum > 0) {
            tvNewRecord.setText(
                AppUtils.getColoredText(
                    item.todayPatNum.toString(),
                    Color.parseColor("#FF0000")
                )
            )
            tvNewRecord.append("人有新记录")
        } else {
            tvNewRecord.setText("")
        }
    }
}
