/*
 * Inflates item_live_replay for each String in the list; convert sets nothing, so every row shows
 * the layout as defined.
 */
package live.list

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 直播回放adapter
 */
class LiveReplayAdapter(private val mContext: Context, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_replay, data) {

    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
