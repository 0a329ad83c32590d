/*
 * Lists the groups of the cycleId given in the intent and sends a tapped group either to its chat
 * or to the join screen. handleMessage2 issues two requests by tag: 1 loads the group list into
 * groupEntities and 2 loads the current user's joined group ids into joinedGroupIds, and
 * onSuccess2 parses each response by the same tag. onStart sends tag 1 and onResume sends tag 2,
 * so both lists refresh whenever the screen returns.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.contact.JoinGroupChatActivity
import com.gartero.chat.adapter.GroupAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.JkhGroupEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.util.ToastUtil

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

import org.json.JSONException
import org.json.JSONObject

class JkhGroupActivity: BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_title_recycle
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    /**
     * Filled only by the tag 1 response and handed to the adapter as its list, so a row position
     * in the adapter indexes this list.
     */
    private var groupEntities: List<JkhGroupEntity>? = null

    private lateinit var mAdapter: GroupAdapter

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "群聊列表"
        cycleId = intent.getStringExtra("cycleId")
        initRecyclerView()
    }

    private var cycleId: String ?= null

    override fun handleMessage2(tag: Int, vararg args: String?) {
        // A new map on each call keeps the parameters of one tag from being sent with the other,
        // and cachedString is overwritten per tag in the same way.
        dataMap = ArrayMap()
        if (tag == 1){
            cachedString = ApiUrls.listHealthnoGroupUrl
            dataMap["cycleId"] = cycleId
        }
        if (tag == 2){
            showLoading()
            cachedString = ApiUrls.joinedGroupListUrl
            dataMap["Member_Account"] = UserInfo.getInstance().uuid
        }
        showLoading()
        HttpClient.getRaw(this, cachedString, dataMap, object : StringCallback(){

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                showNetworkError()
            }
        })
    }

    @Throws(JSONException::class)
    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg args: String?
    ) {
        if (tag == 1){
            // groupInfo is read as a string holding a JSON array and parsed into JkhGroupEntity
            // objects, replacing the previous list.
            groupEntities = JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getString("groupInfo"),JkhGroupEntity::class.java)
            mAdapter.setList(groupEntities)
        }else if (tag == 2){
            val jsonArray = jsonObject?.getJSONObject("data")?.getJSONArray("GroupIdList")
            // An empty GroupIdList clears the previously loaded ids and returns here.
            if (jsonArray?.length()!! < 1){
                joinedGroupIds?.clear()
                return
            }
            // The list is created on the first non-empty response and cleared on later ones, so
            // ids never pile up across repeated onResume calls.
            if (joinedGroupIds == null){
                joinedGroupIds = arrayListOf()
            }else{
                joinedGroupIds?.clear()
            }
            for (i in 0 until jsonArray.length()){
                // Each array element is an object whose GroupId string is the id later matched
                // against a tapped group's groupid.
                joinedGroupIds?.add(jsonArray.getJSONObject(i).getString("GroupId"))
            }
        }
    }

    /**
     * Stays null until a non-empty tag 2 response arrives, and the click check treats null the
     * same as not joined.
     */
    private var joinedGroupIds: MutableList<String> ?= null

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when(v.id){
            R.id.iv_back -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, so this request is sent after the group list request, but
        // either response may arrive first since both are asynchronous.
        handleMessage2(2)
    }

    override fun onStart() {
        super.onStart()
        handleMessage2(1)
    }

    private fun initRecyclerView() {
        mAdapter = GroupAdapter(this)
        mAdapter.let {
            it.setOnItemClickListener { _, _, position ->
                val bean = groupEntities!![position]
                // A null joinedGroupIds makes this comparison false, so until the joined list
                // loads every tap goes to the join screen with the group's id as group_id.
                if (joinedGroupIds?.contains(bean.groupid) == true){
                    ChatUiUtils.openGroupChat(bean.groupid,this)
                }else{
                    ToastUtil.toastShortMessage("尚未加入该群")
                    startActivity(Intent(this,JoinGroupChatActivity::class.java).putExtra("group_id",bean.groupid))
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).run {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = mAdapter
        }
    }

    private fun loadJoinedGroups(){
        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>>{
            override fun onSuccess(v2TIMGroupInfos: List<V2TIMGroupInfo>) {
                if (v2TIMGroupInfos.isNotEmpty()) {
                    joinedGroupIds = arrayListOf()
                    v2TIMGroupInfos.forEach {
                        joinedGroupIds?.add(it.groupID)
                    }
                }
            }

            override fun onError(code: Int, desc: String) {
            }
        })
    }

}
