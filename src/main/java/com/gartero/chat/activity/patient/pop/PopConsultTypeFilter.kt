/*
 * Offers a fixed four-entry type filter as a single-choice drop-down and reports the pick through
 * PopFilterCallback with action code 3. setupRecyclerView builds the entries itself, hands them to
 * a DictionaryFilterAdapter and installs a click handler. onCreate must assign rv_recycler first,
 * because that lateinit field is read during setup.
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

class PopConsultTypeFilter(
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
        // Built fresh on each setup. The first entry carries a null value, while the others carry
        // string codes.
        val dictionaries = mutableListOf<DictionaryEntity>(
            DictionaryEntity("全部", null),
            DictionaryEntity("图文咨询", "4"),
            DictionaryEntity("预约电话", "5"),
            DictionaryEntity("直通电话", "6")
        )
        val adapter = DictionaryFilterAdapter(context,dictionaries)
        // Example: with entry 0 selected, tapping entry 2 marks entry 2 selected and calls back
        // with position 2. It then clears and redraws entry 0, leaving one selection. The callback
        // runs before entry 0 is cleared.
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                callback!!.onPopItemAction(3, position, adapter.getItem(position))
                for (i in adapter.getData().indices) {
                    if (i != position && adapter.getData().get(i)!!.isSelected) {
                        adapter.getData().get(i)!!.isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            this@PopConsultTypeFilter.dismiss()
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(context)
        rv_recycler.adapter = adapter
    }


}
