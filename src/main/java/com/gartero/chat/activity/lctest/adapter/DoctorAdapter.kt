/*
 * Binds LcTestDoctorEntity items into item_lctest_doctor rows: the avatar through Glide, the
 * nickname with optional search highlighting, a tag icon driven by pm, and hospital and duty lines
 * taken from authinfo. convert fills the simple fields and then passes the same holder to
 * bindAuthInfo, and searchKey is mutable so a caller can change it before the list is refreshed.
 */
package com.gartero.chat.activity.lctest.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.LcTestDoctorEntity
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.centertext.SignTextView
import api.ApiUrls
import com.gartero.chat.entity.AuthInfoEntity
import json.JsonUtils

/**
 * 功能：负责人/通知人列表adapter
 */
class DoctorAdapter(val context: Context, data: MutableList<LcTestDoctorEntity>? = null, var searchKey: String? = null) :
    BaseQuickAdapter<LcTestDoctorEntity, BaseViewHolder>(R.layout.item_lctest_doctor, data) {

    override fun convert(helper: BaseViewHolder, item: LcTestDoctorEntity) {
        helper.run {
            //头像
            Glide.with(context)
                .load(ApiUrls.getFullUrl(item.imgUrl))
                .placeholder(R.drawable.headimg)
                .into(getView<ImageView>(R.id.iv_avatar_item))
            //姓名
            if (TextUtils.isEmpty(searchKey)) {
                setText(R.id.tv_name_item, item.nickName)
            } else {
                // With a non-empty searchKey, the nickname goes through
                // StringUtils.highlightKeyword and is colored with colorAccent.
                val colorTxt = StringUtils.highlightKeyword(item.nickName, searchKey, ContextCompat.getColor(context, R.color.colorAccent))
                setText(R.id.tv_name_item, colorTxt)
            }
            //显示V标
            val pm = item.pm
            // The tag shows only for pm from 1 to 10 inclusive, so a pm of 0 or 11 leaves it
            // invisible while it still takes up space.
            setVisible(com.gartero.chat.R.id.iv_tag, pm in 1..10)

            bindAuthInfo(this, item)
        }
    }

    fun bindAuthInfo(helper: BaseViewHolder, entity: LcTestDoctorEntity) {

        val tvHosp = helper.getView<SignTextView>(R.id.tv_hosp_item)
        val tvDuty = helper.getView<TextView>(R.id.tv_duty_item)

        val signStrArr = StringUtils.parseAuthInfo(entity.authinfo)
        // A null parse result clears both views, so a recycled row drops the earlier doctor's
        // info.
        if (signStrArr == null) {
            tvDuty.text = ""
            tvHosp.setSignText(null)
        } else {
            tvHosp.setSignText(signStrArr[0], JsonUtils.fromJson(entity.authinfo, AuthInfoEntity::class.java)?.authType, 12)
            // Indexes 1 and 2 are joined with a space, so [h, "B", "C"] gives "B C" and [h, null,
            // "C"] gives " C".
            var dutyTxt = if (signStrArr[1] == null) "" else signStrArr[1]
            if (signStrArr[2] != null) dutyTxt += (" " + signStrArr[2])
            tvDuty.text = dutyTxt
        }
    }

}
