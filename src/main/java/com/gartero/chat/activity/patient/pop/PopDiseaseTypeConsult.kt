/*
 * Shows a drop-down popup with five fixed consultation filters, each a label paired with a string
 * code, and reports the chosen one through PopFilterCallback. onCreate binds the list view and
 * builds the adapter. Each tap marks the tapped row selected, passes it to the callback with
 * action id 5, unselects the other rows and closes the popup.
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

class PopDiseaseTypeConsult(context: Context, private val callback: PopFilterCallback) :
    PartShadowPopupView(context) {
    private lateinit var recyclerView: RecyclerView

    override fun onCreate() {
        recyclerView = findViewById(R.id.rv_recycler)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // List order sets the position sent to the callback. Position 0 is the entity coded "0"
        // and position 1 is the one coded "3", so codes do not follow positions.
        val data = mutableListOf<DictionaryEntity>(
            DictionaryEntity("全部", "0"),
            DictionaryEntity("住院", "3"),
            DictionaryEntity("非住院", "4"),
            DictionaryEntity("病情记录", "5"),
            DictionaryEntity("云查房", "2"),
        )
        val adapter=DictionaryFilterAdapter(context, data)
        // Tapping an item that is already selected does nothing and fires no callback. dismiss() still
        // runs on every tap.
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position).isSelected)
            {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                // The callback fires before the other rows are cleared, so while it runs the
                // earlier choice may still report isSelected as true.
                callback.onPopItemAction(5,position,adapter.getItem(position))
                // Single selection: clear every other selected item
                for (index in 0 until adapter.data.size)
                {
                    if (index!= position&&adapter.data[index].isSelected)
                    {

                        adapter.data[index].isSelected = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            dismiss()
        }
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_date_filter_for_consult
    }
}
