/*
 * Binds each DictionaryEntity into an item_tj_consult_service row. The row shows the service name,
 * price text, remark and a check box that reflects item.isChecked.
 */
package app.adapter5

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class TjConsultServiceAdapter(
    private val mContext: Context,
    list: List<DictionaryEntity>?
) : BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(R.layout.item_tj_consult_service, list) {

    override fun convert(holder: BaseViewHolder, item: DictionaryEntity) {
        holder.setText(R.id.tv_name, item.serverName)
        holder.setText(R.id.tv_price, item.priceDesc)
        holder.setText(R.id.tv_desc, item.remark)
        // v_top_bg and iv_label are hidden on every bind. tv_serve_time is hidden first and shown
        // again below only for one dictLabel.
        holder.setGone(R.id.v_top_bg, true)
        holder.setGone(R.id.tv_serve_time, true)
        holder.setGone(R.id.iv_label, true)

        if ("text_tuijian_ztdh" == item.dictLabel) {
            holder.setText(R.id.tv_serve_time, item.serverTime)
            holder.setGone(R.id.tv_serve_time, false)
        } else {
            holder.setGone(R.id.tv_serve_time, true)
        }

        // The adapter only shows isChecked; changing the selection means updating the entity and
        // rebinding.
        holder.setImageResource(
            R.id.iv_selected_status,
            if (item.isChecked) R.drawable.check_box_selected else R.drawable.check_box_unselected
        )
    }
}
