/*
 * Lets the user pick a reason before filling out a report or complaint. initView2 reads uuid and
 * groupId from the intent and then chooses a dictionary type. A missing or empty uuid selects
 * "tips_ts" with the title 投诉, and any other uuid selects "tips_jb" with 举报. It requests that
 * dictionary with handleMessage2(0) and then builds the list. The response body goes to the base
 * class's handleResponseString, and onSuccess2 fills the adapter for tag 0. Choosing a row opens
 * FriendReportFormActivity with the same uuid and groupId, plus the row's dictValue as "type".
 */
package com.gartero.chat.activity.friend

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.FriendReportTypeAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.RecycleViewDivider
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class FriendReportActivity : BaseCommonActivity<Any>() {

    /**
     * Created by initRecyclerView right after initView2 issues the dictionary request; onSuccess2
     * uses it, so it must exist before that response is handled.
     */
    lateinit var mAdapter: FriendReportTypeAdapter
    var uuid: String? = null
    var groupId: String? = null
    /**
     * Serves both as the request parameter and as the JSON key onSuccess2 reads, so the two always
     * match.
     */
    var dictType: String? = null

    /**
     * Puts a fresh map and the URL into the base-class fields dataMap and cachedString before
     * posting; only tag 0 sets the URL and the dictType parameter. An error logs the body and
     * shows the network-error view, and a success dismisses loading and forwards the tag, body and
     * extra strings to handleResponseString.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        val map = ArrayMap<String, Any?>()
        dataMap = map
        if (tag == 0) {
            cachedString = ApiUrls.dictListUrl
            map["dictType"] = dictType
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@FriendReportActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@FriendReportActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }


    /**
     * Back navigation is wired by hand to iv_back in initView2.
     */
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_friend_report
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(View.OnClickListener { v: View? -> finish() })
        uuid = intent.getStringExtra("uuid")
        groupId = intent.getStringExtra("groupId")
        val tv_title = findViewById<TextView>(R.id.tv_title)
        // Without a target uuid the screen is in complaint mode and also shows tv_one.
        if (uuid.isNullOrEmpty()) {
            dictType = "tips_ts"
            tv_title.text = "投诉"
            findViewById<TextView>(R.id.tv_one).visibility = View.VISIBLE
        } else {
            dictType = "tips_jb"
            tv_title.text = "举报"
        }

        handleMessage2(0)
        initRecyclerView()
    }


    /**
     * For tag 0 it reads data.data[dictType] as a JSON string; with dictType "tips_jb" it maps
     * data.data.tips_jb to DictionaryEntity items and replaces the adapter's list.
     */
    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg args: String?) {
        when (tag) {
            0 -> {
                val dataArray = data?.getJSONObject("data")?.getString(dictType)
                val personList = JsonUtils.fromJsonList(dataArray, DictionaryEntity::class.java)
                mAdapter.setList(personList)
            }
        }
    }


    /**
     * A row click casts the item to DictionaryEntity and passes its dictValue as "type". The list
     * uses a vertical LinearLayoutManager and a 1-unit gray_f5 divider.
     */
    fun initRecyclerView() {
        mAdapter = FriendReportTypeAdapter(this).apply {
            setOnItemClickListener { _, _, position ->
                val intent = Intent(this@FriendReportActivity, FriendReportFormActivity::class.java)
                    .putExtra("uuid", uuid)
                    .putExtra("groupId", groupId)
                    .putExtra("type", (mAdapter.getItem(position) as DictionaryEntity).dictValue)
                startActivity(intent)
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = LinearLayoutManager(this@FriendReportActivity)
            addItemDecoration(
                RecycleViewDivider(
                    this@FriendReportActivity,
                    LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this@FriendReportActivity, R.color.gray_f5)
                )
            )
            setAdapter(mAdapter)
        }
    }


}
