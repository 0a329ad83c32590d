/*
 * Binds each chapter entry to a one-line row showing its chaptersName. CourseCatalogAdapter
 * creates one instance per section and attaches the click listener itself.
 */
package app.course

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CourseCatalogChildEntity

class CourseCatalogChildAdapter(val mContext: Context, data: List<CourseCatalogChildEntity>?) :
    BaseQuickAdapter<CourseCatalogChildEntity, BaseViewHolder>(
        R.layout.item_course_catalog_child, data
    ) {
    override fun convert(holder: BaseViewHolder, item: CourseCatalogChildEntity) {
        holder.setText(R.id.tv_name, item.chaptersName)
    }
}
