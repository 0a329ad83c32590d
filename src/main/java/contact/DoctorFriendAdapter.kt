/*
 * Binds medical contacts in a selectable list. Each row shows a display name, the organisation and
 * department parsed from authInfo, a circular avatar, a checkbox that mirrors isChecked, and a
 * mask shown when selectMode is 1.
 */
package contact

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.utils.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 医学好友列表
 * 
 **/
class DoctorFriendAdapter(val activity: Activity, data: MutableList<ContactItemChildBean>?) :
    BaseQuickAdapter<ContactItemChildBean, BaseViewHolder>(
        R.layout.item_select_doctor_friend, data
    ) {

    override fun convert(holder: BaseViewHolder, item: ContactItemChildBean) {
        // The display name prefers remark, then nickName, then the fixed "未命名" placeholder, so a
        // remark always takes precedence over the nickname.
        val name = if (!TextUtils.isEmpty(item.remark)) {
            item.remark
        } else if(!TextUtils.isEmpty(item.nickName)) {
            item.nickName
        }else{
            "未命名"
        }
        holder.setText(com.gartero.chat.R.id.tv_name, name)
        val authInfo = item.authInfo
        // When authInfo is empty, both the organisation and department lines are removed from
        // layout.
        if(TextUtils.isEmpty(authInfo)){
            holder.setGone(com.gartero.chat.R.id.tv_org, true)
            holder.setGone(com.gartero.chat.R.id.tv_dept, true)
        }else{
            // 格式：机构名 科室名（以空格分隔）
            val split = authInfo.split(" ")
            // The first space-separated token becomes the organisation, and the remaining tokens
            // are rejoined with single spaces as the department. For example, "CityHospital
            // Cardiology Ward" gives "CityHospital" and "Cardiology Ward". A single token hides
            // the department line.
            if (split.isEmpty()) {
                holder.setGone(com.gartero.chat.R.id.tv_org, true)
            } else {
                holder.setGone(com.gartero.chat.R.id.tv_org, false)
                holder.setText(com.gartero.chat.R.id.tv_org, split[0])
                if(split.size > 1){
                    var sb = StringBuilder("")
                    for(i in 1 until split.size){
                        sb.append(split[i])
                        sb.append(" ")
                    }
                    // Drops the trailing space appended after the last token.
                    if(sb.isNotEmpty()){
                        sb.deleteCharAt(sb.length - 1)
                    }
                    holder.setText(com.gartero.chat.R.id.tv_dept, sb.toString())
                    holder.setGone(com.gartero.chat.R.id.tv_dept, false)
                }else{
                    holder.setGone(com.gartero.chat.R.id.tv_dept, true)
                }
            }
        }

        Glide.with(activity)
            .load(item.getAvatarUrl())
            .apply(ImageOptions.circleOptions())
            .into(holder.getView<ImageView>(com.gartero.chat.R.id.iv_avatar))

        val cb = holder.getView<CheckBox>(R.id.cb_select)
        // The checkbox is set from the model on every bind, so a toggle survives view recycling
        // only if isChecked is updated as well.
        cb.isChecked = item.isChecked

        // selectMode 1 covers the row with the mask view; any other value removes the mask from
        // layout.
        if (item.selectMode == 1) {
            holder.getView<View>(R.id.v_mask).visibility = View.VISIBLE
        }else{
            holder.getView<View>(R.id.v_mask).visibility = View.GONE
        }
    }
}
