/*
 * Shows members of a test hospital team with an avatar, name, role name, a rank badge and a
 * contact tag. Tapping a row picks the contact action by what the member has. A uuid opens the
 * contact action sheet, a phone without a uuid offers a call, and a member with neither gets a
 * toast saying the user has no service yet.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestHospUserEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.ToastUtils

class TestMemberManageAdapter(val activity: Activity, data: MutableList<LcTestHospUserEntity>? = null)
    : BaseQuickAdapter<LcTestHospUserEntity, BaseViewHolder>(R.layout.item_test_mem_manage, data) {

    override fun convert(holder: BaseViewHolder, item: LcTestHospUserEntity) {

        Glide.with(activity)
                .load(ApiUrls.getFullUrl(item.userLogo))
                .apply(ImageOptions.defaultOptions())
                .into(holder.getView<ImageView>(com.gartero.chat.R.id.iv_avatar))

        holder.setText(com.gartero.chat.R.id.tv_name, item.userName)

        // A null rank counts as 0, so it still shows the rank badge; e.g. pm 10 shows the badge,
        // while 11 or -1 hides it.
        val pm = item.pm ?: 0

        if (pm in 0..10) {
            holder.setVisible(R.id.iv_rank_v, true)
        } else {
            holder.setGone(R.id.iv_rank_v, true)
        }

        if (item.ctraRuleName == "PI") {
            holder.setText(com.gartero.chat.R.id.tv_org, item.ctraRuleName.toString())
            holder.setTextColor(com.gartero.chat.R.id.tv_org, ContextCompat.getColor(activity, R.color.colorAccent))
        } else {
            holder.setText(com.gartero.chat.R.id.tv_org, item.ctraRuleName)
            holder.setTextColor(com.gartero.chat.R.id.tv_org, ContextCompat.getColor(activity, R.color.colorAccent))
        }

        // isLink is compared as the string "1"; any other value, null included, hides the contact
        // tag.
        if (item.isLink == "1") {
            holder.setImageResource(com.gartero.chat.R.id.iv_tag, R.drawable.ic_test_mem_contact)
            holder.setGone(com.gartero.chat.R.id.iv_tag, false)
        } else {
            holder.setGone(com.gartero.chat.R.id.iv_tag, true)
        }

        // The listener reads the item captured at bind time, so a tap acts on the member this row
        // showed.
        holder.itemView.setOnClickListener {
            if (item.uuid.isNullOrEmpty()) {
                if (TextUtils.isEmpty(item.userPhone)) {
                    ToastUtils.show(activity, "该用户暂未开通服务")
                } else {
                    ChatUiUtils.callUnregisteredDoctor(activity, item.userPhone)
                }
            } else {
                ChatUiUtils.showContactActionSheet(item.userPhone, item.uuid, activity)
            }
        }

    }

}
