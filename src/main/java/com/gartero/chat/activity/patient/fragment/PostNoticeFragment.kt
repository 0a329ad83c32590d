/*
 * Shows a paged list of posts for one business type, cycle and mark, and lets the user pin, unpin
 * or delete an entry. create() stores the three values as arguments, and initView reads them
 * before building the adapter and the PagingHelper. PagingHelper calls back into buildUrl and
 * parseList to fetch and decode each page. Click handlers record the tapped row in
 * selectedPosition, which cancelTop, setTop and deleteNews later use to find the newsId, so those
 * calls only make sense after a click. A successful pin change or deletion posts a
 * DeptNoticeChangeEvent on EventBus.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.PostNewsAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.find.NewsDetailActivity
import com.gartero.chat.activity.patient.PostPopNoticeDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.PostNewsEntity
import com.gartero.chat.event.DeptNoticeChangeEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_post_notice.*
import network.HttpClient
import org.json.JSONObject

/**
 * 动态列表
 */
class PostNoticeFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var businessType: String? = null
    private var cycleId: String? = null
    private var mark: String? = null
    private var adapter: PostNewsAdapter? = null
    private var newsType: String? = null
    private var newsList: MutableList<PostNewsEntity>? = null
    private var listPager: PagingHelper<PostNewsEntity, PostNewsAdapter>? = null
    /**
     * Index of the last row tapped, -1 until the first click; it is the only link between a
     * dialog's confirmation and the request that follows.
     */
    private var selectedPosition = -1
    /**
     * Read when the adapter is built in initView, so setManager must run before the view is set up
     * for the pin controls to appear.
     */
    private var isManager = false
    override fun getLayoutId(): Int = R.layout.fragment_post_notice

    /**
     * Arguments left unset by the caller leave the matching fields null, and buildUrl then sends
     * no filter for them.
     */
    override fun initView() {
        businessType = arguments?.getString("businessType")
        cycleId = arguments?.getString("cycleId")
        mark = arguments?.getString("mark")
        setupRecyclerView()
    }

    fun getCycleId(): String? {
        return cycleId
    }

    /**
     * Changes only the filter used by the next buildUrl call; nothing is reloaded until refresh
     * runs.
     */
    fun setCycleId(cycleId: String?) {
        this.cycleId = cycleId
    }

    fun getMark(): String? {
        return mark
    }

    /**
     * Same as setCycleId: takes effect on the next page request, not immediately.
     */
    fun setMark(mark: String?) {
        this.mark = mark
    }

    private fun setupRecyclerView() {
        val hostActivity = getHostActivity()
        var showCancelTop = false//是否管理员
        // The pin controls are shown only for a manager viewing business type "1"; any other
        // combination hides them.
        if (isManager && TextUtils.equals("1", businessType)) {
            showCancelTop = true
        }
        val postAdapter = PostNewsAdapter(hostActivity, newsList, showCancelTop)
        postAdapter.bizType = businessType
        // Only views registered here reach the child click listener below.
        postAdapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_del)
        postAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectedPosition = position
            if (view.id == R.id.tv_cancel) {
                // The prompt follows the row's topTop flag: "1" means the post is pinned, so the
                // dialog asks to unpin it, and any other value asks to pin it.
                ChatUiUtils.showCommonDialogV2(
                    hostActivity,
                    null,
                    null,
                    if (TextUtils.equals("1",
                            postAdapter.getItem(position).topTop))"确认要取消置顶此文章吗？" else "确认要置顶此文章吗？",
                    object : DialogOptCallback {
                        override fun onPositiveAction() {
                            // The flag is read again at confirmation time and picks the request:
                            // "1" runs cancelTop, anything else runs setTop.
                            if (TextUtils.equals("1",
                                    postAdapter.getItem(position).topTop)) {
                                cancelTop()
                            } else setTop()
                        }

                        override fun onNegtiveAction() {

                        }
                    })
            } else if (view.id == R.id.tv_del) {
                ChatUiUtils.showCommonDialogV2(
                    hostActivity,
                    null,
                    null,
                    "是否要删除此记录？",
                    object : DialogOptCallback {
                        override fun onPositiveAction() {
                            deleteNews()
                        }

                        override fun onNegtiveAction() {

                        }
                    })
            }
        }
        postAdapter.setOnItemClickListener { adapter, view, position ->
            selectedPosition = position
            val item = postAdapter.getItem(position)
            val s = item.status
            // A null, empty or non-"1" status opens the detail screen with the whole entity, the
            // cycle and the manager flag. It uses request code 2022, so a RESULT_OK return reloads
            // the list.
            if (TextUtils.isEmpty(s) || s != "1") {
                startActivityForResult(
                    Intent(getHostActivity(),
                        PostPopNoticeDetailActivity::class.java).putExtra("entity",
                        item).putExtra("cycleId",
                        cycleId).putExtra("isManager", isManager), 2022)
            } else {
                // For status "1", articleType "1" means newsInfo holds a URL shown in a web view
                // with no result expected. Other types open the news detail screen by newsId.
                if (TextUtils.equals("1", item.articleType)) {//1是URL，否则详情
                    startActivity(Intent(getHostActivity(),
                        MyWebViewActivity::class.java).putExtra("url", item.newsInfo))
                } else {
                    startActivityForResult(
                        Intent(getHostActivity(),
                            NewsDetailActivity::class.java).putExtra("newsId", item.newsId),
                        2022)
                }
            }
        }
        adapter = postAdapter
        rv_recycler.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rv_recycler.adapter = adapter
        // This fragment is the data source, so PagingHelper pulls its request URL from buildUrl
        // and its rows from parseList.
        listPager = PagingHelper(adapter!!, rv_recycler, this, 14)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns leave the list as it is; only request 2022 with RESULT_OK
        // triggers a reload.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            2022 -> refresh()
        }
    }

    override fun refresh() {
        // Reloads from the first page, which also updates the pinned flags after a pin change.
        listPager?.reload()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewsType(type: String) {
        newsType = type
        adapter?.setActionTypeNonNull(type)
        adapter?.notifyDataSetChanged()
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // getString throws a JSONException when the response has no "newsList" key.
        return JsonUtils.fromJsonList(
            jo.getString("newsList"), PostNewsEntity::class.java
        )
    }

    /**
     * Unpins the post at selectedPosition. A failure is ignored, so the list stays unchanged
     * without any message.
     */
    fun cancelTop() {
        val url = ApiUrls.unSettingTopTopUrl
        val param = mapOf<String, String?>("newsId" to adapter?.getItem(selectedPosition)?.newsId)
        HttpClient.post(this, url, param, object : HttpClient.Listener {
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                extra: Map<String, Any?>?
            ) {
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                refresh()
            }

            override fun onFailure(msg: String?) {
            }
        })
    }

    fun setTop() {
        // Unlike cancelTop, pinning also sends the current mark and cycleId, even when they are
        // null.
        val url = ApiUrls.settingTopTopUrl
        val param = mapOf(
            "newsId" to adapter?.getItem(selectedPosition)?.newsId,
            "mark" to mark,
            "cycleId" to cycleId
        )
        HttpClient.post(this, url, param, object : HttpClient.Listener {
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                extra: Map<String, Any?>?
            ) {
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                refresh()
            }

            override fun onFailure(msg: String?) {
            }
        })
    }

    private fun deleteNews() {
        val url = ApiUrls.delNewsAltUrl
        // The id is captured before the request so that the success handler looks up the row by
        // id, not by a position that may have changed in the meantime.
        val newsId = adapter?.getItem(selectedPosition)?.newsId
        val params = mapOf<String, String?>(
            "newsId" to newsId)
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                extra: Map<String, Any?>?
            ) {
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                ToastUtils.show(getHostActivity(), "已删除")
                // If a reload has already dropped the post, indexFirst gives -1 and nothing is
                // removed; otherwise only that row is removed and no reload follows.
                val index = adapter?.data?.indexOfFirst { it.newsId == newsId } ?: -1
                if (index >= 0) adapter?.removeAt(index)
            }

            override fun onFailure(msg: String?) {
            }
        })
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // Empty or null filters are left out of the query rather than sent as blanks.
        if (!TextUtils.isEmpty(cycleId)) {
            map.put("cycleId", cycleId!!)
        }
        if (!TextUtils.isEmpty(mark)) {
            map.put("mark", mark!!)
        }
        // Business type "3" selects the department list endpoint, and every other value, null
        // included, selects the other list endpoint.
        return if (TextUtils.equals("3",
                businessType)) ApiUrls.listNewsMyForDepartUrl else ApiUrls.listNewsMyForNewUrl
    }

    companion object {
        @JvmStatic
        fun create(
            businessType: String,
            cycleId: String,
            mark: String,
        ): PostNoticeFragment {
            // All three values go into the argument Bundle so that initView can restore them.
            val fragment = PostNoticeFragment()
            val args = Bundle()
            args.putString("businessType", businessType)
            args.putString("cycleId", cycleId)
            args.putString("mark", mark)
            fragment.arguments = args
            return fragment
        }
    }



    /**
     * Reports only the flag given to setManager; it is false by default.
     */
    fun isManager(): Boolean {
        return isManager
    }

    fun setManager(manager: Boolean) {
        isManager = manager
    }
}
