/*
 * Binds AmbassadorEntity rows into a BaseQuickAdapter list, inflating each row from
 * item_my_recom_ambassador; convert is the per-row hook the library calls on bind.
 */
package ni

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AmbassadorEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class AmbassadorAdapter(
    val mContext: Context,
    data: MutableList<AmbassadorEntity>?
) : BaseQuickAdapter<AmbassadorEntity, BaseViewHolder>(R.layout.item_my_recom_ambassador, data) {
    override fun convert(holder: BaseViewHolder, item: AmbassadorEntity) {

    }
}
