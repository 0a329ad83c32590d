/*
 * Binds each MdtUser to a member-selection row. The name goes into the tvCity view, the checkbox
 * mirrors the user's isChecked flag, and Glide loads the avatar with the shared avatar options.
 */
package app.mdt.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class MdtMemberAdapter(val mContext: Context, data: MutableList<MdtUser>?) :
    BaseQuickAdapter<MdtUser, BaseViewHolder>(R.layout.item_select_mdt_member, data) {
    override fun convert(holder: BaseViewHolder, item: MdtUser) {
        holder.setText(R.id.tvCity, item.realName)
        val contactCheckBox = holder.getView<CheckBox>(R.id.contact_check_box)
        // Set on every bind; otherwise a recycled row would keep the checked state of the item it
        // showed before.
        contactCheckBox.isChecked = item.isChecked
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        Glide.with(mContext)
            .load(item.imgUrl)
            .apply(ImageOptions.avatarOptions())
            .into(ivAvatar)
    }
}
