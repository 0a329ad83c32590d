/*
 * Binds patient-education articles to rows showing the title and the add time, which goes through
 * formatDateTimeFromSeconds, so addTime is read as seconds.
 */
package app.adapter2

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEducationArticleEntity
import com.gartero.chat.utils.DateUtils2

class PatientArticleAdapter(
    val activity: Activity,
    kjList: List<PatientEducationArticleEntity>?
) : BaseQuickAdapter<PatientEducationArticleEntity, BaseViewHolder>(
    R.layout.item_patient_article_detail, kjList
) {

    override fun convert(holder: BaseViewHolder, item: PatientEducationArticleEntity) {
        // title
        holder.setText(
            com.gartero.chat.R.id.tv_title,
            item.title)
        // addTime
        holder.setText(
            R.id.tv_add_time,DateUtils2.formatDateTimeFromSeconds(item.addTime)
        )

    }
}
