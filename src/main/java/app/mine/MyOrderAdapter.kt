/*
 * Binds each MineMyFuncEntity to an item_mine_my_order row, with the same icon and name binding as
 * MyFuncAdapter.
 */
package app.mine

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MineMyFuncEntity

class MyOrderAdapter : BaseQuickAdapter<MineMyFuncEntity, BaseViewHolder> {
	private val context: Context

	constructor(mContext: Context, data: MutableList<MineMyFuncEntity>?) : super(R.layout.item_mine_my_order, data) {
		context = mContext
	}

	/**
	 * The icon is applied as a drawable resource id and the name goes to tv_my_notes.
	 */
	override fun convert(helper: BaseViewHolder, item: MineMyFuncEntity) {
		helper.setImageResource(com.gartero.chat.R.id.icon, item.icon)
		helper.setText(R.id.tv_my_notes, item.name)
	}
}
