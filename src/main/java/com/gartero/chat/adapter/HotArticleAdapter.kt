/*
 * Renders a ranked list of articles, taking the rank from the row's layout position rather than
 * from the item. The title source depends on businessType and the read count fills the hot index.
 * The top three rows swap the numeric rank for a medal image.
 */
package com.gartero.chat.adapter

import android.app.Activity
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NewsEntity

class HotArticleAdapter(
    data: MutableList<NewsEntity>?, val businessType:Int, activity: Activity?
) : BaseQuickAdapter<NewsEntity, BaseViewHolder>(
    R.layout.item_hot_search_article, data) {

    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        val index=holder.layoutPosition

        // businessType 0 shows title, 1 shows newsInfo (or an empty string when newsInfo is
        // empty), and any other value leaves the title empty.
        val title: String = if (businessType==0){
            item.title
        }else if (businessType==1){
            if (!TextUtils.isEmpty(item.newsInfo)){
               item.newsInfo
            }else{
                ""
            }
        }else{
            ""
        }
        holder.setText(com.gartero.chat.R.id.tv_title, title)
            .setText(R.id.tv_hot_index, item.readCount.toString())
        // Every branch sets both rank views so a recycled holder never keeps the other state;
        // positions 0 to 2 show an image and later ones show a number.
        when(index) {
            0 -> {
                holder.setImageResource(R.id.iv_rank, R.drawable.ic_case_comp_first)
                holder.setVisible(R.id.iv_rank,true)
                holder.setGone(R.id.tv_rank,true)
            }

            1 -> {
                holder.setImageResource(R.id.iv_rank, R.drawable.ic_case_comp_second)
                holder.setVisible(R.id.iv_rank,true)
                holder.setGone(R.id.tv_rank,true)
            }

            2 -> {
                holder.setImageResource(R.id.iv_rank, R.drawable.ic_case_comp_third)
                holder.setVisible(R.id.iv_rank,true)
                holder.setGone(R.id.tv_rank,true)
            }

            else -> {
                // setVisible(false) keeps the image's space in the layout, while the top branches
                // remove the text view entirely.
                holder.setVisible(R.id.iv_rank,false)
                holder.setVisible(R.id.tv_rank,true)
                // Positions are zero-based, so the fourth row (index 3) shows 4.
                holder.setText(R.id.tv_rank,(index+1).toString())
            }
        }

    }

}
