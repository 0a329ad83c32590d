/*
 * Binds uploaded-file rows from FileNewEntity, showing the name, a size text and a check icon. A
 * mutable selectable flag controls the icon. convert reads the flag on each bind, so rows already
 * on screen change only after they are bound again.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.clinic.FileNewEntity
import com.gartero.chat.R

class UploadFileAdapter2(
    val mContext: Context,
    data: MutableList<FileNewEntity>?
) :
    BaseQuickAdapter<FileNewEntity, BaseViewHolder>(R.layout.item_upload_new_file, data) {

    /**
     * Starts false and is changed only through setIsSelect.
     */
    private var selectable: Boolean = false


    fun getIsSelect(): Boolean {
        return this.selectable
    }

    fun setIsSelect(isVisiable: Boolean) {
        this.selectable = isVisiable
    }

    override fun convert(
        holder: BaseViewHolder,
        item: FileNewEntity
    ) {
        holder.setText(R.id.tv_name, item.name);
        // size is preferred, and fileSize is used only when size is empty.
        holder.setText(R.id.tv_size, if (TextUtils.isEmpty(item.size)) item.fileSize else item.size)
        // The icon is hidden when selectable is true and shown when it is false.
        holder.setGone(R.id.iv_check, selectable)
    }
}
