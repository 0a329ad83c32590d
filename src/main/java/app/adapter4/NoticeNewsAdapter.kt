/*
 * Supplies BaseQuickAdapter with the item_add_notice_news row layout for a list of NewsEntity
 * items; convert writes nothing from the item into the row's views.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NewsEntity

class NoticeNewsAdapter(
    private val mContext: Context,
    data: MutableList<NewsEntity>?
) :
    BaseQuickAdapter<NewsEntity, BaseViewHolder>(R.layout.item_add_notice_news, data) {

    protected override fun convert(helper: BaseViewHolder, item: NewsEntity) {
    }
}
