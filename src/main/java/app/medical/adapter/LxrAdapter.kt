/*
 * Binds contact rows from CaseLxrEntity and lets each row fold its detail block open or shut.
 * Expansion lives in an identity set owned by the adapter. convert reads that set to draw the
 * arrow and the detail visibility for the item being bound, and the click listener set in the same
 * call flips both the views and the set entry. Because membership is by object identity, new
 * entity instances show collapsed even when their fields match earlier ones.
 */
package app.medical.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.CaseLxrEntity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections
import java.util.IdentityHashMap

class LxrAdapter(
    val mContext: Context,
    entity: MutableList<CaseLxrEntity>? = null,
) : BaseQuickAdapter<CaseLxrEntity, BaseViewHolder>(R.layout.item_health_record_lxr, entity) {

    /**
     * Identity comparison keeps two contacts with equal fields from sharing one expanded flag,
     * whatever equals the entity class defines.
     */
    private val expandedItems: MutableSet<CaseLxrEntity> =
        Collections.newSetFromMap(IdentityHashMap<CaseLxrEntity, Boolean>())

    override fun convert(helper: BaseViewHolder, item: CaseLxrEntity) {
        // Joins only the non-empty parts with single spaces; a name A and phone 123 with no type
        // give A 123.
        val sb = StringBuilder("")
        if (!TextUtils.isEmpty(item.linkName)) {
            sb.append(item.linkName)
        }
        if (!TextUtils.isEmpty(item.linkTypeName)) {
            sb.append(" ")
            sb.append(item.linkTypeName)
        }
        if (!TextUtils.isEmpty(item.linkTel)) {
            sb.append(" ")
            sb.append(item.linkTel)
        }
        helper.setText(R.id.tv_lxr_name, sb.toString())

        // Each of the three detail fields shows the same placeholder when null or empty.
        helper.setText(
            R.id.tv_lxr_company,
            if (item.linkDept.isNullOrEmpty()) "暂未填写" else item.linkDept
        )
        helper.setText(
            R.id.tv_lxr_duty,
            if (item.linkJob.isNullOrEmpty()) "暂未填写" else item.linkJob
        )
        helper.setText(
            R.id.tv_lxr_address,
            if (item.linkAddr.isNullOrEmpty()) "暂未填写" else item.linkAddr
        )

        val tvLxrXq = helper.getView<TextView>(R.id.tv_lxr_xq)
        val groupLxrDetail = helper.getView<Group>(R.id.group_lxr_detail)
        // The state is read fresh on every bind, so a recycled holder shows this item's state and
        // not that of the item it held before.
        val expanded = expandedItems.contains(item)
        tvLxrXq.setCompoundDrawablesWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(mContext, if (expanded) R.drawable.ic_xuanxiang2 else R.drawable.ic_xuanxiang), null
        )
        groupLxrDetail.visibility = if (expanded) View.VISIBLE else View.GONE

        // Toggles the contact detail rows and swaps the arrow icon
        tvLxrXq.setOnClickListener {
            // The adapter records expanded state per item; the item itself does
            // not store it. ic_xuanxiang marks the collapsed state and ic_xuanxiang2 the expanded
            // state.
            if (expandedItems.contains(item)) {
                tvLxrXq.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_xuanxiang), null
                )
                groupLxrDetail.visibility = View.GONE
                // Updating the set here keeps the next bind of this item in line with what the
                // click just showed.
                expandedItems.remove(item)
            } else {
                tvLxrXq.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_xuanxiang2), null
                )
                groupLxrDetail.visibility = View.VISIBLE
                expandedItems.add(item)
            }
        }
    }
}
