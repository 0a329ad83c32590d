package ni

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import s7.f_2

class DeptChildAdapter(
    val mContext: Context,
    data: MutableList<String>?
) : f_2<String, BaseViewHolder>(R.layout.item_direct_service_dept_child,data) {
    /**
     * Item strings are never read; only the list size matters.
     */
    override fun G(holder: BaseViewHolder, item: String) {

    }
}
