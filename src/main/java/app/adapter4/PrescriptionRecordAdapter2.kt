/*
 * Binds one drug line of a prescription record from a ChildrenBean. The line shows the goods name,
 * a quantity prefixed with "x", and the specs text.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DrugLeftEntity.ChildrenBean

class PrescriptionRecordAdapter2(
    private val mContext: Context,
    clientEntityList: MutableList<ChildrenBean>?
) :
    BaseQuickAdapter<ChildrenBean, BaseViewHolder>(
        R.layout.item_prescription_record_order,
        clientEntityList
    ) {
    override fun convert(
        holder: BaseViewHolder,
        item: ChildrenBean
    ) {
        // A null or empty goodsName is shown as an empty string.
        holder.setText(
            R.id.tv_name,
            if (!TextUtils.isEmpty(item.goodsName)) item.goodsName else ""
        )
        // A number of 2 renders as "x2".
        holder.setText(R.id.tv_num, "x" + item.getNumber());
        holder.setText(R.id.tv_num_2, item.getSpecs());
    }
}
