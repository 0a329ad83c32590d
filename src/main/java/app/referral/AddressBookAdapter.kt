/*
 * Binds contact entries to rows of the referral address-book picker, showing name, phone, a
 * one-character avatar label, an avatar background cycled by row position and an invite label
 * taken from the entry's checked flag. The base adapter calls convert once for each row it binds.
 */
package app.referral

import android.app.Activity
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.ContactEntity

class AddressBookAdapter(
        private val activity: Activity, data: MutableList<ContactEntity>?
) :
        BaseQuickAdapter<ContactEntity, BaseViewHolder>(
                R.layout.item_select_address_book_for_referral,
                data
        ) {

    override fun convert(helper: BaseViewHolder, item: ContactEntity) {
        // Row position mod 4 picks one of four avatar backgrounds, so row 5 gives 1 and gets the
        // blue shape.
        val position = helper.layoutPosition % 4
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_phone, item.phone)
        val name = item.name
        if (!TextUtils.isEmpty(name)) {
            // The avatar label is the name's last character, and an empty or null name shows #
            // instead.
            val oldString = name.substring(name.length - 1)
            helper.setText(R.id.tv_suffix, oldString)
        } else {
            helper.setText(R.id.tv_suffix, "#")
        }
        val avatar = helper.getView<CircleImageView>(
                R.id.iv_avatar
        )
        //头像背景按位置轮换四种颜色
        when (position) {
            0 -> avatar.setBackgroundResource(R.drawable.shape_orange_gray_round)
            1 -> avatar.setBackgroundResource(R.drawable.shape_blue_gray_round)
            2 -> avatar.setBackgroundResource(R.drawable.shape_cyan_gray_round)
            3 -> avatar.setBackgroundResource(R.drawable.shape_dian_gray_round)
        }
        // Checked entries read as already invited, and the others offer the referral action.
        if (item.isChecked) {
            helper.setText(R.id.tv_invite, "已邀请")
        } else {
            helper.setText(R.id.tv_invite, "转诊")
        }
    }
}
