/*
 * Draws group-chat category tabs in which the checked entry gets a white background and
 * accent-coloured text, and unchecked entries get gray_10 with gray_2 text. Selection lives in
 * each entity's isChecked flag, which the calling code updates before refreshing.
 */
package app.adapter5

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.WorkGroupChatTypeEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class HelpGroupChatTypeAdapter(private val context: Context, data: MutableList<WorkGroupChatTypeEntity>?) : BaseQuickAdapter<WorkGroupChatTypeEntity, BaseViewHolder>(R.layout.item_help_group_chat_type, data) {
    override fun convert(helper: BaseViewHolder, item: WorkGroupChatTypeEntity) {
        helper.setText(R.id.tv_name, item.name)
        helper.itemView.setBackgroundColor(if (item.isChecked) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.gray_10))
        helper.setTextColor(R.id.tv_name, if (item.isChecked) ContextCompat.getColor(context, R.color.colorAccent) else ContextCompat.getColor(context, R.color.gray_2))
    }

}
