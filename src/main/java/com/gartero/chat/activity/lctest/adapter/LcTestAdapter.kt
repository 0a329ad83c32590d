/*
 * Binds clinical-test rows in a BaseQuickAdapter list. convert fills text fields and a join time,
 * then calls bindTitle and bindCommission. bindTitle prefixes the title with a status icon. When
 * groupJoin is "1", the more-action and chat icons depend on status, the manage flag and whether
 * the current user owns the item; otherwise all join-related views are hidden. bindCommission
 * turns the commission string into whole thousands and shows that many icons in a nested
 * horizontal list, or an " X<n>" label above 10.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.widget.VerticalImageSpanV2
import com.gartero.chat.widget.verticalbanner.AutoScrollVerticalBannerView
import java.math.BigDecimal

class LcTestAdapter(
    val activity: Activity,
    data: MutableList<LcTestEntity>?
) : BaseQuickAdapter<LcTestEntity, BaseViewHolder>(R.layout.item_my_lc_test_child, data) {
    override fun convert(helper: BaseViewHolder, itemEntity: LcTestEntity) {
        // Holders are kept out of recycling because not every branch resets every view; for
        // example v_divider is only ever hidden, never shown again.
        helper.setIsRecyclable(false)
        helper.setText(R.id.tv_syz_item, "适应症：" + itemEntity.indication)
        helper.setText(R.id.tv_xmyy_item, "项目用药：" + itemEntity.proDrug)
        helper.setText(
            R.id.tv_txl_join,
            DateUtils2.formatSlashDateTime(itemEntity.addTime * 1000)
        )
        bindTitle(helper, itemEntity)
        if (TextUtils.equals("1", itemEntity.groupJoin)) {
            helper.setGone(R.id.tv_txl_join, false)
            // The more-action icon is hidden when the item is unmanaged ("0") and owned by someone
            // else, or when status is outside 2/3/4/11/31. Example: manage "1", status "3" shows
            // it; status "12" hides it whatever manage is.
            if ((TextUtils.equals("0", itemEntity.manage) && !TextUtils.equals(UserInfo.getInstance().uuid, itemEntity.uuid))
                || !listOf("2", "3", "4", "11", "31").contains(itemEntity.status)
            ) {
                helper.setGone(R.id.iv_more_action, true)
            } else {
                helper.setVisible(R.id.iv_more_action, true)
            }
            // The chat icon depends only on status, using the same five values as above.
            if (listOf("2", "3", "4", "11", "31").contains(itemEntity.status)) {
                helper.setVisible(R.id.iv_to_chat, true)
            } else {
                helper.setGone(R.id.iv_to_chat, true)
            }

        } else {
            helper.setGone(com.gartero.chat.R.id.v_divider, true)
            helper.setGone(R.id.tv_txl_join, true)
            helper.setGone(R.id.iv_to_chat, true)
            helper.setGone(R.id.iv_more_action, true)
        }
        bindCommission(helper, itemEntity)
    }

    fun bindCommission(helper: BaseViewHolder, itemEntity: LcTestEntity) {
        // Blank, the literal text "null" and "0" all hide the commission views. Any other
        // non-numeric text makes the BigDecimal constructor throw.
        if (!TextUtils.isEmpty(itemEntity.commission) && "null" != itemEntity.commission && "0" != itemEntity.commission) {
            // Whole thousands, truncated toward zero: "5400" gives 5, "12000" gives 12, "999"
            // gives 0, "-2500" gives -2.
            val commissionGxz =
                BigDecimal(itemEntity.commission).divide(BigDecimal(1000)).setScale(0, BigDecimal.ROUND_DOWN)
                    .toInt()
            // Example: 5 shows the icon list with 5 entries and hides the text label; 12 shows "
            // X12" instead; 0 or a negative value hides all three views.
            if (commissionGxz in 1..10) {
                helper.setGone(R.id.tv_gxz, false)
                helper.setGone(R.id.tv_commission, true)
                helper.setGone(R.id.rv_gxz, false)
                val rvCommission = helper.getView<RecyclerView>(R.id.rv_gxz)
                rvCommission.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                // Every element is 0; only the array's length carries meaning, as the item count
                // for the nested list.
                val arr = IntArray(commissionGxz)
                rvCommission.adapter = GxzTestIntAdapter(arr.toList().toMutableList())

            } else if (commissionGxz > 10) {
                helper.setGone(R.id.rv_gxz, true)
                helper.setGone(R.id.tv_commission, false)
                helper.setGone(R.id.tv_gxz, false)
                helper.setText(R.id.tv_commission, " X" +commissionGxz)
            } else {
                helper.setGone(R.id.rv_gxz, true)
                helper.setGone(R.id.tv_commission, true)
                helper.setGone(R.id.tv_gxz, true)
            }
        } else {
            helper.setGone(R.id.tv_gxz, true)
            helper.setGone(R.id.rv_gxz, true)
            helper.setGone(R.id.tv_commission, true)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the vbView banner's auto-scrolling once its row leaves the window.
        holder.getView<AutoScrollVerticalBannerView>(R.id.vbView).stop()
    }

    fun bindTitle(holder: BaseViewHolder, project: LcTestEntity) {
        // The leading space is the character that the status icon span replaces, at index 0 to 1.
        val text = SpannableString(" " + project.title)//前面的空格用于放置状态图标
        val drawable: Drawable? = when(project.status) {
            "0" -> ContextCompat.getDrawable(activity, R.drawable.ic_test_draft)
            "1" -> ContextCompat.getDrawable(activity, R.drawable.ic_test_wait_audit)
            "2" -> ContextCompat.getDrawable(activity, R.drawable.ic_test_not_start)
            "3" -> ContextCompat.getDrawable(activity, R.drawable.ic_test_ing)
            "4" -> ContextCompat.getDrawable(activity, R.drawable.ic_test_end)
            "11" -> ContextCompat.getDrawable(activity, R.drawable.ic_test_not_start)
            "12" -> ContextCompat.getDrawable(activity, R.drawable.ic_test_refuse)
            "31" -> ContextCompat.getDrawable(activity, R.drawable.ic_test_pause)
            else -> null
        }
        // An unknown status leaves no icon, so the title shows with a plain leading space.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            text.setSpan(VerticalImageSpanV2(drawable, 0, 14), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.tv_title_item, text)
    }
}
