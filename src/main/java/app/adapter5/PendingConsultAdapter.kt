/*
 * Binds each ConsultEntity into an item_pending_consult row. The patient name, the sex and age
 * line and the avatar are filled for every row. The rest depends on item.type: types 3, 4 and 5
 * build a "病情描述：" line and pass the time text and button label to bindTimeDesc, which branches on
 * item.state. Types 6 and 2000 set the description, time and button themselves. Any other type
 * leaves tv_tag, tv_disease_desc, tv_time_desc and btn_receive untouched, so a reused holder keeps
 * what it showed before.
 */
package app.adapter5

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ConsultEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class PendingConsultAdapter(
    private val mContext: Context,
    list: List<ConsultEntity>?
) : BaseQuickAdapter<ConsultEntity, BaseViewHolder>(R.layout.item_pending_consult, list) {

    override fun convert(holder: BaseViewHolder, item: ConsultEntity) {
        holder.setText(R.id.tv_name, item.patName)
        // This is reset on every bind because holders are reused; without it a row bound after a
        // state "2" row would still show that row's status.
        holder.setText(R.id.tv_illness, "")
        val tvSex = holder.getView<TextView>(R.id.tv_sex)
        // Only sex "1" gives 男; any other value, including null or empty, shows 女.
        tvSex.text = if (TextUtils.equals("1", item.sex)) "男" else "女"
        // Appending keeps sex and age in one TextView with two spaces between them, for example "男
        // " followed by the age text.
        tvSex.append("  " + AppUtils.getAgeText(item.realAge, item.realMonth))
        // A non-empty imgUrl is loaded; otherwise a default avatar is picked by the same sex "1"
        // rule as the text.
        Glide.with(mContext)
            .load(
                if (!TextUtils.isEmpty(item.imgUrl)) item.imgUrl else
                    if (TextUtils.equals("1", item.sex))
                        R.drawable.avatar_man_on
                    else
                        R.drawable.avatar_woman_on
            )
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))

        val tvDiseaseDesc = holder.getView<TextView>(R.id.tv_disease_desc)
        // Each branch sets its own tag text; only 6 and 2000 set btn_receive directly, the others
        // rely on bindTimeDesc.
        when (item.type) {
            3 -> {
                holder.setText(R.id.tv_tag, "视频咨询")
                tvDiseaseDesc.text = "病情描述："
                val introduce = if (!TextUtils.isEmpty(item.introduce))
                    // Line breaks are removed so the description reads as one run, e.g. "头痛\n三天"
                    // becomes "头痛三天"; a null or empty introduce falls back to "暂无" below.
                    item.introduce?.replace("\n", "") else item.introduce
                tvDiseaseDesc.append(if (!TextUtils.isEmpty(introduce)) introduce else "暂无")
                bindTimeDesc(holder, item)
            }

            4 -> {
                // linkType "511" is checked before teamType, so it wins even when teamType is "1"
                // or "2".
                if (TextUtils.equals("511", item.linkType)) {
                    holder.setText(R.id.tv_tag, "公益咨询")
                } else if (TextUtils.equals("2", item.teamType)) {
                    holder.setText(R.id.tv_tag, "图文咨询-多学科会诊")
                } else if (TextUtils.equals("1", item.teamType)) {
                    holder.setText(R.id.tv_tag, "图文咨询-主诊组")
                } else {
                    holder.setText(R.id.tv_tag, "图文咨询")
                }
                tvDiseaseDesc.text = "病情描述："
                val introduce = if (!TextUtils.isEmpty(item.introduce))
                    item.introduce?.replace("\n", "") else item.introduce
                tvDiseaseDesc.append(if (!TextUtils.isEmpty(introduce)) introduce else "暂无")
                bindTimeDesc(holder, item)
            }

            5 -> {
                holder.setText(R.id.tv_tag, "预约电话咨询")
                tvDiseaseDesc.text = "病情描述："
                val introduce = if (!TextUtils.isEmpty(item.introduce))
                    item.introduce?.replace("\n", "") else item.introduce
                tvDiseaseDesc.append(if (!TextUtils.isEmpty(introduce)) introduce else "暂无")
                bindTimeDesc(holder, item)
            }

            6 -> {
                holder.setText(R.id.tv_tag, "直通电话")
                holder.setText(R.id.btn_receive, "去回复")
                tvDiseaseDesc.text = "患者拨打了您的电话，您未接通"
                // The first two entries returned for addTime are joined and suffixed with "前响铃".
                val arrTime = DateUtils2.getRelativeTimeParts(item.addTime)
                holder.setText(R.id.tv_time_desc, arrTime[0] + arrTime[1] + "前响铃")
            }

            2000 -> {
                holder.setText(R.id.tv_tag, "转诊群聊")
                holder.setText(R.id.btn_receive, "去处理")
                // Unlike types 3–5 there is no prefix and no "暂无" fallback.
                tvDiseaseDesc.text = item.introduce
                // The remaining time runs from currentTime to endTime.
                val durTime = "剩余时间：" + DateUtils2.formatDuration(
                    item.currentTime,
                    item.endTime
                )
                holder.setText(R.id.tv_time_desc, durTime)
            }

            else -> {}
        }
    }

    /**
     * State "1" shows the time since addTime and "去接单". State "2" shows the time left from
     * currentTime to receiveToTime and "继续咨询". Any other state blanks the time text and leaves
     * btn_receive as it was.
     */
    fun bindTimeDesc(holder: BaseViewHolder, item: ConsultEntity) {
        val tvTimeDesc = holder.getView<TextView>(R.id.tv_time_desc)
        val state = item.state
        if (state == "1") {
            val arrTime = DateUtils2.getRelativeTimeParts(item.addTime)
            tvTimeDesc.text = arrTime[0] + arrTime[1] + "前"
            holder.setText(R.id.btn_receive, "去接单")
        } else if (state == "2") {
            val durTime = "订单剩余：" + DateUtils2.formatDuration(
                item.currentTime,
                item.receiveToTime
            )
            tvTimeDesc.text = durTime
            holder.setText(R.id.btn_receive, "继续咨询")
            // tv_illness is cleared in convert and only filled here.
            holder.setText(R.id.tv_illness, "服务进行中")
        } else {
            tvTimeDesc.text = ""
        }
    }
}
