/*
 * Binds each NewLabelEntity's name into item_person_group. The visibility of the group-type,
 * administrator and icon views depends on a mutable businessType, which defaults to "0" and can be
 * changed through setBusinessType.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.R

class PersonGroupAdapter(private val context: Context,businessType:String? = "0", data: List<NewLabelEntity>?) :
    BaseQuickAdapter<NewLabelEntity, BaseViewHolder>(R.layout.item_person_group, data) {
    /**
     * This is kept as a var so that setBusinessType can replace the constructor value.
     */
    private var businessType: String? = businessType

    override fun convert(holder: BaseViewHolder, item: NewLabelEntity) {
        holder.setText(R.id.tv_name, item.name)

        // "2" hides group_type and administrator and shows the icon, while "1" does the reverse.
        // Both keep the name visible. Other values, including the default "0", change no
        // visibility.
        if(businessType.equals("2")){
            holder.setGone(R.id.group_type, true)
            holder.setGone(R.id.administrator, true)
            holder.setGone(R.id.tv_name, false)
            holder.setGone(R.id.icon, false)
        }else if (businessType.equals("1")){
            holder.setGone(R.id.group_type, false)
            holder.setGone(R.id.administrator, false)
            holder.setGone(R.id.tv_name, false)
            holder.setGone(R.id.icon, true)
        }

    }

    /**
     * Only rows bound after this call use the new type, since the method itself triggers no
     * refresh.
     */
    fun setBusinessType(type:String?){
        businessType = type
    }
}
