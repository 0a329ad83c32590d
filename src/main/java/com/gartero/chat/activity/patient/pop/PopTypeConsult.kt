/*
 * Shows a part-shadow popup with a fixed list of five consult types and reports the one the user
 * taps. onCreate binds the RecyclerView and builds the list. A tap on an unselected row marks it,
 * sends it to the PopFilterCallback with action code 2 and its position, and clears every other
 * selected row. The popup then dismisses itself whether or not the tapped row was already
 * selected.
 */
package com.gartero.chat.activity.patient.pop

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.DictionaryFilterAdapter
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

/**
 * Page: 选择类型
 */
class PopTypeConsult(
    context: Context,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {
    private lateinit var rv_recycler: RecyclerView

    override fun getImplLayoutId(): Int = R.layout.pop_date_filter_for_consult

    override fun onCreate() {
        rv_recycler = findViewById(R.id.rv_recycler)
        initList()
    }

    /**
     * Both animation hooks are overridden with empty bodies, so no show or dismiss animation is
     * run from here.
     */
    override fun doShowAnimation() {

    }

    override fun doDismissAnimation() {
    }

    private fun initList() {
        val list: MutableList<DictionaryEntity> = mutableListOf(
            DictionaryEntity("全部", "0"),
            DictionaryEntity("会员", "1"),
            DictionaryEntity("红包", "2"),
            DictionaryEntity("充值", "3"),
            DictionaryEntity("提现", "4"),
        )

        val adapter = DictionaryFilterAdapter(context, list)
        // Tapping the row that is already selected skips the callback and only closes the popup.
        // Example: with row 0 selected, tapping row 3 marks row 3 and calls back with (2, 3, row
        // 3's entity); the loop then unmarks row 0 and refreshes it.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItem(position).isSelected.not()) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)

                callback.onPopItemAction(
                    2,
                    position,
                    adapter.getItem(position)
                )

                // Only one type may stay selected
                for (i in 0 until adapter.data.size) {
                    if (i != position) {
                        if (adapter.data[i].isSelected) {
                            adapter.data[i].isSelected = false
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
            this@PopTypeConsult.dismiss()
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(context)
        rv_recycler.adapter = adapter
    }
}
