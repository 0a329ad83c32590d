/*
 * Binds each FileEntity row with its name only, through BaseQuickAdapter's per-row convert call.
 */
package app.adapter4

import android.content.Context
import app.clinic.FileEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class NoticeFileSimplifyAdapter(val mContext: Context, data: MutableList<FileEntity>?) :
    BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.item_notice_file_simplify, data) {

    var showCheckbox = false

    override fun convert(holder: BaseViewHolder, item: FileEntity) {

        // Only the name is bound, and the layout's other views keep what the layout inflates.
        holder.setText(R.id.tv_name, item.name)
    }
}
