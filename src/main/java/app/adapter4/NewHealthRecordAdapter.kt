/*
 * Binds each HealthNameEntity into a label/value row, showing "未填写" when the value is empty.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.HealthNameEntity

/**
 * 新版本健康档案适配器
 */
class NewHealthRecordAdapter(private val context: Context, data: List<HealthNameEntity>?) :
    BaseQuickAdapter<HealthNameEntity, BaseViewHolder>(R.layout.item_new_health_record, data) {


    override fun convert(holder: BaseViewHolder, item: HealthNameEntity) {

        holder.setText(R.id.name, item.colLabel)
        // TextUtils.isEmpty covers both null and empty values.
        holder.setText(R.id.tv_name, if (TextUtils.isEmpty(item.colVal)) "未填写" else item.colVal)
    }
}
