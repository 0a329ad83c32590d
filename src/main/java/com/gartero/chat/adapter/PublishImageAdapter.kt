/*
 * Shows attached content nodes as read-only thumbnails: the close and add controls of the selector
 * layout are hidden and the image view is shown. A node with a videoimgUrl is treated as a video,
 * and only its play button opens the video preview. Any other node shows imgUrl, and a tap on the
 * row opens the picture preview for the whole list.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.common.VideoPreviewActivity
import com.gartero.chat.utils.ImageOptions
import app.clinic.ContentNode
import api.ApiUrls
import java.io.Serializable
import com.chad.library.adapter.base.BaseQuickAdapter

class PublishImageAdapter(
    data: MutableList<ContentNode>,
    val mContext: Context,
    layoutId: Int = R.layout.item_selector_img
) : BaseQuickAdapter<ContentNode, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: ContentNode) {
        holder.run {
            // setVisible(false) makes these views INVISIBLE rather than GONE, so they still take
            // up layout space.
            setVisible(R.id.ib_publish_close, false)
            setVisible(R.id.iv_publich_add, false)
            setVisible(R.id.iv_publich_img, true)
            if (!item.videoimgUrl.isNullOrBlank()) {
                setVisible(R.id.ib_play, true)
                // Clearing the row listener stops a recycled row from still opening the picture
                // preview, so for videos only the play button reacts.
                itemView.setOnClickListener(null)
                getView<ImageView>(R.id.ib_play).setOnClickListener {
                    val intent = Intent(mContext, VideoPreviewActivity::class.java)
                    // The same videoimgUrl, resolved by ApiUrls.getFullUrl, is passed as both the
                    // playback url and the thumbnail.
                    intent.putExtra("url", ApiUrls.getFullUrl(item.videoimgUrl))
                    intent.putExtra("autoPlay", true)
                    intent.putExtra("thumbUrl", ApiUrls.getFullUrl(item.videoimgUrl))
                    mContext.startActivity(intent)
                }
                Glide.with(mContext)
                    .load(ApiUrls.getFullUrl(item.videoimgUrl))
                    .apply(ImageOptions.defaultOptions())
                    .into(getView<ImageView>(R.id.iv_publich_img))
            } else {
                setVisible(R.id.ib_play, false)
                itemView.setOnClickListener {
                    // The index is looked up in data at tap time rather than captured at bind, so
                    // it reflects the list as it is at that moment; it is sent together with the
                    // full data list.
                    val position = getItemPosition(item)
                    mContext.startActivity(
                        Intent(
                            mContext,
                            PicturePreviewV2Activity::class.java
                        ).putExtra(
                            "position",
                            position
                        ).putExtra("list", data as Serializable)
                    )
                }
                Glide.with(mContext)
                    .load(ApiUrls.getFullUrl(item.imgUrl))
                    .apply(ImageOptions.defaultOptions())
                    .into(getView<ImageView>(R.id.iv_publich_img))
            }

        }
    }
}
