/*
 * Binds case progress entries into rows, each with a formatted time, optional patient info and a
 * nested list of detail records drawn by CaseProgressDetailAdapter2. A tap in the nested list
 * opens PicturePreviewV2Activity at the tapped image's index in imgList. Callers must set imgList
 * for previews to open.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.mcase.entity.CaseGetQueryEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.Serializable

class CaseProgressDetailAdapter(
    val mContext: Context,
    data: MutableList<CaseGetQueryEntity>? = null
) :
    BaseQuickAdapter<CaseGetQueryEntity, BaseViewHolder>(R.layout.item_case_progress_detail, data) {

    var compactMode = false // 是否为緊凑模式，緊凑模式下不显示个人信息

    /**
     * This is the shared pool for previews. A tapped image is located by indexOf, so it must equal
     * an element of this list. While the list is null, taps do nothing.
     */
    var imgList: MutableList<CaseGetQueryEntity.ListDetailBean.ListImgBean>? = null

    override fun convert(holder: BaseViewHolder, item: CaseGetQueryEntity) {
        // addTime is multiplied by 1000L, treating it as seconds and handing the formatter
        // milliseconds.
        holder.setText(
            R.id.tv_time_item,
            DateUtils2.formatSlashDateTime(item.addTime * 1000L)
        )
        // Patient sex and age appear only on the row at layout position 0, and only outside
        // compact mode. Every branch sets both views, so recycled holders never keep a stale
        // visibility.
        if (compactMode){
            holder.setGone(R.id.tv_msg_title, true)
            holder.setGone(R.id.tv_msg_item, true)
        }else if (holder.layoutPosition == 0) {
            holder.setGone(R.id.tv_msg_title, false)
            holder.setGone(R.id.tv_msg_item, false)
            // 1=男，2=女
            val msg: String =
                if (item.sex == "1") "男 ${item.age ?: ""}" else if (item.sex == "2") "女 ${item.age ?: ""}" else "男 ${item.age ?: ""}"
            holder.setText(R.id.tv_msg_item, msg)
            holder.setText(R.id.tv_msg_title, "患者信息：")
        }else{
            holder.setGone(R.id.tv_msg_title, true)
            holder.setGone(R.id.tv_msg_item, true)
        }
        val rvOptions: RecyclerView = holder.getView(R.id.rv_option_item)
        // The nested adapter is created once per item view. A recycled holder keeps that adapter
        // and only swaps its data through setList, so the click lambda and showDisease set here
        // persist. The lambda reads imgList at tap time, so a later assignment is still seen.
        if (rvOptions.adapter == null) {
            val detailAdapter = CaseProgressDetailAdapter2(mContext, item.listDetail) {
                imgList?.let { list ->
                    val index: Int = list.indexOf(it)
                    if (index != -1 && index < list.size) {
                        val intent = Intent(mContext, PicturePreviewV2Activity::class.java)
                        intent.putExtra("position", index)
                        intent.putExtra("list", list as Serializable)
                        mContext.startActivity(intent)
                    } else {
                        ToastUtils.show(mContext, "图片数据错误.")
                    }
                }
            }
            detailAdapter.showDisease = true
            rvOptions.layoutManager = LinearLayoutManager(mContext)
            rvOptions.adapter = detailAdapter
        } else {
            (rvOptions.adapter as CaseProgressDetailAdapter2).setList(item.listDetail)
        }
    }
}
