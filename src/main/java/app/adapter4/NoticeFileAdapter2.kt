/*
 * Binds FileEntity rows with a name, a size, an optional checkbox and a divider between rows.
 */
package app.adapter4

import android.content.Context
import app.clinic.FileEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class NoticeFileAdapter2(val mContext: Context, data: MutableList<FileEntity>?) :
    BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.item_notice_file, data) {

    /**
     * Read on each bind, so a change reaches only rows bound afterwards.
     */
    var showCheckbox = false

    override fun convert(holder: BaseViewHolder, item: FileEntity) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_size, item.fileSize)
        holder.setGone(R.id.checkbox, !showCheckbox)
        // With 3 items, rows 0 and 1 show the divider and row 2 hides it.
        holder.setVisible(R.id.v_divider, holder.layoutPosition != data.size - 1)
    }
}
