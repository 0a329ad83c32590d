/*
 * Shows a drop-down popup of the drugs whose count is above zero and lets the user raise or lower
 * each count in place. onCreate binds the list and a close icon, then builds the adapter from a
 * filtered copy of mData. Plus and minus taps change the ChildrenBean objects, remove a row whose
 * count reaches zero and report action 1 through PopDrugCallback. Both animation hooks are empty,
 * so the popup opens and closes without animation.
 */
package com.gartero.chat.activity.patient.pop

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.drug.DrugPopAdapter
import com.gartero.chat.R
import com.gartero.chat.callback.PopDrugCallback
import com.gartero.chat.entity.DrugLeftEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class PopDrugConsult(context: Context, private val mData: List<DrugLeftEntity.ChildrenBean>?, private val callback: PopDrugCallback) :
    PartShadowPopupView(context) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var clearIcon: ImageView

    override fun onCreate() {
        recyclerView = findViewById(com.gartero.chat.R.id.recycler)
        clearIcon = findViewById(R.id.ic_clear)
        clearIcon.setOnClickListener { dismiss() }
        setupRecyclerView()
    }


    override fun doShowAnimation() {
    }

    override fun doDismissAnimation() {
    }

    private fun setupRecyclerView() {
        // filter builds a new list but keeps the same bean objects, so count and type changes made
        // here also show through mData.
        val list = mData?.filter { it.number > 0 }
        val adapter = DrugPopAdapter(context, list as MutableList<DrugLeftEntity.ChildrenBean>?)
        adapter.setOnItemClickListener { _, _, _ ->
        }
        // Only these two views reach the child click listener below, because the empty item
        // listener makes a tap elsewhere on a row do nothing.
        adapter.addChildClickViewIds(R.id.ic_add, R.id.ic_jian)

        adapter.setOnItemChildClickListener { _, view, position ->

            if (view.id == R.id.ic_add) {
                list!![position].number = list[position].number.plus(1)
            } else if (view.id == R.id.ic_jian) {
                if (list!![position].number > 0) {
                    list[position].number = list[position].number.minus(1)

                    // Remove the drug once its count drops to zero
                    if (list[position].number == 0) {
                        adapter.getItem(position).type = 0
                        adapter.removeAt(position)
                    }
                }
            }
            adapter.notifyItemChanged(position)
            // position indexes the filtered list, not mData. With counts 0, 2 and 1 in mData,
            // position 1 is the third bean.
            callback.onOptAction(1, position)
        }
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_pop_drug
    }
}
