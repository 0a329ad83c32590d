/*
 * Shows disease group entities as labels, one per row, through BaseQuickAdapter, which calls
 * convert for each row it binds.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DiseaseGroupEntity

/**
 * 病案标签
 */
class DiseaseGroupLabelAdapter(
    val mContext: Context,
    data: MutableList<DiseaseGroupEntity>?
) :
    BaseQuickAdapter<DiseaseGroupEntity, BaseViewHolder>(R.layout.item_patient_address_book_label, data) {

    override fun convert(holder: BaseViewHolder, item: DiseaseGroupEntity) {
        // The name and count share one text view, so name A with countNumber 5 shows "A(5)".
        holder.setText(R.id.tv_name, "${item.name}(${item.countNumber})")
    }
}
