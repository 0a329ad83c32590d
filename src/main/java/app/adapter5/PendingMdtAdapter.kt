/*
 * Binds each PendingMdtEntity into an item_pending_mdt row. The row shows the patient name, sex
 * with age, a default avatar chosen by sex, the title and how long ago the entry was added.
 */
package app.adapter5

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PendingMdtEntity
import com.gartero.chat.utils.DateUtils2
import com.chad.library.adapter.base.BaseQuickAdapter

class PendingMdtAdapter(
    private val mContext: Context,
    list: List<PendingMdtEntity>?
) : BaseQuickAdapter<PendingMdtEntity, BaseViewHolder>(R.layout.item_pending_mdt, list) {

    override fun convert(holder: BaseViewHolder, item: PendingMdtEntity) {
        holder.setText(R.id.tv_name, item.patName)
        val tvSex = holder.getView<TextView>(R.id.tv_sex)
        tvSex.text = if (TextUtils.equals("1", item.sex)) "男" else "女"
        tvSex.append(
            "  " + (if (!TextUtils.isEmpty(item.age)) {
                // "岁" is added only when missing, so "45" becomes "45岁" and "45岁" stays as is; an
                // empty age leaves only the two spaces after the sex.
                if (item.age?.contains("岁") == true) item.age else item.age + "岁"
            } else "")
        )

        // Always a bundled drawable; no image URL or avatar options are used for these rows.
        Glide.with(mContext)
            .load(
                if (TextUtils.equals("1", item.sex))
                    R.drawable.avatar_man_on
                else
                    R.drawable.avatar_woman_on
            )
            .into(holder.getView<ImageView>(R.id.iv_avatar))

        holder.setText(R.id.tv_content, item.title)

        // The duration runs from addTime to currentTime and gets the suffix "前".
        val durTime = DateUtils2.formatDuration(item.addTime, item.currentTime) + "前"
        holder.setText(R.id.tv_time, durTime)
    }
}
