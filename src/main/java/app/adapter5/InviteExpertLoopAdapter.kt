/*
 * Shows invitation records as one text line each, in a list that appears endless. It reports a
 * huge item count and maps every position back onto the real data with a modulo.
 */
package app.adapter5

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.InviteExpertTurnEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class InviteExpertLoopAdapter(private val mContext: Context, data: MutableList<InviteExpertTurnEntity>?) : BaseQuickAdapter<InviteExpertTurnEntity, BaseViewHolder>(R.layout.item_invite_expert_loop,data) {

    override fun convert(holder: BaseViewHolder, item: InviteExpertTurnEntity) {
        // Hospital title names are appended only when non-empty, so a missing title adds nothing
        // between the name and the fixed text.
        holder.setText(com.gartero.chat.R.id.tv_content,item.recommendRealName+ (if (TextUtils.isEmpty(item.recommendHospTitleName)) "" else item.recommendHospTitleName)+"邀请了"+item.realName+(if (TextUtils.isEmpty(item.hospTitleName)) "" else item.hospTitleName)+",传播了100爱心,获得100积分奖励")

    }

    // Endless count so the list keeps looping over the same items
    override fun getItemCount(): Int {
        // An empty list reports 0, so the modulo calls below never run with a data size of zero.
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items, position 7 maps to 7 % 3 = 1, so the view type is that of the second item.
        return super.getItemViewType(position % data.size)
    }

    override fun getItem(position: Int): InviteExpertTurnEntity {
        // Uses the same modulo as getItemViewType, so position 7 of a 3-item list binds data[1].
        return data[position % data.size]
    }

}
