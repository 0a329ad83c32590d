package com.gartero.chat.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity

class KsTjNewAdapter(val mContext: Context, data: MutableList<MutableList<CircleEntity>>? = null)
    : BaseQuickAdapter<MutableList<CircleEntity>, BaseViewHolder>(R.layout.item_ks_tj_new, data) {

    /**
     * Each outer row holds a whole list of circles, shown in its own vertical RecyclerView.
     */
    override fun convert(holder: BaseViewHolder, item: MutableList<CircleEntity>) {
        val recyclerView: RecyclerView = holder.getView(R.id.rv_recycle_item)
        val adapter: PatientAdapter
        // The inner adapter and layout manager are created only on a row's first bind.
        if (recyclerView.adapter == null) {
            adapter = PatientAdapter(mContext, item)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
        } else {
            // recycled view: reuse the inner adapter
            adapter = recyclerView.adapter as PatientAdapter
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
