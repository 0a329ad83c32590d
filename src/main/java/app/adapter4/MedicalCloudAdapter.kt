/*
 * Writes each MedicalCloudEntity's name into tv_name of an item_medical_cloud row; supplier
 * becomes the adapter's data and is nullable.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MedicalCloudEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class MedicalCloudAdapter(val context: Context, supplier : MutableList<MedicalCloudEntity>?) : BaseQuickAdapter<MedicalCloudEntity, BaseViewHolder>(R.layout.item_medical_cloud, supplier) {

    override fun convert(holder: BaseViewHolder, item: MedicalCloudEntity) {

        holder.setText(
            R.id.tv_name,item.name)

    }

}
