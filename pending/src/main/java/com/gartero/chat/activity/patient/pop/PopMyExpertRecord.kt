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
 * Two fixed sort options, single choice. A pick is reported through callback with 7 as the first
 * argument.
 */
class PopMyExpertRecord(
    context: Context,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {

    /**
     * Only findCachedView writes to this map. clearViewCache empties it, so later lookups go back
     * to findViewById.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Assigned in onCreate(). Reading it before that throws UninitializedPropertyAccessException.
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
            DictionaryEntity("按邀请专家时间", "0"),
            DictionaryEntity("按收益从高到低", "1")
        )
        val dictionaryFilterAdapter = DictionaryFilterAdapter(context, beanList)
        // A tap on the row that is already selected skips the callback, so it fires once per
        // change of choice.
        dictionaryFilterAdapter.setOnItemClickListener { _, _, position ->
            if (!dictionaryFilterAdapter.getItem(position).isSelected()) {
                dictionaryFilterAdapter.getItem(position).isSelected = true
                dictionaryFilterAdapter.notifyItemChanged(position)
                // Runs before the other rows are cleared, so during the callback two rows can be
                // marked selected.
                this.callback.onPopItemAction(7, position, dictionaryFilterAdapter.getItem(position))

                //因为设置了单选，所以强制其余的都是false
                for (i in dictionaryFilterAdapter.data.indices) {
                    if (i != position && dictionaryFilterAdapter.data[i].isSelected) {
                        dictionaryFilterAdapter.data[i].isSelected = false
                        dictionaryFilterAdapter.notifyItemChanged(i)
                    }
                }
            }
            // Runs on every tap, whether or not the selection changed.
            dismiss() // 关闭弹窗
        }
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = dictionaryFilterAdapter
    }

    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        // A null result is not stored, so a missing id is searched again on every call.
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
