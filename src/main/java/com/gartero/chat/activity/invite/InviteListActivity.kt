/*
 * Pages through a list of invitation entries (QrNoEntity) in a RecyclerView and lets the user act
 * on one. PagingHelper drives loading through this activity's buildUrl and parseList and fills the
 * shared InviteListAdapter. A row tap stores its position in selectedPosition, opens the invite
 * through ScanResultHandler and, for status "0" rows, posts that entry's id; when the reply comes
 * back with reqCode 0, the row at the same stored position is marked status "1" and redrawn.
 */
package com.gartero.chat.activity.invite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.QrNoEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import api.ApiUrls
import network.HttpClient
import app.main.ScanResultHandler
import contact.InviteListAdapter
import org.json.JSONException
import org.json.JSONObject

class InviteListActivity: BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    private var adapter: InviteListAdapter? = null
    private var pageHelper: PagingHelper<QrNoEntity, InviteListAdapter>? = null
    /**
     * Index of the last tapped row, read again when the reply arrives; -1 until a row is tapped.
     */
    private var selectedPosition = -1

    override fun getLayoutId(): Int = R.layout.activity_title_recycle

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("消息列表")
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = InviteListAdapter(this)
        adapter!!.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            val entity = adapter?.getItemOrNull(selectedPosition) as? QrNoEntity
            if (entity != null) {
                ScanResultHandler.openCycleByInvite(this@InviteListActivity, entity)
                // Only status "0" entries send a request; other entries are just opened.
                if (entity.status == "0") {
                    handleMessage2(0)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = LinearLayoutManager(this@InviteListActivity)
            adapter = this@InviteListActivity.adapter
        }
        // Built with the same adapter instance that the click listener and onSuccess2 read from.
        pageHelper = PagingHelper(adapter!!, findViewById<RecyclerView>(R.id.rv_recycle),
            this@InviteListActivity
        )
    }

    override fun onSuccess2(reqCode: Int, json: JSONObject?, msg: String?, vararg params: String?) {
        if (reqCode == 0) {
            (adapter?.getItemOrNull(selectedPosition) as? QrNoEntity)?.apply { status = "1" }
            adapter?.notifyItemChanged(selectedPosition)
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun buildUrl(dataMap: ArrayMap<String, Any>): String {
        return ApiUrls.inviteListyqMyUrl
    }

    @Throws(JSONException::class)
    override fun parseList(json: JSONObject): List<*> {
        return JsonUtils.fromJsonList(json.getString("list"), QrNoEntity::class.java)
    }

    override fun handleMessage2(reqCode: Int, vararg params: String?) {
        // A fresh map per request; for any reqCode other than 0, cachedString keeps whatever URL
        // it held before.
        dataMap = ArrayMap()
        if (reqCode == 0) {
            cachedString = ApiUrls.yaoqingIgnoreUrl
            val entity = adapter?.getItemOrNull(selectedPosition) as? QrNoEntity
            dataMap.put("id", entity?.id)
        }
        showLoading()
        HttpClient.postRaw(this@InviteListActivity, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Passes the same reqCode and params on, so the reply can be matched to the
                // request that sent it.
                this@InviteListActivity.handleResponseString(reqCode, response.body(), * params)
            }
        })
    }
}
