/*
 * Each row holds a list of circles and shows it in a nested vertical RecyclerView driven by
 * XhTjItemNewAdapter. The inner adapter and layout manager are created on a row view's first bind
 * and reused after that, so later binds only refresh or swap the inner data.
 */
package com.gartero.chat.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity

class XhTjNewAdapter(mContext: Context, data: MutableList<List<CircleEntity>>? = null) : BaseQuickAdapter<List<CircleEntity>, BaseViewHolder>(R.layout.item_xh_tj_new, data) {
    val context: Context

    init {
        this.context = mContext
    }

    override fun convert(holder: BaseViewHolder, item: List<CircleEntity>) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_recycle_item)

        // A null adapter means this row view has never been bound, so the layout manager is set up
        // here and only here.
        if (recyclerView.adapter == null) {
            val innerAdapter = XhTjItemNewAdapter(context, item)
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            recyclerView.setAdapter(innerAdapter)
        } else {
            // The cast holds because this method sets no other adapter type on rv_recycle_item.
            val innerAdapter = recyclerView.adapter as XhTjItemNewAdapter
            // The same list instance means only its contents may have changed, so a full refresh
            // is enough. A different list is passed to setList.
            if (item === innerAdapter.data) {
                innerAdapter.notifyDataSetChanged()
            } else {
                // item发生改变
                innerAdapter.setList(item)
            }
        }
    }
}
