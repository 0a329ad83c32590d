/*
 * Binds one answer row in the nested answer list: a highlight and adopted icon for the adopted
 * answer, an adopt button for the current user, then content, time, author name, hospital and
 * department, job title and avatar. The adopt state is judged across the whole adapter data, not
 * just the bound item.
 */
package app.qa

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.QaAnswerEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions

import com.chad.library.adapter.base.BaseQuickAdapter

import api.ApiUrls

class QaAnswerAdapter(
    val context: Context,
    data: MutableList<QaAnswerEntity>?
) :
    BaseQuickAdapter<QaAnswerEntity, BaseViewHolder>(R.layout.item_qa_answer, data) {

    override fun convert(holder: BaseViewHolder, item: QaAnswerEntity) {
        holder.setBackgroundColor(
            R.id.item_container,
            if (1 == item.approve) ContextCompat.getColor(context, R.color.gray_10) else ContextCompat.getColor(context, R.color.white)
        )

        // has is true when any answer in this list has approve 1. The adopted icon shows only on
        // that answer. The adopt button shows only while no answer is adopted and the current
        // user's uuid equals this item's quuid.
        val result = data.firstOrNull { 1 == it.approve }
        val has = result != null && 1 == result.approve
        val mine = TextUtils.equals(UserInfo.getInstance().uuid, item.quuid)
        holder.setGone(R.id.iv_has_adopt, !has || 1 != item.approve)
        holder.setGone(R.id.tv_adopt, has || !mine)
        holder.setText(R.id.tv_content, item.answer)
        holder.setText(
            R.id.tv_added_time,
            DateUtils2.formatSmartTimestampNoWeek(item.addTime.toString())
        )
        holder.setText(R.id.tv_name, item.realName)

        val hospView = holder.getView<TextView>(R.id.tv_hospital)
        // The hospital line needs compName. With both values set it reads "compName compDeptName",
        // with only compName it shows compName alone, and a department without a company hides the
        // line.
        if (TextUtils.isEmpty(item.compName) && TextUtils.isEmpty(item.compDeptName)) {
            hospView.visibility = View.GONE
        } else if (!TextUtils.isEmpty(item.compName)) {
            hospView.visibility = View.VISIBLE
            hospView.text = item.compName
            if (!TextUtils.isEmpty(item.compDeptName)) {
                hospView.append(" ")
                hospView.append(item.compDeptName)
            }
        } else {
            hospView.visibility = View.GONE
        }

        if (TextUtils.isEmpty(item.hospTitleName)) {
            holder.setGone(R.id.tv_job_title, true)
        } else {
            holder.setGone(R.id.tv_job_title, false)
            holder.setText(R.id.tv_job_title, item.hospTitleName)
        }

        // avatarOptions is applied to the request before the image is loaded into the circular
        // avatar view.
        Glide.with(context).load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<CircleImageView>(R.id.iv_avatar))
    }
}
