/*
 * Binds FileEntity rows with a name, a size, and a checkbox that shows only while showCheckbox is
 * true.
 */
package app.adapter4

import android.content.Context
import app.clinic.FileEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class NoticeFileForDeptAdapter(val mContext: Context, data: MutableList<FileEntity>?) :
    BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.item_notice_file_for_dept, data) {

    /**
     * Read on each bind. False, the default, hides the checkbox with GONE on rows bound
     * afterwards.
     */
    var showCheckbox = false

    override fun convert(holder: BaseViewHolder, item: FileEntity) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_size, item.fileSize)
        holder.setGone(R.id.checkbox, !showCheckbox)
    }
}
