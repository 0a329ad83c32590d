/*
 * Writes each NewLabelEntity's name into tv_name of item_set_disease, the same row layout that
 * CircleTitleAdapter fills.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NewLabelEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class DiseaseLabelAdapter(val context: Context, supplier : MutableList<NewLabelEntity>?) : BaseQuickAdapter<NewLabelEntity, BaseViewHolder>(R.layout.item_set_disease, supplier) {
   var keyword:String? = null
    override fun convert(holder: BaseViewHolder, item: NewLabelEntity) {
         holder.setText(
                R.id.tv_name,item.name)

    }

}
