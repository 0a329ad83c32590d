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
 * Single-choice popup over caller-supplied entries. A pick is reported with 2 as the first
 * argument.
 */
class PopServiceTypeConsult(
    context: Context,
    private val mData: MutableList<DictionaryEntity>?,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {

    /**
     * Only findCachedView adds entries. clearViewCache drops them all.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Assigned in onCreate(). Access before that throws UninitializedPropertyAccessException.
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

    public override fun doShowAnimation() {}

    public override fun doDismissAnimation() {}

    fun clearViewCache() {
        viewCache.clear()
    }

    private fun initRecyclerView() {
        //1.RecyclerView没有默认选取的效果
        //2.选取后不可以取消
        val adapter = DictionaryFilterAdapter(context, mData)
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position).isSelected()) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                // Runs before the loop below clears the previous row, so two rows can still be
                // marked selected here.
                this.callback.onPopItemAction(
                    2,
                    position,
                    adapter.getItem(position)
                )

                //因为设置了单选，所以强制其余的都是false
                for (i in adapter.data.indices) {
                    if (i != position && adapter.data[i].isSelected) {
                        adapter.data[i].isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            dismiss() // 关闭弹窗
        }

        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        // A null lookup is not stored, so a missing id triggers findViewById on every call.
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
