/*
 * Binds join-request rows (XhApplyEntity) into item_member_apply views for a BaseQuickAdapter
 * list. convert first sets the action area from item.result. It then fills the name, avatar and
 * two info lines from one of two sources: the entity's own nickName, imgUrl and authinfo when
 * applying is null, or the nested applying record otherwise. Both avatar paths load through Glide
 * with a circle crop, from the address built by ApiUrls.getFullUrl.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.XhApplyEntity
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class ApplyMemberAdapter(
    val mContext: Context,
    data: MutableList<XhApplyEntity>? = null
) : BaseQuickAdapter<XhApplyEntity, BaseViewHolder>(R.layout.item_member_apply, data) {
    override fun convert(holder: BaseViewHolder, item: XhApplyEntity) {
        // Results 1 and 2 hide the agree button, remove the close button and show a status text in
        // its place. Result -5 shows the agree button and close button again and removes the
        // status text. Each matched branch sets all three views, because holders are recycled and
        // would otherwise keep the previous row's state.
        when(item.result){
            1->{
                with(holder){
                    setVisible(R.id.btn_agree_item, false)
                    setGone(R.id.ib_close_item, true)
                    setGone(R.id.tv_has_agreed, false)
                    setText(R.id.tv_has_agreed, "已同意")
                }
            }
            2->{
                with(holder){
                    setVisible(R.id.btn_agree_item, false)
                    setGone(R.id.ib_close_item, true)
                    setGone(R.id.tv_has_agreed, false)
                    setText(R.id.tv_has_agreed, "已拒绝")
                }
            }
            -5->{
                with(holder){
                    setVisible(R.id.btn_agree_item, true)
                    setGone(R.id.ib_close_item, false)
                    setGone(R.id.tv_has_agreed, true)
                }
            }
        }
        val tvHospItem: TextView = holder.getView(R.id.tv_hosp_item)
        val tvDutyItem: TextView = holder.getView(R.id.tv_duty_item)
        if (item.applying == null) {
            holder.setText(R.id.tv_name_item, item.nickName)
            Glide.with(mContext).load(ApiUrls.getFullUrl(item.imgUrl))
                .placeholder(R.drawable.headimg)
                .error(R.drawable.headimg)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(holder.getView<ImageView>(R.id.iv_avatar_item))

               // Without an applying record, the auth info string is parsed into a list. Its first
               // entry fills the hospital line, and its second and third entries are joined with a
               // space for the duty line. A null parse result clears both lines.
               val info = StringUtils.parseAuthInfo(item.authinfo)
            info?.let { list ->
                tvHospItem.text = list[0]
                val duty = list[1] ?: ""
                // A null second entry counts as empty and a null third entry is left off. For
                // example, entries "X", "Y", null give "Y", while "X", null, "Z" give " Z".
                tvDutyItem.text = if (list[2] != null) duty + " " + list[2] else duty
            }?:run {
                tvHospItem.text = ""
                tvDutyItem.text = ""
            }
        } else {
            holder.setText(R.id.tv_name_item, item.applying?.realname)
            Glide.with(mContext).load(ApiUrls.getFullUrl(item.applying?.imgUrl))
                .placeholder(R.drawable.headimg)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(holder.getView<ImageView>(R.id.iv_avatar_item))

            var htName: String? = null
            var dutyName: String? = null
            // 按认证类型取部门与职位
            when (item.applying?.authType) {
                "1" -> {
                    htName = item.applying?.compDeptName
                    dutyName =  StringUtils.isNullVal(item.applying?.hostTitleName)
                }
                "2" -> {
                  // Types 2 and 3 prefer compDept and fall back to compDeptName, leaving htName
                  // null when both are empty.
                  htName = if (!TextUtils.isEmpty(item.applying?.compDept)) {
                      item.applying?.compDept
                  }else if (!TextUtils.isEmpty(item.applying?.compDeptName)){
                      item.applying?.compDeptName
                  }else  null
                    dutyName =  StringUtils.isNullVal(item.applying?.compPostName)
                }
                "3" -> {
                    htName = if (!TextUtils.isEmpty(item.applying?.compDept)) {
                        item.applying?.compDept
                    }else if (!TextUtils.isEmpty(item.applying?.compDeptName)){
                        item.applying?.compDeptName
                    }else  null
                    // Type 3 prefers compPostName, then compPost. When both are empty, dutyName
                    // stays null and the duty line gets no separating space.
                    if (!TextUtils.isEmpty(item.applying?.compPostName)){
                        dutyName = item.applying?.compPostName
                    }else if (!TextUtils.isEmpty(item.applying?.compPost)){
                        dutyName = item.applying?.compPost
                    }
                }
                "6" -> {
                    // Types 6 and 4 put the post name in the department slot and set dutyName to
                    // an empty string, so the duty line ends in a trailing space, e.g. "Post ".
                    htName = item.applying?.compPostName
                    dutyName = ""
                }
                "4" -> {
                    htName = item.applying?.compPostName
                    dutyName = ""
                }
            }
            // compName fills the hospital line whatever the authType. The duty line is htName,
            // plus a space and dutyName when dutyName is non-null. For example, "Dept" and "Chief"
            // give "Dept Chief", while an unmatched authType leaves both null and yields "".
            tvHospItem.text = item.applying?.compName
            val duty = htName ?: ""
            tvDutyItem.text = if (dutyName != null) "$duty $dutyName" else duty

        }
    }
}
