/*
 * Shows a caller-supplied list of dictionary entries as a single-choice drop-down with a partial
 * shadow, and reports the pick through PopFilterCallback with action code 10. onCreate binds the
 * RecyclerView, then setupRecyclerView preselects the first entry and attaches a
 * DictionaryFilterAdapter. It also installs a click handler that keeps one entry selected and
 * closes the popup.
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

class PopBedSort(
    context: Context,
    private val dictionaries: MutableList<DictionaryEntity>? = mutableListOf(),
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
        // If findViewById finds nothing, the function returns null at once and caches nothing, so
        // that id is searched again on the next call.
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    private fun setupRecyclerView() {
        // Index 0 is marked selected on each setup, and the flag is set on the caller's own entity
        // objects.
        dictionaries!![0]!!.isSelected = true
        val adapter = DictionaryFilterAdapter(context, dictionaries)
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                callback!!.onPopItemAction(10, position, adapter.getItem(position))
                for (i in adapter.getData().indices) {
                    if (i != position && adapter.getData().get(i).isSelected) {
                        adapter.getData().get(i).isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            // Dismissal happens on every tap, including a tap on the entry that is already
            // selected, which fires no callback.
            this@PopBedSort.dismiss()
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(context)
        rv_recycler.adapter = adapter
    }


}
