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
 * Same two-row single-choice list as PopMyExpertRecord. It also reports picks with 7 as the first
 * argument, so that argument alone does not tell the two popups apart.
 */
class PopMyIlinkRecord(
    context: Context,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {

    /**
     * Filled only by findCachedView and emptied by clearViewCache.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Assigned in onCreate(). Any access before that throws UninitializedPropertyAccessException.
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
            DictionaryEntity("按报到患者时间", ""),
            DictionaryEntity("按收益从高到低", "1")
        )

        val dictionaryFilterAdapter = DictionaryFilterAdapter(context, beanList)
        dictionaryFilterAdapter.setOnItemClickListener { _, _, position ->
            if (!dictionaryFilterAdapter.getItem(position).isSelected()) {
                dictionaryFilterAdapter.getItem(position).isSelected = true
                dictionaryFilterAdapter.notifyItemChanged(position)
                // Fires while the previously selected row is still marked, because clearing
                // happens in the loop below.
                this.callback.onPopItemAction(7, position, dictionaryFilterAdapter.getItem(position))

                //因为设置了单选，所以强制其余的都是false
                for (i in dictionaryFilterAdapter.data.indices) {
                    if (i != position && dictionaryFilterAdapter.data[i].isSelected) {
                        dictionaryFilterAdapter.data[i].isSelected = false
                        dictionaryFilterAdapter.notifyItemChanged(i)
                    }
                }
            }
            dismiss() // 关闭弹窗
        }

        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = dictionaryFilterAdapter
    }

    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        // Only non-null lookups are cached. An absent id costs a findViewById on each call.
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
