/*
 * Binds case progress detail rows, each showing a name, an optional disease line, text content and
 * a nested vertical list of images. The showDisease flag decides whether the disease line can
 * appear at all. The content and image sections hide or fall back depending on which of content
 * and listImg are present. A tap on a nested image passes the tapped image bean to the optional
 * mImgCall callback.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.CaseGetQueryEntity.ListDetailBean
import com.gartero.chat.activity.mcase.entity.CaseGetQueryEntity.ListDetailBean.ListImgBean
import com.chad.library.adapter.base.BaseQuickAdapter

class CaseProgressDetailAdapter2(
    val mContext: Context,
    data: MutableList<ListDetailBean>? = null,
    val mImgCall: ((ListImgBean) -> Unit)? = null
) :
    BaseQuickAdapter<ListDetailBean, BaseViewHolder>(
        R.layout.item_case_progress_detail_two,
        data
    ) {
    /**
     * Read on every bind and has no custom setter, so rows already on screen keep their disease
     * visibility until they are bound again.
     */
    var showDisease = false
    override fun convert(holder: BaseViewHolder, item: ListDetailBean) {
        holder.run {
            setText(
                R.id.tv_name_item,
                if (item.name.isNullOrBlank()) "未命名" else item.name
            )
            if (showDisease) {
                // The disease line appears only when disease is non-null, non-empty and not all
                // whitespace; for example "  " passes the isEmpty check but trims to length 0 and
                // is hidden.
                if (!TextUtils.isEmpty(item.disease)) {
                    if (item.disease != null && item.disease.trim().length < 1) {
                        setGone(R.id.ll_disease_item, true)
                        setGone(R.id.tv_msg_item, true)
                    } else {
                        setGone(R.id.ll_disease_item, false)
                        setGone(R.id.tv_msg_item, false)
                        setText(R.id.tv_msg_item, item.disease)
                    }
                } else {
                    setGone(R.id.ll_disease_item, true)
                    setGone(R.id.tv_msg_item, true)
                }
            } else {
                setGone(R.id.ll_disease_item, true)
                setGone(R.id.tv_msg_item, true)
            }
            // A row with neither content nor images shows placeholder text; a row with images but
            // no content hides the text so the images stand alone.
            if (item.content.isNullOrBlank()) {
                if (item.listImg.isNullOrEmpty()) {
                    setGone(R.id.tv_content_item, false)
                    setText(R.id.tv_content_item, "未填写")
                } else {
                    setGone(R.id.tv_content_item, true)
                }
            } else {
                setText(R.id.tv_content_item, item.content)
                setGone(R.id.tv_content_item, false)
            }
            if (item.listImg.isNullOrEmpty()) {
                setGone(R.id.recy_image_two_item, true)
            } else {
                setGone(R.id.recy_image_two_item, false)
                val recy = getView<RecyclerView>(R.id.recy_image_two_item)
                // Views are recycled, so the nested adapter and its layout manager are created
                // once per RecyclerView, and later binds only swap its list through setList.
                if (recy.adapter == null) {
                    CaseImageAdapter(mContext, item.listImg).apply {
                        setOnItemClickListener { ada, view, i ->
                            if (ada is CaseImageAdapter) {
                                val bean = ada.getItem(i)
                                mImgCall?.invoke(bean)
                            }
                        }
                        recy.layoutManager = LinearLayoutManager(mContext)
                        recy.adapter = this
                    }
                } else {
                    (recy.adapter as CaseImageAdapter).setList(item.listImg)
                }
            }
        }
    }
}
