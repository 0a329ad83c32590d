/*
 * Shows a sort-option popup as a RecyclerView of four fixed DictionaryEntity rows and keeps only
 * the last tapped row selected. onCreate looks up the RecyclerView before initAdapter, which needs
 * that lateinit field. Tapping an unselected row marks it, reports it through onPopItemAction with
 * code 11 and its position, and then clears the other rows. Every tap dismisses the popup.
 */
package com.gartero.chat.activity.work.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.DictionaryFilterAdapter
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

@SuppressLint("ViewConstructor")
class PopTjExpertFilter(
    context: Context,
    val callback: PopFilterCallback
) : PartShadowPopupView(context) {
    private lateinit var recyclerView: RecyclerView
    override fun getImplLayoutId(): Int = R.layout.pop_date_filter_for_consult

    override fun onCreate() {
        recyclerView = findViewById(R.id.rv_recycler)
        initAdapter()
    }

    // 初始化适配器和数据
    private fun initAdapter() {
        // The first option carries null instead of a value string, so code receiving it from the
        // callback must handle a null value.
        val data = arrayOf<DictionaryEntity>(
            DictionaryEntity("综合排序",null),
            DictionaryEntity("服务次数","2"),
            DictionaryEntity("价格从低到高","4"),
            DictionaryEntity("价格从高到低","5"),
        ).toMutableList()
        val adapter = DictionaryFilterAdapter(context, data).also { filterAdapter ->
            filterAdapter.setOnItemClickListener { _, _, position ->
                if (!filterAdapter.getItem(position).isSelected){
                    filterAdapter.getItem(position).isSelected = true
                    filterAdapter.notifyItemChanged(position)
                    callback.onPopItemAction(11,position,filterAdapter.getItem(position))
                    filterAdapter.data.forEachIndexed {index,enti->
                        if(index != position && enti.isSelected){
                            enti.isSelected = false
                            filterAdapter.notifyItemChanged(index)
                        }
                    }
                }
                dismiss()
            }
        }

        recyclerView.apply {
            layoutManager = CustomLinearLayoutManager(this@PopTjExpertFilter.context)
            setAdapter(adapter)
        }
    }
}
