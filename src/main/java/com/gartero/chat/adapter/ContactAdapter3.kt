/*
 * Binds phone contacts into invite rows, showing a letter header only at the start of each tag
 * group and an invite button whose state lives in the entity's isChecked flag.
 */
package com.gartero.chat.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ContactEntity

/**
 * 通讯录联系人邀请列表适配器（item_team_phone_contact）。
 *
 * 展示：姓名 / 手机号 / 字母索引头。
 *
 * 第 0 项始终显示字母索引头；其后各项与前一项 baseIndexTag 相同时隐藏索引头。
 *
 * - tv_add_invite：邀请按钮（"邀请"/"已邀请"），点击后标记为已邀请并禁用
 */
class ContactAdapter3(
    data: MutableList<ContactEntity>? = null
) : BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_team_phone_contact, data) {

    override fun convert(holder: BaseViewHolder, item: ContactEntity) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_phone_num, item.phone)
        holder.setText(R.id.tv_latter_item, item.baseIndexTag)

        val pos = holder.layoutPosition
        if (pos == 0) {
            holder.setGone(R.id.tv_latter_item, false)
        } else {
            val pre: ContactEntity = getItem(pos - 1)
            // The header is hidden when the previous item has the same tag; for tags A, A, B,
            // headers show on rows 0 and 2 only, so grouping only works if the list is ordered by
            // tag.
            holder.setGone(R.id.tv_latter_item, pre.baseIndexTag == item.baseIndexTag)
        }

        val tvInvite = holder.getView<Button>(R.id.tv_add_invite)
        if (item.isChecked) {
            tvInvite.setText("已邀请")
            tvInvite.setOnClickListener(null)
            tvInvite.isEnabled = false
        } else {
            tvInvite.setText("邀请")
            tvInvite.isEnabled = true
            // Tapping marks the entity and updates the button in place without notifying the
            // adapter; the flag makes later binds of this row take the disabled branch.
            tvInvite.setOnClickListener {
                item.isChecked = true
                tvInvite.setText("已邀请")
                tvInvite.isEnabled = false
            }
        }
    }
}
