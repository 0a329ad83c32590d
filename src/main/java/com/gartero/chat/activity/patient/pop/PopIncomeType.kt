/*
 * Shows a single-choice list of three income-type entries and reports the tapped one through
 * PopFilterCallback.onPopItemAction with the fixed first argument 8. onCreate binds the lateinit
 * RecyclerView before building the adapter, because initAdapter assigns the layout manager and
 * adapter to it.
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
import com.chad.library.adapter.base.BaseQuickAdapter

class PopIncomeType(context: Context, private val callback: PopFilterCallback) :
    PartShadowPopupView(context) {

    private lateinit var recyclerView: RecyclerView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_date_filter_for_consult
    }

    override fun onCreate() {
        recyclerView = findViewById<View>(R.id.rv_recycler) as RecyclerView
        initAdapter()
    }

    fun initAdapter() {
        val dicList = mutableListOf<DictionaryEntity>()
        dicList.add(DictionaryEntity("全部收益类型", ""))
        dicList.add(DictionaryEntity("邀请专家", "0"))
        dicList.add(DictionaryEntity("邀请患者", "1"))
        val mAdapter = DictionaryFilterAdapter(context, dicList)

        // Only a tap on an unselected entry changes state and reports it; tapping the entry that
        // is already selected just closes the popup. Inside this branch the flag is false, so the
        // toggle always sets it to true.
        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (!mAdapter.getItem(position).isSelected) {
                mAdapter.getItem(position).isSelected =
                    !mAdapter.getItem(position).isSelected
                mAdapter.notifyItemChanged(position)
                callback.onPopItemAction(8, position, mAdapter.getItem(position))
                // 取消其他条目的选中状态
                val mDataSize = mAdapter.data.size
                for (i in 0 until mDataSize) {
                    if (i != position) {
                        if (mAdapter.data[i].isSelected) {
                            mAdapter.data[i].isSelected = false
                            mAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
            dismiss()
        }
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = mAdapter
    }
}
