/*
 * Fills each item_drug_right row from a ChildrenBean. The name is plain or highlighted, depending
 * on keyword. The image loads through Glide. The action button is styled from the item's type
 * field: type 0 gets the accent style with the add icon, and type 1 gets the grey style with the
 * minus icon. Keyword is read on every bind, so a new value shows only on rows bound after it is
 * set.
 */
package app.drug

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DrugLeftEntity
import com.gartero.chat.utils.StringUtils
import api.ApiUrls

class DrugRightAdapter(
    private val mContext: Context,
    data: MutableList<DrugLeftEntity.ChildrenBean>? = null
) : BaseQuickAdapter<DrugLeftEntity.ChildrenBean, BaseViewHolder>(R.layout.item_drug_right, data) {

    /**
     * Setting this does not refresh the list; rows already on screen keep their old highlight
     * until rebound.
     */
    var keyword: String? = null

    override fun convert(helper: BaseViewHolder, item: DrugLeftEntity.ChildrenBean) {
        // Both null and "" show the plain name.
        if (keyword.isNullOrEmpty()) {
            helper.setText(R.id.tv_medical_name, item.goodsName)
        } else {
            // Name, keyword and the colorAccent value resolved from mContext go to
            // StringUtils.highlightKeyword.
            helper.setText(
                R.id.tv_medical_name,
                StringUtils.highlightKeyword(item.goodsName, keyword, ContextCompat.getColor(mContext,R.color.colorAccent))
            )
        }

        helper.setText(R.id.tv_specif, item.specs)
        // The image path is resolved through ApiUrls.getFullUrl before loading.
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.imgUrl)).into(helper.getView<ImageView>(R.id.iv_dept_avatar))

        val tvAdds = helper.getView<TextView>(R.id.tv_medical_add)
        // Only types 0 and 1 restyle the button; each branch sets text, background, text colour
        // and icon together.
        if (item.type == 0) {
            tvAdds.text = "添加"
            tvAdds.setBackgroundResource(R.drawable.shape_accent_round_solid)

            tvAdds.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            // The icon sits at the start of the text at its own intrinsic size.
            tvAdds.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.ic_add_medical), null, null, null)
        } else if (item.type == 1) {
            tvAdds.text = "取消"
            tvAdds.setBackgroundResource(R.drawable.shape_f1f1f1_round_solid)
            tvAdds.setTextColor(ContextCompat.getColor(mContext,R.color.gray_6))
            tvAdds.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.ic_jian), null, null, null)
        }
    }
}
