/*
 * Renders detail rows as a tag holding the entry's type and a description, with the description
 * color chosen per row.
 */
package app.adapter4

import android.app.Activity
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MedicalDetailEntity

class MedicalDetailAdapter(private val activity: Activity, data: MutableList<MedicalDetailEntity>?) :
    BaseQuickAdapter<MedicalDetailEntity, BaseViewHolder>(R.layout.item_medical_detail, data) {
    override fun convert(holder: BaseViewHolder, item: MedicalDetailEntity) {
        holder.setText(R.id.tv_tag, item.type)
        // An empty name shows the placeholder 暂无 instead of a blank description.
        holder.setText(R.id.tv_desc, if (!TextUtils.isEmpty(item.name)) item.name else "暂无")
        // Only rows typed 患者病情 use the entity's own color. Every other row is reset to text_dark,
        // so a recycled row does not keep an earlier row's custom color.
        if (item.type.equals("患者病情")) {
            holder.setTextColor(R.id.tv_desc, item.color)
        } else {
            holder.setTextColor(R.id.tv_desc, ContextCompat.getColor(activity, R.color.text_dark))
        }
    }

}
