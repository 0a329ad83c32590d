/*
 * Shows a paged, searchable list of the members of the circle named by the cycleId extra.
 * PagingHelper drives loading through the LoadMoreDataSource methods. buildUrl adds the circle id
 * and an optional nickname filter to the request parameters, and parseList turns the cycleUserList
 * array into ZzMemberEntity items. Typing in the search box changes nickKeyword and reloads, and
 * tapping a member opens that member's friend-circle page by uuid.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.ZzMemberSelectAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.RecycleViewDivider
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONObject

class CircleMemberListActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    /**
     * Starts empty, so the first load has no nickname filter.
     */
    private var nickKeyword: String? = ""
    lateinit var mHelper: PagingHelper<ZzMemberEntity, ZzMemberSelectAdapter>
    lateinit var mAdapter: ZzMemberSelectAdapter
    private fun initRecycler() {
        mAdapter = ZzMemberSelectAdapter(applicationContext, null, true)
        mAdapter.setOnItemClickListener { _, _, position ->
            onMemberClick(
                position
            )
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_contact)
        recyclerView.layoutManager = CustomLinearLayoutManager(applicationContext)
        val color = androidx.core.content.ContextCompat.getColor(applicationContext, R.color.gray_f5)
        recyclerView.addItemDecoration(
            RecycleViewDivider(
                applicationContext, LinearLayoutManager.HORIZONTAL, 1, color
            )
        )
        recyclerView.adapter = mAdapter

        // The helper is created last, after the adapter and layout manager are attached.
        // onSearchChanged needs it, so initRecycler must run before the search listener is set.
        mHelper = PagingHelper(mAdapter, recyclerView, this)
    }

    private fun onMemberClick(position: Int) {
        // The position comes from the adapter's click callback, so it indexes the adapter's
        // current items.
        val entity = mAdapter.getItem(position) as ZzMemberEntity
        startActivity(
            Intent(this, FriendCircleV2Activity::class.java).putExtra("uuid", entity.uuid)
        )
    }

    private fun onSearchChanged(keyword: String) {
        // Only a real change of text reloads, so repeated events with the same text do not
        // refetch.
        if (nickKeyword != keyword) {
            nickKeyword = keyword
            mHelper.reload()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_list
    }

    private var cycleId: String? = null

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "全部成员"
        // Read before initRecycler so that buildUrl already has the id when the helper asks for a
        // page.
        cycleId = intent.getStringExtra("cycleId")
        initRecycler()
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { s: String? ->
            onSearchChanged(
                s!!
            )
        }
    }

    override fun buildUrl(cached: androidx.collection.ArrayMap<String, Any?>): String {
        cached.put("cycleId", cycleId)
        // An empty keyword leaves nickName out entirely, so clearing the search lists all members.
        if (!TextUtils.isEmpty(nickKeyword)) {
            cached.put("nickName", nickKeyword)
        }
        return ApiUrls.cycleUserListUrl
    }

    override fun parseList(jsonObject: JSONObject): List<*> {
        // getString throws a JSONException if cycleUserList is missing from the response.
        return JsonUtils.fromJsonList(jsonObject.getString("cycleUserList"), ZzMemberEntity::class.java)
    }

    @OnClick(R.id.btn_back)
    fun onClick() {
        finish()
    }

    /**
     * Loading goes through buildUrl and parseList, so both request callbacks are empty.
     */
    override fun onSuccess2(requestType: Int, responseInfo: JSONObject?, msg: String?, vararg args: String) {
    }

    override fun handleMessage2(requestType: Int, vararg args: String) {
    }
}
