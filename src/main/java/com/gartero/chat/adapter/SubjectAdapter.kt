/*
 * Shows each SubjectEntity's name and logo in item_home_rw_subject. The bundled ic_all_subjcet
 * drawable covers both missing URLs and the time before a remote logo arrives.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.SubjectEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class SubjectAdapter(
    mContext: Context,
    data: MutableList<SubjectEntity>? = null
) : BaseQuickAdapter<SubjectEntity, BaseViewHolder>(R.layout.item_home_rw_subject, data) {
    /**
     * Held privately and used as the Glide context for every row.
     */
    private val context: Context

    init {
        this.context = mContext
    }

    override fun convert(holder: BaseViewHolder, item: SubjectEntity) {
        holder.setText(R.id.tv_name, item.getName())

        // A null or empty imgUrl loads the all-subjects drawable directly. A non-empty one also
        // passes that drawable to placeholder.
        if (item.getImgUrl() == null || item.getImgUrl().isEmpty()) {
            Glide.with(this.context)
                .load(R.drawable.ic_all_subjcet)
                .into(holder.getView<ImageView>(R.id.iv_logo))
        } else {
            // The placeholder is shown as soon as the request starts. A recycled row therefore
            // does not keep the previous subject's logo while the new one loads.
            Glide.with(this.context)
                .load(ApiUrls.getFullUrl(item.getImgUrl()))
                .placeholder(R.drawable.ic_all_subjcet)
                .into(holder.getView<ImageView>(R.id.iv_logo))
        }
    }
}
