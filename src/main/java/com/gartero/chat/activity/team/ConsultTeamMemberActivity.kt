/*
 * Lists a team's members, lets the user open a member's FriendCircleV2Activity, remove a member
 * after a confirm dialog, or go to InviteToTeamActivity to add one. The team id, uuid and name
 * come from intent extras in initView2 and are reused by every request and navigation. onResume
 * reloads the list each time the screen is shown. The load fills members, and refreshMemberList
 * builds the adapter once and only swaps its data afterwards. A removal posts to the server,
 * broadcasts CircleEventV2 and CreateTeamEvent over EventBus, and drops the row locally instead of
 * reloading.
 */
package com.gartero.chat.activity.team

import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import app.team.adapter.TeamMemberAdapter
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.TeamMemberEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.event.CreateTeamEvent
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.CustomDialog
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import org.greenrobot.eventbus.EventBus

import json.JsonUtils

import kotlinx.android.synthetic.main.activity_consult_team_member.*

import network.HttpClient

import org.json.JSONObject

class ConsultTeamMemberActivity : BaseCommonActivity<Any>() {

    /**
     * The id is sent with both the load and remove requests and forwarded to the invite screen
     * along with the name. Each is null if the extra was not supplied.
     */
    private var teamId: String? = null
    private var teamName: String? = null
    /**
     * This is handed to the adapter as adminUuid; it is not sent to the server here.
     */
    private var teamUuid: String? = null

    /**
     * This is null until the first successful load, and each later load replaces the whole list.
     */
    private var members: MutableList<TeamMemberEntity>? = null
    /**
     * This is created lazily by the first refreshMemberList call, so click listeners and the
     * RecyclerView binding are set up only once.
     */
    private var adapter: TeamMemberAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_consult_team_member
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = ""
        title_bottom_divider.visibility = View.GONE

        teamId = intent.getStringExtra("teamId")
        teamUuid = intent.getStringExtra("teamUuid")
        teamName = intent.getStringExtra("teamName")
    }

    @OnClick(
        R.id.img_back,
        R.id.tv_add_member
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.tv_add_member -> {
                //添加成员
                startActivity(
                    Intent(this, InviteToTeamActivity::class.java)
                        .putExtra("teamId", teamId)
                        .putExtra("teamName", teamName)
                )
            }
            else -> {}
        }
    }

    /**
     * onResume also runs on first display, so this is both the initial load and the refresh after
     * returning from InviteToTeamActivity.
     */
    override fun onResume() {
        super.onResume()
        loadMembers()
    }

    /**
     * The adapter position is captured when the dialog opens and is used later to remove that row
     * once the server confirms.
     */
    private fun showRemoveDialog(uuid: String?, position: Int) {
        val dialog = CustomDialog(this)
        dialog.setMessage("是否移除该成员？").setPositive("").setNegtive("")
            .setSingle(false)
            .setOnClickBottomListener(RemoveMemberListener(dialog, this, uuid, position)).show()
    }

    /**
     * As a nested class without access to an outer instance, it holds the activity explicitly as
     * that. It can still call the private removeMember.
     */
    private class RemoveMemberListener(
        private val dialog: CustomDialog,
        private val that: ConsultTeamMemberActivity,
        private val memberUuid: String?,
        private val position: Int
    ) :
        CustomDialog.OnClickBottomListener {
        /**
         * The dialog is closed before the request starts, so the loading indicator is the only
         * thing on screen while it runs.
         */
        override fun onPositiveClick() {
            dialog.dismiss()
            that.removeMember(memberUuid, position)
        }

        override fun onNegtiveClick() {
            dialog.dismiss()
        }
    }

    /**
     * The member's uuid is sent under the teamUuid key together with the current teamId.
     */
    private fun removeMember(uuid: String?, position: Int) {
        showLoading()
        val params = HashMap<String, Any?>()
        params["arg"] = ""
        params["teamId"] = teamId
        params["teamUuid"] = uuid
        HttpClient.post(this, ApiUrls.openAiAUrlAlt, params, object : HttpClient.Listener {
            override fun onSuccess(data: JSONObject, msg: String, result: Map<String, Any>?) {
                dismissLoading()
                // These events tell other screens that subscribe to them to refresh; this screen
                // only updates its own adapter.
                EventBus.getDefault().post(CircleEventV2())
                EventBus.getDefault().post(CreateTeamEvent())
                adapter?.removeAt(position)
            }

            override fun onFailure(msg: String?) {
                dismissLoading()
                ToastUtils.show(this@ConsultTeamMemberActivity, msg)
            }
        })
    }

    /**
     * The team id is posted and the response is parsed into members.
     */
    private fun loadMembers() {
        showLoading()
        val params = HashMap<String, Any?>()
        params["arg"] = ""
        params[""] = teamId
        HttpClient.post(this, ApiUrls.openAiGUrl, params, object : HttpClient.Listener {
            override fun onSuccess(data: JSONObject, msg: String, result: Map<String, Any>?) {
                dismissLoading()
                // The response must carry data.peopleNameListResponse as a JSON string. org.json's
                // getJSONObject and getString throw if either key is missing.
                val json = data.getJSONObject("data").getString("peopleNameListResponse")
                members = JsonUtils.fromJsonList(
                    json,
                    TeamMemberEntity::class.java
                )
                refreshMemberList()
                // CreateTeamEvent is posted after every successful load, not only after changes.
                EventBus.getDefault().post(CreateTeamEvent())
            }

            override fun onFailure(msg: String?) {
                // A failed load only hides the loading indicator, so whatever list was shown
                // before stays visible.
                dismissLoading()
            }
        })
    }

    private fun refreshMemberList() {
        if (adapter == null) {
            adapter = TeamMemberAdapter(this, members).apply {
                viewMode = 1
                adminUuid = teamUuid

                // Registering iv_toggle as a child-click view is what makes the child click
                // listener below fire for taps on it.
                addChildClickViewIds(R.id.iv_toggle)

                setOnItemChildClickListener { _, view, position ->
                    if (R.id.iv_toggle == view.id) {
                        val entity = getItem(position)
                        showRemoveDialog(entity.uuid, position)
                    }
                }

                setOnItemClickListener { _, _, position ->
                    val entity = getItem(position)
                    startActivity(
                        Intent(this@ConsultTeamMemberActivity, FriendCircleV2Activity::class.java)
                            .putExtra("uuid", entity.uuid)
                    )
                }
            }

            // The adapter is attached only if the synthetic rv_recycle view exists; the adapter is
            // still kept either way.
            val rv = rv_recycle
            if (rv != null) {
                rv.layoutManager = CustomLinearLayoutManager(this)
                rv.adapter = adapter
            }
        } else {
            // Later loads reuse the existing adapter and its listeners, and only replace its data.
            adapter?.setNewInstance(members)
        }
    }
}
