/*
 * Binds one patient row from PatientEntity fields and from the adapter's settable flags
 * selectMode, recordType, scene and hideSubmit, which are read on every bind. The bed and
 * in-hospital days show only for invalidationType "3" or "8". The right-side status text takes a
 * risk or a trend wording from dangerLevel. Later steps overwrite earlier ones, so the recordType
 * "90" with selectMode 1 block and the cloudTypeGroup tags decide last. Because rows are recycled,
 * each view touched is set in every branch or reset first.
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
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

/**
 * 患者列表默认显示适配器
 */
class PatientListAdapter3(
    val mContext: Context,
    data: MutableList<PatientEntity>?
) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_patient_list, data) {

    // 选择模式，0 不显示选择框
    var selectMode = 0

    // 显示类型
    var recordType: String? = null
    /**
     * Only compared to "320", which switches the status text to risk labels, as patientType "-11"
     * does.
     */
    var scene: String? = null

    // 隐藏提交人
    var hideSubmit = false

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        holder.setText(
            R.id.tv_name,
            item.patName
        )
        holder.setText(
            R.id.tv_age,
            AppUtils.getAgeText(item.realAge, item.realMonth)
        )

        // An empty bed gives "设置床号", "12" gives "12床", and "12床" is kept as is.
        if (TextUtils.equals("3", item.invalidationType) || TextUtils.equals("8", item.invalidationType)) {
            var bed = if (TextUtils.isEmpty(item.bed)) {
                "设置床号"
            } else {
                if (item.bed?.contains("床") != true) {
                    "${item.bed}床"
                } else {
                    "${item.bed}"
                }
            }

            holder.setText(R.id.tv_bed, bed)
            holder.setGone(R.id.tv_bed, false)
        } else {
            holder.setGone(R.id.tv_bed, true)
        }

        // An empty disease or remark falls back to placeholder text.
        holder.setText(
            R.id.tv_disease,
            if (!TextUtils.isEmpty(item.disease)) item.disease else "暂无标签"
        )

        holder.setText(
            R.id.tv_remark,
            if (!TextUtils.isEmpty(item.remark)) item.remark else "暂无备注"
        )

        // Fallback gender text: sex "1" gives "男", and any other value, null included, gives "女".
        val bed = if (TextUtils.equals("1", item.sex)) "男" else "女"

        val arr = arrayOf("男", "女")
        val arrList = arr.asList()
        // A sex already written as "男" or "女" is shown unchanged. Other values use the fallback
        // above.
        holder.setText(R.id.tv_gender, if (arrList.contains(item.sex)) item.sex else bed)

        val tvShip = holder.getView<TextView>(R.id.tv_ship)

        // hideSubmit overrides everything. Otherwise docName wins over kinship, and kinship goes
        // through AppUtils.getRelationName before "提交" is added.
        if (hideSubmit) {
            tvShip.visibility = View.GONE
        } else {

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

        if (TextUtils.equals("3", item.invalidationType) || TextUtils.equals("8", item.invalidationType)) {
            // A dayNumber of "5" shows "5天". An empty value hides the view.
            if (TextUtils.isEmpty(item.dayNumber)) {
                holder.setGone(R.id.tv_in_hosp_days, true)
            } else {
                holder.setGone(R.id.tv_in_hosp_days, false)
                holder.setText(
                    R.id.tv_in_hosp_days,
                    item.dayNumber + "天"
                )
            }

        } else {
            holder.setGone(R.id.tv_in_hosp_days, true)
        }
        // Order matters: recordType "30" or patientType "509" wins, so patientType "5" with
        // recordType "30" shows "云查房记录". Unknown types show an empty string.
        holder.setText(
            R.id.tv_record_type,
            if ("30" == recordType || "509" == item.patientType) "云查房记录"
            else if ("5" == item.patientType) "病情记录"
            else if ("-11" == item.patientType) "医护记录"
            else if ("-77" == item.patientType) "报到记录"
            else if ("510" == item.patientType) "绿通门诊"
            else if ("1" == item.patientType) "咨询"
            else ""
        )
        holder.setText(
            R.id.tv_disease_desc,
            if (!TextUtils.isEmpty(item.introduce)) "病情：${item.introduce}" else "暂无上报病情"
        )
        holder.setText(
            R.id.tv_up_time,
            StringUtils.formatTime(item.addTime).toString()
        )

        val url = item.imgUrl
        // Glide, bound to mContext, loads imgUrl into the avatar using ImageOptions.avatarOptions.
        Glide.with(mContext).load(url)
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))


        // These calls also reset visibility left on recycled rows, since the dangerLevel else
        // branches below make the status text INVISIBLE and the history view visible.
        if (TextUtils.equals("1", recordType)) {
            holder.setVisible(R.id.tv_doctor_patient_discuss, false)
            holder.setVisible(R.id.tv_check_history, true)
        } else {
            holder.setVisible(R.id.tv_doctor_patient_discuss, true)
            holder.setVisible(R.id.tv_check_history, false)
        }

        // The red dot shows only when isRead equals "0", and null or any other value hides it. The
        // risk branches below hide it again for levels "2" to "4".
        holder.setGone(R.id.redDot, "0" != item.isRead)

        val tvDoctorPatientDiscuss = holder.getView<TextView>(R.id.tv_doctor_patient_discuss)

        // patientType "-77" is checked first, so it shows "报到" regardless of scene.
        if (TextUtils.equals("-77", item.patientType)) {
            tvDoctorPatientDiscuss.text = "报到"
            tvDoctorPatientDiscuss.setTextColor(Color.parseColor("#999999"))
        } else {
            // Risk labels cover levels "2" to "4", with only "4" in red, and each hides the red
            // dot; dangerLevel "4" shows "高风险" in red. Other levels hide the status text and show
            // the history view.
            if ("320" == scene || "-11" == item.patientType) {// 按风险等级显示
                when (item.dangerLevel) {
                    "2" -> {
                        tvDoctorPatientDiscuss.text = "低风险"
                        tvDoctorPatientDiscuss.setTextColor(Color.parseColor("#999999"))
                        holder.setGone(R.id.redDot, true)
                    }
                    "3" -> {
                        tvDoctorPatientDiscuss.text = "中风险"
                        tvDoctorPatientDiscuss.setTextColor(Color.parseColor("#999999"))
                        holder.setGone(R.id.redDot, true)
                    }
                    "4" -> {
                        tvDoctorPatientDiscuss.text = "高风险"
                        tvDoctorPatientDiscuss.setTextColor(Color.parseColor("#FF0000"))
                        holder.setGone(R.id.redDot, true)
                    }
                    else -> {
                        tvDoctorPatientDiscuss.visibility = View.INVISIBLE
                        holder.setVisible(R.id.tv_check_history, true)
                    }
                }
            } else {
                // Trend labels cover levels "1" to "4", with only "4" in red. Unlike the risk
                // branch, this one leaves the red dot as set above.
                when (item.dangerLevel) {
                    "1" -> {
                        tvDoctorPatientDiscuss.text = "正常"
                        tvDoctorPatientDiscuss.setTextColor(Color.parseColor("#999999"))
                    }
                    "2" -> {
                        tvDoctorPatientDiscuss.text = "减轻"
                        tvDoctorPatientDiscuss.setTextColor(Color.parseColor("#999999"))
                    }
                    "3" -> {
                        tvDoctorPatientDiscuss.text = "平稳"
                        tvDoctorPatientDiscuss.setTextColor(Color.parseColor("#999999"))
                    }
                    "4" -> {
                        tvDoctorPatientDiscuss.text = "加重"
                        tvDoctorPatientDiscuss.setTextColor(Color.parseColor("#FF0000"))
                    }
                    else -> {
                        tvDoctorPatientDiscuss.visibility = View.INVISIBLE
                        holder.setVisible(R.id.tv_check_history, true)
                    }
                }
            }
        }

        // 是否显示选择框
        if (selectMode == 0) {
            // selectMode 0 hides the checkbox. Any other value shows it, with the image chosen by
            // isChecked.
            holder.setGone(R.id.iv_selected_status, true)
        } else {
            holder.setImageResource(
                R.id.iv_selected_status,
                if (item.isChecked) R.drawable.check_box_selected else R.drawable.check_box_unselected
            )
            holder.setGone(R.id.iv_selected_status, false)
        }

        // Reset before the block below may hide it, so recycled rows get the arrow back.
        holder.setGone(R.id.iv_right_arrow, false)

        // 需要取消掉右侧文字、床号和箭头
        if (TextUtils.equals("90", recordType) && selectMode == 1) {
            // Runs after the dangerLevel branches, so it overrides whatever they set on these
            // views.
            holder.setVisible(R.id.tv_doctor_patient_discuss, false)
            holder.setVisible(R.id.tv_check_history, false)
            holder.setGone(R.id.tv_bed, true)
            holder.setGone(R.id.iv_right_arrow, true)
        }

        // 这里控制各种tag是否显示
        if (TextUtils.isEmpty(item.cloudTypeGroup)) {
            holder.setGone(R.id.tv_cloud_ward_tag, true)
            holder.setGone(R.id.tv_green_access_tag, true)
            holder.setGone(R.id.tv_plus_tag, true)
            holder.setGone(R.id.tv_mdt_tag, true)
        } else {
            // 加号和会诊标签始终隐藏
            holder.setGone(R.id.tv_plus_tag, true)
            holder.setGone(R.id.tv_mdt_tag, true)

            // cloudTypeGroup is matched as a substring, so "509,510" shows both the cloud ward tag
            // and the green access tag.
            if (item.cloudTypeGroup?.contains("509") == true) {
                holder.setGone(R.id.tv_cloud_ward_tag, false)
            } else {
                holder.setGone(R.id.tv_cloud_ward_tag, true)
            }

            if (item.cloudTypeGroup?.contains("510") == true) {
                holder.setGone(R.id.tv_green_access_tag, false)
            } else {
                holder.setGone(R.id.tv_green_access_tag, true)
            }
        }

    }

}
