/*
 * Binds TeamMemberEntity items to member rows whose layout depends on two mutable fields, viewMode
 * and adminUuid. Both are plain vars that do not refresh the list themselves, so new values apply
 * only as rows are next bound.
 */
package app.team.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.TeamMemberEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class TeamMemberAdapter(val mContext: Context, data: MutableList<TeamMemberEntity>?) :
    BaseQuickAdapter<TeamMemberEntity, BaseViewHolder>(R.layout.item_team_page_member, data) {

    // 0 团队主页 1成员管理
    public var viewMode = 0

    /**
     * Null by default. In that case TextUtils.equals matches only members whose uuid is also null,
     * so only those rows show the admin tag.
     */
    public var adminUuid :String ?= null


    override fun convert(holder: BaseViewHolder, item: TeamMemberEntity) {
        holder.setText(R.id.tv_name,item.realName)
        if (viewMode == 0) {
            holder.setText(R.id.tv_job_title,item.hospTitleName)
            holder.setText(R.id.tv_org,"${item.compName}  ${item.compDeptName}")
            holder.setGone(R.id.tv_job_title,false)
            holder.setGone(R.id.tv_org,false)
        } else{
            holder.setGone(R.id.tv_job_title,true)
            holder.setGone(R.id.tv_org,true)
        }
        holder.setGone(R.id.tv_is_admin,!TextUtils.equals(item.uuid,adminUuid))

        // Settings appears only when viewMode is anything other than 0, and never on the admin's
        // own row.
        if (viewMode == 0 || TextUtils.equals(item.uuid,adminUuid))
            holder.setGone(R.id.tv_settings,true)
        else
            holder.setGone(R.id.tv_settings,false)


        Glide.with(mContext).load(item.imgUrl).into(holder.getView<ImageView>(R.id.iv_avatar))
    }
}
