/*
 * Lists HealthNameEntity entries as label and value pairs; an empty or null value shows a fixed
 * placeholder text.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.HealthNameEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class HealthInfoAdapter2(val context: Context, data: MutableList<HealthNameEntity>?): BaseQuickAdapter<HealthNameEntity, BaseViewHolder>(R.layout.item_health_personal, data) {
    override fun convert(holder: BaseViewHolder, item: HealthNameEntity) {
        holder.setText(R.id.name,item.colLabel)
        holder.setText(R.id.tv_name,if (!TextUtils.isEmpty(item.colVal)) item.colVal else "未填写")

    }
}
