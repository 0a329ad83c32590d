/*
 * Binds an AppSetHeaderLink to a server-center row. The see value picks between the see, nosee and
 * right arrow views, and desc and isShowPoint toggle the description text and the red dot.
 */
package app.mine

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AppSetHeaderLink

class ServerCenterAdapter : BaseQuickAdapter<AppSetHeaderLink, BaseViewHolder> {
	private val context: Context

	constructor(mContext: Context, data: MutableList<AppSetHeaderLink>?) : super(R.layout.item_mine_my_func_server_center, data) {
		context = mContext
	}

	override fun convert(helper: BaseViewHolder, item: AppSetHeaderLink) {
		helper.setText(R.id.tv_my_notes, item.name)
		// see 1 shows see and hides nosee, and see 0 does the reverse. A null see hides only nosee
		// and leaves see unchanged. Any non-null value hides right, so see 2 hides right and
		// leaves both see views untouched.
		if (item.see != null && item.see == 1) {
			helper.setVisible(R.id.see, true)
			helper.setGone(R.id.nosee, true)
		}
		if (item.see != null && item.see == 0) {
			helper.setVisible(R.id.nosee, true)
			helper.setGone(R.id.see, true)
		}
		if (item.see == null) {
			helper.setGone(R.id.nosee, true)
		}
		if (item.see != null) {
			helper.setGone(com.gartero.chat.R.id.right, true)
		} else {
			helper.setVisible(com.gartero.chat.R.id.right, true)
		}
		// Each branch sets visibility both ways, so recycled rows do not keep the previous item's
		// state.
		if (item.desc != null) {
			helper.setText(R.id.desc, item.desc)
			helper.setVisible(R.id.desc, true)
		} else {
			helper.setGone(R.id.desc, true)
		}
		if (item.isShowPoint) {
			helper.setVisible(R.id.redDotMyCircle, true)
		} else {
			helper.setGone(R.id.redDotMyCircle, true)
		}
	}
}
