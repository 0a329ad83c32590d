/*
 * Binds plain strings to tool rows, writing each string unchanged into the tv_name view of the
 * item layout.
 */
package app.adapter5

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class MyTableToolsAdapter(val mContext: Context, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_my_table_tools,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }
}
