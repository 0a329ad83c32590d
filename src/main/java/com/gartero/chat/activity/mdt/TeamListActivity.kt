/*
 * Lists the user's MDT teams in a RecyclerView. The activity serves as the PagingHelper data
 * source through buildUrl and parseList, and the row clicks and TeamEvent handling both go through
 * the helper's adapter. Pull-to-refresh, a RESULT_OK return from TeamCreateActivity, and TeamEvent
 * types 1 and 3 each call mHelper.reload(). Type 4 patches a single row in place, and types 2 and
 * 5 remove one. The EventBus registration in initView2 lasts until onDestroy.
 */
package com.gartero.chat.activity.mdt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.adapter.TeamAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.entity.event.TeamEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.gartero.chat.widget.RecycleViewDivider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Shows the user's MDT teams, paged by PagingHelper with this activity as its data source. It
 * keeps rows in step with TeamEvent broadcasts, such as those TeamManagerActivity sends after an
 * edit.
 */
class TeamListActivity : BaseRefreshActivity(), LoadMoreDataSource {

    /**
     * Lateinit and assigned at the end of initRecyclerView. The click lambdas read it only when a
     * tap happens, which is after the assignment.
     */
    private lateinit var mHelper: PagingHelper<MdtEntity, TeamAdapter>
    private var selectedPosition = 0

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "我的MDT团队"
        initRecyclerView()
        // Needed for teamEvent to receive anything. onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    private fun initRecyclerView(){
        val adapter = TeamAdapter(this).apply {
            setOnItemClickListener { _, _, position ->
                selectedPosition = position
                val intent = Intent(this@TeamListActivity, TeamDetailV2Activity::class.java)
                // The detail screen receives the tapped row's MdtEntity under the key "entity".
                startActivity(intent.putExtra("entity", this@TeamListActivity.mHelper.adapter.data[position]))
            }
            // 点击团队中的话题
            addChildClickViewIds(R.id.ll_discuss_status_item)
            // The action depends on the size of orderList. With 0 orders nothing happens. With 1
            // order, DiscussDetailActivity opens with that order id. With 2 or more, for example
            // 3, TeamDiscussActivity opens with the team id so the user can choose.
            setOnItemChildClickListener { _, _, position ->
                val entity = this@TeamListActivity.mHelper.adapter.data[position]
                // A null orderList counts as 0, so the !! below is reached only when the list
                // holds at least one element.
                val size = entity.orderList?.size?:0
                if(size!=0){
                    if(size==1){
                        // 进入话题详情
                        startActivity(Intent(this@TeamListActivity, DiscussDetailActivity::class.java)
                                .putExtra("orderId", entity.orderList!![0]))
                    } else {
                        // 进入话题列表
                        startActivity(Intent(this@TeamListActivity, TeamDiscussActivity::class.java)
                                .putExtra("groupId", entity.id))
                    }
                }
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.gray_f5)))
        recyclerView.adapter = adapter
        // The helper wraps the same adapter and RecyclerView that were set up above.
        mHelper = PagingHelper(adapter, findViewById(R.id.rv_recycle), this,
                12)
    }

    override fun onRefreshData() {
        mHelper.reload()
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // The same URL is used for every page. The map argument is left unread.
        return ApiUrls.listMdtUrl
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // The response must contain a "list" array. If that key is absent, getJSONArray throws
        // JSONException.
        return JsonUtils.fromJsonList(jo.getJSONArray("list").toString(),
                MdtEntity::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_team_list
    }

    @OnClick(R.id.ll_back, R.id.ll_add)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.ll_add -> {
                // The create screen opens only when ensureRealNameAuth returns true.
                if(ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivityForResult(Intent(this, TeamCreateActivity::class.java), 1)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled creation leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    mHelper.reload()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {

    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teamEvent(event: TeamEvent) {
        // Types 1 and 3 reload everything. Type 4 updates a row in place. Types 2 and 5 delete a
        // row. Any other type is ignored.
        when (event.type) {
            1, 3 -> {
                mHelper.reload()
            }
            4 -> {
                // 修改信息
                mHelper.adapter.data.forEachIndexed { index, mdtEntity ->
                    if(mdtEntity.id==event.entity.id) {
                        mdtEntity.syncCommon(event.entity)
                        mHelper.adapter.notifyItemChanged(index)
                        return
                    }
                }
            }
            2, 5 -> {
                // 删除
                mHelper.adapter.data.find { it.id == event.entity.id }?.let {
                    mHelper.adapter.remove(it)
                }
            }
        }
    }
}
