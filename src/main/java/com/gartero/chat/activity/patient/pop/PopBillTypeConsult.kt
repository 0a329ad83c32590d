/*
 * Presents a caller-supplied list of dictionary entries as a single-choice drop-down and sends the
 * chosen entry to PopFilterCallback with action code 2. onCreate binds rv_recycler from the shared
 * filter layout before setupRecyclerView uses it. The adapter works on the caller's list, so
 * selection flags are changed on the caller's entities. Show and dismiss animations are overridden
 * to do nothing, and this class selects no entry itself.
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

class PopBillTypeConsult(
    context: Context,
    private val dictionaries: MutableList<DictionaryEntity>?,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {

    lateinit var rv_recycler: RecyclerView
    private var viewCache = mutableMapOf<Int, View>()
    override fun getImplLayoutId(): Int {
        return R.layout.pop_date_filter_for_consult
    }
    public override fun onCreate() {
        rv_recycler = findViewById<RecyclerView>(R.id.rv_recycler)
        setupRecyclerView()
    }


    /**
     * Empty and without a call to super, so the base class's show animation step does nothing for
     * this popup.
     */
    public override fun doShowAnimation() {
    }

    /**
     * Likewise skips the dismiss animation.
     */
    public override fun doDismissAnimation() {
    }

    fun clearViewCache() = viewCache.clear()

    fun findCachedViewById(viewId: Int): View? {
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    private fun setupRecyclerView() {
        val adapter = DictionaryFilterAdapter(context,dictionaries)
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                // Action code 2 is also sent by PopDiseaseLevel.
                callback!!.onPopItemAction(2, position, adapter.getItem(position))
                for (i in adapter.getData().indices) {
                    if (i != position && adapter.getData().get(i)!!.isSelected) {
                        adapter.getData().get(i)!!.isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
            this@PopBillTypeConsult.dismiss()
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(context)
        rv_recycler.adapter = adapter
    }


}
