/*
 * Binds PersonHotEntity rows for a hot-person list: name, avatar, a label, a follow button and an
 * authentication line. convert fills the simple fields and then delegates to bindFollowButton and
 * bindAuthInfo. Both helpers write every view they touch in every branch, so recycled rows are
 * fully reset. The authentication data arrives as a JSON string and is parsed again on each bind.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.PersonHotEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.centertext.SignTextView
import json.JsonUtils

class HotPersonAdapter(private val mContext: Context, data: MutableList<PersonHotEntity>? = null) :
    BaseQuickAdapter<PersonHotEntity, BaseViewHolder>(R.layout.item_home_rw_hot, data) {
    override fun convert(holder: BaseViewHolder, item: PersonHotEntity) {
        // When the row is the signed-in user, matched by uuid, the follow button is hidden with
        // setVisible, which keeps its space.
        holder.setVisible(R.id.btn_attrent, UserInfo.getInstance().uuid != item.uuid)
        holder.setText(com.gartero.chat.R.id.tv_name, StringUtils.truncate(item.nickName, 10))
        // setGone hides the label when the flag is true, so pm 11 hides it and pm 3 shows it.
        holder.setGone(
            R.id.tv_hot_val,
            item.pm > 10
        )
        holder.setText(R.id.tv_hot_val, item.labelName)
        val ivAvatar = holder.getView<ImageView>(com.gartero.chat.R.id.iv_avatar)
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.defaultOptions())
            .into(ivAvatar)
        bindFollowButton(holder, item)
        bindAuthInfo(holder, item)
    }

    fun bindFollowButton(holder: BaseViewHolder, entity: PersonHotEntity) {
        val btnAttrent = holder.getView<TextView>(R.id.btn_attrent)
        // Only the exact string "1" counts as followed, and null or any other value shows the
        // follow prompt. Text, color and background are set in both cases.
        if (entity.isLike == "1") {
            btnAttrent.setText("已关注")
            btnAttrent.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8))
            btnAttrent.setBackgroundResource(R.drawable.shape_f5f6f8_r3)
        } else {
            btnAttrent.setText("+关注")
            btnAttrent.setTextColor(Color.parseColor("#DEA868"))
            btnAttrent.setBackgroundResource(R.drawable.shape_yellow_fff5e5_r3)
        }
    }

    fun bindAuthInfo(holder: BaseViewHolder, entity: PersonHotEntity) {
        val itemPersonTvAuth = holder.getView<TextView>(R.id.tv_auth)
        val signTv = holder.getView<SignTextView>(R.id.sign_tv)
        // Any exception from JSON parsing or from indexing infoArray lands in the catch, which
        // clears both views the same way as the null branch.
        try {
            val authEntity = JsonUtils.fromJson(entity.authinfo, AuthInfoEntity::class.java)
            val infoArray = StringUtils.parseAuthInfo(authEntity)
            if (infoArray == null) {
                itemPersonTvAuth.text = ""
                signTv.setSignText(null)
            } else {
                // Index 0 goes to the sign view together with authType and 8, and indices 1 and 2
                // form the text line below.
                signTv.setSignText(
                    infoArray[0],
                    authEntity.authType,
                    8
                )
                val deptName = infoArray[1].orEmpty()
                val postTitle = infoArray[2]
                // A null dept becomes empty. Both parts present give "dept title", a title alone
                // gives " title" with a leading space, and no title gives just the dept.
                itemPersonTvAuth.text = if (postTitle != null) "$deptName $postTitle" else deptName
            }
        } catch (e: Exception) {
            e.printStackTrace()

            itemPersonTvAuth.text = ""
            signTv.setSignText(null)
        }
    }
}
