/*
 * Renders each PatientRemarkEntity as a remark row with styled step-and-remark text, a formatted
 * add time, an optional rule/patient line and up to three photo thumbnails with a "+N" counter.
 * buildRemarkText produces the styled text, while convert handles visibility, colors and the photo
 * grid. Each branch sets visibility explicitly, so recycled rows do not keep a previous item's
 * state.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.Spanned
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.entity.PatientRemarkEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.DateUtils2
import app.clinic.ContentNode
import app.image.ImageAdapter
import json.JsonUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

class PatientRemarkAdapter(private val activity: Activity, data: List<PatientRemarkEntity>?) :
    BaseQuickAdapter<PatientRemarkEntity, BaseViewHolder>(
        R.layout.item_test_patient_remark,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: PatientRemarkEntity) {
        helper.setText(R.id.tv_remark, buildRemarkText(item))

        helper.setText(R.id.tv_add_time, DateUtils2.formatSlashDateTime(item.addTime * 1000))
        val tv_point_msg = helper.getView<TextView>(R.id.tv_point_msg)
        // The point line is hidden only when both ruleName and patUuidName are null or empty;
        // either one alone is enough to show it.
        if (TextUtils.isEmpty(item.ruleName) &&
            TextUtils.isEmpty(item.patUuidName)
        ) {
            helper.setGone(R.id.tv_point, true)
            helper.setGone(R.id.tv_point_msg, true)
        } else {
            helper.setGone(R.id.tv_point, false)
            helper.setGone(R.id.tv_point_msg, false)
            // The text is reset first because patUuidName is appended to it; with an empty
            // ruleName and a patUuidName of "N", the result is " N" with a leading space.
            tv_point_msg.text = ""
            if (!TextUtils.isEmpty(item.ruleName)) {
                tv_point_msg.text = item.ruleName
            }
            if (!TextUtils.isEmpty(item.patUuidName)) {
                tv_point_msg.append(" " + item.patUuidName)
            }
            // The point line is drawn in the accent color when patUuid matches the current user's
            // uuid, and gray otherwise.
            if (TextUtils.equals(UserInfo.getInstance().uuid, item.patUuid)) {
                helper.setTextColor(
                    R.id.tv_point_msg, ContextCompat.getColor(
                        activity,
                        R.color.colorAccent
                    )
                )
            } else {
                helper.setTextColor(
                    R.id.tv_point_msg, ContextCompat.getColor(
                        activity,
                        R.color.gray_8
                    )
                )
            }
        }

        if (TextUtils.isEmpty(item.remarkImg)) {
            helper.setGone(R.id.rv_photo, true)
            helper.setGone(R.id.tv_img_more, true)
        } else {
            // A non-empty remarkImg that parses to null or to an empty list hides the grid and
            // counter, just as an empty string does.
            val list = JsonUtils.fromJsonList(item.remarkImg, String::class.java)
            if (list == null || list.isEmpty()) {
                helper.setGone(R.id.rv_photo, true)
                helper.setGone(R.id.tv_img_more, true)
            } else {
                helper.setGone(R.id.rv_photo, false)
                val rv_photo = helper.getView<RecyclerView>(R.id.rv_photo)
                rv_photo.layoutManager = GridLayoutManager(activity, 3)
                // Only the first three images go to the grid; e.g. five images show three
                // thumbnails and "+2" in tv_img_more.
                val mList: List<String> = if (list.size > 3) list.subList(0, 3) else list
                val recyclerAdapter = ImageAdapter(activity, mList, 0)
                rv_photo.adapter = recyclerAdapter
                // sourceList holds every image, not just the three shown; since the grid shows the
                // list's first items, the tapped position is also that image's index in the full
                // list sent to the preview.
                val sourceList = ArrayList<ContentNode>()
                for (s in list) {
                    sourceList.add(ContentNode(s))
                }
                recyclerAdapter.setOnItemClickListener { adapter, view, position ->
                    activity.startActivity(
                        Intent(activity, PicturePreviewV2Activity::class.java)
                            .putExtra("position", position).putExtra("list", sourceList)
                    )
                }
                if (list.size > 3) {
                    helper.setGone(R.id.tv_img_more, false)
                    helper.setText(R.id.tv_img_more, "+" + (list.size - 3))
                } else {
                    helper.setGone(R.id.tv_img_more, true)
                }
            }
        }
    }

    /**
     * Builds a bold, dark stepName followed by a normal-weight remark in a second color, adding
     * and spanning each part only when it is non-null.
     */
    private fun buildRemarkText(item: PatientRemarkEntity): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val stepName = item.stepName
        val remark = item.remark
        var length0 = 0
        // 步骤名称
        if (stepName != null) {
            builder.append(stepName)
            length0 = stepName.length
            // The full-width colon is added only when a remark follows, and length0 counts it so
            // the bold span covers it; e.g. "ABC" and "ok" give "ABC：ok", bold on 0..4 and normal
            // on 4..6.
            if (!TextUtils.isEmpty(remark)) {
                builder.append("：")
                length0 += 1
            }

            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_dark)), 0,
                length0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                StyleSpan(Typeface.BOLD), 0, length0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // 备注内容
        if (remark != null) {
            // When stepName is null, length0 stays 0, so the remark spans start at the beginning
            // of the text.
            builder.append(remark)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_dark_common)), length0,
                length0 + remark.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                StyleSpan(Typeface.NORMAL), length0, length0 + remark.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }
}
