/*
 * Binds PersonEntity rows of a ranking list: truncated title, formatted hot value, avatar, an
 * optional tag, a rank indicator taken from the row's position and an auth line parsed from
 * authinfo. convert fills the basic fields, then calls bindRankIndex and bindAuthInfo, and a tap
 * opens FriendCircleV2Activity with the person's uuid.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.widget.centertext.SignTextView
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import api.ApiUrls

class RankRwAdapter(private val mContext: Context, data: MutableList<PersonEntity>? = null)
    : BaseQuickAdapter<PersonEntity, BaseViewHolder>(R.layout.item_rank_rw, data) {

    private var typeface: Typeface = Typeface.createFromAsset(mContext.assets, "DINCond-BoldAlternate.otf")

    override fun convert(holder: BaseViewHolder, item: PersonEntity) {
        holder.setText(R.id.tv_name, StringUtils.truncate(item.title, 5))
        holder.setText(R.id.tv_hot_item, StringUtils.formatCount(item.hotValue) + "热度")

        Glide.with(mContext).load(ApiUrls.getFullUrl(item.logo))
                .apply(ImageOptions.avatarOptions())
                .into(holder.getView<ImageView>(R.id.iv_avatar))
        val pm = item.pm
        // setVisible keeps the tag's space when it is hidden, and the tag shows only for pm 1
        // through 10, so pm 0 or 11 hides it.
        holder.setVisible(R.id.iv_tag, pm in 1..10)

        bindRankIndex(holder, item)
        bindAuthInfo(holder, item)

        holder.itemView.setOnClickListener {
            mContext.startActivity(Intent(mContext, FriendCircleV2Activity::class.java)
                    .putExtra("uuid", item.uuid)
            )
        }
    }

    fun bindAuthInfo(holder: BaseViewHolder, entity: PersonEntity) {
        val tvCompany: TextView = holder.getView(R.id.tv_company)
        val signView: SignTextView = holder.getView(R.id.sign_view)
        // The parsed result is read as at least three slots: [0] is the sign text, while [1] and
        // [2] make up the company line. A null result clears both views so that a recycled row
        // shows nothing stale.
        val info: Array<String?>? = StringUtils.parseAuthInfo(entity.authinfo)
        if (info == null) {
            tvCompany.text = ""
            signView.setSignText(null)
        } else {
            signView.setSignText(info[0], entity.authinfo?.authType, 8)
            // Example: info[1] "A" and info[2] "B" give "A B", while info[1] null and info[2] "B"
            // give " B" with a leading space.
            var desc = info[1] ?: ""
            if (info[2] != null) {
                desc += " " + info[2]
            }
            tvCompany.text = desc
        }
    }

    fun bindRankIndex(holder: BaseViewHolder, entity: PersonEntity) {
        val position = holder.layoutPosition
        // Positions 0 to 2 replace the number text with a badge image. From position 3 on, the
        // text shows position+1 (position 3 shows "4") in the shared typeface, and the image is
        // made invisible.
        if (position <= 2) {
            holder.setGone(R.id.tv_index_item, true)
            holder.setVisible(R.id.iv_index_item, true)
            val imgRankNo = when(position) {
                0 -> R.drawable.img_rank_no1
                1 -> R.drawable.img_rank_no2
                else -> R.drawable.img_rank_no3
            }

            holder.getView<ImageView>(R.id.iv_index_item).setImageResource(imgRankNo)
        } else {
            holder.setGone(R.id.tv_index_item, false)
            holder.setVisible(R.id.iv_index_item, false)
            val indexText: TextView = holder.getView(R.id.tv_index_item)
            StringUtils.applyTypeface(indexText, typeface, false)
            indexText.text = (position+1).toString()
        }
    }


}
