/*
 * Shows each ClinicEntity as an item_clinic row in a quick-adapter list. The row has a line
 * combining name, sex and age, a service-type line, the add time, and an optional preferential
 * tag. convert turns coded string fields into fixed labels. The free field decides whether the tag
 * appears and what its text and number say.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ClinicEntity
import com.gartero.chat.utils.PriceUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.DateUtils2.formatDateTimeFromSeconds
import com.chad.library.adapter.base.BaseQuickAdapter
import java.math.BigDecimal

class ClinicAdapter(val context: Context, val businessType: String?, data: MutableList<ClinicEntity>?): BaseQuickAdapter<ClinicEntity, BaseViewHolder>(R.layout.item_clinic, data) {
    override fun convert(holder: BaseViewHolder, item: ClinicEntity) {
        var name = ""
        var sex = ""
        var age = ""
        var rxSerive = ""
        var rxAddTime = ""
        // Name and sex each end in two spaces so the joined parts stay apart; an empty part adds
        // nothing to the line.
        if (!TextUtils.isEmpty(item.pat_name)) {
            name = item.pat_name + "  "
        }
        if (!TextUtils.isEmpty(item.sex)) {
            // Only codes "1", "2" and "0" map to a label; any other sex value leaves that part
            // empty.
            if (item.sex == "1") {
                sex = "男  "
            } else if (item.sex == "2") {
                sex = "女  "
            } else if (item.sex == "0") {
                sex = "不详  "
            }
        }

        // The age text comes from AppUtils using both the year and month values.
        age = AppUtils.getAgeText(item.realAge,item.realMonth)

        holder.setText(R.id.name, name + sex + age)

        if (!TextUtils.isEmpty(item.type)) {
            if (item.type == "4") {
                rxSerive = "图文咨询"
            } else if (item.type == "5") {
                rxSerive = "预约电话"
            } else if (item.type == "6") {
                rxSerive = "直通电话"
            }
        }

        // This check runs after the type mapping, so linkType "511" replaces any label chosen from
        // type.
        if (TextUtils.equals("511", item.linkType)){
            rxSerive = "公益咨询"
        }

        holder.setText(R.id.tv_service_type, "服务类型：" + rxSerive)

        // add_time is formatted as seconds; zero or a negative value leaves the time blank.
        if (item.add_time > 0) {
            rxAddTime = formatDateTimeFromSeconds(item.add_time)
        }

        holder.setText(R.id.time, rxAddTime)

        // setGone(id, false) shows a view, so any non-empty free value reveals the tag, and an
        // empty one hides it.
        if (!TextUtils.isEmpty(item.free)) {
            holder.setGone(R.id.tv_preferential_tag, false)
            if (item.free == "1") {
                holder.setText(R.id.text, "免费")
                // Codes "1" and "3" both show tv_pre with a fixed count of "1".
                holder.setGone(R.id.tv_pre, false)
                holder.setText(R.id.tv_num,   "1")

            } else if (item.free == "2") {
                holder.setText(R.id.text, "积分抵扣")
                // For code "2" tv_pre is hidden, so tv_num carries only the computed percentage.
                holder.setGone(R.id.tv_pre, true)

                // Discount = (1 − cash/price) × 100, half-up to two places: price 50, cash 40
                // gives 20.00%. A price of zero or less clears tv_num.
                if (item.price.toDouble() > 0) {
                    val disCountPre = (1 - PriceUtils.div(item.cash.toDouble(), item.price.toDouble())) * 100
                    holder.setText(R.id.tv_num, BigDecimal(disCountPre).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%")
                } else {
                    holder.setText(R.id.tv_num, "")
                }

            } else if (item.free == "3") {
                holder.setText(R.id.text, "公益")
                holder.setGone(R.id.tv_pre, false)
                holder.setText(R.id.tv_num, "1")
            }
        } else {
            holder.setGone(R.id.tv_preferential_tag, true)
        }



    }
}
