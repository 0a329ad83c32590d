/*
 * Shows each cloud-disk entry as a one-line row whose only text is the entry's path, written into
 * tv_tag on every bind.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import app.clinic.VideoEntity

/**
 * 云盘
 */
class CloudFileSimpleAdapter(private val context: Context, data: MutableList<VideoEntity>?)
    : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_detail_cloud_simple, data) {

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        holder.setText(R.id.tv_tag, item.path)
    }
}
