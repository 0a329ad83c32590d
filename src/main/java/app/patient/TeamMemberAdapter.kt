/*
 * Binds a team member row: it loads the avatar through Glide from the full URL built from imgUrl,
 * and shows the name and title only when they are non-empty.
 */
package app.patient

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.TeamMemberEntity

import api.ApiUrls

import com.chad.library.adapter.base.BaseQuickAdapter

class TeamMemberAdapter(
    val context: Context,
    data: MutableList<TeamMemberEntity>?
) :
    BaseQuickAdapter<TeamMemberEntity, BaseViewHolder>(R.layout.item_team_mem, data) {

    override fun convert(holder: BaseViewHolder, item: TeamMemberEntity) {

        Glide.with(context).load(ApiUrls.getFullUrl(item.imgUrl))
            .into(holder.getView<ImageView>(R.id.iv_avatar))

        // Both branches set visibility explicitly because holders are recycled; without
        // setGone(false), a view hidden for an earlier member would stay hidden for this one.
        if (TextUtils.isEmpty(item.realName)) {
            holder.setGone(R.id.tv_name, true)
        } else {
            holder.setGone(R.id.tv_name, false)
            holder.setText(R.id.tv_name, item.realName)
        }
        if (TextUtils.isEmpty(item.hospTitleName)) {
            holder.setGone(R.id.tv_title, true)
        } else {
            holder.setGone(R.id.tv_title, false)
            holder.setText(R.id.tv_title, item.hospTitleName)
        }
    }
}
