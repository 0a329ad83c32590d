/*
 * Draws each CommentLevelEntity as a pill label whose style follows isChecked: a filled background
 * with white text when selected, and an outlined background with blue text otherwise.
 */
package app.adapter4

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CommentLevelEntity

class CommentLevelAdapter(private val mContext: Context, data: MutableList<CommentLevelEntity>?) :
    BaseQuickAdapter<CommentLevelEntity, BaseViewHolder>(R.layout.item_comment_level, data) {

    override fun convert(holder: BaseViewHolder, item: CommentLevelEntity) {
        holder.setText(R.id.tv_name, item.name)
        // Both branches set background and text color, so a recycled holder shows only its current
        // item's style.
        if (item.isChecked) {
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_2c74fe_r100)
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white))
        } else {
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_2c74fe_border_r100)
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue8))
        }
    }
}
