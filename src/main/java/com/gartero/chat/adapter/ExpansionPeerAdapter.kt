/*
 * Binds ExpansionPeerEntity rows for item_expand_peer: avatar, name, a top-tag icon, a friend
 * button, authentication details and, when showRank is set, a rank badge with a heat value.
 * convert sets the simple fields, then calls bindFriendStatus, bindAuthInfo and bindRank in turn,
 * and each of these writes only its own views. The DIN typeface is loaded once per adapter and
 * reused for every rank label. Tapping a row opens FriendCircleV2Activity with the entity's uuid.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.entity.ExpansionPeerEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.centertext.SignTextView

class ExpansionPeerAdapter(
    private val mContext: Context,
    data: MutableList<ExpansionPeerEntity>? = null,
    private val showRank: Boolean = false
) : BaseQuickAdapter<ExpansionPeerEntity, BaseViewHolder>(R.layout.item_expand_peer, data) {

    private var typeface: Typeface =
        Typeface.createFromAsset(mContext.assets, "DINCond-BoldAlternate.otf")


    override fun convert(holder: BaseViewHolder, item: ExpansionPeerEntity) {
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.circleOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))
        holder.setText(R.id.tv_name, item.realname)
        val pm = item.pm
        // The tag icon shows only for pm from 1 to 10 inclusive. Values of 0, negatives, and 11 or
        // more hide it.
        holder.setVisible(R.id.iv_tag, 1 <= pm && pm < 11)
        bindFriendStatus(holder, item)
        bindAuthInfo(holder, item)
        bindRank(holder, item)
        holder.itemView.setOnClickListener {
            mContext.startActivity(
                Intent(
                    mContext,
                    FriendCircleV2Activity::class.java
                ).putExtra("uuid", item.uuid)
            )
        }
    }

    private fun bindAuthInfo(holder: BaseViewHolder, entity: ExpansionPeerEntity) {
        val tvOrg = holder.getView<SignTextView>(R.id.tv_org)
        val tvPost = holder.getView<TextView>(R.id.tv_post)
        val ivTag = holder.getView<ImageView>(R.id.tv_tag)
        // parseAuthInfo returns either null or an array read by index. Element 0 becomes the
        // organisation sign text, and elements 1 and 2 are joined into the post line.
        val info = StringUtils.parseAuthInfo(entity.authinfo)
        if (null == info) {
            tvPost.text = ""
            tvOrg.setSignText(null)
            holder.setGone(R.id.tv_tag, false)
            ivTag.setImageResource(R.drawable.iv_tag_auth_no)
        } else {
            tvOrg.setSignText(info[0], entity.authinfo?.authType, 8)
            // Null parts become empty, and the second part gets a leading space only when present.
            // So info[1]="A" with info[2]="B" gives "A B", and a null info[1] gives " B".
            tvPost.text = (if (info[1] == null) "" else info[1]) + if (info[2] == null) "" else " " + info[2]
            holder.setGone(R.id.tv_tag, false)
            // authType "1" to "3" share one icon, and "4" to "6" each get their own. Any other
            // value, including null, falls back to the no-auth icon.
            when (entity.authinfo?.authType) {
                "1" -> ivTag.setImageResource(R.drawable.iv_tag_prof)
                "2" -> ivTag.setImageResource(R.drawable.iv_tag_prof)
                "3" -> ivTag.setImageResource(R.drawable.iv_tag_prof)
                "4" -> ivTag.setImageResource(R.drawable.iv_tag_ass)
                "5" -> ivTag.setImageResource(R.drawable.iv_tag_edu)
                "6" -> ivTag.setImageResource(R.drawable.iv_tag_zz)
                else -> {
                    holder.setGone(R.id.tv_tag, false)
                    ivTag.setImageResource(R.drawable.iv_tag_auth_no)
                }
            }
        }
    }

    private fun bindFriendStatus(holder: BaseViewHolder, entity: ExpansionPeerEntity) {

        val tvFricend = holder.getView<TextView>(R.id.tv_button)
        // fri 0 shows "+ 好友", enabled only when isFriend is 1. fri 1 shows an enabled "交流", and
        // fri 2 shows a disabled "已申请".
        when (entity.fri) {
            0 -> {
                tvFricend.isEnabled = entity.isFriend == 1
                tvFricend.text = "+ 好友"
            }

            1 -> {
                tvFricend.isEnabled = true
                tvFricend.text = "交流"
            }

            2 -> {
                tvFricend.isEnabled = false
                tvFricend.text = "已申请"
            }
        }
    }

    private fun bindRank(holder: BaseViewHolder, entity: ExpansionPeerEntity) {
        // When showRank is false, all three rank views are hidden, so rows never show a rank.
        if (showRank) {
            holder.setGone(R.id.tv_rank_item, false)
            holder.setGone(R.id.tv_hot_item, false)
            holder.setGone(R.id.iv_hot_item, false)
            // The rank text is the holder's layout position. Position 3 reads "NO.3 " in the
            // orange style, while position 4 switches to gray.
            val rankPosition = holder.layoutPosition
            holder.setText(R.id.tv_hot_item, StringUtils.formatCount(entity.hotValue) + "热度")
            val tvRank = holder.getView<TextView>(R.id.tv_rank_item)
            StringUtils.applyTypeface(tvRank, typeface, true)
            holder.setText(R.id.tv_rank_item, "NO." + rankPosition + " ")
            if (rankPosition <= 3) {
                tvRank.setTextColor(Color.parseColor("#FF9F00"))
                tvRank.setBackgroundResource(R.drawable.shape_yellow_fff5e5_r3)
            } else {
                tvRank.setTextColor(Color.parseColor("#9A9B9F"))
                tvRank.setBackgroundResource(R.drawable.shape_gray_efeff7_r3)
            }
        } else {
            holder.setGone(R.id.tv_rank_item, true)
            holder.setGone(R.id.tv_hot_item, true)
            holder.setGone(R.id.iv_hot_item, true)
        }
    }

}
