/*
 * Binds each AppSetHeaderLink to an item_workbenches_menu row, loading its image from a URL and
 * showing its name.
 */
package app.mine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AppSetHeaderLink
import com.gartero.chat.utils.ImageOptions

class WorkbenchMenuAdapter : BaseQuickAdapter<AppSetHeaderLink, BaseViewHolder> {
	private val context: Context

	constructor(mContext: Context, data: MutableList<AppSetHeaderLink>?) : super(R.layout.item_workbenches_menu, data) {
		context = mContext
	}

	override fun convert(holder: BaseViewHolder, item: AppSetHeaderLink) {
		// Glide ties the request to the adapter's context lifecycle, and into replaces any earlier
		// load on a recycled ImageView; imgUrl is loaded with the shared default options.
		Glide.with(context)
			.load(item.imgUrl)
			.apply(ImageOptions.defaultOptions())
			.into(holder.getView<ImageView>(com.gartero.chat.R.id.icon))
		holder.setText(R.id.tv_my_notes, item.name)
	}
}
