/*
 * Binds TeamOrderEntity items to order rows showing a type label, price, team name, patient name
 * and formatted add time.
 */
package app.team.adapter

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.TeamOrderEntity
import com.gartero.chat.utils.DateUtils2
import com.chad.library.adapter.base.BaseQuickAdapter

class TeamOrderAdapter(val mContext: Context, data: MutableList<TeamOrderEntity>?) :
    BaseQuickAdapter<TeamOrderEntity, BaseViewHolder>(R.layout.item_team_order, data) {
    override fun convert(holder: BaseViewHolder, item: TeamOrderEntity) {
        // Any teamType other than "1", including null, falls into the second label.
        holder.setText(
            R.id.tv_type,
            if (TextUtils.equals("1", item.teamType)) "主诊组-图文咨询" else "多学科会诊-图文咨询"
        )
        holder.setText(R.id.tv_price, item.price)
        holder.setText(R.id.tv_team_name, item.teamName)
        holder.setText(R.id.tv_patient_name, item.patName)
        // addTime is multiplied by 1000 before formatting, so 1700000000 becomes 1700000000000.
        holder.setText(R.id.tv_time, DateUtils2.formatDateTime(item.addTime * 1000))
    }
}
