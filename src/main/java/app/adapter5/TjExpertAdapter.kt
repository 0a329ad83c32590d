/*
 * Binds each DoctorProfile into an item_tj_expert row. It fills text fields, hides optional labels
 * when their source is empty and builds a service summary from doctorServerSetting. The public
 * serveMode decides whether the two recommend views appear on every row.
 */
package app.adapter5

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import app.clinic.DoctorProfile
import java.math.BigDecimal
import com.chad.library.adapter.base.BaseQuickAdapter

class TjExpertAdapter(
    private var mContext: Context,
    list: List<DoctorProfile>?
) : BaseQuickAdapter<DoctorProfile, BaseViewHolder>(R.layout.item_tj_expert, list) {

    /**
     * 0 shows tv_tj_serve and tv_tj_card; any other value hides both. A change applies to rows as
     * they are next bound.
     */
    var serveMode: Int = 0

    override fun convert(holder: BaseViewHolder, item: DoctorProfile) {
        holder.setText(R.id.tv_name, item.realName)
        holder.setText(R.id.tv_dept, item.compDeptName)
        holder.setText(R.id.tv_post_job, item.hospTitleName)
        holder.setText(R.id.tv_org, item.compName)

        if (TextUtils.isEmpty(item.hospGradeStr)) {
            holder.setGone(R.id.tv_org_level, true)
        } else {
            holder.setGone(R.id.tv_org_level, false)
            holder.setText(R.id.tv_org_level, item.hospGradeStr)
        }

        if (TextUtils.isEmpty(item.professional)) {
            holder.setGone(R.id.tv_good, true)
        } else {
            holder.setGone(R.id.tv_good, false)
            holder.setText(R.id.tv_good, "擅长：${item.professional}")
        }

        holder.setText(R.id.tv_index, item.score)
        holder.setText(
            R.id.tv_serve_num,
            StringUtils.formatCount(BigDecimal(item.countPatNumber).toInt())
        )

        if (serveMode == 0) {
            holder.setGone(R.id.tv_tj_serve, false)
            holder.setGone(R.id.tv_tj_card, false)
        } else {
            holder.setGone(R.id.tv_tj_serve, true)
            holder.setGone(R.id.tv_tj_card, true)
        }

        val sbStr = StringBuilder()
        // "图文" is added when twStatus is "0" and twShenQing is "2"; "直通" follows the same rule
        // with quickTelStatus and ztShenQing. When both match, the text is "图文  |  直通". A null
        // setting turns into the string "null" and fails the "2" check.
        val imgStatus = item.doctorServerSetting?.twStatus
        val imgShenqing = item.doctorServerSetting?.twShenQing.toString()
        if (TextUtils.equals("0", imgStatus) && TextUtils.equals("2", imgShenqing)) {
            sbStr.append("图文")
        }

        val callStatus = item.doctorServerSetting?.quickTelStatus
        val callShenqing = item.doctorServerSetting?.ztShenQing.toString()
        if (TextUtils.equals("0", callStatus) && TextUtils.equals("2", callShenqing)) {
            if (sbStr.isNotEmpty()) {
                sbStr.append("  |  ")
            }
            sbStr.append("直通")
        }

        // tv_serve is hidden when neither service qualifies.
        if (TextUtils.isEmpty(sbStr) || sbStr.isEmpty()) {
            holder.setGone(R.id.tv_serve, true)
        } else {
            holder.setGone(R.id.tv_serve, false)
            holder.setText(R.id.tv_serve, sbStr)
        }

        // imgUrl is loaded exactly as stored.
        Glide.with(mContext)
            .load(item.imgUrl)
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))
    }
}
