/*
 * Popup listing five fixed organisation-type filters with single selection. Choosing an unselected
 * entry marks it and reports it to the callback with action code 9 and its index. It then clears
 * every other selection. Every tap dismisses the popup.
 */
package com.gartero.chat.activity.contact.pop

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.adapter4.DictionaryFilterAdapter

class PopOrgType(context: Context, val callback: PopFilterCallback) :
    PartShadowPopupView(context) {

    lateinit var recyclerView: RecyclerView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_date_filter_for_consult
    }

    override fun onCreate() {
        // The list is built when the popup's onCreate runs, after the RecyclerView is looked up.
        recyclerView = findViewById<RecyclerView>(R.id.rv_recycler)
        initData()
    }

    fun initData() {
        val items: MutableList<DictionaryEntity> = ArrayList<DictionaryEntity>()
        // The first entry has an empty code and the rest pair a label with code "6", "2", "3" or
        // "7". The index passed to the callback follows this order, so index 2 is the entry with
        // code "2".
        items.add(DictionaryEntity("全部组织", ""))
        items.add(DictionaryEntity("科室", "6"))
        items.add(DictionaryEntity("协会", "2"))
        items.add(DictionaryEntity("杂志", "3"))
        items.add(DictionaryEntity("协作", "7"))
        val context = context
        val adapter = DictionaryFilterAdapter(context, items)
        adapter.setOnItemClickListener { _, _, i ->
            if (!adapter.getItem(i).isSelected) {
                adapter.getItem(i).isSelected = true
                adapter.notifyItemChanged(i)
                callback.onPopItemAction(
                    9,
                    i,
                    adapter.getItem(i)
                )
                // keep a single selection: clear every other selected item
                for (t in 0..<adapter.getData().size) {
                    if (t != i) {
                        if (adapter.getData().get(t).isSelected) {
                            adapter.getData().get(t).isSelected = false
                            adapter.notifyItemChanged(t)
                        }
                    }
                }
            }
            dismiss()
        }
        recyclerView.setLayoutManager(CustomLinearLayoutManager(context))
        recyclerView.setAdapter(adapter)
    }
}
