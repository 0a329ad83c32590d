/*
 * Binds a member row with avatar, nickname, the hospital name followed by the accent-coloured rule
 * name, and a role badge chosen by the member's role number.
 */
package com.gartero.chat.activity.lctest.adapter

import json.AppUtils
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestHospUserTwoEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

class MemberIdentityAdapter(
    private val context: Context,
    data: MutableList<LcTestHospUserTwoEntity>? = null
) : BaseQuickAdapter<LcTestHospUserTwoEntity, BaseViewHolder>(R.layout.item_lc_test_mem_identity,data) {

    override fun convert(holder: BaseViewHolder, item: LcTestHospUserTwoEntity) {
        // Glide loads the avatar from the address ApiUrls.getFullUrl returns for imgUrl, using the
        // shared avatar options.
        Glide.with(context).load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.avatarOptions()).into(holder.getView<ImageView>(R.id.iv_avatar_item))
        holder.setText(R.id.tv_name_item,item.nickName)
        val tvHosp = holder.getView<TextView>(R.id.tv_hosp_item)
        // The trailing space separates the hospital name from the coloured rule name appended
        // next. The string template prints a null hospName as the text null.
        tvHosp.text = "${item.hospName} "
        tvHosp.append(AppUtils.getColoredText(item.ruleName, ContextCompat.getColor(context, R.color.colorAccent)))

        when(item.role){
            1->{   //1超级管理员, 2:管理员
                holder.setImageResource(R.id.iv_role_item,R.drawable.ic_test_mem_host)
                holder.setGone(R.id.iv_role_item,false)
            }
            2->{
                holder.setImageResource(R.id.iv_role_item,R.drawable.ic_test_mem_admin)
                holder.setGone(R.id.iv_role_item,false)
            }
            else ->{
                // Any other role value hides the badge, so a reused view does not keep a previous
                // row's icon.
                holder.setGone(R.id.iv_role_item,true)
            }
        }
    }
}
