package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NoteDescEntity
import com.gartero.chat.utils.DateUtils2
import c8.e_2
import s7.f_2

class NoteDescAdapter(mContext: Context, data: List<NoteDescEntity>?) :
    f_2<NoteDescEntity, BaseViewHolder>(R.layout.item_note_desc, data), e_2 {
    private val context: Context = mContext

    public override fun G(helper: BaseViewHolder, item: NoteDescEntity) {
        helper.setText(R.id.tv_content, item.remark)
        helper.setText(
            R.id.tv_note_time,
            if (item.addTime > 0) DateUtils2.formatDateTimeFromSeconds(item.addTime) else ""
        )
    }
}
