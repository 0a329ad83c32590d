/*
 * Adapts a list of strings to the prescription detail child layout. convert writes nothing, so
 * each row shows the layout as inflated and the string items reach no view.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class PrescriptionChildAdapter(
    private val mContext: Context,
    clientEntityList: MutableList<String>?
) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_prescription_record_detail_child,
        clientEntityList
    ) {
    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {

    }
}
