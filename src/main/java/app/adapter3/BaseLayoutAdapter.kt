/*
 * Lets a subclass name one layout resource; every default view holder inflates that layout into
 * its parent, so all item types share the same layout.
 */
package app.adapter3

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView

abstract class BaseLayoutAdapter<T> : BaseQuickAdapter<T, BaseViewHolder>() {
    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.getItemView(getLayoutRes()))
    }
}
