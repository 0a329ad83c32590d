/*
 * Binds each LcTestEntity as a card with its title, indication, project drug text and a commission
 * display. When searchKey is set, the title is highlighted for the first space-separated term it
 * contains; otherwise the plain title is shown. The commission becomes a whole number of
 * thousands, which selects a row of stars, a multiplier label or nothing. Detaching a row stops
 * any vertical banner in it.
 */
package com.gartero.chat.activity.lctest.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.entity.LcTestHospUserEntity
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.verticalbanner.AutoScrollVerticalBannerView
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import com.chad.library.adapter.base.BaseQuickAdapter

class LcTestListAdapter(
    private val activity: Activity,
    data: MutableList<LcTestEntity>? = null,
    var searchKey: String?=null
) : BaseQuickAdapter<LcTestEntity, BaseViewHolder>(R.layout.item_lc_test_list,data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: LcTestEntity) {
        // Holders are kept out of recycling while this flag is false, so they are not reused for
        // other items.
        holder.setIsRecyclable(false)
        holder.setText(R.id.tv_title_item,item.title)
        // A null or empty indication or drug falls back to a not-filled placeholder.
        val sygs = if (TextUtils.isEmpty(item.indication)) "暂未填写" else item.indication
        val xmys = if (TextUtils.isEmpty(item.proDrug)) "暂未填写" else item.proDrug
        holder.setText(R.id.tv_syz_item,"适应症："+sygs)
        holder.setText(R.id.tv_xmyy_item,"项目用药："+xmys)
        if (!TextUtils.isEmpty(searchKey)){
            // The key is split on single spaces, and the loop stops at the first term found in the
            // title. With key "ab cd" and title "xcdab", only "ab" is highlighted.
            for (searchKeys in searchKey!!.split(" ")) {
                if (item.title!!.contains(searchKeys)) {
                    holder.setText(
                        R.id.tv_title_item,
                        StringUtils.highlightKeyword(
                            item.title,
                            searchKeys,
                            ContextCompat.getColor(activity, R.color.colorAccent)
                        )
                    )
                    break
                }
            }
        }else{
            holder.setText(R.id.tv_title_item,item.title)
        }

        bindCommission(holder,item)
    }

    @SuppressLint("SetTextI18n")
    private fun bindContacts(holder: BaseViewHolder, entity: LcTestEntity) {
        val list = if (entity.hospUser.isNullOrEmpty()) {
            null
        } else {
            mutableListOf<LcTestHospUserEntity>().also { target ->
                entity.hospUser!!.forEach {
                    if (TextUtils.equals("1", it.isLink)) target += it
                }
            }
        }

        if (list.isNullOrEmpty()) {
            holder.setGone(R.id.group_lxr, true)
        } else {
            holder.setGone(R.id.group_lxr, false)
            holder.getView<AutoScrollVerticalBannerView>(R.id.vbView).apply {
                setAdapter(HospUserBannerAdapter(activity,entity.title,list))
                setGap(5000)
                setAnimDuration(600)
                start()
            }
        }
    }

    /**
     * Stopping the banner halts its auto-scroll once the row leaves the window. getViewOrNull
     * makes this a no-op on layouts without vbView.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<AutoScrollVerticalBannerView>(R.id.vbView)?.stop()
    }

    /**
     * An empty value, the literal string "null" and "0" all hide the three commission views and
     * return before parsing.
     */
    private fun bindCommission(holder: BaseViewHolder, entity: LcTestEntity) {
        if (TextUtils.isEmpty(entity.commission)
            || "null"==entity.commission
            || "0"==entity.commission){
            holder.setGone(R.id.tv_gxz, true)
            holder.setGone(R.id.rv_star,true)
            holder.setGone(R.id.tv_num_xing,true)
            return
        }

        holder.setGone(R.id.tv_gxz, false)
        // The value is divided by 1000 and truncated toward zero, so "3500" gives 3 and "999"
        // gives 0. Division by 1000 always terminates, so divide without a scale does not throw,
        // but a non-numeric string makes the BigDecimal constructor throw.
        val commission = BigDecimal(entity.commission).divide(BigDecimal(1000)).setScale(0, BigDecimal.ROUND_DOWN).toInt()
        if (commission in 1..10) {
            holder.setGone(R.id.tv_gxz, false)
            holder.setGone(R.id.tv_num_xing,true)
            holder.setGone(R.id.rv_star,false)
            val rvStar = holder.getView<RecyclerView>(R.id.rv_star)
            rvStar.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false)
            // IntArray(commission) holds commission zero entries, so the star adapter gets one
            // item per star, for example 3 items for "3500".
            rvStar.adapter = GxzTestIntAdapter(IntArray(commission).toList().toMutableList())
        } else if (commission > 10) {
            holder.setGone(R.id.rv_star,true)
            holder.setGone(R.id.tv_num_xing,false)
            holder.setGone(R.id.tv_gxz,false)
            holder.setText(R.id.tv_num_xing," X$commission")
        } else {
            holder.setGone(R.id.rv_star,true)
            holder.setGone(R.id.tv_num_xing,true)
            holder.setGone(R.id.tv_gxz,true)
        }
    }
}
