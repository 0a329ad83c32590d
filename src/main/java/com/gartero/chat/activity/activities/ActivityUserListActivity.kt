/*
 * Shows the members signed up for one activity as a paged, searchable list, and lets the user
 * export and share a link to that list. PagingHelper drives loading through this class as its
 * LoadMoreDataSource. buildUrl adds the activity number and current search text to each request,
 * and parseList turns each page into ActivityUserEntity items while recording the total count. The
 * share button first requests an export through handleMessage2 with tag 1; onSuccess2 stores the
 * returned file URL and opens the share popup, and later clicks reuse that URL. The stored total
 * count then shapes the text sent with the shared link.
 */
package com.gartero.chat.activity.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.ActivityMemberAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ActivityUserEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import org.json.JSONObject
import json.JsonUtils
import json.JsonUtils.fromJsonList
import network.HttpClient
import api.ApiUrls

class ActivityUserListActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    /**
     * Read from the launching intent in initView2; activityNo keys the member list request and
     * activityId keys the export request.
     */
    private var activityNo: String? = null
    private var activityId: Long = 0
    private var activityTitle: String? = null
    /**
     * Last total reported in parseList; it keeps its previous value when a page lacks it, and it
     * feeds the share text.
     */
    private var totalNum = 0
    /**
     * Empty until the user edits the search box; sent as the name filter on every page request.
     */
    private var searchName = ""
    private lateinit var mAdapter: ActivityMemberAdapter
    private lateinit var mHelper: PagingHelper<ActivityUserEntity, ActivityMemberAdapter>
    /**
     * Null until an export returns a fileUrl, after which the share button skips the request and
     * opens the popup directly.
     */
    private var shareUrl: String? = null
    /**
     * Built on first access, which happens in onSuccess2 or onClick once a link exists.
     */
    val sharePopup: PopLinkShare by lazy {
        // 10/11/12 share to WeChat, WeChat Moments and QQ; 20 copies the link
        val popup = PopLinkShare(this) { type, _, _ ->
            when (type) {
                10 -> shareLink(SHARE_MEDIA.WEIXIN)
                11 -> shareLink(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareLink(SHARE_MEDIA.QQ)
                20 -> ChatUiUtils.copyToClipboard(this, shareUrl)
            }
        }
        popup.hideCollect()
        popup
    }

    override fun getLayoutId(): Int = R.layout.activity_user_list

    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map per call keeps parameters from an earlier request out of this one; for tags
        // other than 1 the URL already in cachedString is reused.
        dataMap = ArrayMap()
        if (tag == 1) {
            cachedString = ApiUrls.activeUserExportUrl
            dataMap["id"] = activityId
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "报名详情"
        activityNo = intent.getStringExtra("no")
        activityId = intent.getLongExtra("id", 0)
        activityTitle = intent.getStringExtra("title")
        initAdapter()

        // initAdapter has already set mHelper by this point, so the lateinit is initialised before
        // any edit event can call reload.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent {
            searchName = it
            mHelper.reload()
        }
    }

    /**
     * Part of the LoadMoreDataSource contract: fills the given request map with the activity
     * number and search text, and returns the list endpoint.
     */
    override fun buildUrl(map: ArrayMap<String?, Any?>): String {
        map["no"] = activityNo
        map["name"] = searchName
        return ApiUrls.activeUserListUrl
    }

    override fun parseList(jo: JSONObject): List<Any> {
        try {
            // A missing or non-integer totalNum is only printed, and the list is still parsed.
            totalNum = jo.getInt("totalNum")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fromJsonList(
            jo.getString("list"),
            ActivityUserEntity::class.java
        )
    }

    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg strings: String) {
        if (tag == 1) {
            // The export response carries the file location under fileUrl inside its data string;
            // a missing entry leaves shareUrl null, so the next click retries the export.
            val resultMap = JsonUtils.fromJsonMap<Any>(data?.getString("data"))
            shareUrl = resultMap["fileUrl"] as String?
            if (shareUrl == null) {
                return
            }
            // The value from ApiUrls.getFullUrl is what later gets shared or copied.
            shareUrl = ApiUrls.getFullUrl(shareUrl!!)
            sharePopup.show()
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_fenxiang)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_fenxiang -> {
                // No link yet means no export has succeeded, so one is requested and the popup
                // opens from onSuccess2.
                if (shareUrl == null) {
                    handleMessage2(1)
                } else {
                    sharePopup.show()
                }
            }
        }
    }

    fun initAdapter() {
        mAdapter = ActivityMemberAdapter(this)
        // Opens the applicant's detail page with the item's no and its userCode under the key
        // uuid.
        mAdapter.setOnItemClickListener { _, _, position: Int ->
            val item = mAdapter.getItem(position) as ActivityUserEntity
            startActivity(
                Intent(
                    this,
                    ActivityApplyDetailActivity::class.java
                )
                    .putExtra("no", item.no)
                    .putExtra("uuid", item.userCode)
            )
        }
        val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
        rvRecycle.layoutManager = LinearLayoutManager(this)
        rvRecycle.adapter = mAdapter
        // Created last, after the RecyclerView has its layout manager and adapter.
        mHelper = PagingHelper(mAdapter, rvRecycle, this)
    }

    private fun shareLink(share_media: SHARE_MEDIA) {
        // Guards against a popup action running before a link exists.
        if (shareUrl == null) {
            return
        }
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(isSuccess: Boolean, msg: String) {
                ToastUtils.show(application, msg)
            }
        })
        val image = UMImage(
            this,
            "https://assets.example/imlogo/wx_hdbm.png"
        )
        // With totalNum 0 the text leaves out the count; with totalNum 8 the number 8 is placed
        // into the sentence.
        val content: String = if (totalNum == 0) {
            "已有同行参与活动，邀请你一起来查看并报名。"
        } else {
            "已有$totalNum 位同行参与活动，邀请你一起来查看并报名。"
        }
        UmengShareHelper.INSTANCE.shareLink(shareUrl!!, activityTitle, content, image, share_media, this)
    }
}
