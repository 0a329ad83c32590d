/*
 * Shows each subject's name above a three-column grid of its diseases. Tapping a disease opens
 * ClinicalGuideThreeActivity with that disease's name, diseaseId and positionId as extras.
 */
package com.gartero.chat.activity.guide.adapter

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.guide.ClinicalGuideThreeActivity
import com.gartero.chat.entity.GuideEntity

/**
 * A subject of the clinical guides with its diseases below it; a disease opens its guide list,
 * as the fragment's own disease grid does.
 */
class SubjectAdapter(val context: Context, data: MutableList<GuideEntity>? = null) :
    BaseQuickAdapter<GuideEntity, BaseViewHolder>(R.layout.item_guide_subject, data) {

    override fun convert(holder: BaseViewHolder, item: GuideEntity) {
        holder.setText(R.id.tv_name, item.name)
        // A new child adapter is built on every bind, so a recycled row never shows the previous
        // subject's diseases; a null diseaseList gives an empty grid.
        val diseases = DiseaseAdapter(context, item.diseaseList?.toMutableList())
        diseases.setOnItemClickListener { _, _, position ->
            val disease = diseases.getItem(position)
            context.startActivity(
                Intent(context, ClinicalGuideThreeActivity::class.java)
                    .putExtra("name", disease.name)
                    .putExtra("id", disease.diseaseId)
                    .putExtra("positionId", disease.positionId)
            )
        }
        val recycler = holder.getView<RecyclerView>(R.id.rv_disease)
        // The layout manager is set again on every bind, together with the new adapter.
        recycler.layoutManager = GridLayoutManager(context, 3)
        recycler.adapter = diseases
    }
}
