/*
 * Lists strings in rows inflated from item_cloud_rounds_record, with BaseQuickAdapter creating
 * each row and its view holder from the given list.
 */
package app.cloud.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter

class CloudRoundsRecordAdapter(
    private val context: Context,
    data: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cloud_rounds_record, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
    }
}
