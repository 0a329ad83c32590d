/*
 * Binds child group rows in patient management, hiding the bottom line on the last row and
 * labelling groups of business type 6, 7 or 8 with their name and count.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientManageChildGroup

class PatientManageChildAdapter(private val context: Context,private val groupType:String,data: List<PatientManageChildGroup>?) :
    BaseQuickAdapter<PatientManageChildGroup,BaseViewHolder>(R.layout.item_patient_manage_v3_child, data) {
    override fun convert(holder: BaseViewHolder, item: PatientManageChildGroup) {
       // The line is hidden only when the holder's position is the last index of data.
       holder.setGone(R.id.v_line_bottom,holder.layoutPosition == data.size - 1)
        // Types "6", "7" and "8" all render name "A" with countNumber 3 as "A(3)". Other types
        // leave tv_group_name untouched.
        if (TextUtils.equals("6",item.businessType)){
            holder.setText(R.id.tv_group_name,item.name+"("+item.countNumber+")")
        }else if(TextUtils.equals("7",item.businessType)){
            holder.setText(R.id.tv_group_name,item.name+"("+item.countNumber+")")
        }else if(TextUtils.equals("8",item.businessType)){
            holder.setText(R.id.tv_group_name,item.name+"("+item.countNumber+")")
        }

    }
}
