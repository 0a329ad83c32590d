/*
 * Binds area rows grouped by initial letter into radio-button rows and keeps at most one row
 * selected. The selection lives in three places that must agree: selectedButton (the checked
 * view), selectedIndex (its data position) and the isChecked flag on the items. convert re-applies
 * a checked item through selectItem, and selectItem unchecks the previous view and item before
 * marking the new one. clearSelection resets only the two fields and leaves item flags and views
 * unchanged.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.RadioButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AreaEntity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

class AreaSelectAdapter constructor(
    val context: Context,
    data: MutableList<AreaEntity>? = null
) : BaseQuickAdapter<AreaEntity, BaseViewHolder>(
    R.layout.item_location_select,
    data
) {
    /**
     * Views are recycled, so this reference may later be bound to another row; convert drops it
     * when that happens.
     */
    private var selectedButton: RadioButton? = null
    private var selectedIndex = -1
    private val normalTextColor = ContextCompat.getColor(context, R.color.text_dark)
    private val selectedTextColor = ContextCompat.getColor(context, R.color.colorAccent)

    override fun convert(helper: BaseViewHolder, item: AreaEntity) {
        // 设置首字母
        helper.setText(R.id.tv_initial_item, item.initial)

        // 设置文本
        helper.setText(R.id.rb_name_item, item.name)

        // 首字母隐藏与显示
        val isHotItem = "↑" == item.initial
        // Example: initials A, A, B at positions 0 to 2 hide the header at 1 and show it at 0 and
        // 2, while rows with "↑" never show it.
        val isNotFirstInGroup = helper.layoutPosition > 0 &&
                item.initial == data[helper.layoutPosition - 1].initial

        if (isHotItem || isNotFirstInGroup) {
            // 隐藏首字母和分隔线
            helper.setGone(R.id.tv_initial_item, true)
            helper.setGone(R.id.view_line_item, true)
        } else {
            helper.setGone(R.id.tv_initial_item, false)
            helper.setGone(R.id.view_line_item, false)
        }

        // 选中状态
        val radioButton = helper.getView<RadioButton>(R.id.rb_name_item)
        if (item.isChecked) {
            selectItem(radioButton, helper.layoutPosition)
        } else {
            radioButton.setTextColor(normalTextColor)
            radioButton.isChecked = false
            if (radioButton === selectedButton) selectedButton = null
        }
    }

    /**
     * 清除选择
     */
    fun clearSelection() {
        selectedButton = null
        selectedIndex = -1
    }



    /**
     * 选中指定项
     */
    fun selectItem(button: RadioButton?, index: Int) {
        if (button == null) return
        // Rebinding the already selected index to the same view returns early, so the same row is not reselected.
        if (index == selectedIndex && button === selectedButton) return

        // 取消之前选中的按钮
        selectedButton?.apply {
            setTextColor(normalTextColor)
            isChecked = false
        }

        // 清除之前选中的数据状态
        if (selectedIndex != -1) {
            // selectedIndex must still be a valid position in data when a new item is selected.
            data[selectedIndex].isChecked = false
        }

        // 设置新选中的项
        selectedIndex = index
        selectedButton = button
        button.setTextColor(selectedTextColor)
        button.isChecked = true
        data[index].isChecked = true
    }

}
