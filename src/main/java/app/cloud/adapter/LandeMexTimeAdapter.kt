/*
 * Shows each LandeMexTimeEntity's name in tv_name of item_cloud_ward_time rows; the list defaults
 * to null so the adapter can be created with no data.
 */
package app.cloud.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LandeMexTimeEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class LandeMexTimeAdapter(
    private val context: Context,
    data: MutableList<LandeMexTimeEntity>? = null
) : BaseQuickAdapter<LandeMexTimeEntity, BaseViewHolder>(R.layout.item_cloud_ward_time, data) {

    override fun convert(holder: BaseViewHolder, item: LandeMexTimeEntity) {
        holder.setText(R.id.tv_name, item.name)
    }
}
