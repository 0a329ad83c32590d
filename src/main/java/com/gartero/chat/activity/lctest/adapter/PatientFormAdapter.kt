/*
 * Binds each PatientFormEntity to a labelled row whose value is stored as JSON in content. convert
 * parses that JSON once, then chooses the row's behavior from the entity's name. "hzdh" rows get
 * tap-to-call on the icon and the text. "caseInfo" rows show two-color, timestamped text and a
 * three-column photo grid, and all other rows show the plain value. A parse failure or a missing
 * key lands in the catch block, which hides the icon and grid and clears the click listeners.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.text.Spanned

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.entity.PatientFormEntity
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.DateUtils2
import app.clinic.ContentNode
import app.image.ImageAdapter
import json.JsonUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

import org.json.JSONObject

class PatientFormAdapter(private val activity: Activity, data: List<PatientFormEntity>?) :
    BaseQuickAdapter<PatientFormEntity, BaseViewHolder>(
        R.layout.item_patient_detail_index,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: PatientFormEntity) {
        helper.setText(R.id.tv_tag, item.lable)
        // Clearing the content first means a row whose JSON fails to parse shows an empty value
        // rather than text from the item that last used this recycled view.
        helper.setText(R.id.tv_content, "")
        try {
            val entity = JSONObject(item.content)
            if (TextUtils.equals("hzdh", item.name)) {//患者电话
                helper.setVisible(R.id.iv_phone, true)
                // The number is read from the parsed JSON when tapped, not when bound, and the
                // icon and the text both dial it.
                helper.getView<ImageView>(R.id.iv_phone).setOnClickListener { v: View? ->
                    StringUtils.callPhone(
                        entity.getString("value"), activity
                    )
                }
                helper.getView<TextView>(R.id.tv_content).setOnClickListener { v: View? ->
                    StringUtils.callPhone(
                        entity.getString("value"), activity
                    )
                }
            } else {
                helper.setGone(R.id.iv_phone, true)
                // Empty listeners replace any set by an earlier "hzdh" item in this recycled view,
                // so tapping a non-phone row does nothing.
                helper.getView<ImageView>(R.id.iv_phone).setOnClickListener { v: View? -> }
                helper.getView<TextView>(R.id.tv_content).setOnClickListener { v: View? -> }
            }
            if (TextUtils.equals("caseInfo", item.name)) {//案例
                // addTime is scaled by 1000 before formatting, and the formatted string's length
                // marks where the gray timestamp span ends.
                val now: String = DateUtils2.formatSlashDateTime(item.addTime * 1000)
                val builder = SpannableStringBuilder(now)
                builder.append("\n")
                builder.append(entity.getString("value"))
                builder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            activity,
                            R.color.gray_11
                        )
                    ), 0, now.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The second span starts right after the timestamp and covers the newline and the
                // value; e.g. a 16-character timestamp and value "abc" give 20 characters, gray on
                // 0..16 and dark on 16..20.
                builder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            activity,
                            R.color.text_dark
                        )
                    ), now.length, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                helper.setText(R.id.tv_content, builder)

                // img
                val imgList = JsonUtils.fromJsonList(
                    entity.getString("imgArr"),
                    String::class.java
                )
                if (imgList == null || imgList.isEmpty()) {
                    helper.setGone(R.id.rv_photo, true)
                } else {
                    helper.setVisible(R.id.rv_photo, true)
                    val rv_photo = helper.getView<RecyclerView>(R.id.rv_photo)
                    rv_photo.layoutManager = GridLayoutManager(activity, 3)
                    val recyclerAdapter = ImageAdapter(activity, imgList, 0)
                    rv_photo.adapter = recyclerAdapter
                    // sourceList holds the same images in the same order as the grid, so the
                    // tapped position is also that image's index in the list sent to the preview
                    // screen.
                    val sourceList = ArrayList<ContentNode>()
                    for (s in imgList) {
                        sourceList.add(ContentNode(s))
                    }
                    recyclerAdapter.setOnItemClickListener { adapter, view, position ->
                        activity.startActivity(
                            Intent(
                                activity,
                                PicturePreviewV2Activity::class.java
                            )
                                .putExtra("position", position).putExtra("list", sourceList)
                        )
                    }
                }
            } else {
                helper.setText(R.id.tv_content, entity.getString("value"))
                helper.setGone(R.id.rv_photo, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            helper.setGone(R.id.iv_phone, true)
            helper.getView<ImageView>(R.id.iv_phone).setOnClickListener { v: View? -> }
            helper.getView<TextView>(R.id.tv_content).setOnClickListener { v: View? -> }
            helper.setGone(R.id.rv_photo, true)
        }
    }

}
