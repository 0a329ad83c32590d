/*
 * Fills member-picker rows from MdtUser with a circle-cropped avatar, a name truncated to 10, an
 * optional check icon and a status line. A user with no uuid is shown as unregistered with a
 * masked phone number. Otherwise authInfo is parsed from JSON and handed to
 * ChatUiUtils.setAuthInfo with the hospital, duty and status views. showCheck is fixed at
 * construction, while each user's checked state is read on every bind.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import json.JsonUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

class SelectTeamMemberAdapter(
    mContext: Context,
    data: List<MdtUser>? = null,
    showCheck: Boolean = true
) : BaseMultiItemQuickAdapter<MdtUser, BaseViewHolder>(data) {
    val mContext: Context
    val showCheck: Boolean

    init {
        // Item types 0 and 1 both map to the same layout, so they bind identically here.
        addItemType(0, R.layout.item_select_team_member)
        addItemType(1, R.layout.item_select_team_member)
        this.mContext = mContext
        this.showCheck = showCheck
    }

    override fun convert(holder: BaseViewHolder, item: MdtUser) {
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.avatarOptions())
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.getView<ImageView>(R.id.iv_avatar_item))
        holder.setText(
            R.id.tv_name_item,
            StringUtils.truncate(if (item.realName != null) item.realName else item.imMark, 10)
        )


        if (this.showCheck) {
            bindCheckIcon(holder.getView<ImageView>(R.id.ib_check_item), item)
            holder.setGone(R.id.ib_check_item, false)
        } else {
            holder.setGone(R.id.ib_check_item, true)
        }

        val tvStatus = holder.getView<TextView>(R.id.tv_auth_item)
        val tvHosp = holder.getView<TextView>(R.id.tv_hosp_item)
        val tvDuty = holder.getView<TextView>(R.id.tv_duty_item)


        // A null or empty uuid marks the member as unregistered. That branch sets the status
        // background, grey text, "未注册", an empty duty line and the masked phone in the hospital
        // view.
        if (item.uuid == null || item.uuid!!.isEmpty()) {
            tvStatus.setBackgroundResource(R.drawable.shape_f5f6f8_r3)
            tvStatus.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray_b4))
            tvStatus.text = "未注册"
            tvDuty.setText("")
            tvHosp.setText(StringUtils.maskPhone(item.phone))
        } else {
            // This branch sets only the white text colour itself. The rest of the status, hospital
            // and duty content comes from setAuthInfo.
            tvStatus.setTextColor(ContextCompat.getColor(this.mContext, R.color.white))
            val list = StringUtils.parseAuthInfo(
                JsonUtils.fromJsonMap<Any>(
                    item.authInfo
                )
            )
            ChatUiUtils.setAuthInfo(tvHosp, tvDuty, tvStatus, list)
        }
    }

    /**
     * Public, so a caller can refresh one row's check icon directly. isChecked selects the
     * selected or unselected box.
     */
    fun bindCheckIcon(view: ImageView, item: MdtUser) {
        if (item.isChecked()) {
            view.setImageResource(R.drawable.check_box_selected)
        } else {
            view.setImageResource(R.drawable.check_box_unselected)
        }
    }
}
