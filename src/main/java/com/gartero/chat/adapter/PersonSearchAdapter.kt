/*
 * Binds person search results: a rank tag for the top ten, a truncated and optionally highlighted
 * name, an avatar, and department and hospital lines taken from the entity's auth info. convert
 * fills the first three and hands the rest to bindAuthInfo.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.centertext.SignTextView

class PersonSearchAdapter(
    private val mContext: Context,
    data: MutableList<PersonEntity>? = null
) : BaseQuickAdapter<PersonEntity, BaseViewHolder>(R.layout.item_search_rw_zonghe, data) {

    var searchKeyword: String? = null

    override fun convert(holder: BaseViewHolder, item: PersonEntity) {
        val pm = item.pm
        // 前10 显示
        holder.setVisible(R.id.iv_tag, pm in 1..10)

        if (searchKeyword.isNullOrEmpty()) {
            holder.setText(R.id.tv_name, StringUtils.truncate(item.title, 10))
        } else {
            // The title is cut by StringUtils.truncate to 10 before highlighting, so a match only
            // in the removed part is not coloured.
            holder.setText(
                R.id.tv_name,
                StringUtils.highlightKeyword(StringUtils.truncate(item.title, 10), searchKeyword,
                    ContextCompat.getColor(mContext, R.color.colorAccent))
            )
        }

        // 加载头像
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.logo))
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))

        // 绑定 authInfo
        bindAuthInfo(holder, item)
    }

    fun bindAuthInfo(holder: BaseViewHolder, entity: PersonEntity) {
        val tvHosp = holder.getView<TextView>(R.id.tv_item_hospital_name)
        val sttvDept = holder.getView<SignTextView>(R.id.tv_item_dept_name)

        // A null result clears both views; otherwise index 0 feeds the department view and indexes
        // 1 and 2 are joined with a space for the hospital view, so "A" and "B" give "A B".
        val authInfos = StringUtils.parseAuthInfo(entity.authinfo)
        if (authInfos == null) {
            tvHosp.text = ""
            sttvDept.setSignText(null)
        } else {
            // An empty authType shows index 0 as plain text; otherwise setSignText also receives
            // the type and 8.
            if (TextUtils.isEmpty(entity.authinfo?.authType)) {
                sttvDept.text = authInfos[0]
            } else {
                sttvDept.setSignText(authInfos[0], entity.authinfo?.authType, 8)
            }
            var hosp = ""
            if (authInfos[1] != null) {
                hosp += authInfos[1]
            }
            if (authInfos[2] != null) {
                hosp += " " + authInfos[2]
            }
            tvHosp.text = hosp
        }
    }
}
