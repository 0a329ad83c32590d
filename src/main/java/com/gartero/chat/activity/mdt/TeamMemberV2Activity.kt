/*
 * Loads a group's members from the server and lists them in a RecyclerView. initView2 reads the
 * group id and starts the request. The success callback parses the list into memberList and then
 * builds or refreshes the adapter. memberList is the state shared between the callback, the
 * adapter setup and the tap handler. A tap either opens that member's friend-circle screen by uuid
 * or, if the member has no uuid, shows a toast.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.TeamMemberAdapter2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.ToastUtils
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class TeamMemberV2Activity : BaseCommonActivity<Any?>()  {

    /**
     * Null if the intent has no "groupId" extra; it is posted as-is in the request map.
     */
    private var groupId: String? = null
    /**
     * Stays null until the first successful load. Rows only exist after that load, so the tap
     * handler's non-null assertions rely on the adapter never being created earlier.
     */
    private var memberList: MutableList<MdtUser>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_team_member_v2
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "成员"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        groupId = intent.getStringExtra("groupId")
        loadMembers()
    }

    @OnClick(R.id.back)
    fun onClick(v: View) {
        if (v.id == R.id.back) {
            finish()
        }
    }

    private fun loadMembers() {
        // The loading indicator is dismissed in both callbacks, so it cannot stay on screen after
        // a success or a failure.
        showLoading()
        HttpClient.post(
            this, ApiUrls.mdtUserListUrl, mapOf("groupId" to groupId),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any?>) {
                    dismissLoading()
                    // org.json's getJSONObject throws if "data" is missing or is not an object.
                    // The members come from its "list" field, which is read as a JSON string and
                    // parsed into MdtUser objects.
                    val data = jsonObject.getJSONObject("data")
                    memberList = JsonUtils.fromJsonList(
                        data?.getString("list"), MdtUser::class.java)
                    setupAdapter()
                }

                // On failure the previous list and adapter stay as they were, and no message is
                // shown.
                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            }
        )
    }

    private fun setupAdapter() {
        // The adapter is built only once. Later loads call setList on the existing adapter with the new
        // list instead of replacing it.
        if (findViewById<RecyclerView>(R.id.rv_members).adapter == null) {
            val adapter = TeamMemberAdapter2(this, memberList)
            // The position is used to index memberList, so the adapter must show rows in the same
            // order as that list.
            adapter.setOnItemClickListener { _, _, position -> onMemberItemClick(position) }
            val rvMembers = findViewById<RecyclerView>(R.id.rv_members)
            rvMembers.layoutManager = LinearLayoutManager(this)
            rvMembers.adapter = adapter
        } else {
            (findViewById<RecyclerView>(R.id.rv_members).adapter as TeamMemberAdapter2).setList(memberList)
        }
    }

    private fun onMemberItemClick(position: Int) {
        val uuid = memberList!![position].uuid
        // Null and the empty string are treated alike: both mean the member has not registered.
        if (uuid.isNullOrEmpty()) {
            ToastUtils.show(this, "ta还没有注册")
        } else {
            val intent = Intent(this, FriendCircleV2Activity::class.java)
            startActivity(intent.putExtra("uuid", memberList!![position].uuid))
        }
    }
}
