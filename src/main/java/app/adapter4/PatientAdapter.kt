/*
 * Binds a patient row from a PatientEntity. The row shows name, age text, disease, remark, gender
 * and avatar. The selectable flag is fixed when the adapter is built, and it decides whether the
 * check icon appears on every row.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class PatientAdapter(
    val mContext: Context,
    patientEntityList: MutableList<PatientEntity>?,
    private val selectable: Boolean = false
) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(
        R.layout.item_selected_patient,
        patientEntityList
    ) {
    override fun convert(
        holder: BaseViewHolder,
        item: PatientEntity
    ) {
        holder.setText(R.id.tv_name, item.patName)
        holder.setText(
            R.id.tv_age,
            AppUtils.getAgeText(item.realAge, item.realMonth)
        )
        holder.setText(R.id.tv_disease, item.disease)
        // The disease text is always set, but the view is hidden when the text is empty, so no
        // blank line is left.
        holder.setGone(R.id.tv_disease, TextUtils.isEmpty(item.disease))
        // An empty remark shows "无备注" instead of blank text.
        holder.setText(
            R.id.tv_remark,
            if (!TextUtils.isEmpty(item.remark)) item.remark else "无备注"
        )
        // Only sex "1" gives the male label. Any other value gives the female label.
        holder.setText(
            R.id.tv_gender,
            if (TextUtils.equals("1", item.sex)) "男" else "女"
        )

        // imgUrl is passed to Glide as is, and ImageOptions.avatarOptions() supplies the remaining
        // loading options.
        Glide.with(mContext)
            .load(item.imgUrl)
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))

        // Set once at construction. True shows iv_check and false hides it.
        holder.setGone(R.id.iv_check, !selectable)

    }
}
