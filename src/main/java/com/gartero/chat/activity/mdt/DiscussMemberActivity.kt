/*
 * Loads the members of one order, given by the "orderId" extra, sorts them into three groups and
 * shows the group that matches the selected tab. handleMessage2 with tag 1 posts the request and
 * passes the response body to handleResponseString, and onSuccess2 with tag 1 rebuilds the groups
 * from the returned list. Both the initial load and pull-to-refresh go through the same request,
 * and each result reapplies the current tab. Clicking a member opens FriendCircleV2Activity with
 * that member's uuid.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.google.android.material.tabs.TabLayout
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.TeamMemberAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.DiscussUser
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class DiscussMemberActivity : BaseRefreshActivity() {


    private var orderId: String? = null
    private lateinit var adapter: TeamMemberAdapter

    /**
     * The three groups do not overlap: onSuccess2 places each member in exactly one of them.
     */
    private var speakingMembers = mutableListOf<DiscussUser>()
    private var activeMembers = mutableListOf<DiscussUser>()
    private var otherMembers = mutableListOf<DiscussUser>()

    /**
     * A fresh parameter map is built for every call. Tag 1 targets the order user list with
     * orderId, while any other tag posts an empty map to whatever cachedString already holds.
     */
    override fun handleMessage2(tag: Int, vararg data: String) {
        dataMap = ArrayMap()
        when(tag){
            1->{
                cachedString = ApiUrls.orderUserListUrl
                dataMap!!["orderId"] = orderId
            }
        }
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                // On a network failure the response body is logged and the base error state is
                // shown.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                // Loading is dismissed before parsing, and the extra data strings are forwarded
                // unchanged.
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    handleResponseString(
                        tag,
                        response.body(),
                        *data
                    )
                }
            }
        )
    }

    override fun getLayoutId() = R.layout.activity_discuss_member

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "团队成员"
        orderId = intent.getStringExtra("orderId")

        handleMessage2(1)

        initRecycler()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick(it)
        }

        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                filterMembers(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun onSuccess2(tag: Int, json: JSONObject?, msg: String?, vararg data: String) {
        when(tag){
            1->{
                // The member list arrives as a JSON string under data.list and is parsed into
                // DiscussUser objects.
                val data = json?.getJSONObject("data")?.getString("list")
                val list = JsonUtils.fromJsonList(data, DiscussUser::class.java)
                speakingMembers.clear()
                activeMembers.clear()
                otherMembers.clear()
                // talkStatus takes priority over status. For example, talkStatus=1 with status=1
                // goes to speakingMembers, talkStatus=0 with status=1 goes to activeMembers, and
                // anything else goes to otherMembers.
                list.forEach {
                    if (it.talkStatus == 1){
                        speakingMembers.add(it)
                    } else if (it.status == 1){
                        activeMembers.add(it)
                    } else {
                        otherMembers.add(it)
                    }
                }
                // Reapplies the selected tab so a refresh updates the visible list without the
                // user switching tabs.
                filterMembers(findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
            }
        }
    }


    private fun initRecycler() {
        adapter = TeamMemberAdapter()
        val recycle = findViewById<RecyclerView>(R.id.rv_recycle)
        recycle.layoutManager = LinearLayoutManager(this)
        recycle.adapter = adapter

        // Wraps the adapter with a load-more footer that can show a no-more state.
        val loadMore = com.github.nukc.LoadMoreWrapper.LoadMoreWrapper.with(adapter)
        loadMore.setShowNoMoreEnabled(true)
        loadMore.setListener { onLoadMore(it) }
            .into(findViewById(R.id.rv_recycle))

        adapter.setOnItemClickListener { adapter, view, position ->
            onMemberClick(adapter, view, position)
        }
    }

    /**
     * Reads the item from the activity's own adapter field, not from the callback parameter, and
     * casts it to DiscussUser to pass its uuid under "uuid".
     */
    private fun onMemberClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivity(
            Intent(this,FriendCircleV2Activity::class.java).putExtra(
            "uuid",
            (((this.adapter.getItem(position) as DiscussUser).uuid))))

    }

    override fun onRefreshData() {
        handleMessage2(1)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The whole list comes from one request, so any load-more call turns further loading off and
     * redraws the item at position itemCount, which lies past the data items.
     */
    private fun onLoadMore(enabled: com.github.nukc.LoadMoreWrapper.LoadMoreAdapter.Enabled) {
        enabled.setLoadMoreEnabled(false)
        adapter.notifyItemChanged(adapter.itemCount)
    }

    /**
     * Tab positions 0, 1 and 2 map to the speaking, active and other groups; any other position
     * leaves the shown list as it is.
     */
    private fun filterMembers(position: Int) {
        when(position){
            0->{
                adapter.setList(speakingMembers)
            }
            1->{
                adapter.setList(activeMembers)
            }
            2->{
                adapter.setList(otherMembers)
            }
        }
    }
}
