/*
 * Shows one patient round submission per row: who submitted it and how long ago, the patient's
 * name, sex and age, the submission time, a symptom-trend label and the avatar. The text is built
 * from each item's kinship code, its addTime/nowTime pair and its isAdd code.
 */
package app.cloud.adapter

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class LandeMexRoundAdapter
    (private val context: Context, data: MutableList<PatientEntity>?) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_cloud_ward_round, data) {
    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        val sTips = AppUtils.getRelationName(item.kinship)
        // The relation is left out for kinship "4" or when it reads "其他"
        val Tips = TextUtils.equals("4", item.kinship) || TextUtils.equals("其他", sTips)
        // Reads as 患者 + relation + elapsed time + 前提交; when the relation is dropped it is just 患者
        // followed by the duration.
        holder.setText(
            R.id.tv_ship_time,
            "患者" + (if (Tips) "" else sTips) + DateUtils2.formatDuration(
                item.addTime,
                item.nowTime
            ) + "前提交"
        )
        holder.setText(R.id.tv_name, item.patName)
        val patInfo = holder.getView<TextView>(R.id.tv_patInfo)
        // Only sex "1" shows 男; any other value, null included, shows 女.
        patInfo.text = if (TextUtils.equals("1", item.sex)) "男" else "女"
        patInfo.append("  " + AppUtils.getAgeText(item.realAge, item.realMonth))
        holder.setText(
            R.id.tv_time,
            DateUtils2.formatSlashDateTime(item.addTime * 1000)
        )
        // isAdd codes "1" to "5" map onto trend labels, so "4" gives 较前加重; null or any other code
        // leaves the content empty.
        var symptomText = ""
        val code = item.isAdd
        if (code != null) {
            when (code) {
                "1" -> symptomText = "感觉正常"
                "2" -> symptomText = "较前减轻"
                "3" -> symptomText = "感觉稳定"
                "4" -> symptomText = "较前加重"
                "5" -> symptomText = "有新症状"
            }
        }
        holder.setText(R.id.tv_content, symptomText)
        Glide.with(context).load(item.imgUrl).apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))
    }
}
