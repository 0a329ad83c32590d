package com.gartero.chat.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity

/**
 * Same nested-list row as KsTjNewAdapter, but the caller supplies the layout. That layout must
 * contain rv_recycle_item.
 */
class XhTjAdapter(val mContext: Context, layoutId: Int, data: MutableList<MutableList<CircleEntity>>? = null)
    : BaseQuickAdapter<MutableList<CircleEntity>, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: MutableList<CircleEntity>) {
        val recyclerView: RecyclerView = holder.getView(R.id.rv_recycle_item)
        val adapter: CircleAdapter2
        // The inner CircleAdapter2 and layout manager are created only on a row's first bind.
        if (recyclerView.adapter == null) {
            adapter = CircleAdapter2(mContext, item)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
        } else {
            // recycled view: reuse the inner adapter
            adapter = recyclerView.adapter as CircleAdapter2
            // If the list is the same instance, the inner adapter is only refreshed. A different
            // list is handed over through setList.
            if (item === adapter.data) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.setList(item)
            }
        }
    }


}
