/*
 * Binds patient records to hospital list rows: gender, name, age, disease, an unread dot, a stage
 * label, a stage-specific date line and a task-progress count coloured by completion. The status
 * code picks both the label and which stored timestamp is shown. getDaysInStatus reuses that code
 * to pick the start of its day count. selectMode is set by the owner and takes effect only when
 * rows are rebound.
 */
package app.adapter2

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.DateUtils2

class PatientAdapter(
    val context: Context, patientEntityList: List<PatientEntity>?
) : BaseQuickAdapter<PatientEntity, BaseViewHolder>(
    R.layout.item_patient_hospital, patientEntityList
) {
    /**
     * 0 hides the selection checkbox; any other value shows it, drawn from the item's isChecked
     * state.
     */
    var selectMode: Int = 0
    //关键字
    var keyword: String? = null

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {

        if (selectMode == 0) {
            holder.setGone(R.id.iv_selected_status,true)
        } else {
            holder.setImageResource(
                R.id.iv_selected_status,
                if (item.isChecked) R.drawable.check_box_selected else R.drawable.check_box_unselected
            )
            holder.setGone(R.id.iv_selected_status,false)
        }

        //性别
        val fsex = if (TextUtils.equals("1", item.sex)) "男" else "女"
        // A sex value that already holds one of these labels is shown as is; otherwise "1" maps to
        // the male label and anything else, null included, maps to the female one.
        val list = listOf("男", "女")
        holder.setText(
            com.gartero.chat.R.id.tv_gender,
            if (list.contains(item.sex)) item.sex.toString() else fsex
        )
        //姓名
        holder.setText(com.gartero.chat.R.id.tv_name, item.patName)
        //年龄
        holder.setText(com.gartero.chat.R.id.tv_age, item.age.toString() + "岁")
        //疾病
        holder.setText(com.gartero.chat.R.id.tv_disease, item.disease)
        //是否读
        holder.setGone(R.id.redDot,"0"!=item.isRead)
        //状态
        val ciItemStatusInfo: String?
        val status = item.status
        // Codes "01", "02" and "03" get stage labels; any other code, null included, falls back to
        // a generic status label.
        when (status) {
            "01" -> ciItemStatusInfo = "院前"
            "02" -> ciItemStatusInfo = "在院"
            "03" -> ciItemStatusInfo = "出院"
            else -> ciItemStatusInfo = "患者状态"
        }
        holder.setText(R.id.tv_status, ciItemStatusInfo)
        if (TextUtils.isEmpty(item.addTime.toString())){
            item.addTime=0
        }
        if (TextUtils.isEmpty(item.ryTime.toString())){
            item.ryTime=0
        }
        if (TextUtils.isEmpty(item.cyTime.toString())){
            item.cyTime=0
        }
        // Stored times are seconds (getDaysInStatus compares them with currentTimeMillis / 1000),
        // so each is scaled to milliseconds before formatting.
        val addTime= DateUtils2.formatIsoDate(item.addTime*1000)
        val ryTime= DateUtils2.formatIsoDate(item.ryTime*1000)
        val cyTime= DateUtils2.formatIsoDate(item.cyTime*1000)
        //入院/排队日期
        var tvLineUp = ""
        // Each stage shows only its own date: queue start for "01", admission for "02", discharge
        // for "03"; other codes leave the line empty.
        when ((item.status)) {
            "01" -> tvLineUp = "开始排队日期："+addTime+"(已排队"+getDaysInStatus(item) + "天)"
            "02" -> tvLineUp = "入院日期："+ryTime+"(已在院"+getDaysInStatus(item) + "天)"
            "03" -> tvLineUp = "出院日期："+cyTime+"(已离院"+getDaysInStatus(item) + "天)"
            else -> tvLineUp = ""
        }
        holder.setText(R.id.tv_line_up, tvLineUp)

        //任务完成情况
        var all = item.taskAll
        var ok = item.taskOk
        holder.setText(R.id.tv_task_status, ok.toString())
        holder.setText(R.id.tv_task_count, all.toString())
        val colorRed = ContextCompat.getColor(
            context,
            R.color.red
        )
        val colorGreen = ContextCompat.getColor(
            context,
            R.color.green
        )
        val colorGray = ContextCompat.getColor(
            context,
            R.color.gray_2
        )
        // Red unless there are no tasks (gray) or ok reaches all (green); e.g. 3 of 5 is red, 5 of
        // 5 green, 0 of 0 gray.
        var statusColor = colorRed
        if (all == 0) statusColor = colorGray
        else {
            if(ok>=all)statusColor=colorGreen
        }
        holder.setTextColor(
            R.id.tv_task_status, statusColor
        )
    }

    /**
     * Counts days in the current stage from that stage's own timestamp; an unknown status leaves
     * the start at 0.
     */
    fun getDaysInStatus(patientStatus: PatientEntity): Long {
        var statusStartTime: Long = 0
        when (patientStatus.status) {
            "01" -> statusStartTime = patientStatus.addTime
            "02" -> statusStartTime = patientStatus.ryTime
            "03" -> statusStartTime = patientStatus.cyTime
        }

        val startMillis: Long =
            DateUtils2.getEndOfDayMillis((statusStartTime * 1000), "GMT+8:00") / 1000
        val endMillis: Long = System.currentTimeMillis() / 1000
        val daysPassed: Long
        if (endMillis > startMillis) {
            // Example: 30 hours past the adjusted start gives 108000 / 86400 = 1, plus 1 is 2, and
            // the return adds 1 more for 3; a start still ahead gives 0 here and 1 returned.
            daysPassed = (endMillis - startMillis) / (24 * 60 * 60) + 1
        } else {
            daysPassed = 0
        }

        return daysPassed + 1
    }
}
