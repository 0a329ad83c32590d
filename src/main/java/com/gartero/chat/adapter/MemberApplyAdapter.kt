/*
 * Shows membership applications. The result code sets which controls show: an agree button and
 * close button for a pending entry, or a status label. The applicant's name, avatar and first auth
 * entry come from the entity's own fields, or from its nested applying object when that is
 * present.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.LcTestApplyEntity
import com.gartero.chat.utils.StringUtils
import api.ApiUrls

class MemberApplyAdapter(mContext: Context, data: MutableList<LcTestApplyEntity>? = null) :
    BaseQuickAdapter<LcTestApplyEntity, BaseViewHolder>(R.layout.item_member_apply_lctest, data) {
    val context: Context

    init {
        this.context = mContext
    }

    override fun convert(holder: BaseViewHolder, item: LcTestApplyEntity) {
        // -5 shows the agree and close buttons and hides the status label. 1 and 2 make the agree
        // button invisible but still taking space, hide the close button and show the status label
        // with fixed text. Any other value changes none of these, so the row keeps whatever a
        // previous bind set.
        when (item.result) {
            -5 -> {
                holder.setVisible(R.id.btn_agree_item, true)
                holder.setGone(R.id.ib_close_item, false)
                holder.setGone(R.id.tv_has_agreed, true)
            }

            1 -> {// 已同意
                holder.setVisible(R.id.btn_agree_item, false)
                holder.setGone(R.id.ib_close_item, true)
                holder.setGone(R.id.tv_has_agreed, false)
                holder.setText(R.id.tv_has_agreed, "已同意")
            }

            2 -> {//已拒绝
                holder.setVisible(R.id.btn_agree_item, false)
                holder.setGone(R.id.ib_close_item, true)
                holder.setGone(R.id.tv_has_agreed, false)
                holder.setText(R.id.tv_has_agreed, "已拒绝")
            }
        }
        // Without applying, nickName and the top-level imgUrl and authinfo are used. With
        // applying, its realname, imgUrl and authinfo are used instead.
        if (item.applying == null) {
            holder.setText(R.id.tv_name_item, item.nickName)
            val glide = Glide.with(context)
            val requestBuilder =
                glide.load(ApiUrls.getFullUrl(item.imgUrl))
            requestBuilder.placeholder(R.drawable.headimg).into(holder.getView<ImageView>(R.id.iv_avatar_item))
            val auths = StringUtils.parseAuthInfo(
                item.authinfo
            )
            // A null parse result clears the text, so a recycled row shows no stale value;
            // otherwise only the first parsed entry is shown.
            if (auths == null) {
                holder.setText(R.id.tv_hosp_item, "")
            } else {
                holder.setText(R.id.tv_hosp_item, auths[0])
            }
        } else {
            holder.setText(R.id.tv_name_item, item.applying?.realname)
            val auths: Array<String>? =
                StringUtils.parseAuthInfo(item.applying?.authinfo)
            if (auths == null) {
                holder.setText(R.id.tv_hosp_item, "")
            } else {
                holder.setText(R.id.tv_hosp_item, auths[0])
            }
            val glide = Glide.with(context)
            glide.load(ApiUrls.getFullUrl(item.applying?.imgUrl))
                .placeholder(R.drawable.headimg)
                .into(holder.getView<ImageView>(R.id.iv_avatar_item))
        }
    }
}
