/*
 * Renders each inpatient application as one combined line of patient name, gender, age and bed,
 * followed by a report time and an avatar.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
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

class InHospApplyAdapter(private val mContext: Context, data: MutableList<PatientEntity>?) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_in_hosp_apply, data) {

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.patName
        // Gender, age and bed are appended after the text is reset, each with a two-space gap. Age
        // is skipped when getAgeText returns empty.
        tvName.append("  " + if (TextUtils.equals("1", item.sex)) "男" else "女")
        val age = AppUtils.getAgeText(item.realAge, item.realMonth)
        if (!TextUtils.isEmpty(age)) {
            tvName.append("  $age")
        }
        // Bed "12" becomes "  12床", and "12床" is not suffixed twice. A null or empty bed adds
        // nothing, which also keeps the !! from seeing null.
        val bed = if (TextUtils.isEmpty(item.bed)) "" else if (item.bed?.contains("床")!!) "  " + item.bed else "  " + item.bed + "床"
        tvName.append(bed)
        // addTime is multiplied by 1000 before formatting, so it is read as seconds.
        holder.setText(
            R.id.tv_time_desc,
            "报到时间：" + DateUtils2.formatRelativeDay(item.addTime * 1000)
        )
        Glide.with(mContext).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(holder.getView<ImageView>(R.id.iv_avatar))
    }
}
