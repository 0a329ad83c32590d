/*
 * Binds referral records to rows showing a direction tag, the patient, a description, the date,
 * gender with age, an avatar and a colored status. Status arrives as a string code, and several
 * codes share one label. The label and a color resource are chosen together in one when block and
 * then applied, with the color resolved through ContextCompat.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ReferralRecordEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

class ReferralRecordAdapter(mContext: Context, data: List<ReferralRecordEntity>?) :
    BaseQuickAdapter<ReferralRecordEntity, BaseViewHolder>(R.layout.item_my_order_referral, data) {
    private val context: Context = mContext

    public override fun convert(helper: BaseViewHolder, item: ReferralRecordEntity) {
        // Type 0 is labeled outgoing (转出). Every other value, unknown ones included, is labeled
        // incoming (转入).
        helper.setText(R.id.tv_tag, if (item.type == 0) "转诊-转出" else "转诊-转入")
        helper.setText(R.id.tv_name, item.patName)
        helper.setText(R.id.tv_disease_desc, item.realName)
        helper.setText(R.id.tv_create_time, DateUtils2.formatDateTimeFromSeconds(item.addTime))
        val tv_gender: TextView = helper.getView(R.id.tv_gender)
        tv_gender.setText(if (TextUtils.equals("1", item.sex)) "男" else "女")
        tv_gender.append("  " + AppUtils.getAgeText(item.getRealAge(), item.getRealMonth()))

        // A non-empty imgUrl is loaded. Otherwise the fallback drawable depends on sex: "1" picks
        // the man avatar and anything else the woman avatar.
        Glide.with(context)
            .load(if (!TextUtils.isEmpty(item.imgUrl)) item.imgUrl else (if (TextUtils.equals("1", item.sex)) R.drawable.avatar_man_on else R.drawable.avatar_woman_on))
            .apply(ImageOptions.avatarOptions())
            .into(helper.getView<ImageView>(R.id.iv_avatar))

        // These defaults stay when the status matches none of the codes below, giving an empty
        // label in colorAccent.
        var status = ""
        var color = R.color.colorAccent
        when (item.status) {
            "0", "1", "3" -> {
                // For example, status "3" gives 转诊中 in green_25d49d, the same as "0" and "1".
                status = "转诊中"
                color = R.color.green_25d49d
            }

            "2", "4" -> {
                status = "已拒绝"
                color = R.color.orange_reason
            }

            "5" -> {
                status = "超时关闭"
                color = R.color.gray_6
            }

            "6" -> {
                status = "转诊成功"
                color = R.color.yellow4
            }
        }
        helper.setText(R.id.tv_status, status)
        // color holds a resource id, which is passed to ContextCompat.getColor with the context before it reaches
        // setTextColor.
        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, color))
    }
}
