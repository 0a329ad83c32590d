/*
 * Shows a drop-down of two sort options chosen by filterType and reports the tapped option to the
 * caller. initFilterList builds the rows once in onCreate and preselects the first one. A tap on
 * an unselected row passes filterType, the position and the entity to the callback, moves the
 * selection mark to that row and closes the popup.
 */
package com.gartero.chat.activity.before.pop

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.DictionaryFilterAdapter
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class PopPatEduDefaultFilter(
    context: Context, private val filterType: Int = 0, private val callback: PopFilterCallback
) : PartShadowPopupView(context) {

    private lateinit var recyclerView: RecyclerView

    override fun onCreate() {
        recyclerView = findViewById(R.id.rv_recycler)
        initFilterList()
    }

    override fun getImplLayoutId() = R.layout.pop_date_filter_for_consult

    private fun initFilterList() {
        // Codes 14, 16 and 18 differ only in their labels. Each has the " t.add_time desc " clause
        // first and the " t.add_time asc " clause second, stored as the entity's second
        // constructor argument.
        val list = when (filterType) {
            14 -> {
                mutableListOf(
                    DictionaryEntity(
                        "排队天数从少到多（默认）",
                        " t.add_time desc "
                    ),
                    DictionaryEntity(
                        "排队天数从多到少",
                        " t.add_time asc "
                    )
                )
            }

            16 -> {
                mutableListOf(
                    DictionaryEntity(
                        "在院天数从少到多（默认）",
                        " t.add_time desc "
                    ),
                    DictionaryEntity(
                        "在院天数从多到少",
                        " t.add_time asc "
                    )
                )
            }

            18 -> {
                mutableListOf(
                    DictionaryEntity(
                        "出院天数从少到多（默认）",
                        " t.add_time desc "
                    ),
                    DictionaryEntity(
                        "出院天数从多到少",
                        " t.add_time asc "
                    )
                )
            }

            else -> {
                // Any other filterType, including the default 0, gives a null list. The get(0)
                // below is then skipped and the adapter receives null.
                null
            }
        }
        // Marks the first row, the desc option whose label says it is the default, so the popup
        // opens with it already selected.
        list?.get(0)?.isSelected = true
        val adapter = DictionaryFilterAdapter(context, list)
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                // Passing filterType back lets one callback tell the three option lists apart.
                callback.onPopItemAction(filterType, position, adapter.getItem(position))

                for (i in adapter.data.indices) {
                    if (i != position && adapter.data[i].isSelected) {
                        adapter.data[i].isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }

            }
            // The popup closes after every tap, whether or not anything was reported.
            dismiss()
        }
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

}
