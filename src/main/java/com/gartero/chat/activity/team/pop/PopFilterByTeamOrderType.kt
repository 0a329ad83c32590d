/*
 * Dropdown listing fixed team-order types that reports the chosen entry to the PopFilterCallback
 * it was given. onCreate looks up the list view before filling it, so the lateinit view is set
 * before use. The adapter's click handler keeps at most one entry selected and closes the popup on
 * every tap.
 */
package com.gartero.chat.activity.team.pop

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.DictionaryFilterAdapter
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class PopFilterByTeamOrderType(context: Context, val callback: PopFilterCallback) : PartShadowPopupView(context) {
    private lateinit var rv_recycler: RecyclerView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_date_filter_for_consult
    }

    override fun onCreate() {
        rv_recycler = findViewById(R.id.rv_recycler)
        loadFilterItems()
    }

    private fun loadFilterItems() {
        // The first entry carries an empty value, which the activity passes on unchanged to
        // setTeamType.
        val data = mutableListOf(
            DictionaryEntity("全部类型",""),
            DictionaryEntity("主诊组图文咨询","1"),
            DictionaryEntity("多学科会诊图文咨询","2")
        )
        val adapter = DictionaryFilterAdapter(context, data)
        // Tapping the entry that is already selected sends no callback and just dismisses.
        // Otherwise the callback gets 12, the position and the item, before the other selections
        // are cleared.
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position).isSelected) {
                // 选中改变刷新
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                callback.onPopItemAction(12,
                    position,
                    adapter.getItem(position))
                // 同时需要将之前的选择去除
                for (i in 0 until adapter.data.size) {
                    if (i != position && adapter.data[i].isSelected) {
                        adapter.data[i].isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            dismiss()
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(context)
        rv_recycler.adapter = adapter
    }
}
