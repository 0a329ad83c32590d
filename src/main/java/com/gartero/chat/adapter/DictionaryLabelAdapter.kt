/*
 * Renders each dictionary group as a title plus a LabelsView of its leaf entries. Each label shows
 * the entry's dictLabel and carries a "dictType,dictValue" tag, so the shared selection listener
 * can read both values back from the view.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity

/**
 * 标签组adapter
 */
class DictionaryLabelAdapter(data: MutableList<DictionaryEntity>?, val mListener: LabelsView.OnLabelSelectChangeListener?) :
    BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(R.layout.item_circle_label_seletor, data) {
    override fun convert(holder: BaseViewHolder, item: DictionaryEntity) {
        holder.setText(R.id.tv_title, item.dictLabel)
        val lvLabel = holder.getView<LabelsView>(R.id.lv_layout)
        // A null or empty leaf list clears the labels, and no listener is attached in this branch.
        if (item.leaves.isNullOrEmpty()) {
            lvLabel.setLabels(emptyList<String>())
        } else {
            lvLabel.setLabels(item.leaves) { view, i, label ->
                //类型，值
                view.tag = label.dictType+ "," + label.dictValue
                label.dictLabel
            }
            lvLabel.setOnLabelSelectChangeListener(mListener)
        }
    }
}
