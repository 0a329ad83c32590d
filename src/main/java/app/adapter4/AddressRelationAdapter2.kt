/*
 * Binds each patient contact entry into item_address_relation, with a name, a sex/age line, a
 * company/job line, a relation label, a phone and a selection check icon. The visibility of the
 * name and age fields is decided in two passes. The realName/cardNo check picks the name text and
 * an age visibility first. The kinship check runs later and overrides both, so the final
 * visibility of tv_age_sex and tv_name comes from kinship.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientListEntity
import com.gartero.chat.utils.StringUtils

class AddressRelationAdapter2(private val context: Context,data: List<PatientListEntity>?) :
    BaseQuickAdapter<PatientListEntity,BaseViewHolder>(R.layout.item_address_relation, data) {
    /**
     * The selection icon is shown and the stroke is hidden on every bind, whatever the item's
     * state.
     */
    override fun convert(holder: BaseViewHolder, item: PatientListEntity) {
        holder.setVisible(R.id.iv_selected_status,true)
        holder.setGone(R.id.c_stroke,true)
        //设置姓名
        val patRealName : String
        val isNotEmptyPatRealName = StringUtils.hasText(item.realName)
        val isNotEmptyCardNo = StringUtils.hasText(item.cardNo)
        // There are four cases. Name and card shows the real name with age. Name only shows the
        // name and hides age. Card only shows an empty name with age. Neither shows "未实名" and
        // hides age.
        if(isNotEmptyPatRealName && isNotEmptyCardNo){
            patRealName = if (StringUtils.hasText(item.realName)){
                item.realName
            }else {
                ""
            }
            holder.setGone(R.id.tv_age_sex, false)
        }
        else if(isNotEmptyPatRealName && !isNotEmptyCardNo){
            patRealName = if (StringUtils.hasText(item.realName)){item.realName} else "";
            //患者未填写身份证号码，隐藏年龄信息
            holder.setGone(R.id.tv_age_sex, true)
        }
        else if(!isNotEmptyPatRealName && isNotEmptyCardNo){
            patRealName ="";
            holder.setGone(R.id.tv_age_sex, false)
        }else{
            patRealName ="未实名";
            //患者未填写身份证号码，隐藏年龄信息
            holder.setGone(R.id.tv_age_sex, true)
        }
        holder.setText(R.id.tv_name, patRealName)
        //设置年龄性别的信息
        val sexAge  = StringBuilder()
        // "1" maps to 男, "2" to 女 and any other value to nothing, so an unknown sex yields two
        // spaces followed by the AppUtils.getAgeText result.
        when (item.sex) {
            "1" -> {
                sexAge.append("男")
            }
            "2" -> {
                sexAge.append("女")
            }
            else -> {
                sexAge.append("")
            }
        }
        sexAge.append("  ")
        sexAge.append(AppUtils.getAgeText(item.realAge, item.realMonth))
        holder.setText(R.id.tv_age_sex, sexAge.toString());

        // The row is hidden only when both fields are empty. Company "A" with occupation "B" gives
        // "A  B", and occupation alone gives "  B" with leading spaces.
        if (TextUtils.isEmpty(item.company) && TextUtils.isEmpty(item.occupation)) {
            holder.setGone(R.id.tv_comp_job, true);
        } else {
            holder.setGone(R.id.tv_comp_job, false);
            var compJob = "";
            if (!TextUtils.isEmpty(item.company)) {
                compJob += item.company;
            }
            if (!TextUtils.isEmpty(item.occupation)) {
                compJob += "  " + item.occupation;
            }
            holder.setText(R.id.tv_comp_job, compJob);
        }

        //显示患者与联系人关系
        if (!TextUtils.isEmpty(item.kinship)) {
            // An empty kinship falls back to the fixed label "其他" instead of a lookup.
            val kinshipName = AppUtils.getRelationName(item.kinship)
            holder.setText(R.id.tv_relation, kinshipName)
        } else {
            holder.setText(R.id.tv_relation, "其他")
        }

        // Kinship "0" always hides tv_age_sex. If the phone is present, the masked phone replaces
        // the name; if it is empty, the name stays. Any other kinship shows the name and age and
        // hides the phone.
        if (!TextUtils.isEmpty(item.kinship) && item.kinship == "0"){
            holder.setGone(R.id.tv_age_sex, true)
            holder.setText(R.id.tv_phone, StringUtils.maskPhone(item.phone))

            if (TextUtils.isEmpty(item.phone)){
                //如果手机号为空 隐藏手机号
                holder.setGone(R.id.tv_phone, true)
                holder.setGone(R.id.tv_name, false)
            }else{
                holder.setGone(R.id.tv_name, true)
                holder.setGone(R.id.tv_phone, false)
            }
        }else{
            //其他联系人，显示姓名，隐藏手机号
            holder.setGone(R.id.tv_name, false)
            holder.setGone(R.id.tv_age_sex, false)
            holder.setGone(R.id.tv_phone,true)
        }

        //设置选中状态图标
        val iconSrc = if(item.isChecked) R.drawable.check_box_selected else R.drawable.check_box_unselected
        // The icon is chosen from isChecked on each bind, so toggling the flag and rebinding the
        // row updates it.
        holder.setImageResource(R.id.iv_selected_status,iconSrc)

    }

}
