/*
 * Binds MdtUser rows for a team member list, adds section titles above the first two members, and
 * shows registered and unregistered members differently. The row position is adjusted for an
 * optional header before the title is chosen. For registered members, authentication details are
 * parsed from a JSON map and handed to ChatUiUtils.setAuthInfo.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import json.JsonUtils

class TeamMemberAdapter2(val mContext: Context, data: MutableList<MdtUser>? = null) :
    BaseQuickAdapter<MdtUser, BaseViewHolder>(R.layout.item_team_member, data) {
    override fun convert(holder: BaseViewHolder, item: MdtUser) {
        // Header row does not count towards the member positions
        val isTitleItem = hasHeaderLayout()
        // When a header exists, layout position 1 becomes member position 0, so the header never
        // takes the leader title.
        val position = if (isTitleItem) holder.layoutPosition - 1 else holder.layoutPosition
        // Position 0 gets the leader title, position 1 the member title, and every later row hides
        // the title. So the first data item is always labeled as the leader, whatever its content.
        if (position <= 1) {
            holder.setGone(R.id.tv_title_item, false)
            holder.setText(R.id.tv_title_item, if (position == 0) "团队组长" else "团队成员")
        } else {
            holder.setGone(R.id.tv_title_item, true)
        }

        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.defaultOptions())
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.getView<ImageView>(R.id.iv_avatar_item))
        // realName is used unless it is null or empty, in which case imMark is used. Either value
        // is truncated with a limit of 10.
        holder.setText(R.id.tv_name_item, StringUtils.truncate(if (item.realName.isNullOrEmpty()) item.imMark else item.realName, 10))
        val tvAuthItem = holder.getView<TextView>(R.id.tv_auth_item)
        val tvHosp = holder.getView<TextView>(R.id.tv_hosp_item)
        val tvDuty = holder.getView<TextView>(R.id.tv_duty_item)
        // A null or empty uuid marks an unregistered member. Such rows get a gray badge, an empty
        // duty line and the formatted phone in the hospital view.
        if (item.uuid.isNullOrEmpty()) {
            tvAuthItem.setBackgroundResource(R.drawable.shape_f5f6f8_r3)
            tvAuthItem.setTextColor(ContextCompat.getColor(mContext, R.color.gray_b4))
            tvAuthItem.text = "未注册"
            tvDuty.text = ""
            tvHosp.text = StringUtils.formatPhone(item.phone)
        } else {
            // Registered members get white badge text. The badge, hospital and duty views are then
            // filled by ChatUiUtils.setAuthInfo from the parsed authInfo map.
            tvAuthItem.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            ChatUiUtils.setAuthInfo(tvHosp, tvDuty, tvAuthItem, StringUtils.parseAuthInfo(JsonUtils.fromJsonMap<Any>(item.authInfo)))
        }
    }
}
