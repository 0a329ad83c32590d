/*
 * Binds recipient entries to list rows with avatar, name, title and department, and hospital, and
 * takes the library's load-more support by declaring LoadMoreModule. The keyword field is read at
 * bind time, so a change only affects rows bound after it. When keyword is non-empty, each name is
 * passed through the highlight helper with the accent colour.
 */
package app.referral

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.RecipientEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class RecipientAdapter(private val mContext: Context, data: MutableList<RecipientEntity>?) :
        BaseQuickAdapter<RecipientEntity, BaseViewHolder>(R.layout.list_item_recipient, data), com.chad.library.adapter.base.module.LoadMoreModule {
    var keyword: String? = null

    override fun convert(helper: BaseViewHolder, item: RecipientEntity) {
        val ivHead = helper.getView<CircleImageView>(com.gartero.chat.R.id.image)
        Glide.with(mContext)
                .load(item.imgUrl)
                .apply(ImageOptions.avatarOptions())
                .into(ivHead)
        //有搜索关键字时高亮显示
        if (keyword.isNullOrEmpty()) {
            helper.setText(R.id.item_name, item.realName)
        } else {
            // StringUtils.highlightKeyword receives the real name, the keyword and the resolved
            // accent colour, and its result replaces the plain name.
            val patName = StringUtils.highlightKeyword(item.realName, keyword, ContextCompat.getColor(
                    mContext, R.color.colorAccent))
            helper.setText(R.id.item_name, patName)
        }

        // Title and department are joined with one space, and each is left out when empty. An
        // empty title with department X yields " X".
        helper.setText(
                R.id.item_age,
                (if (!TextUtils.isEmpty(item.professional)) item.professional else "") + if (!TextUtils.isEmpty(
                                item.deptName
                        )
                ) " " + item.deptName else ""
        )

        //医院
        if (!TextUtils.isEmpty(item.hospName)) {
            helper.setGone(R.id.item_duty, false)
            helper.setText(R.id.item_duty, item.hospName)
        } else {
            helper.setGone(R.id.item_duty, true)
        }
    }
}
