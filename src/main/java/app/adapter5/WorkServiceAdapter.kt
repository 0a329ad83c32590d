package app.adapter5

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.WorkServiceEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class WorkServiceAdapter(val context: Context, data: MutableList<WorkServiceEntity>?) : BaseQuickAdapter<WorkServiceEntity, BaseViewHolder>(R.layout.item_work_service, data) {
    override fun convert(helper: BaseViewHolder, item: WorkServiceEntity) {
        helper.setImageResource(R.id.iv_icon, item.icon)
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_desc, item.desc)
        // The free tag shows only when isFree is exactly 1; every other value hides it.
        helper.setGone(R.id.tv_free, 1 != item.isFree)

    }

}
