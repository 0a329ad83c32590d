/*
 * Renders the guide task rows of item_business_guide, each with a title, a description, a reward
 * count and a status chip. The chip's look depends on status, and its action text depends on the
 * row's position, so the list order has to match the four action labels.
 */
package app.adapter5

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.BusinessGuideEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class BusinessGuideAdapter(val context: Context, data: MutableList<BusinessGuideEntity>?) : BaseQuickAdapter<BusinessGuideEntity, BaseViewHolder>(R.layout.item_business_guide, data) {
    override fun convert(helper: BaseViewHolder, item: BusinessGuideEntity) {
        // The layout position picks the action text, so the first four rows are each tied to a
        // fixed action.
        val layoutPosition = helper.layoutPosition
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_desc, item.desc)
        // The reward is shown with a leading plus sign, so a xingDouNum of 5 reads "+5".
        helper.setText(R.id.tv_num, "+" + item.xingDouNum)
        // Status "1" means the task is still open and gets the blue chip with white text; any
        // other status, null included, gets the grey completed chip.
        if ("1" == item.status) {
            helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_2c74fe_r100)
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.white))
            when (layoutPosition) {
                0 -> helper.setText(R.id.tv_status, "去认证")
                1 -> helper.setText(R.id.tv_status, "去设置")
                2 -> helper.setText(R.id.tv_status, "去分享")
                3 -> helper.setText(R.id.tv_status, "去接单")
            }
        } else {
            helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_f5f6f8_r100)
            helper.setTextColor(R.id.tv_status, Color.parseColor("#B4B4B4"))
            helper.setText(R.id.tv_status, "已完成")
        }
        // guideDrawable is passed straight to Glide, which accepts resource ids as well as URLs.
        Glide.with(context).load(item.guideDrawable).into(helper.getView<View>(R.id.iv_tag) as ImageView)
    }

}
