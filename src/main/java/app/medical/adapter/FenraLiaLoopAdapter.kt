/*
 * Feeds a looping list of MatchEntity titles by reporting a near-endless item count and mapping
 * every position back onto the real data with a modulo.
 */
package app.medical.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MatchEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class FenraLiaLoopAdapter(data: MutableList<MatchEntity>?) : BaseQuickAdapter<MatchEntity, BaseViewHolder>(R.layout.item_medical_case_loop, data) {

    override fun convert(holder: BaseViewHolder, item: MatchEntity) {
        holder.setText(R.id.tv_mcase_title, (if (item.status == "3") "已参加" else "正在参加") + item.name)
    }

    // Endless list: positions wrap around the data
    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else Integer.MAX_VALUE
    }

    override fun getItem(position: Int): MatchEntity {
        // With 3 items, position 7 maps to index 1; getItemCount returns 0 for empty data, so the
        // list asks for no positions when data.size is 0.
        return data[position % data.size]
    }

    override fun getItemViewType(position: Int): Int {
        return getDefItemViewType(position % data.size)
    }
}
