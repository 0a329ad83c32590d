/*
 * Binds patient labels to rows, each showing the label name followed by its count in full-width
 * parentheses, e.g. name "Diabetes" with count 3 gives "Diabetes（3）".
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NewLabelEntity

class PatientLabelAdapter(
    private val context: Context,
    data: MutableList<NewLabelEntity>?
) : BaseQuickAdapter<NewLabelEntity, BaseViewHolder>(
    R.layout.item_patient_manage_v3, data
) {

    override fun convert(helper: BaseViewHolder, item: NewLabelEntity) {
        helper.setText(R.id.tv_tag_name, item.name + "（" + item.countNumber + "）")
    }
}
