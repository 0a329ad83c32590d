/*
 * Binds each DoctorProfile to an item_consult_expert card with the doctor's identity, hospital
 * details, specialty, avatar and served-patient count. Three badges (free clinic, text consult and
 * phone consult) are each shown only when a status field is "0" and the matching setting field
 * reads "2". All those checks read doctorServerSetting through safe calls, so a missing setting
 * object hides every badge instead of throwing.
 */
package app.adapter5

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import app.clinic.DoctorProfile
import java.math.BigDecimal
import com.chad.library.adapter.base.BaseQuickAdapter

class ConsultExpertAdapter// data是这个组件展示的数据，这里直接用泛型，放在item的实体类
    (private var context: Context, data: MutableList<DoctorProfile>?) : BaseQuickAdapter<DoctorProfile, BaseViewHolder>(R.layout.item_consult_expert, data) {
    override fun convert(helper: BaseViewHolder, item: DoctorProfile) {
        helper.setText(R.id.tv_name, item.realName)
        helper.setText(R.id.tv_dept, item.subjectName)
        helper.setText(R.id.tv_post_job, item.hospTitleName)
        helper.setText(R.id.tv_org, item.compName)
        helper.setText(R.id.tv_org_level, item.hospGradeStr)
        // An empty or null professional field falls back to the placeholder text after the prefix.
        helper.setText(R.id.tv_good, StringBuilder().append("擅长：").append(if (!TextUtils.isEmpty(item.professional)) item.professional else "暂无").toString())
        Glide.with(context).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(helper.getView<View>(R.id.iv_avatar) as ImageView)
        // countPatNumber is turned into a BigDecimal and then truncated by toInt before
        // formatting, so a value of 12.9 is shown as the count 12.
        helper.setText(R.id.tv_serve_num, StringUtils.formatCount(BigDecimal(item.countPatNumber).toInt()))

        // The ?. chain followed by toString yields "null" when doctorServerSetting is missing,
        // which fails the "2" test and hides the free-clinic badge.
        helper.setGone(R.id.tv_free_status,
            !TextUtils.equals("0",item.freeClinicStatus) ||
                !TextUtils.equals("2",item.doctorServerSetting?.gyShenQing.toString())
        )
        // Both the price and its label are shown or hidden together; a twStatus of "0" with
        // twShenQing 2 shows, for example, "￥30" when twPrice is 30.
        if(TextUtils.equals("0",item.doctorServerSetting?.twStatus) &&
            TextUtils.equals("2",item.doctorServerSetting?.twShenQing.toString())){
            helper.setText(R.id.tv_tuwen_price, "￥" + item.twPrice)
            helper.setGone(R.id.tv_tuwen_price,false)
            helper.setGone(R.id.tv_tuwen,false)
        }else{
            helper.setGone(R.id.tv_tuwen_price,true)
            helper.setGone(R.id.tv_tuwen,true)
        }
        // Phone consultation follows the same rule, using quickTelStatus with ztShenQing and
        // showing quickTelPrice.
        if(TextUtils.equals("0",item.doctorServerSetting?.quickTelStatus) &&
            TextUtils.equals("2",item.doctorServerSetting?.ztShenQing.toString())){
            helper.setText(R.id.tv_phone_price, "￥" + item.quickTelPrice)
            helper.setGone(R.id.tv_phone_price,false)
            helper.setGone(R.id.tv_phone,false)
        }else{
            helper.setGone(R.id.tv_phone_price,true)
            helper.setGone(R.id.tv_phone,true)
        }
    }
}
