/*
 * Shows each catalog section as a row with its name and a nested RecyclerView of chapters. Every
 * bind builds a fresh CourseCatalogChildAdapter and layout manager for that section. A tap on a
 * chapter reports two values to callback: the section's row position and the chapter's position
 * inside it. Nothing happens when callback is null.
 */
package app.course

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.callback.CourseCatalogCallback
import com.gartero.chat.entity.CourseCatalogEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class CourseCatalogAdapter(
    val mContext: Context,
    data: List<CourseCatalogEntity>?
) :
    BaseQuickAdapter<CourseCatalogEntity, BaseViewHolder>(R.layout.item_course_catalog, data) {

    var callback: CourseCatalogCallback? = null

    override fun convert(holder: BaseViewHolder, item: CourseCatalogEntity) {
        // This is captured once per bind and closed over by the click lambda below. The section
        // index reported is therefore the position this row had when it was bound.
        val parentIndex = holder.layoutPosition
        holder.setText(R.id.tv_name, item.name)
        val rv = holder.getView<RecyclerView>(R.id.rv_child)
        // A null or empty chapter list hides the nested list instead of leaving a recycled row's
        // old chapters visible.
        if (item.courseChaptersList.isNullOrEmpty()) {
            rv.visibility = View.GONE
        } else {
            rv.visibility = View.VISIBLE
            val adapter = CourseCatalogChildAdapter(mContext, item.courseChaptersList)
            adapter.onItemClickListener =
                OnItemClickListener { adapter, view, position ->
                    callback?.onCourseCatalogClickEvent(parentIndex, position)
                }
            rv.layoutManager = CustomLinearLayoutManager(mContext)
            rv.adapter = adapter
        }
    }
}
