/*
 * Renders one competition card per FenraLiaCompEntity inside convert. The type code picks the
 * count unit, the count label and an optional type tag, and the status picks the ongoing or ended
 * badge. Two Glide loads fill the cover and the host logo. The cover is the first entry of a JSON
 * array string, with a bundled default image when that string is missing, cannot be parsed or
 * gives no usable entry.
 */
package app.medical.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import org.json.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter
import api.ApiUrls

class FenraLiaAdapter(data: MutableList<FenraLiaCompEntity>?, private val activity: Activity, var compStatus: String?) : BaseQuickAdapter<FenraLiaCompEntity, BaseViewHolder>(R.layout.item_all_case_list, data) {

    override fun convert(holder: BaseViewHolder, item: FenraLiaCompEntity) {
        // Types 2 and 4 share one unit, type 3 has its own, and every other type keeps the default
        // unit.
        var unit = "个"
        when (item.type) {
            "2" -> unit = "篇"
            "3" -> unit = "例"
            "4" -> unit = "篇"
        }
        var countLabel = "参赛作品："
        if (item.type == "5") {
            countLabel = "报名人数："
        }
        // Only status 1 or 2 gets the ongoing badge; any other value, including null, gets the
        // ended one.
        if (TextUtils.equals("1", item.status) or TextUtils.equals("2", item.status)) {
            holder.setImageResource(R.id.iv_dy, R.drawable.ic_comp_ing)
        } else {
            holder.setImageResource(R.id.iv_dy, R.drawable.ic_comp_end)
        }
        holder.setText(R.id.tv_comp_name, item.name)
        holder.setText(com.gartero.chat.R.id.tv_org, item.host)
        holder.setText(R.id.tv_sign_number, countLabel + StringUtils.formatCount(item.total) + unit)
        // Both day values are multiplied by 1000 before formatting, and the range shows a full
        // start date, a hyphen, then only the month and day of the end.
        holder.setText(
            R.id.tv_time, DateUtils2.formatSlashDate(item.startDay * 1000) + "-" +
                    DateUtils2.formatSlashMonthDay(item.endDay * 1000)
        )
        // Every branch sets the tag visibility explicitly, so a recycled row never keeps the tag
        // of the item it showed before.
        when (item.type) {
            "3" -> {
                holder.setGone(R.id.tv_type, false)
                holder.setText(R.id.tv_type, "MDT大赛")
            }

            "4" -> {
                holder.setGone(R.id.tv_type, false)
                holder.setText(R.id.tv_type, "笔记大赛")
            }

            "5" -> {
                holder.setGone(R.id.tv_type, false)
                holder.setText(R.id.tv_type, "活动报名")
            }

            "6" -> {
                holder.setGone(R.id.tv_type, false)
                holder.setText(R.id.tv_type, "病例大赛")
            }

            else -> {
                holder.setGone(R.id.tv_type, true)
            }
        }
        var imgUrl: String? = null
        // A parse failure is logged and leaves imgUrl null, which sends the row to the default
        // cover below.
        try {
            if (!TextUtils.isEmpty(item.imgUrl)) {
                val arr = JSONArray(item.imgUrl)
                if (arr.length() > 0) {
                    imgUrl = arr.getString(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The literal string null is what getString returns for a JSON null first element, so it
        // is treated as missing too.
        if (TextUtils.isEmpty(imgUrl) || "null" == imgUrl) {
            Glide.with(activity).load(R.drawable.ic_comp_event_default).into(holder.getView<ImageView>(R.id.img))
        } else {
            Glide.with(activity).load(imgUrl).into(holder.getView<ImageView>(R.id.img))
        }
        Glide.with(activity).load(ApiUrls.getFullUrl(item.logo)).apply(ImageOptions.defaultOptions())
            .into(holder.getView<ImageView>(R.id.iv_org))
    }
}
