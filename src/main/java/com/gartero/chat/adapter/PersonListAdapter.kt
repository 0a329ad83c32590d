/*
 * Binds PersonEntity rows for a person list: name, avatar, a ranking tag, follower and post
 * counts, an optional intro, a follow button and an authentication line. convert sets the simple
 * fields and then calls bindFollowButton and bindAuthInfo. Unlike the hot-person rows, authinfo is
 * already an object here and goes straight to StringUtils.parseAuthInfo without a JSON step.
 */
package com.gartero.chat.adapter

import json.AppUtils
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.centertext.SignTextView

class PersonListAdapter(private val mContext: Context, data: MutableList<PersonEntity>? = null) :
    BaseQuickAdapter<PersonEntity, BaseViewHolder>(R.layout.item_home_rw, data) {
    val mIntroSpan: SpannableString by lazy {
        ChatUiUtils.createIconSpan(mContext, R.drawable.ic_intro_person)
    }

    override fun convert(holder: BaseViewHolder, item: PersonEntity) {
        // For the signed-in user's own row, matched by uuid, the follow button is removed entirely
        // with setGone, not just made invisible.
        holder.setGone(R.id.btn_attrent, UserInfo.getInstance().uuid == item.uuid)
        val pm = item.pm
        // The tag shows only for pm from 1 to 10 inclusive. A pm of 0, a negative value or 11 and
        // above hides it but keeps its space.
        holder.setVisible(com.gartero.chat.R.id.iv_tag, pm in 1..10)
        holder.setText(com.gartero.chat.R.id.tv_name, StringUtils.truncate(item.title, 10))
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.logo))
            .apply(ImageOptions.defaultOptions())
            .into(holder.getView<ImageView>(com.gartero.chat.R.id.iv_avatar))
        // Assigning the text before append resets the label on every bind, so counts from a
        // recycled row never pile up. The count from formatCount is colored black through
        // AppUtils.getColoredText.
        val tvFansNum = holder.getView<TextView>(R.id.tv_fans_num)
        tvFansNum.text = "粉丝："
        tvFansNum.append(
            AppUtils.getColoredText(
                StringUtils.formatCount(item.likeCount),
                android.graphics.Color.BLACK
            )
        )

        val tvDynamicNum = holder.getView<TextView>(R.id.tv_dynamic_num)
        tvDynamicNum.text = "动态："
        tvDynamicNum.append(
            AppUtils.getColoredText(
                StringUtils.formatCount(item.topicCount),
                android.graphics.Color.BLACK
            )
        )
        val tvIntro = holder.getView<TextView>(R.id.tv_intro)
        // A null or empty mani removes the intro from the layout. Otherwise mani's toString is
        // shown and the view is made visible again in case a previous item hid it.
        if (item.mani.isNullOrEmpty()) {
            tvIntro.visibility = View.GONE
        } else {
            tvIntro.visibility = View.VISIBLE
            tvIntro.text = item.mani.toString()
        }
        bindFollowButton(holder, item)
        bindAuthInfo(holder, item)
    }

    fun bindFollowButton(holder: BaseViewHolder, entity: PersonEntity) {
        val btnAttrent = holder.getView<Button>(R.id.btn_attrent)
        // Only "1" means followed. Unlike the hot-person rows, just the text and its color change
        // here, not the background.
        if (entity.isLike == "1") {
            btnAttrent.setText("已关注")
            btnAttrent.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8))
        } else {
            btnAttrent.setText("+关注")
            btnAttrent.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
        }
    }

    fun bindAuthInfo(holder: BaseViewHolder, entity: PersonEntity) {
        val itemPersonTvAuth = holder.getView<TextView>(R.id.tv_auth)
        val signTv = holder.getView<SignTextView>(R.id.sign_tv)
        // A null result clears both views. This method has no try/catch, so an exception from
        // parseAuthInfo or from indexing infoArray goes up through convert.
        val infoArray = StringUtils.parseAuthInfo(entity.authinfo)
        if (infoArray == null) {
            itemPersonTvAuth.text = ""
            signTv.setSignText(null)
        } else {
            // Without an authType, the sign view gets plain text through setText. Otherwise
            // setSignText receives the type and 8.
            if (TextUtils.isEmpty(entity.authinfo?.authType)) {
                signTv.setText(infoArray[0])
            } else {
                signTv.setSignText(
                    infoArray[0],
                    entity.authinfo?.authType,
                    8
                )
            }
            // Uses the same join as elsewhere: "dept title", " title" when dept is null, or dept
            // alone when the title is null.
            val deptName = infoArray[1].orEmpty()
            val postTitle = infoArray[2]
            itemPersonTvAuth.text = if (postTitle != null) "$deptName $postTitle" else deptName
        }
    }
}
