/*
 * Binds phone contacts into an invite list. Each row shows the name, the number, a one-character
 * avatar label over one of four rotating background colours, and an invite label whose text and
 * colour follow isChecked.
 */
package contact

import android.app.Activity
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.ContactEntity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 手机通讯录 列表
 * 
 **/
class AddressBookAdapter(val activity: Activity, data: MutableList<ContactEntity>?) :
    BaseQuickAdapter<ContactEntity, BaseViewHolder>(
        R.layout.item_select_address_book, data
    ) {

    override fun convert(holder: BaseViewHolder, item: ContactEntity) {
        // The row position modulo 4 picks the avatar background, so the colours repeat every four
        // rows; e.g. position 6 gives 2, the cyan drawable. Any non-negative position yields 0 to
        // 3.
        val position = holder.layoutPosition % 4
        holder.setText(com.gartero.chat.R.id.tv_name, item.name)
        holder.setText(R.id.tv_phone, item.phone)

        val name = item.name
        // The avatar label is the name's last character, e.g. "Office" gives "e"; an empty name
        // shows "#" instead.
        if(!TextUtils.isEmpty(name)){
            var suffix = name.substring(name.length-1)
            holder.setText(R.id.tv_suffix, suffix)
        }else{
            holder.setText(R.id.tv_suffix, "#")
        }

        var avatar = holder.getView<CircleImageView>(com.gartero.chat.R.id.iv_avatar)
         when (position) {
             0 -> {
                 avatar.setBackgroundResource(R.drawable.shape_orange_gray_round)
             }
             1 -> {
                 avatar.setBackgroundResource(R.drawable.shape_blue_gray_round)
             }
             2 -> {
                 avatar.setBackgroundResource(R.drawable.shape_cyan_gray_round)
            }
            3 -> {
                avatar.setBackgroundResource(R.drawable.shape_dian_gray_round)
            }
        }

        // isChecked marks the contact as already invited, which shows grey "已邀请" text; otherwise
        // the row shows "邀请" in the accent colour.
        if (item.isChecked) {
            holder.setText(R.id.tv_invite, "已邀请")
            holder.setTextColor(R.id.tv_invite, ContextCompat.getColor(activity, R.color.gray_8))
        } else {
            holder.setText(R.id.tv_invite, "邀请")
            holder.setTextColor(
                R.id.tv_invite, ContextCompat.getColor(activity, R.color.colorAccent)
            )
        }
    }
}
