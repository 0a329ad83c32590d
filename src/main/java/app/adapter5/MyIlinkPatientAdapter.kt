/*
 * Binds linked-patient entries to list rows: nickname, join time formatted from seconds, integral
 * count, and amount prefixed with a currency sign. It also loads an avatar through Glide with the
 * shared default options.
 */
package app.adapter5

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MyILinkPatEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions

class MyIlinkPatientAdapter(val mContext: Context, data: MutableList<MyILinkPatEntity>?) :
    BaseQuickAdapter<MyILinkPatEntity, BaseViewHolder>(
        R.layout.item_my_ilink_patient,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: MyILinkPatEntity) {
        holder.setText(R.id.tv_name, item.nick_name)
        holder.setText(R.id.tv_join_time, DateUtils2.formatDateTimeFromSeconds(item.addTime))
        holder.setText(R.id.tv_direct_bean, item.integral.toString())
        // The amount is shown exactly as its toString output with the currency sign in front, so
        // 30 shows as ￥30.
        holder.setText(R.id.tv_direct_total, item.amount.toString().let { "￥$it" })

        Glide.with(mContext)
            .load(item.imgUrl)
            .apply(ImageOptions.defaultOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))
    }
}
