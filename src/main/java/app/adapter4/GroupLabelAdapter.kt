/*
 * Binds NewLabelEntity groups into item_person_group_v2 rows and shows the label name. groupId
 * decides which controls appear. A few special ids get a show/hide eye toggle driven by isShow.
 * Ids -1 to -11 lose edit and delete, and some of them also lose the drag handle.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NewLabelEntity
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * des:人员分组标签适配器
 */
class GroupLabelAdapter(val context: Context, var businessType: String? = "0", data: MutableList<NewLabelEntity>?): BaseQuickAdapter<NewLabelEntity, BaseViewHolder>(R.layout.item_person_group_v2, data) {
    override fun convert(holder: BaseViewHolder, item: NewLabelEntity) {
        holder.setText(R.id.tv_name,item.name)

        holder.setGone(R.id.iv_drag,false)

        // Only groups -6, -2, -8 and -7 show an eye icon: isShow 0 shows iv_visible, and any other
        // value shows iv_gone.
        if (listOf("-6","-2","-8","-7").contains(item.groupId)) {
            if (item.isShow==0){
                holder.setVisible(R.id.iv_visible,true)
                holder.setGone(R.id.iv_gone,true)
            }else {
                holder.setGone(R.id.iv_visible,true)
                holder.setVisible(R.id.iv_gone,true)
            }
        } else {
            holder.setGone(R.id.iv_visible,true)
            holder.setGone(R.id.iv_gone,true)
        }
        // For ids -1 to -11, edit and delete are hidden. The drag handle is hidden only for -1,
        // -9, -10 and -11, so -2 to -8 stay draggable.
        if (listOf("-1","-2","-3","-4","-5","-6","-7","-8","-9","-10","-11").contains(item.groupId)) {
            holder.setGone(R.id.iv_update,true)
            holder.setGone(R.id.iv_delete,true)
            holder.setGone(R.id.iv_drag,listOf("-1","-9","-10","-11").contains(item.groupId))
        }else{
            holder.setGone(R.id.iv_update,false)
            holder.setGone(R.id.iv_delete,false)
            holder.setGone(R.id.iv_drag,false)
        }

    }
}
