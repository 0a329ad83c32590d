package com.gartero.chat.activity.guide.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.GuideEntity

/**
 * The level rows of a clinical guide: each row is one level (its name and its diseases); picking
 * a disease reports the row as both index and level, with the disease's id, name and clinicalId.
 */
class TabItem(
    val context: Context,
    private val factory: TabItemFactory,
    data: MutableList<GuideEntity>? = null
) : BaseQuickAdapter<GuideEntity, BaseViewHolder>(R.layout.item_guide_subject, data) {

    interface TabItemFactory {
        fun onDiseaseSelected(index: Int, level: Int, id: String, name: String, childId: Int)
    }

    override fun convert(holder: BaseViewHolder, item: GuideEntity) {
        holder.setText(R.id.tv_name, item.name)
        val row = holder.layoutPosition - headerLayoutCount
        val diseases = DiseaseAdapter(context, item.diseaseList?.toMutableList())
        diseases.setOnItemClickListener { _, _, position ->
            val disease = diseases.getItem(position)
            factory.onDiseaseSelected(row, row, disease.id ?: "", disease.name ?: "", disease.clinicalId)
        }
        val recycler = holder.getView<RecyclerView>(R.id.rv_disease)
        recycler.layoutManager = GridLayoutManager(context, 3)
        recycler.adapter = diseases
    }
}
