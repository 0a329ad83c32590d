/*
 * Shows circles as a single-choice list in which only followed circles (isLike == 1) show a check
 * box and react to taps, while the others show a text label and have no click handler. The choice
 * is kept in selectedCheckBox, selectedPosition and the items' isChecked flags. onCheckBoxClicked
 * updates all three on a tap, and convert restores the view fields from the flags when rows are
 * rebound.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.CheckBox
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.CornerTransform
import com.bumptech.glide.request.RequestOptions
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 圈子item
 */
class CircleSelectorAdapter constructor(
    val context: Context,
    data: MutableList<CircleEntity>? = null
) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(
    R.layout.item_circle_selector,
    data
) {
    private var selectedCheckBox: CheckBox? = null
    var selectedPosition: Int = -1

    override fun convert(helper: BaseViewHolder, item: CircleEntity) {
        // 设置圈子名称
        helper.setText(R.id.tv_title_item, item.title)

        // 设置关注人数和动态数
        val countText = "${item.likeCount}人  ${item.topicCount}动态"
        helper.setText(R.id.tv_val_item, countText)

        // 加载圈子logo图片
        Glide.with(context)
            .load(ApiUrls.getFullUrl(item.logo))
            .placeholder(R.drawable.img_jkh_default)
            .apply(RequestOptions.bitmapTransform(CornerTransform(context, 8)))
            .into(helper.getView(R.id.iv_img_item))

        // 已关注：可选择
        if (item.isLike == 1) {
            helper.setGone(R.id.cb_check_item, false)
            helper.setGone(R.id.tv_join_item, true)
            
            val cbCheck = helper.getView<CheckBox>(R.id.cb_check_item)
            if (item.isChecked) {
                selectedCheckBox = cbCheck
                selectedPosition = helper.layoutPosition
            } else if (selectedCheckBox === cbCheck) {
                // This check box comes from a row that held the choice, so the reference is
                // dropped to keep a later tap from unchecking an unrelated row.
                selectedCheckBox = null
            }
            cbCheck.isChecked = item.isChecked
           helper.itemView.setOnClickListener{
                onCheckBoxClicked(cbCheck, helper)
            }
            return
        }

        // 未关注
        helper.itemView.setOnClickListener(null)
        helper.setGone(R.id.cb_check_item, true)
        helper.setGone(R.id.tv_join_item, false)

        // 根据圈子类型显示不同文本
        if (ChatUiUtils.isSpecialChatId(item.linkId)) {
            helper.setText(R.id.tv_join_item, "不可关注")
        } else {
            helper.setText(R.id.tv_join_item, "关注并选择")
        }
    }

    /**
     * 处理复选框点击事件
     */
    private fun onCheckBoxClicked(checkBox: CheckBox, helper: BaseViewHolder) {
        // Tapping the current choice does nothing, so once a row is picked the list cannot be left
        // with nothing chosen.
        if (checkBox.isChecked) return

        // 取消之前选中的复选框
        selectedCheckBox?.isChecked = false

        // 选中当前复选框
        checkBox.isChecked = true
        // View state, position and isChecked on the items change here, so a rebind shows the
        // current choice.
        data.forEach { it.isChecked = false }
        // Example: with row 1 chosen, tapping row 3 unchecks row 1's box, sets every flag false,
        // flags item 3 and stores position 3.
        getItem(helper.layoutPosition).isChecked = true
        selectedCheckBox = checkBox
        selectedPosition = helper.layoutPosition
    }

 
}
