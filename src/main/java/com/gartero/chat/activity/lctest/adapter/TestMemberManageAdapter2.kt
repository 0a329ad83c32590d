/*
 * Binds each LcTestHospUserTwoEntity to a member row showing an avatar, a name, the hospital
 * followed by a colored rule name, rank and role badges, and a selection box. Whether the box
 * appears depends on the businessType given at construction. LoadMoreModule adds the library's
 * load-more support to this adapter.
 */
package com.gartero.chat.activity.lctest.adapter

import json.AppUtils
import android.app.Activity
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
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class TestMemberManageAdapter2(
    private val activity: Activity,
    private val businessType: Int, data: List<LcTestHospUserTwoEntity>?
) :
    BaseQuickAdapter<LcTestHospUserTwoEntity, BaseViewHolder>(
        R.layout.item_test_mem_manage,
        data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: LcTestHospUserTwoEntity) {
        // imgUrl goes through ApiUrls.getFullUrl before Glide loads it into iv_avatar with the
        // avatar options.
        Glide.with(activity)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.avatarOptions())
            .into(helper.getView<ImageView>(R.id.iv_avatar))
        helper.setText(R.id.tv_name, item.nickName)
        // The rank icon shows only when pm is non-null and 10 or less; e.g. pm 3 shows it, while
        // pm 11 or null hides it.
        if (item.pm != null) {
            if (item.pm!! <= 10) {
                helper.setVisible(R.id.iv_rank_v, true)
            } else {
                helper.setGone(R.id.iv_rank_v, true)
            }
        } else {
            helper.setGone(R.id.iv_rank_v, true)
        }
        val tv_org = helper.getView<TextView>(R.id.tv_org)
        // A null or empty hospName leaves a single space, so the colored ruleName appended next
        // still follows a space.
        if (item.hospName == null || item.hospName!!.isEmpty()) {
            tv_org.text = " "
        } else {
            tv_org.text = item.hospName + " "
        }
        tv_org.append(
            AppUtils.getColoredText(
                item.ruleName, ContextCompat.getColor(
                    activity,
                    R.color.colorAccent
                )
            )
        )
        // Role 1 shows the host badge and role 2 the admin badge; any other role hides iv_tag.
        when (item.role) {
            1 -> {
                helper.setImageResource(R.id.iv_tag, R.drawable.ic_test_mem_host)
                helper.setGone(R.id.iv_tag, false)
            }

            2 -> {
                helper.setImageResource(R.id.iv_tag, R.drawable.ic_test_mem_admin)
                helper.setGone(R.id.iv_tag, false)
            }

            else -> helper.setGone(R.id.iv_tag, true)
        }
        // The iv_tag_lxr badge is visible only when lxr equals 1.
        helper.setGone(R.id.iv_tag_lxr, item.lxr != 1)
        // Type 0 hides the selection box; types 1 and 2 show it with the checked state
        when (businessType) {
            // Values other than 0, 1 and 2 change nothing here, so the box keeps whatever
            // visibility and image the view last had.
            0 -> helper.setGone(R.id.iv_selected_status, true)
            1, 2 -> {
                helper.setGone(R.id.iv_selected_status, false)
                if (item.isChecked) {
                    helper.setImageResource(
                        R.id.iv_selected_status,
                        R.drawable.check_box_selected
                    )
                } else {
                    helper.setImageResource(
                        R.id.iv_selected_status,
                        R.drawable.check_box_unselected
                    )
                }
            }

            else -> {}
        }
    }

}
