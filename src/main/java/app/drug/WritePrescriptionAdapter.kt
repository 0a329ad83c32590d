/*
 * Fills each item_write_prescription row from a ChildrenBean. It shows the drug image, spec, a
 * composed usage line, name, price and quantity. Every view is set on each bind.
 */
package app.drug

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DrugLeftEntity
import api.ApiUrls

/**
 * Unlike the other drug adapters, data has no default, so callers must pass a list or null.
 */
class WritePrescriptionAdapter(
    private val mContext: Context,
    data: MutableList<DrugLeftEntity.ChildrenBean>?
) : BaseQuickAdapter<DrugLeftEntity.ChildrenBean, BaseViewHolder>(
    R.layout.item_write_prescription,
    data
) {
    override fun convert(helper: BaseViewHolder, item: DrugLeftEntity.ChildrenBean) {
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.getImgUrl()))
            .into(helper.getView<ImageView>(R.id.iv_dept_avatar))
        helper.setText(R.id.tv_specif, item.getSpecs())
        // With usesRoad "A", drugFreq "B", singleDoseValue "2" and singleDose "C", the text is
        // "用法：A，B，每次2C".
        helper.setText(
            R.id.tv_medical_drug,
            "用法：" + item.getUsesRoad() + "，" + item.getDrugFreq() + "，每次" + item.singleDoseValue + item.singleDose
        )
        helper.setText(R.id.tv_medical_name, item.getGoodsName())
        // The price is converted to a String so setText does not treat a numeric value as a
        // resource id.
        helper.setText(R.id.tv_price, item.getPrice().toString())
        // A quantity of 3 shows as "x3".
        helper.setText(R.id.tv_adds, "x" + item.getNumber())
    }
}
