/*
 * Binds MDT team entities into rows with a fixed default logo, truncated name and skill, an intro
 * fallback, discussion and member-count indicators, and a nested horizontal list of up to five
 * member avatars. convert fills the row views, and bindAvatars manages the inner RecyclerView,
 * reusing its AvatarTeamAdapter across recycled rows.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.StringUtils

class TeamAdapter(
    val mContext: Context,
    data: MutableList<MdtEntity>? = null
) : BaseQuickAdapter<MdtEntity, BaseViewHolder>(R.layout.item_team, data) {

    override fun convert(holder: BaseViewHolder, item: MdtEntity) {
        Glide.with(mContext)
            .load(R.drawable.ic_team_default)
            .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(mContext, 100)))
            .into(holder.getView<ImageView>(R.id.iv_logo_item))

        holder.setText(R.id.tv_name_item, StringUtils.truncate(item.teamName, 10))
        // The leader badge shows only when isMaster equals 1.
        holder.setGone(R.id.tv_leader_item, item.isMaster != 1)

        holder.setText(
            R.id.tv_subject_item,
            "主治疾病：" + StringUtils.truncate(item.teamSkill, 10)
        )
        // Null, empty or whitespace-only teamInfo falls back to the placeholder text.
        if (item.teamInfo == null || item.teamInfo!!.isBlank()) {
            holder.setText(R.id.tv_intro_item, "特色未编写")
        } else {
            holder.setText(R.id.tv_intro_item, item.teamInfo)
        }

        val n = item.orderList?.size ?: 0
        // The discussion status block is shown only when orderList has at least one entry; a null
        // list counts as 0.
        holder.setGone(R.id.ll_discuss_status_item, n <= 0)

        // The avatar list shows at most five, so the counter covers the rest: userCount 8 gives
        // "+3", and at 5 or fewer it is hidden.
        holder.setGone(R.id.tv_member_num_item, item.userCount <= 5)
        holder.setText(R.id.tv_member_num_item, "+" + (item.userCount - 5))

        bindAvatars(holder.getView(R.id.rv_avatar), item.userList)
    }

    fun bindAvatars(rvAvatar: RecyclerView, avatars: List<MdtUser>?) {
        // Clearing the existing inner adapter stops a recycled row from showing the previous
        // team's avatars.
        if (avatars.isNullOrEmpty()) {
            (rvAvatar.adapter as? AvatarTeamAdapter)?.setList(emptyList<MdtUser>())
            return
        }
        val list = if (avatars.size > 5) avatars.subList(0, 5) else avatars
        // The inner adapter and horizontal layout manager are created once per RecyclerView. A
        // recycled row only hands the new list to setList.
        if (rvAvatar.adapter == null) {
            val adapter = AvatarTeamAdapter(mContext, list)
            rvAvatar.layoutManager = LinearLayoutManager(
                mContext,
                RecyclerView.HORIZONTAL,
                false
            )
            rvAvatar.adapter = adapter
        } else {
            (rvAvatar.adapter as AvatarTeamAdapter).setList(list)
        }
    }
}
