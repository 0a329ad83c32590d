/*
 * Backs the nested list inside each department row of DirectServiceDeptAdapter, with one
 * item_direct_service_dept_child row per String.
 */
package ni

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter

class DeptChildAdapter(
    val mContext: Context,
    data: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_direct_service_dept_child,data) {
    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
