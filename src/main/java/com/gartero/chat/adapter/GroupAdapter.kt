/*
 * Binds group rows with the group name followed by liveNum in parentheses, so name "A" with
 * liveNum 3 reads "A(3)", plus an optional type label.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.JkhGroupEntity
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 群组item（名称，类型）
 */
class GroupAdapter constructor(
    val context: Context,
    data: MutableList<JkhGroupEntity>? = null
) : BaseQuickAdapter<JkhGroupEntity, BaseViewHolder>(R.layout.item_zz_group, data) {
    override fun convert(helper: BaseViewHolder, item: JkhGroupEntity) {
        helper.setText(R.id.tv_title_item, item.groupName + "(" + item.liveNum + ")")
        helper.setText(R.id.tv_type_item, item.title)
        // 设置类型标签
        val groupType = item.getGroupType()
        // The label first gets title and is then replaced by getGroupType when that is non-null;
        // when null, it is hidden with setVisible, which keeps its space.
        if (groupType == null) {
            helper.setVisible(R.id.tv_type_item, false)
        } else {
            helper.setText(R.id.tv_type_item, groupType)
            helper.setVisible(R.id.tv_type_item, true)
        }
    }
}
