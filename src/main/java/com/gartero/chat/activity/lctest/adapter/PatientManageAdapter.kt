/*
 * Binds LcTestPatientsEntity items into item_patient_manage rows: a summary line built from name,
 * sex, age and step name, the add time, the disease, the project title and a status icon picked
 * from preStep. businessType is mutable and decides whether the project title row is shown.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestPatientsEntity
import com.gartero.chat.utils.DateUtils2

/**
 * 功能：患者管理列表
 */
class PatientManageAdapter(val activity: Activity, var businessType: Int, data: MutableList<LcTestPatientsEntity>?) :
    BaseQuickAdapter<LcTestPatientsEntity, BaseViewHolder>(R.layout.item_patient_manage, data) {

    override fun convert(helper: BaseViewHolder, item: LcTestPatientsEntity) {

        // An empty patName is written back to the entity as "" before the StringBuilder is built
        // from it.
        if (TextUtils.isEmpty(item.patName)) {
            item.patName = ""
        }
        val sb = StringBuilder(item.patName)
        if (!TextUtils.isEmpty(item.sex)) {
            // Any non-empty sex value other than "1" is shown as 女.
            val sex = if (("1" == item.sex)) {
                "男"
            } else {
                "女"
            }
            sb.append(" ")
            sb.append(sex)
        }

        if (!TextUtils.isEmpty(item.age)) {
            sb.append(" ")
            // Age gains 岁 only when it is missing, so name A, sex "1", age "30" and step name X
            // give the line "A 男 30岁（X）".
            sb.append(if (item.age?.contains("岁") == true) item.age else (item.age + "岁"))
        }
        if (!TextUtils.isEmpty(item.preStepName)) {
            sb.append("（")
            sb.append(item.preStepName)
            sb.append("）")
        }

        helper.setText(com.gartero.chat.R.id.tv_name, sb)
        // addTime is multiplied by 1000 before formatting, so an addTime of 1 reaches
        // formatSlashDateTime as 1000.
        helper.setText(R.id.tv_time, DateUtils2.formatSlashDateTime(item.addTime * 1000))
        var patDisease = item.patDisease
        if (TextUtils.isEmpty(patDisease)) {
            patDisease = "暂未填写"
        }
        helper.setText(com.gartero.chat.R.id.tv_disease, "所患疾病：$patDisease")

        helper.setText(R.id.tv_test_content, item.title)

        // Exact "00" and "01" are matched first, then a leading digit from 2 to 6 picks the icon,
        // and null or any other value, such as "7" or "02", falls back to the wait-improve icon.
        if (TextUtils.equals("00", item.preStep)) {
            //已签约
            helper.setImageResource(R.id.iv_join_status, R.drawable.ic_patient_signed)
        } else if (TextUtils.equals("01", item.preStep)) {
            //待完善资料
            helper.setImageResource(R.id.iv_join_status, R.drawable.ic_patient_wait_improve)
        } else if (item.preStep != null && item.preStep.startsWith("2")) {
            //筛选中
            helper.setImageResource(R.id.iv_join_status, R.drawable.ic_patient_filter)
        } else if (item.preStep != null && item.preStep.startsWith("3")) {
            //患者知情
            helper.setImageResource(R.id.iv_join_status, R.drawable.ic_patient_zhiqing)
        } else if (item.preStep != null && item.preStep.startsWith("4")) {
            //已入组
            helper.setImageResource(R.id.iv_join_status, R.drawable.ic_patient_joined)
        } else if (item.preStep != null && item.preStep.startsWith("5")) {
            //执行中
            helper.setImageResource(R.id.iv_join_status, R.drawable.ic_patient_zhixing)
        } else if (item.preStep != null && item.preStep.startsWith("6")) {
            //随访中
            helper.setImageResource(R.id.iv_join_status, R.drawable.ic_patient_visit)
        } else {
            //待完善资料
            helper.setImageResource(R.id.iv_join_status, R.drawable.ic_patient_wait_improve)
        }

        // Only businessType 3 shows the project title, and any other value sets it GONE.
        if(businessType == 3){
            helper.setVisible(R.id.tv_test_content, true)
        }else{
            helper.setGone(R.id.tv_test_content, true)
        }

    }

}
