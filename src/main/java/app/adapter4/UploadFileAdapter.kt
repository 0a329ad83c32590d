/*
 * Lists files chosen for upload, showing each file's name and a size text. size is used when
 * present, and fileSize is shown when size is null or empty.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import app.clinic.FileEntity

/**
 * 上传文件
 */
class UploadFileAdapter(private val mContext: Context, data: MutableList<FileEntity>?) :
    BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.item_upload_file, data) {

    /**
     * convert reads this for every row, so a change reaches rows only when they are bound again,
     * for example after notifyDataSetChanged.
     */
    var showDelete: Boolean = false

    override fun convert(helper: BaseViewHolder, item: FileEntity) {
        helper.setText(R.id.tv_name, item.name)
        helper.setText(
            R.id.tv_size,
            if (TextUtils.isEmpty(item.size)) item.fileSize else item.size
        )
        helper.setGone(R.id.iv_delete,showDelete)
    }
}
