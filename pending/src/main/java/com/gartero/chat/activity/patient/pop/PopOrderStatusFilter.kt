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

/**
 * Order-status filter. A pick is reported with 4 as the first argument.
 */
class PopOrderStatusFilter(
    context: Context,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {

    /**
     * Written only by findCachedView. After clearViewCache every lookup goes back to findViewById.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Assigned in onCreate(). Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_date_filter_for_consult
    }

    // 弹窗内容创建后查找列表控件
    public override fun onCreate() {
        recyclerView = findViewById<RecyclerView>(R.id.rv_recycler)
        initRecyclerView() // 初始化RecyclerView
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    private fun initRecyclerView() {
        //1.RecyclerView没有默认选取的效果
        //2.选取后不可以取消
        val beanList: MutableList<DictionaryEntity> = mutableListOf(
            DictionaryEntity("全部", null),
            DictionaryEntity("待接单", "1"),
            DictionaryEntity("咨询中", "2"),
            DictionaryEntity("已结束", "5"),
            DictionaryEntity("已拒绝", "3,4")
        )

        val dictionaryFilterAdapter = DictionaryFilterAdapter(context, beanList)
        // Nothing starts selected. The first tap on any row always reaches the callback.
        dictionaryFilterAdapter.setOnItemClickListener { _, _, position ->
            if (!dictionaryFilterAdapter.getItem(position).isSelected()) {
                dictionaryFilterAdapter.getItem(position).isSelected = true
                dictionaryFilterAdapter.notifyItemChanged(position)
                // Called before the other rows are cleared, so the old choice is still marked at
                // this point.
                this.callback.onPopItemAction(4, position, dictionaryFilterAdapter.getItem(position))

                //因为设置了单选，所以强制其余的都是false
                for (i in dictionaryFilterAdapter.data.indices) {
                    if (i != position && dictionaryFilterAdapter.data[i].isSelected) {
                        dictionaryFilterAdapter.data[i].isSelected = false
                        dictionaryFilterAdapter.notifyItemChanged(i)
                    }
                }
            }
            // Runs for every tap, including a tap on the already-selected row.
            dismiss() // 关闭弹窗
        }

        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = dictionaryFilterAdapter
    }

    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        // Misses are not cached, so an id absent from the layout is looked up again each time.
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
