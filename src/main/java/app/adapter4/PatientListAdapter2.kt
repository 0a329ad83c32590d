/*
 * Binds patient cards in an evaluation list: identity, bed, diagnosis, submitter, record time,
 * avatar, hospital stay days, risk tag and an optional selection checkbox. The public fields
 * hideShip and selectMode are read on every bind, so a change reaches visible rows only after they
 * are rebound. Rows are recycled, so each branch sets the visibility of the views it touches
 * instead of relying on the layout default.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.DateUtils2

class PatientListAdapter2(private val context: Context, data: MutableList<PatientEntity>?) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_eva_patient_list, data) {

    /**
     * 0 不显示选择框，其它值显示选中状态
     */
    var selectMode = 0

    var keyword: String? = null
    /**
     * When true, the submitter and submitter-name views are hidden on every row. When false, only
     * tv_ship is driven by the item.
     */
    var hideShip: Boolean = false

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        holder.setText(R.id.tv_name, item.patName)
        holder.setText(R.id.tv_age, AppUtils.getAgeText(item.realAge, item.realMonth))
        // Bed number and stay days are shown only for invalidationType "3" or "8". Any other
        // value, null included, hides both.
        if ((TextUtils.equals("3", item.invalidationType)) || (TextUtils.equals("8", item.invalidationType))) {
            // Example: an empty bed gives the prompt 设置床号, "12" becomes "12床", and "12床" is kept
            // unchanged.
            val bedText = when {
                TextUtils.isEmpty(item.bed) -> {
                    "设置床号"
                }
                item.bed?.contains("床") == false -> {
                    "${item.bed}床"
                }
                else -> {
                    item.bed
                }
            }
            holder.setText(R.id.tv_bed, bedText)
            holder.setGone(R.id.tv_bed, false)
        } else {
            holder.setGone(R.id.tv_bed, true)
        }
        holder.setText(R.id.tv_disease, item.disease)
        holder.setGone(R.id.tv_disease, TextUtils.isEmpty(item.disease))
        holder.setText(R.id.tv_remark, if (TextUtils.isEmpty(item.remark)) "无备注" else item.remark)
        // The code "1" maps to 男, and any other code, null included, maps to 女. Values already
        // stored as 男 or 女 are shown unchanged.
        val gender = if (TextUtils.equals("1", item.sex)) "男" else "女"
        holder.setText(R.id.tv_gender, if (item.sex in listOf("男", "女")) item.sex else gender)

        val tvShip = holder.getView<TextView>(R.id.tv_ship)
        val tvShipName = holder.getView<TextView>(R.id.tv_ship_name)
        if (hideShip) {
            tvShip.visibility = View.GONE
            tvShipName.visibility = View.GONE
        } else {
            // A doctor name takes priority over kinship, and with neither the submitter line is
            // hidden. Kinship is turned into a relation label before 提交 is appended.
            if (!TextUtils.isEmpty(item.docName)) {
                tvShip.visibility = View.VISIBLE
                tvShip.text = "${item.docName}提交"
            } else if (!TextUtils.isEmpty(item.kinship)) {
                tvShip.visibility = View.VISIBLE
                tvShip.text = "${AppUtils.getRelationName(item.kinship)}提交"
            } else {
                tvShip.visibility = View.GONE
            }
        }

        holder.setText(R.id.tv_record_type, "医评记录")

        // The description view is made visible in both branches, and an empty introduction shows
        // 暂无.
        if (TextUtils.isEmpty(item.introduce)) {
            holder.setGone(R.id.tv_disease_desc, false)
            holder.setText(R.id.tv_disease_desc, "暂无")
        } else {
            holder.setText(R.id.tv_disease_desc, item.introduce)
            holder.setGone(R.id.tv_disease_desc, false)
        }
        holder.setText(R.id.tv_up_time, DateUtils2.formatChatTime(item.addTime).toString())
        // The avatar is loaded through Glide with the shared avatar options into the row's image
        // view.
        Glide.with(context).load(item.imgUrl).apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))
        if ((TextUtils.equals("3", item.invalidationType)) || (TextUtils.equals("8", item.invalidationType))) {
            if (TextUtils.isEmpty(item.dayNumber)) {
                holder.setGone(R.id.tv_in_hosp_days, true)
            } else {
                holder.setGone(R.id.tv_in_hosp_days, false)
                holder.setText(R.id.tv_in_hosp_days, item.dayNumber)
                // Example: dayNumber "5" is shown as "5" followed by a gray 天.
                holder.getView<TextView>(R.id.tv_in_hosp_days).append(AppUtils.getColoredText("天", R.color.gray_9))
            }
        } else {
            holder.setGone(R.id.tv_in_hosp_days, true)
        }

        val tvRiskTag = holder.getView<TextView>(R.id.tv_risk_level)
        // The risk tag is made visible first because the fallback branch below sets it INVISIBLE,
        // and a recycled row would otherwise keep that state.
        tvRiskTag.visibility = View.VISIBLE

        // tv_check_history starts hidden and is shown only when dangerLevel is not "2", "3" or
        // "4".
        holder.setVisible(R.id.tv_check_history, false)
        when (item.dangerLevel) {
            "2" -> {
                tvRiskTag.text = "低风险"
                tvRiskTag.setBackgroundResource(R.drawable.shape_edf7ff_r100)
                tvRiskTag.setTextColor(Color.parseColor("#4DB3FF"))
            }

            "3" -> {
                tvRiskTag.text = "中风险"
                tvRiskTag.setBackgroundResource(R.drawable.shape_fff2e8_r100)
                tvRiskTag.setTextColor(Color.parseColor("#FF7F1C"))
            }

            "4" -> {
                tvRiskTag.text = "高风险"
                tvRiskTag.setBackgroundResource(R.drawable.shape_ffe5e5_r100)
                tvRiskTag.setTextColor(Color.parseColor("#FF0000"))
            }

            else -> {
                // INVISIBLE rather than GONE keeps the tag's space in the layout.
                tvRiskTag.visibility = View.INVISIBLE
                holder.setVisible(R.id.tv_check_history, true)
            }
        }

        // In selection mode the icon mirrors item.isChecked. This adapter reads that flag but
        // never changes it.
        if (selectMode == 0) {
            holder.setGone(R.id.iv_selected_status, true)
        } else {
            holder.setImageResource(
                R.id.iv_selected_status, if (item.isChecked) R.drawable.check_box_selected else R.drawable.check_box_unselected
            )
            holder.setGone(R.id.iv_selected_status, false)
        }
    }
}
