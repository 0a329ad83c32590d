/*
 * Binds each WorkGroupChatEntity into an item_work_group_chat_list row. The row shows the group
 * name, the member count, an action label based on membership and the group avatar.
 */
package app.adapter5

import android.content.Context
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.WorkGroupChatEntity
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter

class WorkGroupChatAdapter(
    private val mContext: Context,
    list: List<WorkGroupChatEntity>?
) : BaseQuickAdapter<WorkGroupChatEntity, BaseViewHolder>(R.layout.item_work_group_chat_list, list) {

    override fun convert(holder: BaseViewHolder, item: WorkGroupChatEntity) {
        holder.setText(R.id.tv_name, item.name)
        
        // The count comes from the first entry of the nested groupInfo list; if anything on that
        // path is missing, the row shows "0人已加入".
        val memberCount = item.groupInfo?.groupInfo?.firstOrNull()?.memberNum ?: 0
        holder.setText(R.id.tv_num, "${memberCount}人已加入")
        
        // Members see "去交流" and non-members see "加入"; the label changes only when isMember changes
        // and the row is rebound.
        holder.setText(
            R.id.tv_action,
            if (item.isMember) "去交流" else "加入"
        )

        val avatar = holder.getView<CircleImageView>(R.id.iv_avatar)
        // imgUrl goes through ApiUrls.getFullUrl before loading, and no avatar options are
        // applied.
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .into(avatar)
    }
}
