/*
 * Binds organisation photos, loading each image by full URL and, while isEditMode is true,
 * overlaying a checkbox icon that mirrors the entity's isChecked flag. Changing isEditMode only
 * affects rows bound afterwards.
 */
package com.gartero.chat.adapter

import android.app.Activity
import android.widget.ImageView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.OrgPhotoEntity
import com.gartero.chat.utils.ImageOptions

/**
 * 机构相册适配器。
 */
class OrgPhotoAdapter(
    data: MutableList<OrgPhotoEntity>? = null,
    var isEditMode: Boolean = false,
    var activity: Activity
) : BaseQuickAdapter<OrgPhotoEntity, BaseViewHolder>(R.layout.item_org_photo, data) {

    override fun convert(holder: BaseViewHolder, entity: OrgPhotoEntity) {
        Glide.with(activity).load(ApiUrls.getFullUrl(entity.imgUrl)).apply(ImageOptions.defaultOptions()).into(holder.getView<ImageView>(R.id.image))
        if (isEditMode) {
            holder.setVisible(R.id.iv_check, true)
            if (entity.isChecked) {
                holder.setImageResource(R.id.iv_check, R.drawable.check_box_selected)
            } else {
                holder.setImageResource(R.id.iv_check, R.drawable.check_box_unselected)
            }
        } else {
            // Outside edit mode, binding clears the selection on the entity itself, so each row
            // rebound after edit mode is switched off loses its selection.
            if (entity.isChecked) {
                entity.isChecked = !entity.isChecked
            }
            holder.setGone(R.id.iv_check, true)
        }
    }
}
