/*
 * Binds each PatientVisitEntity to an item_patient_visit row. Status codes become a label and a
 * green or red dot, visitType chooses how the schedule line in tv_day is built, and longVisit
 * chooses the date-range text. Weekly schedules hold comma-separated period codes per weekday and
 * go through formatPeriods. Unfixed schedules parse the week string inline with the same
 * code-to-name mapping. Empty fields are shown as empty text rather than skipped.
 */
package app.clinic.adapter

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientVisitEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class PatientVisitAdapter(mContext: Context, data: MutableList<PatientVisitEntity>?) : BaseQuickAdapter<PatientVisitEntity, BaseViewHolder>(R.layout.item_patient_visit, data) {

    private val context = mContext
    override fun convert(holder: BaseViewHolder, item: PatientVisitEntity) {
        // A visitType other than "1" or "2" sets neither the name text nor the visibility of view
        // R.id.id_04a3.
        if (!TextUtils.isEmpty(item.visitType)) {//类型一和二
            if (item.visitType == "1") {//*医生出诊类型  1毎周固定出诊  2不固定日期出诊
                holder.setText(R.id.tv_name, "每周固定出诊")
                holder.setGone(R.id.id_04a3, false)
            } else if (item.visitType == "2") {
                holder.setText(R.id.tv_name, "不固定日期出诊")
                holder.setGone(R.id.id_04a3, true)
            }
        }

        // Status "3" is also handled and shares the red dot with "2"; an empty or unknown status
        // leaves tv_status and the dot as the holder's previous bind set them.
        if (!TextUtils.isEmpty(item.status)) {//*是否停诊 1出诊中 2已停诊
            if (item.status == "1") {
                holder.setText(R.id.tv_status, "出诊中")
                holder.setBackgroundResource(R.id.view_dot_item, R.drawable.shape_green_dot)
            } else if (item.status == "2") {
                holder.setText(R.id.tv_status, "已停诊")
                holder.setBackgroundResource(R.id.view_dot_item, R.drawable.shape_red_dot)
            } else if (item.status == "3") {
                holder.setText(R.id.tv_status, "已删除")
                holder.setBackgroundResource(R.id.view_dot_item, R.drawable.shape_red_dot)
            }
        }

        holder.setText(R.id.tv_name1, item.outpatientType + "门诊")
        holder.setText(R.id.tv_outpatient_address, if (!TextUtils.isEmpty(item.outpatientAddress)) item.outpatientAddress else "")//*门诊地址
        holder.setText(R.id.tv_cost, if (!TextUtils.isEmpty(item.registrationFee)) item.registrationFee + "元" else "")//*挂号费
        // Only status "1" offers the stop action; "2", "3" or any other non-empty code shows the
        // cancel-stop label.
        if (!TextUtils.isEmpty(item.status)) {//*是否停诊 1出诊中 2已停诊
            if (item.status == "1") {
                holder.setText(R.id.tv_tz, "停诊")
            } else {
                holder.setText(R.id.tv_tz, "取消停诊")
            }
        }
        //出诊周期描述
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(item.visitType)) {//出诊类型
            if (item.visitType == "1") {//*医生出诊类型  1毎周固定出诊  2不固定日期出诊
                if (!TextUtils.isEmpty(item.one)) {//*周一出诊  多个以,分割
                    sb.append("周一 ${formatPeriods(item.one)}/ ")
                }
                if (!TextUtils.isEmpty(item.two)) {//*周二出诊
                    sb.append("周二 ${formatPeriods(item.two)}/ ")
                }
                if (!TextUtils.isEmpty(item.three)) {//*周三出诊
                    sb.append("周三 ${formatPeriods(item.three)}/ ")
                }
                if (!TextUtils.isEmpty(item.four)) {//*周四出诊
                    sb.append("周四 ${formatPeriods(item.four)}/ ")
                }
                if (!TextUtils.isEmpty(item.five)) {//*周五出诊
                    sb.append("周五 ${formatPeriods(item.five)}/ ")
                }
                if (!TextUtils.isEmpty(item.six)) {//*周六出诊
                    sb.append("周六 ${formatPeriods(item.six)}/ ")
                }
                if (!TextUtils.isEmpty(item.seven)) {//*周日出诊
                    sb.append("周日 ${formatPeriods(item.seven)}/ ")
                }
                // Every weekday entry ends in "/ ", so deleting the character at length - 2
                // removes only the last slash. Example: one = "3,1" gives "周一 上午 下午 / ", which is
                // trimmed to "周一 上午 下午  ". The length check skips an empty builder.
                if (sb.length >= 2) {
                    sb.deleteCharAt(sb.length - 2)
                }
            } else if (item.visitType == "2") {
                // week holds comma-separated entries of the form label|codes, with several codes
                // joined by '#'. Entries without '|' are dropped. Example: "A|3#1" appends "A 上午
                // 下午  ".
                if (!TextUtils.isEmpty(item.week)) {
                    val weekItem = item.week
                    val timeArr = weekItem.split(",")
                    if (timeArr.isNotEmpty()) {
                        for (tp in timeArr) {
                            if (tp.contains("|")) {
                                val secondArr = tp.split("|")//月份|上午 下午 晚上
                                val secondSb = StringBuilder()
                                if (secondArr.size >= 2) {
                                    val third = if (secondArr[1].contains("#")) {
                                        secondArr[1].split("#")
                                    } else {
                                        listOf(secondArr[1])
                                    }
                                    // The sort compares strings, which puts the single-digit codes
                                    // 1 to 4 in numeric order; the when skips any other code.
                                    val sortedThird = third.sorted()
                                    for (item in sortedThird) {
                                        when (item) {
                                            "1" -> secondSb.append("上午 ")
                                            "2" -> secondSb.append("中午 ")
                                            "3" -> secondSb.append("下午 ")
                                            "4" -> secondSb.append("晚上 ")
                                        }
                                    }
                                }
                                sb.append("${secondArr[0]} $secondSb ")
                            }
                        }
                    }
                }
            }
        }
        holder.setText(R.id.tv_day, sb.toString())

        val startTime = item.startTime
        val endTime = item.endTime
        val longVisit = item.longVisit
        // longVisit "1" shows an open-ended start date; any other non-empty value shows startTime
        // to endTime, and an empty longVisit clears tv_date.
        holder.setText(R.id.tv_date, if (!TextUtils.isEmpty(longVisit)) {
            if (longVisit == "1") {
                "${startTime}起长期出诊"
            } else {
                "${startTime}至${endTime}"
            }
        } else {
            ""
        })
    }

    /**
     * Splits a comma-separated code list, sorts it, and maps codes 1 to 4 to period names, each
     * followed by a space; other codes add nothing. Example: "3,1" becomes "上午 下午 ".
     */
    fun formatPeriods(type: String): String {
        val timeArr = type.split(",")
        val sortedArr = timeArr.sorted()
        val sb = StringBuilder()
        for (item in sortedArr) {
            when (item) {
                "1" -> sb.append("上午 ")
                "2" -> sb.append("中午 ")
                "3" -> sb.append("下午 ")
                "4" -> sb.append("晚上 ")
            }
        }
        return sb.toString()
    }

}
