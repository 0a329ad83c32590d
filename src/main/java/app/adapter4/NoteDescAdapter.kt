/*
 * Binds each note entity to one row of item_note_desc, showing its remark and its add time, and
 * mixes in LoadMoreModule so the list can use the library's load-more paging.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NoteDescEntity
import com.gartero.chat.utils.DateUtils2
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class NoteDescAdapter(mContext: Context, data: List<NoteDescEntity>?) :
    BaseQuickAdapter<NoteDescEntity, BaseViewHolder>(R.layout.item_note_desc, data), LoadMoreModule {
    private val context: Context = mContext

    public override fun convert(helper: BaseViewHolder, item: NoteDescEntity) {
        helper.setText(R.id.tv_content, item.remark)
        // An addTime of zero or less leaves the time blank instead of formatting it as seconds.
        helper.setText(
            R.id.tv_note_time,
            if (item.addTime > 0) DateUtils2.formatDateTimeFromSeconds(item.addTime) else ""
        )
    }
}
