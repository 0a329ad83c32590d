/*
 * Collects a consultation conclusion and returns it to the caller as the "content" result extra.
 * Header texts and a hint template come from the intent. The conclusion is written either on
 * DiscussVerdictEditActivity (request 4131), which hands back "intro", or by picking messages from
 * the group chat (request 4210), whose text messages are appended to the last edited text. Submit
 * rejects an empty conclusion; otherwise it sets the result and closes.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.im.chat.ConsultGroupChatFragment
import com.gartero.chat.im.chat.GroupChatActivity
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo
import org.json.JSONObject
import kotlin.math.min

/**
 * 会诊的结论
 */
class DiscussVerdictActivity : BaseCommonActivity<Any?>() {
    private var template: String? = null
    private var discussTitle: String? = null
    /**
     * Read from ConsultGroupChatFragment.selectedMessages after the chat picker returns.
     */
    private var selectedMessages: List<TUIMessageBean>? = null
    private var groupId: String? = null
    private var orderId: String? = null
    /**
     * Current conclusion text, shown in tv_content and sent on submit.
     */
    private var conclusion: String? = null
    /**
     * Last text returned by the edit screen. Message picks always rebuild from this value, not
     * from conclusion.
     */
    private var editedIntro: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_discuss_verdict
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }


    override fun initView2(savedInstanceState: Bundle?) {
        orderId = getIntent().getStringExtra("orderId")
        groupId = getIntent().getStringExtra("groupId")
        discussTitle = getIntent().getStringExtra("discussTitle")

        getIntent().getStringExtra("title")?.let {
            findViewById<TextView>(R.id.tv_one).text = "    " + it
        }
        getIntent().getStringExtra("info")?.let {
            findViewById<TextView>(R.id.tv_two).text = it
        }

        getIntent().getStringExtra("star")?.let {
            findViewById<TextView>(R.id.tv_hint).text = "    " + it
        }

        template = getIntent().getStringExtra("template")
        if (template != null) {
            // Turns the two-character sequence backslash-n from the extra into real line breaks
            // before the text is used as the hint.
            template = template?.replace("\\n", "\n")
            findViewById<TextView>(R.id.tv_content).hint = template
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 4131) {
                conclusion = data?.getStringExtra("intro")
                findViewById<TextView>(R.id.tv_content).text = conclusion
                // Stored as the new base for later message picks.
                editedIntro = conclusion
            } else if (requestCode == 4210) {
                // Taken from a static field on the fragment, not from data.
                selectedMessages = ConsultGroupChatFragment.selectedMessages
                buildConclusionFromMessages()
            }
        }
    }

    @OnClick(R.id.v_title_return, R.id.tv_content, R.id.btn_submit, R.id.tv_chat_select, R.id.view_chat_bg, R.id.v_customer_service)
    fun onClick(view: View) {
        when (view.id) {
            R.id.v_title_return -> finish()
            R.id.v_customer_service -> ViewUtils.openCustomerService(this)
            R.id.tv_chat_select -> {
                // Opens the group chat for groupId in multi-select mode; the pick comes back
                // through request 4210.
                val chatInfo: ChatInfo = GroupInfo()
                chatInfo.type = 2
                chatInfo.id = groupId
                val intent = Intent(this, GroupChatActivity::class.java)
                intent.putExtra("chatInfo", chatInfo)
                intent.putExtra("chatType", 2)
                intent.putExtra("chatId", groupId)
                intent.putExtra("mdt_chat_msg_multi_select_mode", true)
                startActivityForResult(intent, 4210)
            }

            R.id.tv_content -> {
                startActivityForResult(
                    Intent(this, DiscussVerdictEditActivity::class.java)
                        .putExtra("etHint", template)
                        .putExtra("intro", conclusion), 4131
                )
            }

            R.id.view_chat_bg -> {
                if (!selectedMessages.isNullOrEmpty()) {
                }
            }

            R.id.btn_submit -> submitConclusion()
        }
    }

    private fun getMessagePreview(messageBean: TUIMessageBean): String {
        // Type 1 previews its text; the other listed types get a bracketed label and anything else
        // a generic one. Each preview is prefixed with the sender's nickname and a full-width
        // colon.
        when (messageBean.v2TIMMessage.elemType) {
            1 -> return messageBean.v2TIMMessage.nickName + "：" + messageBean.v2TIMMessage.textElem.text
            3 -> return messageBean.v2TIMMessage.nickName + "：[图片]"
            5 -> return messageBean.v2TIMMessage.nickName + "：[视频]"
            4 -> return messageBean.v2TIMMessage.nickName + "：[语音]"
            8 -> return messageBean.v2TIMMessage.nickName + "：[表情]"
            else -> return messageBean.v2TIMMessage.nickName + "：[其他消息]"
        }
    }

    /**
     * Example: editedIntro "A" with selected messages text "B", an image, then text "C" gives
     * "A\nB\nC". With no edited text, the first text message starts the result. Non-text messages
     * are skipped.
     */
    private fun buildConclusionFromMessages() {
        if (selectedMessages.isNullOrEmpty()) return

        conclusion = editedIntro

        for (i in 0 until selectedMessages!!.size) {
            if (1 == selectedMessages!![i].v2TIMMessage.elemType) {
                if (TextUtils.isEmpty(conclusion)) {
                    conclusion = selectedMessages!![i].v2TIMMessage.textElem.text
                } else {
                    conclusion += "\n" + selectedMessages!![i].v2TIMMessage.textElem.text
                }
            }
        }
        findViewById<TextView>(R.id.tv_content).text = conclusion
    }

    private fun showChatInfo() {
        if (selectedMessages.isNullOrEmpty()) return

        // 显示添加的记录
        findViewById<Group>(R.id.group_chat).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_discuss_title).text = discussTitle

        // Shows at most four previews. With six selected messages, only the first four appear: the
        // first sets the text and each later one is appended after a newline.
        val previewCount = min(4, selectedMessages!!.size)
        for (i in 0 until previewCount) {
            if (i == 0) {
                findViewById<TextView>(R.id.tv_chat_info).text = getMessagePreview(selectedMessages!![0])
            } else {
                findViewById<TextView>(R.id.tv_chat_info).append("\n")
                findViewById<TextView>(R.id.tv_chat_info).append(getMessagePreview(selectedMessages!![i]))
            }
        }
    }

    private fun submitConclusion() {
        // Null and an empty string from the edit screen are both rejected.
        if (TextUtils.isEmpty(conclusion)) {
            ToastUtils.show(this, "未填写结论!")
            return
        }

        val intent = Intent()
        intent.putExtra("content", conclusion)
        setResult(RESULT_OK, intent)
        finish()
    }


}
