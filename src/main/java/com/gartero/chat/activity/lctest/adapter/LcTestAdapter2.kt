/*
 * Renders LcTestEntity items as selectable item_select_lc_test_list rows with a title, indication,
 * project drug and a check box image. bindContacts fills a contact row from the item's hospUser
 * list and starts a MarqueeView whose current position picks the call or chat target.
 * onViewDetachedFromWindow stops that marquee when the row leaves the window.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.entity.LcTestHospUserEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.marqueeview.MarqueeView

class LcTestAdapter2(
    val activity: Activity,
    data: MutableList<LcTestEntity>? = null,
    var searchKey: String? = null
) :
    BaseQuickAdapter<LcTestEntity, BaseViewHolder>(R.layout.item_select_lc_test_list, data) {

    override fun convert(helper: BaseViewHolder, item: LcTestEntity) {
        helper.run {
            //设置标题
            setText(R.id.tv_title_item, item.title)
            //设置适应症
            setText(R.id.tv_syz_item, "适应症：${item.indication}")
            //设置项目用药
            setText(R.id.tv_xmyy_item, "项目用药：${item.proDrug}")

            // When searchKey is non-empty, the plain title set above is replaced by a copy
            // highlighted in colorAccent.
            if (TextUtils.isEmpty(searchKey)) {
                setText(R.id.tv_title_item, item.title)
            } else {
                val colorTxt = StringUtils.highlightKeyword(item.title, searchKey, ContextCompat.getColor(activity, R.color.colorAccent))
                setText(R.id.tv_title_item, colorTxt)
            }

            //设置选中状态
            if (item.isChecked) {
                setImageResource(R.id.iv_selected_status, R.drawable.check_box_selected)
            } else {
                setImageResource(R.id.iv_selected_status, R.drawable.check_box_unselected)
            }
        }
    }

    fun bindContacts(helper: BaseViewHolder, entity: LcTestEntity) {

        val hospUser = entity.hospUser

        //筛选出可联系用户集合
        val contacts = mutableListOf<LcTestHospUserEntity>()
        // Only users whose isLink equals "1" count as contacts, and a null or empty hospUser
        // leaves the list empty.
        if (hospUser != null && hospUser.isNotEmpty()) {
            hospUser.forEach {
                if (TextUtils.equals("1", it.isLink)) contacts.add(it)
            }
        }

        // With no contacts the whole group_lxr row is gone, so the marquee and the buttons are
        // never set up.
        if (contacts.isEmpty()) {
            helper.setGone(R.id.group_lxr, true)//无联系人时，整行隐藏处理
        } else {
            helper.setGone(R.id.group_lxr, false)//整行显示处理

            val marqueeView = helper.getView<MarqueeView>(R.id.marqueeView)
            marqueeView.startWithList(contacts)

            val tvCall = helper.getView<TextView>(R.id.tv_to_call)
            // Both click handlers read marqueeView.position at click time, so they reach whichever
            // contact is on screen; at position 1, for example, the call goes to contacts[1].
            tvCall.setOnClickListener {
                StringUtils.callPhone(contacts[marqueeView.position].userPhone, activity)
            }

            val tvChat = helper.getView<TextView>(R.id.tv_to_chat)
            tvChat.setOnClickListener {
                ChatUiUtils.openPrivateChat(contacts[marqueeView.position].uuid, activity, "")
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Stopping the flip on detach keeps an off-screen marquee from going on with its
        // animation.
        super.onViewDetachedFromWindow(holder)
        val marqueeView = holder.getView<MarqueeView>(R.id.marqueeView)
        marqueeView?.stopFlipping()
    }

}
