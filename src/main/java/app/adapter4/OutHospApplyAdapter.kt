/*
 * Renders each out-of-hospital application with a combined name, gender, age and bed line, a day
 * count and an avatar loaded through Glide with the shared avatar options.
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
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class OutHospApplyAdapter(private val mContext: Context, data: MutableList<PatientEntity>?) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_out_hosp_apply, data) {

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.patName
        // setting text first clears the previous row's content before the appends.
        tvName.append("  " + if (TextUtils.equals("1", item.sex)) "男" else "女")
        val age = AppUtils.getAgeText(item.realAge, item.realMonth)
        if (!TextUtils.isEmpty(age)) {
            tvName.append("  $age")
        }
        // Only bed text lacking the bed character receives it as a suffix, and empty bed text
        // appends nothing.
        val bed = if (TextUtils.isEmpty(item.bed)) "" else if (item.bed?.contains("床")!!) "  " + item.bed else "  " + item.bed + "床"
        tvName.append(bed)
        // An empty dayNumber shows the "- 天" placeholder, and "5" shows "5天".
        holder.setText(
            R.id.tv_day,
            if (TextUtils.isEmpty(item.dayNumber)) "- 天" else item.dayNumber + "天"
        )
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        Glide.with(mContext).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(ivAvatar)
    }
}
