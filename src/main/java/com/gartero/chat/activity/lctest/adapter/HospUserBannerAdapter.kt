/*
 * Supplies the rows of an AutoScrollVerticalBannerView, one per LcTestHospUserEntity, each showing
 * the user's name with up to two buttons. bindView decides per entry whether the chat button opens
 * an in-app chat, offers an SMS invite or is hidden, comparing against the current user's uuid
 * from UserInfo. It also shows a call button whenever a phone number exists. Every click handler
 * forwards the entry and this adapter's activity (and title, for the SMS invite) to ChatUiUtils or
 * StringUtils.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gartero.chat.entity.LcTestHospUserEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.verticalbanner.AutoScrollVerticalBannerView
import com.gartero.chat.R

class HospUserBannerAdapter(
    val activity: Activity,
    val title: String? = null,
    datas: List<LcTestHospUserEntity>?
) : AutoScrollVerticalBannerView.Adapter<LcTestHospUserEntity>(datas) {

    override fun getView(view: AutoScrollVerticalBannerView?): View {
        // Inflated with a null root, so the banner view is not the layout parent here.
        return LayoutInflater.from(activity).inflate(com.gartero.chat.R.layout.item_lc_lxr_vertical_banner, null)
    }

    override fun bindView(view: View, data: LcTestHospUserEntity) {
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvToCall = view.findViewById<TextView>(com.gartero.chat.R.id.tv_to_call)
        val tvToChat = view.findViewById<TextView>(com.gartero.chat.R.id.tv_to_chat)
        tvName.text = data.userName
        // In-app chat takes priority; it needs a non-empty uuid that is not the current user's
        // own.
        if (!TextUtils.isEmpty(data.uuid) && !TextUtils.equals(data.uuid, UserInfo.getInstance().uuid)) {
            tvToChat.visibility = View.VISIBLE
            tvToChat.text = "发医信"
            tvToChat.setOnClickListener { chatWithUser(data, this, it) }
        } else if (!TextUtils.isEmpty(data.userPhone) && !TextUtils.equals(
                UserInfo.getInstance().uuid,
                data.uuid
            )
        ) {
            tvToChat.visibility = View.VISIBLE
            tvToChat.text = "发短信"
            tvToChat.setOnClickListener { sendSms(data, this, it) }
        } else {
            tvToChat.visibility = View.GONE
        }
        // The call button depends only on the phone number, so it can appear even on the current
        // user's own entry.
        if (TextUtils.isEmpty(data.userPhone)) {
            tvToCall.visibility = View.GONE
        } else {
            tvToCall.visibility = View.VISIBLE
            tvToCall.setOnClickListener { callUser(data, this, it) }
        }
    }

    private fun chatWithUser(data: LcTestHospUserEntity, adapter: HospUserBannerAdapter, view: View) {
        ChatUiUtils.openPrivateChat(data.uuid, adapter.activity, null)
    }

    private fun sendSms(data: LcTestHospUserEntity, adapter: HospUserBannerAdapter, view: View) {
        // title is passed as given and may be null when the constructor default is used.
        ChatUiUtils.showInviteSmsDialog(data.userPhone, adapter.title, adapter.activity)
    }

    private fun callUser(data: LcTestHospUserEntity, adapter: HospUserBannerAdapter, view: View) {
        StringUtils.callPhone(data.userPhone, adapter.activity)
    }
}
