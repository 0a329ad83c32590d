/*
 * Fills item_discuss rows from MdtTaskEntity: a status mark, title, team name, a public or
 * internal tag, a countdown text, a fixed round team icon, a cover image, the first matched case
 * and an optional checkbox. convert sets every one of these views on each call, so a recycled
 * holder carries nothing over from its last item. The adapter-wide check flag and each entity's
 * checked field are read only at bind time. A change to either shows only after the affected rows
 * are rebound.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MdtTaskEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.ImageOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class DiscussAdapter(
    mContext: Context,
    data: MutableList<MdtTaskEntity>? = null,
    var check: Boolean = false
) : BaseQuickAdapter<MdtTaskEntity, BaseViewHolder>(R.layout.item_discuss, data) {
    val mContext: Context

    init {
        this.mContext = mContext
    }

    override fun convert(holder: BaseViewHolder, item: MdtTaskEntity) {
        // iv_one_item is shown only when status is exactly 1. Any other value removes it from the
        // layout.
        holder.setGone(R.id.iv_one_item, item.status != 1)
        holder.setText(R.id.tv_discuss_item, item.title)
        holder.setText(R.id.tv_name_item, item.teamName)

        val tvPublic = holder.getView<TextView>(R.id.tv_public_item)
        // Only type 0 counts as public. Every other value, including unknown ones, gets the green
        // internal tag.
        if (item.type == 0) {
            tvPublic.setBackgroundResource(R.drawable.shape_blue_0085ff_r3)
            tvPublic.setText("公开")
        } else {
            tvPublic.setBackgroundResource(R.drawable.shape_green_00b853_r3)
            tvPublic.setText("内部")
        }

        val tvTime = holder.getView<TextView>(R.id.tv_time_item)
        ChatUiUtils.updateMdtCountdown(item, tvTime)

        Glide.with(this.mContext).load(R.drawable.ic_team_default)
            .apply(
                RequestOptions.bitmapTransform(
                    GlideImageEngine.RoundCropTransform(
                        mContext,
                        100
                    )
                )
            )
            .into(holder.getView<ImageView>(R.id.iv_two_item))

        // A null list clears any request and image on iv_logo_item. An empty
        // list shows the grey placeholder, and otherwise only the first image is used.
        if (item.imgList != null) {
            // Only the first entry of imgList is used, however many images the list holds.
            if (!item.imgList!!.isEmpty()) {
                Glide.with(this.mContext)
                    .load(ApiUrls.getFullUrl(item.imgList!!.get(0).getImgUrl()))
                    .apply(ImageOptions.defaultOptions())
                    .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(mContext, 8)))
                    .into(holder.getView<ImageView>(R.id.iv_logo_item))
            } else {
                Glide.with(this.mContext).load(R.drawable.ic_grid_placeholder_gray)
                    .apply(
                        RequestOptions.bitmapTransform(
                            GlideImageEngine.RoundCropTransform(
                                mContext,
                                8
                            )
                        )
                    )
                    .into(holder.getView<ImageView>(R.id.iv_logo_item))
            }
        } else {
            // clear cancels any load still running for this recycled view, so an earlier item's
            // cover cannot arrive late onto this row. The null drawable then empties the view.
            Glide.with(this.mContext).clear(holder.getView<ImageView>(R.id.iv_logo_item))
            holder.setImageDrawable(R.id.iv_logo_item, null)
        }


        bindMatchCase(holder, item)
        bindCheck(holder, item)
    }

    private fun bindCheck(holder: BaseViewHolder, entity: MdtTaskEntity) {
        // When check is true, iv_check is shown on every row and the entity's checked field
        // chooses the selected or unselected box. When it is false, the view is removed from the
        // layout.
        if (this.check) {
            holder.setGone(R.id.iv_check, false)
            if (entity.checked) {
                holder.setImageResource(R.id.iv_check, R.drawable.check_box_selected)
            } else {
                holder.setImageResource(R.id.iv_check, R.drawable.check_box_unselected)
            }
        } else {
            holder.setGone(R.id.iv_check, true)
        }
    }

    private fun bindMatchCase(
        holder: BaseViewHolder,
        entity: MdtTaskEntity
    ) {
        if (entity.matchList == null || entity.matchList!!.isEmpty()) {
            holder.setGone(R.id.tv_mcase_title, true)
        } else {
            // 有病例，显示病例信息
            holder.setGone(R.id.tv_mcase_title, false)

            // Only the first match is shown. status is compared as the string "3": a match with
            // status "3" and name "A" gives "已参加A", and any other status gives "正在参加A".
            val match = entity.matchList!!.get(0)
            val title: String
            title = if (match.status == "3") {
                "已参加"
            } else {
                "正在参加"
            }
            holder.setText(R.id.tv_mcase_title, title + match.name)
        }
    }
}
