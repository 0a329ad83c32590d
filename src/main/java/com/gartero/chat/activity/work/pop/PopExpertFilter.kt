/*
 * Shows a drop-down popup that lists four fixed sort options in a RecyclerView and reports the one
 * the user picks. onCreate binds the list view and then builds the adapter. The current choice is
 * kept only in each DictionaryEntity's isSelected flag inside the adapter's data. A tap on an
 * unselected row selects it, reports it with action code 11 and clears the other rows, and every
 * tap closes the popup.
 */
package com.gartero.chat.activity.work.pop

import app.adapter4.DictionaryFilterAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class PopExpertFilter(context: Context, val callback: PopFilterCallback) :
    PartShadowPopupView(context) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    lateinit var recyclerView: RecyclerView

    override fun getImplLayoutId() = R.layout.pop_date_filter_for_consult
    override fun onCreate() {
        // recyclerView is lateinit, so it has to be assigned here before initRecycler reads it, or
        // that call throws.
        recyclerView = findViewById(R.id.rv_recycler)
        initRecycler()
    }

    /**
     * 清除之前所有的视图缓存。
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 缓存查找视图方法
     *
     * @param id 视图的唯一标识符，用于在缓存或视图层次结构中查找视图。
     * @return 返回对应的View对象，如果找不到，则返回null。
     *
     * 此函数用于根据给定的ID查找并缓存视图。
     */
    fun findViewCache(id: Int): View? {
        // Only successful lookups are stored, so an id that findViewById cannot resolve is
        // searched for again on every call.
        var cache = viewCache[id]
        if (cache == null) {
            cache = findViewById(id)
            if (cache != null) {
                viewCache[id] = cache
            }
        }
        return cache
    }

    fun initRecycler() {
        val data = ArrayList<DictionaryEntity>()
        data.add(DictionaryEntity("默认排序", "6"))
        data.add(DictionaryEntity("服务次数", "2"))
        data.add(DictionaryEntity("价格从低到高", "4"))
        data.add(DictionaryEntity("价格从高到低", "5"))
        var adapter = DictionaryFilterAdapter(context, data)
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                callback.onPopItemAction(11, position, adapter.getItem(position))
                for (i in 0 until adapter.data.size) {
                    if (i != position && adapter.data[i].isSelected) {
                        adapter.data[i].isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            dismiss()
        }
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = adapter
    }
}
