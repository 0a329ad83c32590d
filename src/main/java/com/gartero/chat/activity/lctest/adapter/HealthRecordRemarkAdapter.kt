/*
 * Shows health record remarks with their text, their time and up to three image thumbnails. The
 * remark images come as a JSON string list that convert parses. It fills the thumbnail cards in
 * order, labels any extra images as "+n", and hides every image view when the field is empty,
 * parses to nothing or throws. Tapping a thumbnail opens PicturePreviewV2Activity with every image
 * and the tapped index.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import api.ApiUrls
import app.clinic.ContentNode
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.lctest.entity.HealthRecordRemarkEntity
import com.gartero.chat.utils.DateUtils2
import json.JsonUtils

class HealthRecordRemarkAdapter(private val activity: Activity, data: MutableList<HealthRecordRemarkEntity>? = null)
    : BaseQuickAdapter<HealthRecordRemarkEntity, BaseViewHolder>(R.layout.item_health_record_remark, data) {

    override fun convert(holder: BaseViewHolder, item: HealthRecordRemarkEntity) {

        holder.setText(R.id.tv_remark, item.remark)
        // addTime is treated as seconds and turned into milliseconds for the formatter.
        holder.setText(R.id.tv_remark_time, DateUtils2.formatSlashDateTime(item.addTime * 1000))

        if (item.remarkImg.isNullOrEmpty()) {
            hideImages(holder)
        } else {

            try {

                // Any exception from parsing or binding below lands in the catch, which hides the
                // images instead of failing the bind.
                val listImg = JsonUtils.fromJsonList(item.remarkImg, String::class.java)
                if (listImg.isEmpty()) {
                    hideImages(holder)
                } else {

                    // Opens the preview at the tapped thumbnail
                    val onImageClick: (View?) -> Unit = { view ->
                        val list = ArrayList<ContentNode>()
                        listImg.forEach {
                            // The preview list is rebuilt on each tap from every parsed URL, not
                            // only the three shown, so the preview can page through all of them.
                            list.add(ContentNode(it))
                        }

                        val index = when (view?.id) {
                            // The tapped view picks the start index, e.g. the third thumbnail
                            // gives 2; any other view falls back to 0.
                            R.id.img_item1 -> {
                                0
                            }
                            R.id.img_item2 -> {
                                1
                            }
                            R.id.img_item3 -> {
                                2
                            }
                            else -> {
                                0
                            }
                        }

                        activity.startActivity(Intent(activity, PicturePreviewV2Activity::class.java)
                                .putExtra("position", index)
                                .putExtra("list", list))

                    }

                    // The list is non-empty here, so the first card is always shown and bound.
                    val imgItem1 = holder.getView<ImageView>(R.id.img_item1)
                    holder.setVisible(R.id.cv_img1, true)
                    Glide.with(activity).load(ApiUrls.getFullUrl(listImg[0])).into(imgItem1)

                    imgItem1.setOnClickListener(onImageClick)

                    // Cards 2 and 3 are set in both directions because a recycled holder may still
                    // show a longer list. setVisible(false) keeps their space, unlike the gone
                    // state that hideImages uses.
                    if (listImg.size >= 2) {
                        val imgItem2 = holder.getView<ImageView>(R.id.img_item2)
                        holder.setVisible(R.id.cv_img2, true)
                        Glide.with(activity).load(ApiUrls.getFullUrl(listImg[1])).into(imgItem2)

                        imgItem2.setOnClickListener(onImageClick)

                    } else {
                        holder.setVisible(R.id.cv_img2, false)
                    }

                    if (listImg.size >= 3) {
                        val imgItem3 = holder.getView<ImageView>(R.id.img_item3)

                        holder.setVisible(R.id.cv_img3, true)
                        Glide.with(activity).load(ApiUrls.getFullUrl(listImg[2])).into(imgItem3)

                        imgItem3.setOnClickListener(onImageClick)

                    } else {
                        holder.setVisible(R.id.cv_img3, false)
                    }

                    // With five images, for example, the badge reads "+2" since three are already
                    // shown.
                    if (listImg.size > 3) {
                        holder.setGone(R.id.tv_img_more, false)
                        holder.setText(R.id.tv_img_more, "+" + (listImg.size - 3))
                    } else {
                        holder.setGone(R.id.tv_img_more, true)
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
                hideImages(holder)
            }

        }
    }

    private fun hideImages(holder: BaseViewHolder) {
        holder.setGone(R.id.cv_img1, true)
        holder.setGone(R.id.cv_img2, true)
        holder.setGone(R.id.cv_img3, true)
        holder.setGone(R.id.tv_img_more, true)
    }


}
