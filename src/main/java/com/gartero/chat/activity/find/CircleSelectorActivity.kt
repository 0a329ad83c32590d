/*
 * Lets the user pick a circle for the calling screen, or join one, or create one, from a paged and
 * searchable list. The search box sets circleTitle and reloads mHelper; as the LoadMoreDataSource,
 * buildUrl picks the request URL from that keyword and parseList turns each JSON page into
 * CircleEntity rows. Submit returns the selected row's cycleId and title, and a row's join button
 * goes through handleMessage2(1) and onSuccess2 before returning the same extras. When a search
 * finds nothing, a bottom panel offers to create a circle, and that screen's result is passed back
 * unchanged.
 */
package com.gartero.chat.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.ApiUrls

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.adapter.CircleSelectorAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.KeyboardUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.onActionSearch
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import network.HttpClient

import org.greenrobot.eventbus.EventBus

import json.JsonUtils

import org.json.JSONObject

class CircleSelectorActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {

    /**
     * Pages rows into mAdapter; reload() is called whenever the keyword changes so paging starts
     * again from the first page.
     */
    private lateinit var mHelper: PagingHelper<CircleEntity, CircleSelectorAdapter>
    /**
     * Current search keyword; empty means the default list, and it is also sent as "title" to the
     * create screen.
     */
    private var circleTitle = ""
    private lateinit var mAdapter: CircleSelectorAdapter
    /**
     * Row whose join button was last tapped; handleMessage2 sends its cycleId and onSuccess2
     * returns it as the result.
     */
    private var mData: CircleEntity? = null

    override fun isBackEnabled(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_circle_selector
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "选择圈子"
        initRecycler()
       val editText:ClearEditText =findViewById(R.id.et_search)
        // Only a changed keyword triggers a reload, so searching "abc" twice loads once; showing
        // the list and hiding cl_bottom undoes parseList's switch to the create panel.
        editText.onActionSearch { v ->
            KeyboardUtils.hideKeyboard(this, findViewById<ClearEditText>(R.id.et_search))
            //如果关键字未改变 不过滤
            if (!TextUtils.equals(circleTitle, v)) {
                circleTitle = v
                mHelper.reload()
                findViewById<RecyclerView>(R.id.rv_recycle).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.GONE
            }
        }
    }

    @OnClick(R.id.btn_back, R.id.btn_submit, R.id.tv_create_circle)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            com.gartero.chat.R.id.btn_submit -> {
                KeyboardUtils.hideKeyboard(this, findViewById<ClearEditText>(R.id.et_search))
                // -1 is the adapter's "nothing selected" value, so submit is refused with a toast.
                if (mAdapter.selectedPosition == -1) {
                    ToastUtils.show(this, "未选择圈子")
                    return
                }
                val data = mAdapter.getItem(mAdapter.selectedPosition)
                finishWithResult(data.cycleId, data.title)
            }
            R.id.tv_create_circle -> {
                //未匹配到圈子
                val intent = Intent(this, CircleCreateActivity::class.java)
                    .putExtra("title", circleTitle)
                // Request code 11 is the one onActivityResult forwards.
                startActivityForResult(intent, 11)
            }
        }
    }

    override fun parseList(jo: JSONObject): List<Any> {
        val datas = JsonUtils.fromJsonList<CircleEntity>(
            jo.getString("cycleList"),
            CircleEntity::class.java
        )
        // Only an empty first page of a keyword search shows the create panel with that keyword;
        // an empty later page just ends paging, and an empty default list keeps the list shown.
        if (datas.isEmpty() && jo.getInt("page") == 1 && !TextUtils.isEmpty(circleTitle)){
            findViewById<RecyclerView>(R.id.rv_recycle).visibility =View.GONE
            findViewById<ConstraintLayout>(R.id.cl_bottom).visibility =View.VISIBLE
            findViewById<TextView>(R.id.tv_circle_title).text = circleTitle
        }
        return datas
    }

    override fun buildUrl(map: androidx.collection.ArrayMap<String, Any?>): String {
        // The title param is set even when empty; the keyword alone picks the URL.
        map["title"] = circleTitle
        return if (circleTitle.isEmpty()) {
            ApiUrls.circleListAttentUrl
        } else {
            ApiUrls.listCycleUrl
        }
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?,
    ) {
        // Tag 1 is the join request; the row is marked joined locally, a CircleEvent of type 2 is
        // posted with it, and the screen closes with the same extras as submit.
        if (tag == 1) {
            mData?.isIn = 1 //已加入
            EventBus.getDefault().post(CircleEvent(2, mData!!))
            finishWithResult(mData?.cycleId, mData?.title)
        }
    }

    fun finishWithResult(id: String?, name: String?) {
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("cycleId", id)
                .putExtra("title", name)
        )
        finish()
    }

    fun initRecycler() {
        mAdapter = CircleSelectorAdapter(this).apply {
            addChildClickViewIds(R.id.tv_join_item)
            // A join tap stores the row first, then either refuses circles whose linkId
            // isChatUiUtils.isSpecialChatId matches or sends the join request.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_join_item -> {
                        mData = this.getItem(position)
                        //加入圈子
                        if (ChatUiUtils.isSpecialChatId(mData?.linkId))
                            ToastUtils.show(applicationContext, "该类型圈子不可直接加入!!")
                        else
                            handleMessage2(1)
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = mAdapter
        }
        // Built after the adapter is attached, and given this activity as its data source.
        mHelper = PagingHelper(mAdapter, findViewById<RecyclerView>(R.id.rv_recycle), this)
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // A new map each call keeps params from an earlier request out; only tag 1 sets the URL
        // and cycleId here.
        dataMap = ArrayMap()
        if (tag == 1) {
            cachedString = ApiUrls.likeCycleUrl
            dataMap["cycleId"] = mData?.cycleId
        }
        showLoading()
        // On success the loading view is dismissed and the body goes to handleResponseString with
        // the same tag and strings; on error it is logged and showNetworkError is called.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@CircleSelectorActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@CircleSelectorActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed create leaves the selector open.
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == 11) {//新建圈子
            // The create screen's Intent is passed on as-is, so the caller gets whatever extras it
            // set.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
