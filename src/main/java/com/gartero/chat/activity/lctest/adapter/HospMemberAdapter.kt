/*
 * Binds one hospital member row: a Glide-loaded avatar, name, phone, identity label and a host
 * marker icon. HospManageAdapter2 registers and handles clicks on this row's identity label and
 * delete icon.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.HospUserEntity
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter

class HospMemberAdapter(
    private val activity: Activity,
    data: MutableList<HospUserEntity>?
) : BaseQuickAdapter<HospUserEntity, BaseViewHolder>(R.layout.item_test_hosp_manage_member,data) {

    override fun convert(holder: BaseViewHolder, item: HospUserEntity) {
        Glide.with(activity).load(ApiUrls.getFullUrl(item.userLogo))
            .apply(ImageOptions.avatarOptions()).into(holder.getView<ImageView>(com.gartero.chat.R.id.iv_avatar))
        holder.setText(com.gartero.chat.R.id.tv_name,item.userName)
        holder.setText(R.id.tv_phone,item.userPhone)
        // A null or blank ctraRuleName shows a prompt text in place of the rule name.
        holder.setText(R.id.tv_identity,if(item.ctraRuleName.isNullOrBlank()) "选择身份" else item.ctraRuleName)
        val ivHostIcon = holder.getView<ImageView>(R.id.iv_host_icon)
        // equals on the nullable isLink returns false for null, so only the exact string "1" shows
        // the host icon.
        if (item.isLink.equals("1")){
            ivHostIcon.visibility = View.VISIBLE
        }else{
            ivHostIcon.visibility = View.GONE
        }
    }
}
