/*
 * Lists files chosen for upload, using each entry's path as the title and its remark as a
 * secondary line.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import app.clinic.VideoEntity

/**
 * 上传文件
 */
class PdfUploadAdapter(private val context: Context,data: MutableList<VideoEntity>?)
    : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_upload_new_pdf, data) {

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        holder.setText(R.id.tv_title, item.path)
        holder.setText(R.id.tv_content, item.remark)
        // The remark line is hidden when the remark is empty and shown otherwise, so a recycled
        // row never keeps the previous item's visibility.
        if (!TextUtils.isEmpty(item.remark)) holder.setGone(R.id.tv_content,false) else holder.setGone(R.id.tv_content,true)
    }
}
