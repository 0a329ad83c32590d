/*
 * Displays the group's name, member count, description and avatar from a WorkGroupChatEntity
 * passed in the intent under "entity". It lets the user join only after ticking the agreement box.
 * Submitting calls the IM SDK joinGroup. On success it posts a JoinGroupEvent, shows a toast and
 * sends a welcome tip to the group. Whether the tip succeeds or fails, it then opens the group
 * chat, sets RESULT_OK and finishes. On failure, code 10038 gets a fixed member-limit message and
 * any other code shows the SDK's description.
 */
package com.gartero.chat.activity.work

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.WorkGroupChatEntity
import com.gartero.chat.event.JoinGroupEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import app.main.ShareMessageBuilder
import org.json.JSONException
import org.json.JSONObject

class JoinGroupInstructionActivity : BaseCommonActivity<Any>() {

    /**
     * Read once from the intent in initView2 and used by every later step that fills views, joins,
     * posts or sends; it stays null when the intent or its "entity" extra is absent.
     */
    private var chatEntity: WorkGroupChatEntity? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_join_group_instruction
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "入群须知"
        val intent = intent
        // The cast is to a nullable type, so a missing extra leaves chatEntity null instead of
        // throwing.
        chatEntity = intent?.getSerializableExtra("entity") as WorkGroupChatEntity?
        findViewById<CheckBox>(R.id.cb_protocol).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<Button>(R.id.btn_submit).setEnabled(isChecked)
        }
        // Must run after chatEntity is read, since it fills the views from it.
        refreshGroupInfo()

    }

    /**
     * 刷新群信息
     */
    private fun refreshGroupInfo() {
        // Without an entity the views keep their layout defaults.
        if (chatEntity == null) {
            return
        }
        findViewById<TextView>(R.id.tv_name).text = chatEntity?.name
        // The count comes from the first entry of groupInfo.groupInfo, and a null list, empty list
        // or null count is treated as 0. The view is hidden below 1, so 0 hides it and 5 shows
        // "5人".
        findViewById<TextView>(R.id.tv_num).visibility = if ((chatEntity?.groupInfo?.groupInfo?.firstOrNull()?.memberNum ?: 0) < 1) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_num).text =
            "${chatEntity?.groupInfo?.groupInfo?.firstOrNull()?.memberNum}人"
        findViewById<TextView>(R.id.tv_content).text = chatEntity?.desc
        // imgUrl is made into a full address by ApiUrls.getFullUrl before Glide loads it into the
        // round avatar view.
        Glide.with(this)
            .load(ApiUrls.getFullUrl(chatEntity?.imgUrl))
            .into(findViewById<CircleImageView>(R.id.iv_avatar))

    }

    /**
     * Bound by ButterKnife to the back and submit buttons; the checkbox listener keeps submit
     * enabled only while the agreement box is checked.
     */
    @OnClick(R.id.back_btn, R.id.btn_submit)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn ->                 this.finish()
            R.id.btn_submit -> joinGroup()
            else -> {}
        }
    }

    private fun joinGroup() {
        // The loading state is cleared in both SDK callbacks below.
        showLoading()
        // The SDK joinGroup takes the group id and a message string; the group name is passed as
        // that message.
        V2TIMManager.getInstance().joinGroup(
            chatEntity?.groupId, chatEntity?.name,object :
                V2TIMCallback {
                override fun onSuccess() {
                    dismissLoading()
                    // 发布入群事件
                    EventBus.getDefault().post(JoinGroupEvent())
                    ToastUtils.show(applicationContext, "已加入")

                    // Both outcomes of the welcome tip lead to the same navigation, so a failed
                    // tip never stops the chat from opening.
                    sendJoinMessage(object : IUIKitCallback<TUIMessageBean>(){
                        override fun onSuccess(data: TUIMessageBean?) {

                            ChatUiUtils.openGroupChat(chatEntity?.groupId, this@JoinGroupInstructionActivity)
                            // RESULT_OK lets the calling screen know the join succeeded.
                            setResult(RESULT_OK)
                            finish()
                        }

                        override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            ChatUiUtils.openGroupChat(chatEntity?.groupId, this@JoinGroupInstructionActivity)
                            setResult(RESULT_OK)
                            finish()
                        }
                    })
                }

                override fun onError(code: Int, desc: String) {
                    // Any error code other than 10038 clears the loading state and shows the
                    // error description.
                    dismissLoading()
                    // 群成员数量超过限制
                    if (10038 == code){
                        ToastUtil.toastShortMessage("群成员数量超过限制，请联系管理员")
                    } else {
                        ToastUtil.toastShortMessage(desc)
                    }
                }
            })
    }

    /**
     * Posts the group id, the user's display name (real name, or nickname when the real name is
     * empty), the group name and the description to addGroupNoticeUrl; both response callbacks
     * leave the result unused.
     */
    private fun submitJoinRequest() {
        val url = ApiUrls.addGroupNoticeUrl
        val params = mapOf(
            "groupId" to chatEntity?.groupId,
            "nickName" to if (TextUtils.isEmpty(UserInfo.getInstance().realname)) UserInfo.getInstance().nickName else UserInfo.getInstance().realname,
            "groupName" to chatEntity?.name,
            "introduce" to chatEntity?.desc
        )

        HttpClient.post(this, url, params, object : HttpClient.Listener {
            @Throws(JSONException::class)
            override fun onSuccess(jo: JSONObject, message: String, params: Map<String, Any>) {

            }

            override fun onFailure(message: String) {
            }
        })
    }
    // 发送入群消息
    private fun sendJoinMessage(callback : IUIKitCallback<TUIMessageBean>) {

        // Sends the welcome tip to this one group as single-element lists, signed with the real
        // name or, when that is empty, the nickname; the passed callback decides what happens
        // afterwards.
        ShareMessageBuilder.sendWelcomeTip(listOf(chatEntity?.groupId),
            listOf(chatEntity?.name),
            if (TextUtils.isEmpty(
                    UserInfo.getInstance()
                        .realname
                )
            ) UserInfo.getInstance().nickName else UserInfo
                .getInstance().realname, callback)

    }

}
