/*
 * Binds each patient-education task to a list row: the title goes into one text view, and the
 * status view gets a label and a leading icon, both chosen by whether complete equals 1.
 */
package app.adapter2

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatEduTask

class PatEduTaskAdapter(val context: Context, list : List<PatEduTask>?) :
    BaseQuickAdapter<PatEduTask, BaseViewHolder>(R.layout.item_pat_edu,list) {
    override fun convert(holder: BaseViewHolder, item: PatEduTask) {
        holder.setText(com.gartero.chat.R.id.tv_title,item.title)
        // Only complete == 1 counts as done; 0 or any other value shows the not-done label and
        // icon.
        holder.setText(R.id.tv_status, if(1==item.complete)"完成"else"未完成")
        holder.getView<TextView>(R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(if(1==item.complete)ContextCompat.getDrawable(context,R.drawable.ic_pat_edu_done)else ContextCompat.getDrawable(context,R.drawable.ic_pat_edu_un),null,null,null)
    }
}
