/*
 * Binds one prescribed drug to each row, showing its name, a quantity prefixed with x (number 2
 * shows x2), its specification, and a usage line built from route, frequency and single dose.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DrugLeftEntity

/**
 * 处方列表-药品
 */
class DrugChildAdapter(private val mContext: Context, data: MutableList<DrugLeftEntity.ChildrenBean>?) :
    BaseQuickAdapter<DrugLeftEntity.ChildrenBean, BaseViewHolder>(R.layout.item_prescription_record_child, data) {

    override fun convert(helper: BaseViewHolder, item: DrugLeftEntity.ChildrenBean) {

        helper.setText(R.id.tv_name, if (!TextUtils.isEmpty(item.goodsName)) item.goodsName.toString() else "")
        helper.setText(R.id.tv_num, "x"+item.number)
        helper.setText(R.id.tv_num_2, item.specs)
        // For example, usesRoad 口服, drugFreq 每日3次, singleDoseValue 1 and singleDose 片 produce
        // 用法：口服，每日3次，每次1片.
        helper.setText(R.id.tv_guides, "用法："+item.usesRoad+"，"+item.drugFreq+"，每次"+item.singleDoseValue+item.singleDose)
    }
}
