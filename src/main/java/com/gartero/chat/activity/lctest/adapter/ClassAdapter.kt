/*
 * Renders each LcTestClassEntity as a row with its label, using isChecked to switch the side flag
 * view, the title color and the row background together.
 */
package com.gartero.chat.activity.lctest.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.LcTestClassEntity

class ClassAdapter(data: MutableList<LcTestClassEntity>? = null) :
    BaseQuickAdapter<LcTestClassEntity, BaseViewHolder>(R.layout.item_lc_test_first_sub, data) {

    val darkBlue = Color.parseColor("#2c74fe")
    val bgColor = Color.parseColor("#F5F6F8")

    override fun convert(helper: BaseViewHolder, item: LcTestClassEntity) {
        helper.run {
            setText(R.id.tv_title_item, item.label)

            // Checked rows show view_flag with a blue title on the light background, and unchecked
            // rows hide the flag and go back to black on white, which resets recycled rows.
            if (item.isChecked) {
                setGone(R.id.view_flag, false)
                setTextColor(R.id.tv_title_item, darkBlue)
                itemView.setBackgroundColor(bgColor)
            } else {
                setGone(R.id.view_flag, true)
                setTextColor(R.id.tv_title_item, Color.BLACK)
                itemView.setBackgroundColor(Color.WHITE)
            }
        }
    }

}
