/*
 * Offers a fixed four-entry time-range filter as a single-choice drop-down. It reports the pick
 * through PopFilterCallback with action code 1 and closes on any tap. Its click handling and
 * layout match PopDateFilterForConsult; only the entry list differs.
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

class PopDateFilterForIncome(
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

    /**
     * Returns a cached view for the id, looking it up once on first use. Ids that are not found
     * return null and stay uncached.
     */
    fun findCachedViewById(viewId: Int): View? {
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    private fun setupRecyclerView() {
        // Value codes run "0" to "3" in list order, so the position handed to the callback equals
        // the numeric code here. For example, tapping the third entry reports position 2 with code
        // "2".
        val dictionaries = mutableListOf<DictionaryEntity>(
            DictionaryEntity("全部时间", "0"),
            DictionaryEntity("一个月内", "1"),
            DictionaryEntity("半年内", "2"),
            DictionaryEntity("一年内", "3")
        )
        val adapter = DictionaryFilterAdapter(context,dictionaries)
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                // The callback receives the tapped entity itself, already flagged selected,
                // together with its position.
                callback!!.onPopItemAction(1, position, adapter.getItem(position))
                for (i in adapter.getData().indices) {
                    if (i != position && adapter.getData().get(i)!!.isSelected) {
                        adapter.getData().get(i)!!.isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            this@PopDateFilterForIncome.dismiss()
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(context)
        rv_recycler.adapter = adapter
    }


}
