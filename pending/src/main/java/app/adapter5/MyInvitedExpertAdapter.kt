package app.adapter5

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MyInvitedExpertEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class MyInvitedExpertAdapter(private val mContext: Context, data: MutableList<MyInvitedExpertEntity>?) : BaseQuickAdapter<MyInvitedExpertEntity, BaseViewHolder>(R.layout.item_my_invited_expert,data) {

    override fun convert(holder: BaseViewHolder, item: MyInvitedExpertEntity) {
        // Falls back to the masked phone when realName is null or empty.
        holder.setText(com.gartero.chat.R.id.tv_name,if (!TextUtils.isEmpty(item.realName))item.realName else StringUtils.maskPhone(item.phone))
        holder.setText(R.id.tv_register_time,DateUtils2.formatDateTimeFromSeconds(item.addTime))
        holder.setText(R.id.tv_direct_bean,item.integral.toString())
        holder.setText(R.id.tv_direct_total,"￥"+item.amount)
        // The name and avatar ids come from the app's R class, so the layout's
        // views must carry those ids.
        Glide.with(mContext).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(holder.getView<ImageView>(com.gartero.chat.R.id.iv_avatar))

    }

}
