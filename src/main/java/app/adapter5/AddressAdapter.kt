/*
 * Binds each AddressEntity to an item_address row, showing name, phone, a default-address tag and
 * one joined address line; BaseQuickAdapter calls convert for every row it binds.
 */
package app.adapter5

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AddressEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class AddressAdapter(val context: Context, data: MutableList<AddressEntity>?) : BaseQuickAdapter<AddressEntity, BaseViewHolder>(R.layout.item_address, data) {
    override fun convert(helper: BaseViewHolder, item: AddressEntity) {
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_phone, item.phone)
        // The default tag stays visible only when def equals 1, and any other value hides it.
        helper.setGone(R.id.tv_default, 1 != item.def)
        // The four address parts are joined with single spaces, so a null part appears as the text
        // "null".
        helper.setText(R.id.tv_address, item.province + " " + item.city + " " + item.district + " " + item.address)

    }


}
