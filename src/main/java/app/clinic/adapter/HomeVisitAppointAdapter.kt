/*
 * Adapter that inflates item_home_visit_appoint once for each String in the list; convert leaves
 * each row's views as the layout defines them.
 */
package app.clinic.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeVisitAppointAdapter(private val mContext: Context, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_visit_appoint, data) {
    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
