package app.adapter4

import android.content.Context
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

import app.clinic.VideoEntity

/**
 * Video links of a record: each row shows the remark (the link itself when there is none) and a
 * copy button; the screens open the path on a row tap.
 */
class VideoAdapter(private val mContext: Context, data: MutableList<VideoEntity>?)
    : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_video_link, data) {

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        holder.setText(R.id.tv_name, if (TextUtils.isEmpty(item.remark)) item.path else item.remark)
    }
}
