/*
 * Fills each item_ilink_apply row from an ilinkApplyEntity with the patient name, the time the
 * entry was added, a gender-and-age line, a two-state status label and an avatar. Glide loads the
 * avatar asynchronously with ImageOptions.avatarOptions, using the adapter's context.
 */
package app.adapter5

import json.AppUtils
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ilinkApplyEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class ApplyAdapter(val context: Context, data: MutableList<ilinkApplyEntity>?) : BaseQuickAdapter<ilinkApplyEntity, BaseViewHolder>(R.layout.item_ilink_apply, data) {
    override fun convert(helper: BaseViewHolder, item: ilinkApplyEntity) {
        helper.setText(R.id.tv_name, item.patName)
        // addTime is in seconds and is scaled to milliseconds before formatting, for example
        // 1700000000 becomes 1700000000000; the non-null assertion throws if addTime is null.
        helper.setText(R.id.tv_time, DateUtils2.formatSlashDateTime(item.addTime!! * 1000))
        val tv_baby_gender = helper.getView<TextView>(R.id.tv_baby_gender)
        // Only the exact string "1" selects the first label, and any other value, null included,
        // selects the second.
        tv_baby_gender.text = if (TextUtils.equals("1", item.sex)) "男" else "女"
        // The age text comes from realAge and realMonth, and it is appended only when either is
        // non-null.
        if (item.realAge != null || item.realMonth != null) {
            tv_baby_gender.append("  " + AppUtils.getAgeText(item.realAge, item.realMonth))
        }
        // opend equal to "0" gives the first label in dark #011340, and any other value gives the
        // second label in grey #828691; the two lines must test the same condition so the text and
        // colour stay matched.
        helper.setText(R.id.tv_status_text, if ("0" == item.opend) "已连接" else "已关闭")
        helper.setTextColor(R.id.tv_status_text, if ("0" == item.opend) Color.parseColor("#011340") else Color.parseColor("#828691"))
        Glide.with(context).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(helper.getView<View>(R.id.iv_avatar) as ImageView)
    }

}
