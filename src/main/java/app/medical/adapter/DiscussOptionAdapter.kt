/*
 * Binds each CaseTaskOptionEntity to an option row: the title falls back to a fixed placeholder
 * when the name is null or blank, the close button appears only for type 5, and the value label
 * switches between a blue add prompt and a grey added marker.
 */
package app.medical.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.CaseTaskOptionEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class DiscussOptionAdapter(
    val mContext: Context,
    entity: MutableList<CaseTaskOptionEntity>? = null,
) : BaseQuickAdapter<CaseTaskOptionEntity, BaseViewHolder>(R.layout.item_discuss_option, entity) {

    override fun convert(helper: BaseViewHolder, item: CaseTaskOptionEntity) {
        val title = if (item.name.isNullOrBlank()) "未命名" else item.name
        helper.setText(R.id.tv_title_item, title)

        helper.setGone(R.id.ib_close_item, !(item.type == 5))

        val tvVal = helper.getView<TextView>(R.id.tv_val_item)

        // An option counts as empty only when its content is blank and imgUrl equals 0, so blank
        // content with imgUrl 2 still shows the grey added marker.
        val isAdd = item.content.isNullOrBlank() && item.imgUrl == 0

        if (isAdd) {
            tvVal.text = "去添加"
            tvVal.setTextColor(Color.parseColor("#2c74fe"))
        } else {
            tvVal.text = "已添加"
            tvVal.setTextColor(Color.parseColor("#828691"))
        }
    }
}
