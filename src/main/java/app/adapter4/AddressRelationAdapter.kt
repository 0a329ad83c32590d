/*
 * Binds each patient entry to a list row through the BaseQuickAdapter convert callback, deriving
 * the name, the sex-and-age line, the company and occupation line, the relationship label and a
 * masked phone from the entity's fields. Visibility is decided in stages. The name block first
 * sets the age view, then the relationship block at the end sets the name, age and phone views
 * again, so its choice is the one that shows.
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

class AddressRelationAdapter(private val context: Context, data: MutableList<PatientListEntity>?) :
    BaseQuickAdapter<PatientListEntity, BaseViewHolder>(
        R.layout.item_address_relation, data
    ) {
    override fun convert(helper: BaseViewHolder, item: PatientListEntity) {
        val name: String
        // Four cases by whether realName and cardNo have text: the age view is hidden whenever
        // cardNo is missing, and the "未实名" placeholder appears only when both are missing.
        if (StringUtils.hasText(item.realName) && StringUtils.hasText(item.cardNo)) {
            name = if (StringUtils.hasText(item.realName)) item.realName else ""
            helper.setGone(R.id.tv_age, false)
        } else if (StringUtils.hasText(item.realName) && !StringUtils.hasText(item.cardNo)) {
            name = if (StringUtils.hasText(item.realName)) item.realName else ""
            helper.setGone(R.id.tv_age, true)
        } else if (!StringUtils.hasText(item.realName) && StringUtils.hasText(item.cardNo)) {
            name = ""
            helper.setGone(R.id.tv_age, false)
        } else {
            name = "未实名"
            helper.setGone(R.id.tv_age, true)
        }
        helper.setText(R.id.tv_name, name)

        val strAge = StringBuilder() //设置年龄
        // Sex code "1" gives 男 and "2" gives 女; any other value leaves the prefix empty, but the
        // two spaces are still added before the age text.
        strAge.append(if ("1" == item.sex) "男" else if ("2" == item.sex) "女" else "")
        strAge.append("  ")
        strAge.append(AppUtils.getAgeText(item.realAge, item.realMonth))
        helper.setText(R.id.tv_age, strAge.toString())

        //职业、公司
        if (TextUtils.isEmpty(item.company) && TextUtils.isEmpty(item.occupation)) {
            helper.setGone(R.id.tv_comp_job, true)
        } else {
            helper.setGone(R.id.tv_comp_job, false)
            // With only an occupation the text starts with two spaces, e.g. an empty company and
            // occupation "Nurse" give "  Nurse".
            val companyName = if (!TextUtils.isEmpty(item.company)) item.company else ""
            helper.setText(
                R.id.tv_comp_job,
                if (!TextUtils.isEmpty(item.occupation)) companyName + "  " + item.occupation else companyName
            )
        }

        //关系
        if (!TextUtils.isEmpty(item.kinship)) {
            helper.setText(R.id.tv_relation, AppUtils.getRelationName(item.kinship))
        } else {
            helper.setText(R.id.tv_relation, "其他")
        }

        //手机号
        if (!TextUtils.isEmpty(item.kinship) && item.kinship == "0") {
            helper.setGone(R.id.tv_age, true)
            helper.setText(R.id.tv_open_auth, StringUtils.maskPhone(item.phone))
            if (TextUtils.isEmpty(item.phone)) {
                helper.setGone(R.id.tv_open_auth, true)
                helper.setGone(R.id.tv_name, false)
            } else {
                helper.setGone(R.id.tv_name, true)
                helper.setGone(R.id.tv_open_auth, false)
            }
        } else {
            helper.setGone(R.id.tv_name, false)
            helper.setGone(R.id.tv_age, !StringUtils.hasText(item.cardNo))
            helper.setGone(R.id.tv_open_auth, true)
        }
    }
}
