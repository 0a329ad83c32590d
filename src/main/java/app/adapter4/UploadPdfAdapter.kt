/*
 * Shows each entry's path as a title with its remark underneath. The remark view is hidden when
 * remark is null or empty, so a blank line takes no space.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import app.clinic.VideoEntity

/**
 * 上传PDF
 */
class UploadPdfAdapter(private val mContext: Context, data: MutableList<VideoEntity>?) :
    BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_upload_pdf, data) {

    override fun convert(helper: BaseViewHolder, item: VideoEntity) {
        helper.setText(R.id.tv_title, item.path)
        helper.setText(R.id.tv_content, item.remark)
        // Both branches are needed because a recycled holder may have hidden or shown this view
        // for an earlier row.
        if (!TextUtils.isEmpty(item.remark)) {
            helper.setGone(R.id.tv_content,false)
        } else {
            helper.setGone(R.id.tv_content,true)
        }
    }
}
