/*
 * Offers a fixed seven-entry time-range filter as a single-choice drop-down and reports the pick
 * through PopFilterCallback with action code 1, the same code PopDateFilterForIncome sends. The
 * entries are created in setupRecyclerView and shown through DictionaryFilterAdapter. The shared
 * pop_date_filter_for_consult layout must contain a RecyclerView with id rv_recycler.
 */
package com.gartero.chat.activity.patient.pop

import app.adapter4.DictionaryFilterAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class PopDateFilterForConsult(
    context: Context,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {

    lateinit var rv_recycler: RecyclerView
    private var viewCache = mutableMapOf<Int, View>()
    override fun getImplLayoutId(): Int {
        return R.layout.pop_date_filter_for_consult
    }

    public override fun onCreate() {
        rv_recycler = findViewById<RecyclerView>(R.id.rv_recycler)
        setupRecyclerView()
    }

    fun clearViewCache() = viewCache.clear()

    fun findCachedViewById(viewId: Int): View? {
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    private fun setupRecyclerView() {
        // The first entry carries an empty string as its value. Entries 1 to 6 carry the codes "1"
        // through "6" in list order.
        val dictionaries = mutableListOf<DictionaryEntity>(
            DictionaryEntity("全部时间", ""),
            DictionaryEntity("今日", "1"),
            DictionaryEntity("一周内", "2"),
            DictionaryEntity("一个月内", "3"),
            DictionaryEntity("三个月内", "4"),
            DictionaryEntity("六个月内", "5"),
            DictionaryEntity("一年内", "6")
        )
        val adapter = DictionaryFilterAdapter(context,dictionaries)
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                callback!!.onPopItemAction(1, position, adapter.getItem(position))
                // After a new pick only the tapped entry stays flagged, even if several were
                // flagged before.
                for (i in adapter.getData().indices) {
                    if (i != position && adapter.getData().get(i)!!.isSelected) {
                        adapter.getData().get(i)!!.isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            this@PopDateFilterForConsult.dismiss()
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(context)
        rv_recycler.adapter = adapter
    }


}
