/*
 * Binds hospital record rows in a list that supports paged loading through LoadMoreModule. Each
 * row gets an optional introduction, a risk tag derived from dangerLevel, and a footer line
 * joining the record time, a name and a title.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.HospitalRecordEntity
import com.gartero.chat.utils.DateUtils2
import com.chad.library.adapter.base.module.LoadMoreModule

class MedicalRecordAdapter(private val context: Context, data: MutableList<HospitalRecordEntity>?) :
    BaseQuickAdapter<HospitalRecordEntity, BaseViewHolder>(R.layout.item_medical_record, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HospitalRecordEntity) {
        // These defaults stay in place when dangerLevel is empty or is not "2", "3" or "4".
        // Background resource 0 clears the tag background, color 0 is fully transparent and the
        // text is empty, so the tag shows nothing.
        var color = 0
        var text = ""
        var drawableId = 0
        // The introduction is hidden when empty and shown otherwise, so a recycled row never keeps
        // a stale visibility.
        holder.setGone(R.id.medicnal_record_content,TextUtils.isEmpty(item.introduce))
        holder.setText(R.id.medicnal_record_content,item.introduce)
        if (!TextUtils.isEmpty(item.dangerLevel)) {
            "2".also {
                when {
                    item.dangerLevel.equals(it) -> {
                        drawableId = R.drawable.shape_edf7ff_r100
                        color = ContextCompat.getColor(context, R.color.blue6)
                        text = "低风险"
                    }

                    item.dangerLevel.equals("3") -> {
                        drawableId = R.drawable.shape_fff2e8_r100
                        color = ContextCompat.getColor(context, R.color.orange5)
                        text = "中风险"
                    }

                    item.dangerLevel.equals("4") -> {
                        drawableId = R.drawable.shape_ffe5e5_r100
                        color = ContextCompat.getColor(context, R.color.orange4)
                        text = "高风险"
                    }

                    else -> {
                    }
                }
            }
        }
        // The tag is written on every bind, even with the defaults, which resets whatever a
        // recycled row showed before.
        holder.setBackgroundResource(R.id.tv_risk_tag, drawableId)
        holder.setTextColor(R.id.tv_risk_tag, color)
        holder.setText(R.id.tv_risk_tag, text)
        val time = DateUtils2.formatDateTimeFromSeconds(item.addTime)
        // Example: time "T", realName "A" and hospTitleName "B" give "T A  B". With both names
        // empty the text is "T " with a trailing space.
        val name = if (!TextUtils.isEmpty(item.realName)) item.realName + "  " else ""
        val title = if (!TextUtils.isEmpty(item.hospTitleName)) item.hospTitleName else ""
        holder.setText(R.id.tv_time, "$time $name$title")
    }
}
