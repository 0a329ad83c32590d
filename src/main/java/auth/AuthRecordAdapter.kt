/*
 * Binds one authentication record per list row. convert picks a tag icon and fills the name and
 * organisation lines from authType, then hands off to three helpers: bindAuthTip sets the
 * consultation tip, bindAuthStatus sets the status label and the tv_check view, and
 * bindCheckedIcon sets the default-record marker. Only types 1 to 3 call bindCheckedIcon; types 4
 * to 6 hide that marker directly. The helpers only read the entity and write to the holder's
 * views, so they work in any order.
 */
package auth

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AuthInfoEntity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 认证记录适配器
 *
 **/
class AuthRecordAdapter(val mContext: Context, data: MutableList<AuthInfoEntity>?) :
    BaseQuickAdapter<AuthInfoEntity, BaseViewHolder>(R.layout.item_auth_record_v2, data) {

    /**
     * Each branch writes the tag, name, organisation, tip and status; an authType outside "1" to
     * "6" matches no branch, so a recycled row keeps whatever the previous binding put there.
     */
    override fun convert(holder: BaseViewHolder, item: AuthInfoEntity) {
        when (item.authType) {
            "1" -> {
                holder.setImageResource(
                    com.gartero.chat.R.id.iv_tag,
                    R.drawable.ic_auth_type_tag_doctor
                )
                // Type 1 is the only one that takes its title from getHostTitleName and the only
                // one that passes true to bindAuthTip, which gives the highlighted tip.
                holder.setText(com.gartero.chat.R.id.tv_name, item.getHostTitleName())
                // The organisation line joins company and department with one space, e.g. "Clinic"
                // and "Cardiology" give "Clinic Cardiology"; types 3 to 6 show only compName.
                holder.setText(com.gartero.chat.R.id.tv_org, item.compName + " " + item.compDeptName)
                bindAuthTip(holder, item, true)
                bindAuthStatus(holder, item)
                bindCheckedIcon(holder, item)
            }
            "2" -> {
                holder.setImageResource(
                    com.gartero.chat.R.id.iv_tag,
                    R.drawable.ic_auth_type_tag_com
                )
                holder.setText(com.gartero.chat.R.id.tv_name, item.compPostName)
                holder.setText(com.gartero.chat.R.id.tv_org, item.compName + " " + item.compDeptName)
                bindAuthTip(holder, item, false)
                bindAuthStatus(holder, item)
                bindCheckedIcon(holder, item)
            }
            "3" -> {
                holder.setImageResource(
                    com.gartero.chat.R.id.iv_tag,
                    R.drawable.ic_auth_type_tag_student
                )
                holder.setText(com.gartero.chat.R.id.tv_name, item.compPostName)
                holder.setText(com.gartero.chat.R.id.tv_org, item.compName)
                bindAuthTip(holder, item, false)
                bindAuthStatus(holder, item)
                bindCheckedIcon(holder, item)
            }
            "4" -> {
                holder.setImageResource(
                    com.gartero.chat.R.id.iv_tag,
                    R.drawable.ic_auth_type_tag_ass
                )
                holder.setText(com.gartero.chat.R.id.tv_name, item.compPostName)
                holder.setText(com.gartero.chat.R.id.tv_org, item.compName)
                // Types 4 to 6 hide the marker instead of calling bindCheckedIcon, so these
                // records never show it, whatever their status.
                holder.setGone(R.id.tv_auth_checked, true)
                bindAuthTip(holder, item, false)
                bindAuthStatus(holder, item)
            }
            "5" -> {
                holder.setImageResource(
                    com.gartero.chat.R.id.iv_tag,
                    R.drawable.ic_auth_type_tag_student
                )
                holder.setText(com.gartero.chat.R.id.tv_name, item.compPostName)
                holder.setText(com.gartero.chat.R.id.tv_org, item.compName)
                holder.setGone(R.id.tv_auth_checked, true)
                bindAuthTip(holder, item, false)
                bindAuthStatus(holder, item)
            }
            "6" -> {
                holder.setImageResource(
                    com.gartero.chat.R.id.iv_tag,
                    R.drawable.ic_auth_type_tag_zz
                )
                holder.setText(com.gartero.chat.R.id.tv_name, item.compPostName)
                holder.setText(com.gartero.chat.R.id.tv_org, item.compName)
                holder.setGone(R.id.tv_auth_checked, true)
                bindAuthTip(holder, item, false)
                bindAuthStatus(holder, item)
            }
        }
    }

    /**
     * Shows the marker only for a certified record (authStatus "1"). isDefault then picks both the
     * text colour and the left checkbox drawable: accent colour and the selected box for the
     * default record, grey and the unselected box otherwise. Any other status removes the view
     * from layout.
     */
    fun bindCheckedIcon(holder: BaseViewHolder, entity: AuthInfoEntity) {
        val checkedView = holder.getView<TextView>(R.id.tv_auth_checked)
        if (TextUtils.equals("1", entity.authStatus)) {
            checkedView.visibility = View.VISIBLE
            if (entity.isDefault) {
                checkedView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            } else {
                checkedView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a))
            }
            val icon = if (entity.isDefault) {
                ContextCompat.getDrawable(mContext, R.drawable.check_box_selected)
            } else {
                ContextCompat.getDrawable(mContext, R.drawable.check_box_unselected)
            }
            // The drawable goes in the left slot at its intrinsic size, and the top, right and
            // bottom slots are cleared.
            checkedView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        } else {
            checkedView.visibility = View.GONE
        }
    }

    /**
     * Maps the status code to label text and colour: "0" under review, "1" certified, "2"
     * rejected, "3" incomplete. tv_check is hidden only for "1", so the other known codes keep it
     * visible; an unknown code leaves the label, colour and tv_check unchanged.
     */
    fun bindAuthStatus(holder: BaseViewHolder, entity: AuthInfoEntity) {
        when (entity.authStatus) {
            "0" -> {
                holder.setText(R.id.tv_auth_status, "审核中")
                holder.setTextColor(R.id.tv_auth_status, Color.parseColor("#0085FE"))
                holder.setGone(R.id.tv_check, false)
            }
            "1" -> {
                holder.setText(R.id.tv_auth_status, "已认证")
                holder.setTextColor(R.id.tv_auth_status, Color.parseColor("#25D49D"))
                holder.setGone(R.id.tv_check, true)
            }
            "2" -> {
                holder.setText(R.id.tv_auth_status, "已拒绝")
                holder.setTextColor(R.id.tv_auth_status, Color.parseColor("#FE4D3B"))
                holder.setGone(R.id.tv_check, false)
            }
            "3" -> {
                holder.setText(R.id.tv_auth_status, "资料不全")
                holder.setTextColor(R.id.tv_auth_status, Color.parseColor("#FE4D3B"))
                holder.setGone(R.id.tv_check, false)
            }
        }
    }

    /**
     * Only isDoctor is read here, not entity. True gives the warm background and text saying
     * consultation services can be offered; false gives the grey background and text saying they
     * cannot.
     */
    fun bindAuthTip(
        holder: BaseViewHolder,
        entity: AuthInfoEntity,
        isDoctor: Boolean
    ) {
        if (isDoctor) {
            holder.setBackgroundResource(R.id.tv_auth_tip, R.drawable.shape_fef8ee_r4)
            holder.setTextColor(R.id.tv_auth_tip, Color.parseColor("#F5A624"))
            holder.setText(R.id.tv_auth_tip, "可开展咨询服务")
        } else {
            holder.setBackgroundResource(R.id.tv_auth_tip, R.drawable.shape_f4f4f4_r4)
            holder.setTextColor(R.id.tv_auth_tip, Color.parseColor("#AAAAA9"))
            holder.setText(R.id.tv_auth_tip, "不可开展咨询服务")
        }
    }
}
