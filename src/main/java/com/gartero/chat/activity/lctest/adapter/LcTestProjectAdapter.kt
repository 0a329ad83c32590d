/*
 * Binds one card per project, each holding a status-iconed title and a nested list of its
 * patients. convert builds a fresh LcTestPatientAdapter over patList on every bind and adds a
 * "view all" hint when patCount exceeds 3. Tapping a patient opens LcTestPatientDetailActivity
 * with the patient id, project title and ctraId. The title icon logic mirrors
 * LcTestAdapter.bindTitle, except that an empty title is left unbound.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.LcTestPatientDetailActivity
import com.gartero.chat.entity.LcTestEntityByProject
import com.gartero.chat.widget.VerticalImageSpanV2
import com.gartero.chat.widget.verticalbanner.AutoScrollVerticalBannerView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class LcTestProjectAdapter(
    val activity: Activity,
    data: MutableList<LcTestEntityByProject>?
) : BaseQuickAdapter<LcTestEntityByProject, BaseViewHolder>(
    R.layout.my_lc_test_patient_by_project,
    data
) {
    override fun convert(helper: BaseViewHolder, itemEntity: LcTestEntityByProject) {
        // Holders are not recycled, so views hidden for one project are not carried over to
        // another.
        helper.setIsRecyclable(false)
        bindTitle(helper, itemEntity)
        val patients = itemEntity.patList
        // Returns before the check-more and list logic, so tv_check_more is left as the layout
        // defines it for projects without patients.
        if (patients == null || patients.isEmpty()) {
            helper.setGone(com.gartero.chat.R.id.v_divider, true)
            helper.setGone(R.id.rv_data, true)
            helper.setGone(R.id.rv_data, true)
            return
        }
        // patCount is compared separately from patList's size. Example: patCount 7 shows
        // "查看全部7名患者>"; 3 or fewer hides the hint.
        if (itemEntity.patCount > 3) {
            helper.setText(R.id.tv_check_more, "查看全部" + itemEntity.patCount + "名患者>")
        } else {
            helper.setGone(R.id.tv_check_more, true)
        }
        val items = itemEntity.patList!!
        val rec = helper.getView<RecyclerView>(R.id.rv_data)
        // A new layout manager and adapter are installed on each bind, replacing whatever the
        // nested list held.
        rec.layoutManager = CustomLinearLayoutManager(activity)
        val adapter = LcTestPatientAdapter(activity, items)
        adapter.setOnItemClickListener { _, _, position ->
            //点击进入患者详情
            activity.startActivity(
                Intent(
                    activity,
                    LcTestPatientDetailActivity::class.java
                )
                    .putExtra("patientId", "${adapter.getItem(position).ctraPatId}")
                    .putExtra("testName", itemEntity.title)
                    .putExtra("NEED_IMPROVE", 0)
                    .putExtra("ctraId", "${itemEntity.ctraId}")
            )
        }
        rec.adapter = adapter
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the vbView banner's auto-scrolling when the card leaves the window.
        holder.getView<AutoScrollVerticalBannerView>(R.id.vbView).stop()
    }

    fun bindTitle(holder: BaseViewHolder, project: LcTestEntityByProject) {
        // With an empty title, tv_title_item keeps its previous or layout text.
        if (TextUtils.isEmpty(project.title)) {
            return
        }
        // The leading space is replaced by the status icon span over index 0 to 1.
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
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            text.setSpan(VerticalImageSpanV2(drawable, 0, 14), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.tv_title_item, text)
    }
}
