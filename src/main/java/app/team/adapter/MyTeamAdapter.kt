/*
 * Binds ConsultTeamEntity items to team list rows. It compares the current user's uuid from the
 * UserInfo singleton with teamUuid to label each team as created or joined.
 */
package app.team.adapter

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.UserInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class MyTeamAdapter(val mContext: Context, data: MutableList<ConsultTeamEntity>?) :
    BaseQuickAdapter<ConsultTeamEntity, BaseViewHolder>(R.layout.item_my_team, data) {
    override fun convert(holder: BaseViewHolder, item: ConsultTeamEntity) {
        holder.setText(R.id.tv_name, item.teamName)
        holder.setText(R.id.tv_mem, "团队成员：${item.peopleNameList}")
        holder.setText(R.id.tv_admin, "管理员：${item.adminName}")
        holder.setText(
            R.id.tv_is_create,
            if (TextUtils.equals(UserInfo.getInstance().uuid, item.teamUuid)) "我创建" else "我加入"
        )
        // The management entry stays visible only when teamUuid equals the current user's uuid,
        // which is the same test used for the created label.
        holder.setGone(
            R.id.tv_team_manage,
            !TextUtils.equals(UserInfo.getInstance().uuid, item.teamUuid)
        )

        // The team page link shows only for teamType 1 or 2. Type 3 gets its label but no link,
        // and any other value gets an empty label.
        holder.setGone(R.id.tv_team_page, !arrayOf(1L, 2L).contains(item.teamType))
        holder.setText(
            R.id.tv_team_type,
            when (item.teamType) {
                1L -> "主诊组"
                2L -> "多学科"
                3L -> "住院管理"
                else -> ""
            }
        )
    }
}
