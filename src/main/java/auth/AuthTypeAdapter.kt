/*
 * Binds authentication type choices from dictionary entries, showing the label and remark as name
 * and description and choosing the icon and tip visibility by dictValue.
 */
package auth

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AuthTypeEntity
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 认证类型适配器
 *
 **/
class AuthTypeAdapter(val activity: Activity, data: List<AuthTypeEntity?>?) :
    BaseQuickAdapter<AuthTypeEntity, BaseViewHolder>(R.layout.item_auth_type_new, data) {

    override fun convert(holder: BaseViewHolder, item: AuthTypeEntity) {
        holder.setText(R.id.tv_auth_name, item.dictLabel)
        holder.setText(R.id.tv_auth_desc, item.remark)
        // The icon defaults to the doctor drawable, so "1" and any unlisted value keep it. "2" and
        // "3" replace it and hide the tip, and only "1" shows the tip. An unlisted value leaves
        // the tip's visibility as the previous binding set it.
        var iconRes = R.drawable.ic_auth_type_doctor
        when (item.dictValue) {
            "1" -> {
                holder.setGone(R.id.tv_auth_tip, false)
            }
            "2" -> {
                holder.setGone(R.id.tv_auth_tip, true)
                iconRes = R.drawable.ic_auth_type_health
            }
            "3" -> {
                holder.setGone(R.id.tv_auth_tip, true)
                iconRes = R.drawable.ic_auth_type_other
            }
        }

        // Glide loads the chosen resource id into the avatar view and ties the request to the
        // activity's lifecycle.
        Glide.with(activity)
            .load(iconRes)
            .into(holder.getView<ImageView>(R.id.iv_auth_avatar))
    }
}
