/*
 * Renders one patient row for a clinical-test project. The name line is built from the patient
 * name, a gender label, an age (with the 岁 suffix added only if it is missing) and, when
 * non-blank, the current step name in full-width parentheses. preStep then selects a stage label
 * and a tint for the tag icon: exact codes "00" and "01", then the first digit 2 through 6.
 * Anything else gets a blank label with a green tint.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestPatientsEntity

class LcTestPatientAdapter(
    val activity: Activity,
    data: MutableList<LcTestPatientsEntity>?) : BaseQuickAdapter<LcTestPatientsEntity, BaseViewHolder>(R.layout.my_lc_test_patient_by_project_child, data
    ) {
    override fun convert(helper: BaseViewHolder, item: LcTestPatientsEntity) {
        // Only "1" maps to 男; every other value, including null, maps to 女.
        val sex = if ("1" == item.sex) "男" else "女"
        var nameText = item.patName
        if (!TextUtils.isEmpty(sex)) {
            nameText += "  " + sex
        }
        // Example: patName "A", sex "1", age "35", preStepName "X" yields "A  男  35岁（X）"; an age
        // of "35岁" is kept unchanged.
        if (!TextUtils.isEmpty(item.age)) {
            nameText += "  " + if (item.age?.contains("岁") == true) item.age else
                item.age + "岁"
        }
        // Whitespace-only step names are skipped, as the length is taken after trimming.
        if (item.preStepName != null && item.preStepName?.trim()?.length!! > 0) nameText += "（" + item.preStepName + "）"
        helper.setText(com.gartero.chat.R.id.tv_name, nameText)
        val tag = helper.getView<ImageView>(com.gartero.chat.R.id.iv_tag)

        //患者状态：00已报名，01待完善，2_初筛，3_知情，4_入组，5_执行，6_随访
        val preStep = item.preStep
        // "00" and "01" must match exactly, while later stages match by leading digit only, so
        // "21" and "2" both show 初筛. Tints are yellow for 00/01, blue for stages 2–3 and green for
        // the rest.
        if (TextUtils.equals("00", preStep)) {
            helper.setText(R.id.btn_task_jd, "已报名")
            tag.setColorFilter(ContextCompat.getColor(activity, R.color.yellow4))
        } else if (TextUtils.equals("01", preStep)) {
            helper.setText(R.id.btn_task_jd, "待完善")
            tag.setColorFilter(ContextCompat.getColor(activity, R.color.yellow4))
        } else if (preStep?.startsWith("2") == true) {
            helper.setText(R.id.btn_task_jd, "初   筛")
            tag.setColorFilter(ContextCompat.getColor(activity, R.color.blue_0085FE))
        } else if (preStep?.startsWith("3") == true) {
            helper.setText(R.id.btn_task_jd, "知   情")
            tag.setColorFilter(ContextCompat.getColor(activity, R.color.blue_0085FE))
        } else if (preStep?.startsWith("4") == true) {
            helper.setText(R.id.btn_task_jd, "入   组")
            tag.setColorFilter(ContextCompat.getColor(activity, R.color.green))
        } else if (preStep?.startsWith("5") == true) {
            helper.setText(R.id.btn_task_jd, "执   行")
            tag.setColorFilter(ContextCompat.getColor(activity, R.color.green))
        } else if (preStep?.startsWith("6") == true) {
            helper.setText(R.id.btn_task_jd, "随   访")
            tag.setColorFilter(ContextCompat.getColor(activity, R.color.green))
        } else {
            // The blank label keeps the button width instead of showing text.
            helper.setText(R.id.btn_task_jd, "       ")
            tag.setColorFilter(ContextCompat.getColor(activity, R.color.green))
        }
    }

}
