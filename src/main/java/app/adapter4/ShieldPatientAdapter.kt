/*
 * Shows PatientEntity rows through item_shield_patient, and since convert sets nothing, every row
 * looks like the inflated layout.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity

class ShieldPatientAdapter(val mContext: Context, data: MutableList<PatientEntity>?) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_shield_patient, data) {

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        // 该布局不绑定任何数据
    }
}
