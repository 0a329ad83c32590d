/*
 * Binds each PatientEntity to a selectable patient row showing name, age text, gender, an optional
 * disease tag, a remark, who submitted the record, an avatar and a checkbox image. convert only
 * reads item fields, so a caller that toggles isChecked must rebind the row before the checkbox
 * image changes.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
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
import com.gartero.chat.utils.StringUtils

class ChoosePatientAdapter(private val mContext: Context, data: MutableList<PatientEntity>?) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_to_choose_patient_child, data) {

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        holder.setText(R.id.tv_name, item.patName)
        holder.setText(
            R.id.tv_age,
            AppUtils.getAgeText(item.realAge, item.realMonth)
        )
        // Only the exact string "1" picks the male label; null, empty or any other value shows the
        // female label.
        holder.setText(R.id.tv_gender, if (TextUtils.equals("1", item.sex)) "男" else "女")
        // The disease view is hidden when patDisease is null or empty, and its text is still
        // overwritten so a recycled row drops the previous item's value.
        holder.setGone(R.id.tv_disease, TextUtils.isEmpty(item.patDisease))
        holder.setText(R.id.tv_disease, item.patDisease)
        val tvRemark = holder.getView<TextView>(R.id.tv_remark)
        tvRemark.text = if (!TextUtils.isEmpty(item.beizhu)) item.beizhu else "无备注"
        val tvShip = holder.getView<TextView>(R.id.tv_ship)
        // docName takes priority over kinship: with both set, the label reads docName followed by
        // the submitted suffix. Every branch sets visibility, which recycled rows depend on.
        if (!TextUtils.isEmpty(item.docName)) {
            tvShip.visibility = View.VISIBLE
            tvShip.text = item.docName + "提交"
        } else if (!TextUtils.isEmpty(item.kinship)) {
            tvShip.visibility = View.VISIBLE
            tvShip.text = AppUtils.getRelationName(item.kinship) + "提交"
        } else {
            tvShip.visibility = View.GONE
        }
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        Glide.with(mContext).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(ivAvatar)
        // Reflects isChecked on every bind.
        holder.setImageResource(
            R.id.iv_selected_status,
            if (item.isChecked) R.drawable.check_box_selected else R.drawable.check_box_unselected
        )
    }
}
