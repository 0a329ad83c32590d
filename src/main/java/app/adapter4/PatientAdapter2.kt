/*
 * Shows patient address-book entries in a multi-type list, where each entity's itemType picks both
 * the layout registered in init and the binding branch in convert. Types 0 and 2 share a layout
 * and are bound the same way, as patient rows with avatar, name, sex and age plus optional detail
 * lines. Type 1 is a group header with a name and an icon.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class PatientAdapter2(private val mContext: Context, data: MutableList<PatientEntity>?) : BaseMultiItemQuickAdapter<PatientEntity, BaseViewHolder>(data) {
    init {
        addItemType(3, R.layout.item_pat_address_book_search)
        addItemType(2, R.layout.item_patient_addr_book)
        addItemType(1, R.layout.item_patient_top_item)
        addItemType(0, R.layout.item_patient_addr_book)
    }

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        when (item.itemType) {
            0 -> {
                bindPatientItem(holder, item)
            }
            1 -> {
                bindGroupItem(holder, item)
            }
            2 -> {
                bindPatientItem(holder, item)
            }
        }
    }

    private fun bindGroupItem(helper: BaseViewHolder, item: PatientEntity) {
        helper.setText(R.id.tv_tag_1, item.groupName)
        helper.setImageResource(R.id.iv_tag_1, item.groupDrawable)
    }

    private fun bindPatientItem(helper: BaseViewHolder, item: PatientEntity) {
        Glide.with(mContext)
                .load(item.headImg)
                .apply(ImageOptions.avatarOptions())
                .into(helper.getView<ImageView>(R.id.iv_avatar))
        helper.setText(R.id.tv_name, item.patName)
        // Only sex "1" gives 男; any other value, including null, gives 女. Two spaces and the age
        // text built from realAge and realMonth follow it.
        helper.setText(R.id.tv_sex_age, (if ("1" == item.sex) "男" else "女") + "  " + AppUtils.getAgeText(item.realAge, item.realMonth))
        // Each optional line is set to shown or gone in both branches, because holders are reused
        // and would otherwise keep the previous patient's state.
        if (TextUtils.isEmpty(item.disease)) {
            helper.setGone(R.id.tv_disease, true)
        } else {
            helper.setText(R.id.tv_disease, item.disease)
            helper.setGone(R.id.tv_disease, false)
        }
        if (TextUtils.isEmpty(item.company) && TextUtils.isEmpty(item.occupation)) {
            helper.setGone(R.id.tv_comp_job, true)
        } else {
            helper.setGone(R.id.tv_comp_job, false)
            // The line hides only when both parts are empty; a null company becomes empty text, so
            // company "X" with no occupation shows "X  ".
            helper.setText(R.id.tv_comp_job, (item.company ?: "") + "  " + if (!TextUtils.isEmpty(item.occupation)) item.occupation else "")
        }
        if (TextUtils.isEmpty(item.remark)) {
            helper.setGone(R.id.tv_remark, true)
        } else {
            helper.setText(R.id.tv_remark, "备注：" + item.remark)
            helper.setGone(R.id.tv_remark, false)
        }
    }

}
