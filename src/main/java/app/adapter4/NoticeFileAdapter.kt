/*
 * Binds each FileEntity into an item_notice_show_file row, showing its name and size text, and
 * shows the delete icon only when hasDel is true.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import app.clinic.FileEntity

class NoticeFileAdapter(
    private val mContext: Context,
    data: MutableList<FileEntity>?,
    val hasDel: Boolean = false
) : BaseQuickAdapter<FileEntity, BaseViewHolder>(
    R.layout.item_notice_show_file,
    data
) {
    override fun convert(holder: BaseViewHolder, item: FileEntity) {
        // tv_name is looked up in the app's R, so item_notice_show_file must declare that
        // id.
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_size, item.fileSize)
        // hasDel defaults to false, so the delete icon is hidden unless the caller opts in.
        holder.setGone(R.id.iv_delete, !hasDel)
    }
}
