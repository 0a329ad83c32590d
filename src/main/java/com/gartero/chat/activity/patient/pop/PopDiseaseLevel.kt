/*
 * Offers a fixed five-entry filter as a single-choice drop-down and reports the pick through
 * PopFilterCallback with action code 2, the same code PopBillTypeConsult sends. onCreate binds
 * rv_recycler and builds the list. Each tap selects the tapped entry, clears the others and closes
 * the popup.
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

class PopDiseaseLevel(
    context: Context,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {

    lateinit var rv_recycler: RecyclerView
    private var viewCache = mutableMapOf<Int, View>()
    /**
     * Reuses the consult date filter's layout, which must provide a RecyclerView with id
     * rv_recycler.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_date_filter_for_consult
    }

    public override fun onCreate() {
        rv_recycler = findViewById<RecyclerView>(R.id.rv_recycler)
        setupRecyclerView()
    }

    /**
     * Only empties the lookup map; the popup's views are left as they are.
     */
    fun clearViewCache() = viewCache.clear()

    fun findCachedViewById(viewId: Int): View? {
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    private fun setupRecyclerView() {
        // After the first entry's "0", the codes run from "4" down to "1", so positions and codes
        // do not match. For example, tapping position 1 reports the entry with code "4".
        val dictionaries = mutableListOf<DictionaryEntity>(
            DictionaryEntity("全部", "0"),
            DictionaryEntity("加重", "4"),
            DictionaryEntity("平稳", "3"),
            DictionaryEntity("减轻", "2"),
            DictionaryEntity("正常", "1")
        )
        // 病情变化
        val adapter = DictionaryFilterAdapter(context,dictionaries)
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                callback!!.onPopItemAction(2, position, adapter.getItem(position))
                for (i in adapter.getData().indices) {
                    if (i != position && adapter.getData().get(i)!!.isSelected) {
                        adapter.getData().get(i)!!.isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            this@PopDiseaseLevel.dismiss()
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(context)
        rv_recycler.adapter = adapter
    }


}
