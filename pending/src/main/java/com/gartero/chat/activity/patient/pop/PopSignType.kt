package com.gartero.chat.activity.patient.pop

import app.adapter4.DictionaryFilterAdapter
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

/**
 * Single-choice sign-type filter. A pick is reported with 6 as the first argument, and
 * defaultValue decides which row starts selected.
 */
class PopSignType(
    context: Context,
    private val callback: PopFilterCallback,
    private val defaultValue: String? = null // 默认选中值
) : PartShadowPopupView(context) {

    /**
     * Filled only by findCachedView. After clearViewCache every lookup goes back to findViewById.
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
        //选取后不可以取消
        val beanList: MutableList<DictionaryEntity> = mutableListOf(
            DictionaryEntity("全部", ""),
            DictionaryEntity("入院报到", "3"),
            DictionaryEntity("等待住院", "6"),
            DictionaryEntity("出院报告", "4"),
            DictionaryEntity("门诊报到", "2"),
            DictionaryEntity("病情记录", "5")
        )

        // 根据 defaultValue 设置默认选中状态
        for (bean in beanList) {
            // TextUtils.equals matches two nulls or equal strings. No row has a null dictValue, so
            // a null defaultValue leaves nothing selected.
            if (TextUtils.equals(bean.dictValue, defaultValue)) {
                bean.setSelected(true)
                // At most one row starts selected, which keeps the single-choice rule from the
                // first frame.
                break // 找到后退出循环
            }
        }

        val adapter = DictionaryFilterAdapter(context, beanList)
        // Tapping the preselected row sends no callback, because its flag is already set.
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position).isSelected()) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                // Fires before the loop clears the preselected or earlier row, so both are still
                // marked here.
                this.callback.onPopItemAction(
                    6,
                    position,
                    adapter.getItem(position)
                )

                // 因为设置了单选，所以强制其余的都是false
                for (i in adapter.data.indices) {
                    if (i != position && adapter.data[i].isSelected) {
                        adapter.data[i].isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            // Runs on every tap, changed or not.
            dismiss() // 关闭弹窗
        }

        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        // Misses are not cached, so an absent id is searched again each call.
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
