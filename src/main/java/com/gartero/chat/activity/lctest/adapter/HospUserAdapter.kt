/*
 * Binds LcTestHospUserEntity members into item_lc_mem rows with a name, role title, tag icon and
 * avatar, and makes each whole row clickable. A click goes to callOrChat, which opens a private
 * chat when the user has a uuid and otherwise dials their phone or shows a toast.
 */
package com.gartero.chat.activity.lctest.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.entity.LcTestHospUserEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.R
import api.ApiUrls

class HospUserAdapter(val context: Context, data: MutableList<LcTestHospUserEntity>? = null) :
    BaseQuickAdapter<LcTestHospUserEntity, BaseViewHolder>(com.gartero.chat.R.layout.item_lc_mem, data) {

    override fun convert(helper: BaseViewHolder, item: LcTestHospUserEntity) {
        val name = item.userName
        helper.setText(R.id.tv_name, name)
        // The name uses colorAccent only when isLink is "1" and a phone number is present, and
        // every other case uses text_dark.
        if (TextUtils.equals("1", item.isLink) && !TextUtils.isEmpty(item.userPhone)) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, com.gartero.chat.R.color.colorAccent))
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, com.gartero.chat.R.color.text_dark))
        }

        var ctraRuleName = item.ctraRuleName

        if (item.ctraRuleName == "PI") {
            ctraRuleName = "" + item.ctraRuleName
            helper.setText(com.gartero.chat.R.id.tv_title, ctraRuleName)
        } else {
            helper.setText(com.gartero.chat.R.id.tv_title, ctraRuleName)
        }
        // A null pm counts as 0, which hides the tag, and only values from 1 through 10 show it.
        val pm = item.pm ?: 0
        helper.setVisible(com.gartero.chat.R.id.iv_tag_item, pm in 1..10)
        Glide.with(context).load(ApiUrls.getFullUrl(item.userLogo)).placeholder(com.gartero.chat.R.drawable.headimg)
            .into(helper.getView<ImageView>(R.id.iv_avatar));

        // The listener is replaced on each bind, so a recycled row always acts on its current
        // item.
        helper.itemView.setOnClickListener {
            callOrChat(item)
        }
    }

    private fun callOrChat(entity: LcTestHospUserEntity?) {
        // A null or empty uuid sends the click to the phone path: callUnregisteredDoctor when a
        // number exists, and a toast when it does not.
        if (entity?.uuid == null || entity.uuid.isEmpty()) {
            if (TextUtils.isEmpty(entity?.userPhone)) {
                ToastUtils.show(context, "该用户暂未开通服务")
            } else {
                ChatUiUtils.callUnregisteredDoctor(context, entity?.userPhone)
            }
        } else {
            ChatUiUtils.openPrivateChat(entity?.uuid, context, null)
        }
    }
}
