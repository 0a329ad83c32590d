/*
 * Binds one row per task option, showing its name, its written content and a nested vertical list
 * of its images. The images shown in a row come from that item's myImgs. Tapping one opens the
 * picture preview over the separate imageList field, which the owner must fill for taps to do
 * anything. Each recycled row keeps one inner ImageEntityAdapter, which later binds refill with
 * setList.
 */
package com.gartero.chat.adapter

import app.clinic.ContentNode
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.entity.MdtOrderImageEntity
import com.gartero.chat.entity.MdtTaskOptionEntity
import java.io.Serializable

class DiscussDetailAdapter(val mContext: Context, data: MutableList<MdtTaskOptionEntity>? = null) :
    BaseQuickAdapter<MdtTaskOptionEntity, BaseViewHolder>(R.layout.item_discuss_detail, data) {
    /**
     * Full image set handed to the preview. The click handler reads this field at tap time, so
     * setting it after binding still takes effect; while it is null, taps on images are ignored.
     */
    var imageList: MutableList<MdtOrderImageEntity>? = null
    override fun convert(holder: BaseViewHolder, item: MdtTaskOptionEntity) {
        // A null or blank name shows the placeholder 未命名.
        holder.setText(
            R.id.tv_name_item, (
                    if (item.name.isNullOrBlank()) {
                        "未命名"
                    } else {
                        item.name
                    }
                    )
        )

        // Three cases: text present shows it; no text but images hides the text view so only the
        // images remain; neither text nor images shows the placeholder 未填写.
        if (item.content.isNullOrBlank()) {
            if (item.myImgs.isNullOrEmpty()) {
                holder.setGone(R.id.tv_content_item, false)
                holder.setText(R.id.tv_content_item, "未填写")
            } else {
                holder.setGone(R.id.tv_content_item, true)
            }
        } else {
            holder.setText(R.id.tv_content_item, item.content)
            holder.setGone(R.id.tv_content_item, false)
        }

        if (item.myImgs.isNullOrEmpty()) {
            holder.setGone(R.id.rv_image_item, true)
        } else {
            holder.setGone(R.id.rv_image_item, false)
            val rv = holder.getView<RecyclerView>(R.id.rv_image_item)
            // The inner adapter and layout manager are created once per recycled view. Later binds
            // only pass the new row's images to the existing adapter through setList.
            if (rv.adapter == null) {
                val adapter = ImageEntityAdapter(mContext, item.myImgs)
                // The listener is attached once together with the inner adapter and looks up the
                // clicked entity through that adapter, so it still finds the right image after
                // setList has swapped the row's data.
                adapter.setOnItemClickListener { ada, _, i ->
                    if (ada is ImageEntityAdapter<*>) {
                        val clickedItem = ada.getItem(i)
                        if (imageList != null) {
                            // Open the preview at the clicked image
                            val imageIndex = imageList?.indexOf(clickedItem) ?: -1
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    PicturePreviewV2Activity::class.java
                                )
                                    .putExtra("position", imageIndex)
                                    .putExtra("list", imageList as Serializable)
                            )
                        }
                    }
                }
                // A default LinearLayoutManager stacks the row's images vertically.
                rv.layoutManager = LinearLayoutManager(mContext)
                rv.adapter = adapter
            } else {
                (rv.adapter as ImageEntityAdapter<ContentNode>).setList(item.myImgs)
            }
        }
    }
}
