/*
 * Binds friend entries to rows of the referral friend picker, showing a display name, organisation
 * and department lines split out of one authorisation string, and an avatar loaded with Glide.
 * Because rows are recycled, convert sets the organisation line's visibility on every branch, and
 * the department line's on all but the empty-split branch.
 */
package app.referral

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.utils.ImageOptions

class FriendSelectAdapter(
        private val activity: Activity,
        data: MutableList<ContactItemChildBean>?
) :
        BaseQuickAdapter<ContactItemChildBean, BaseViewHolder>(R.layout.item_select_my_friend, data) {

    override fun convert(helper: BaseViewHolder, data: ContactItemChildBean) {
        // The display name falls back from remark to nickname, and then to a fixed unnamed label
        // when both are empty.
        val remarkStr: String
        if (!TextUtils.isEmpty(data.remark)) {
            remarkStr = data.remark
        } else if (!TextUtils.isEmpty(data.nickName)) {
            remarkStr = data.nickName
        } else {
            remarkStr = "未命名"
        }
        helper.setText(R.id.tv_name, remarkStr)
        val authInfo = data.authInfo
        if (TextUtils.isEmpty(authInfo)) {
            helper.setGone(R.id.tv_org, true)
            helper.setGone(R.id.tv_dept, true)
        } else {
            // authInfo is split on single spaces. The first token fills the organisation line, and
            // the rest are rejoined with spaces for the department, so "A B C" gives "A" and "B
            // C".
            val split = authInfo.split(" ")
            if (!split.isNullOrEmpty()) {
                helper.setGone(R.id.tv_org, false)
                helper.setText(R.id.tv_org, split[0])
                if (split.size > 1) {
                    val sb = StringBuilder("")
                    for (i in 1 until split.size) {
                        sb.append(split[i]).append(" ")
                    }
                    if (sb.isNotEmpty()) {
                        // This drops the trailing space that the join loop leaves after the last
                        // token.
                        sb.deleteCharAt(sb.length - 1)
                    }
                    helper.setText(R.id.tv_dept, sb.toString())
                    helper.setGone(R.id.tv_dept, false)
                } else {
                    helper.setGone(R.id.tv_dept, true)
                }
            } else {
                helper.setGone(R.id.tv_org, true)
            }
        }
        val imageView = helper.getView<ImageView>(
                R.id.iv_avatar
        )
        // Glide.with(activity) ties the image load to the activity's lifecycle, and ImageOptions
        // supplies the avatar request options.
        Glide.with(activity)
                .load(data.avatarUrl)
                .apply(ImageOptions.avatarOptions())
                .into(imageView)
    }
}
