/*
 * Fills each item_drug_pop row from a ChildrenBean. Glide loads the resolved image URL into
 * iv_avatar, and the name, quantity and spec go into their text views. Each image load is tied to
 * the stored context.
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

class DrugPopAdapter(
    private val mContext: Context,
    data: MutableList<DrugLeftEntity.ChildrenBean>? = null
) : BaseQuickAdapter<DrugLeftEntity.ChildrenBean, BaseViewHolder>(R.layout.item_drug_pop, data) {

    override fun convert(helper: BaseViewHolder, item: DrugLeftEntity.ChildrenBean) {
        // imgUrl goes through ApiUrls.getFullUrl before Glide loads it.
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .into(helper.getView<ImageView>(com.gartero.chat.R.id.iv_avatar))
        helper.setText(R.id.tv_medical_name, item.goodsName)
        // The count is turned into a String first, so setText shows it as text rather than
        // treating the Int as a string resource id.
        helper.setText(R.id.tv_adds, item.number.toString())
        helper.setText(R.id.tv_specif, item.specs)
    }
}
