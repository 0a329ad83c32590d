/*
 * Shows each CircleEntity's title in tv_name. The keyword field is read on every bind, so a
 * changed keyword only affects rows bound afterwards.
 */
package app.adapter4

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class CircleTitleAdapter(val context: Context, supplier : MutableList<CircleEntity>?) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_set_disease, supplier) {
   var keyword:String? = null
    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        // A null or empty keyword shows the plain title. Otherwise StringUtils highlights the
        // keyword in the title using colorAccent.
        if (keyword == null || keyword!!.isEmpty()) {
            holder.setText(
                R.id.tv_name,item.title)
        }else{
            holder.setText(
                R.id.tv_name,StringUtils.highlightKeyword(item.title,keyword,ContextCompat.getColor(context,R.color.colorAccent)))
        }



    }

}
