/*
 * Binds member rows showing a name, circular avatar, optional title and role badge, with load-more
 * paging through LoadMoreModule. isCircle chooses the wording of the role-1 badge. updateEditMode
 * changes editMode and redraws every row.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.ApiUrls
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter

class MemberAdapter(
    val mContext: Context,
    data: MutableList<ZzMemberEntity>? = null,
    var isCircle: Boolean = false
) : BaseQuickAdapter<ZzMemberEntity, BaseViewHolder>(com.gartero.chat.R.layout.item_ks_member, data), LoadMoreModule {
   var editMode = false

    override fun convert(holder: BaseViewHolder, item: ZzMemberEntity) {
        holder.setText(R.id.tv_name, item.nickName)
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.imgUrl))
            .placeholder(com.gartero.chat.R.drawable.headimg)
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
            .into(holder.getView<ImageView>(R.id.iv_avatar))
        // An empty or null title hides the view with GONE, so it takes no space. Otherwise the
        // view is made visible again, since a recycled holder may have hidden it.
        if (TextUtils.isEmpty(item.hospTitleName)) holder.setGone(com.gartero.chat.R.id.tv_title, true)
        else {
            holder.setVisible(com.gartero.chat.R.id.tv_title, true)
            holder.setText(com.gartero.chat.R.id.tv_title, item.hospTitleName)
        }
        val textView: TextView = holder.getView(com.gartero.chat.R.id.tv_role_item)
        // Role 0 hides the badge. Role 1 shows a blue badge whose text depends on isCircle, and
        // role 2 shows a green badge with a fixed label.
        when(item.role){
            0->{
                textView.visibility = View.GONE
            }
            1->{
                textView.visibility = View.VISIBLE
                textView.setBackgroundResource(com.gartero.chat.R.drawable.blue_0084ff_shape2)
                textView.text = if (isCircle) "圈主" else "超管"
            }
            2->{
                textView.visibility = View.VISIBLE
                textView.setBackgroundResource(com.gartero.chat.R.drawable.green_25d49d_shape2)
                textView.text = "管理"
            }

        }
    }
    /**
     * Returns early when the mode is unchanged, which avoids a full rebind. Otherwise
     * notifyDataSetChanged rebinds all visible rows.
     */
    public fun updateEditMode(editMode: Boolean){
        if (editMode == this.editMode) return
        this.editMode = editMode
        notifyDataSetChanged()
    }
}
