/*
 * Shows a paged list of published articles for one cycle, searchable by title, and lets the user
 * take an article offline, delete it, or open its detail screen. setupAdapter wires the adapter,
 * the RecyclerView and a PagingHelper, and passes the fragment itself as the helper's
 * LoadMoreDataSource. Every reload, first from initData and then on each keyword edit, goes
 * through that helper. A tapped row button records its position in selectedPosition before a
 * confirm dialog opens. The dialog's callback reads that field and posts the matching request, and
 * the row is removed locally only when the server reports success.
 */
package com.gartero.chat.fragment

import json.AppUtils
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.find.ArticleAuditDetailActivity
import com.gartero.chat.adapter.ArticleAuditTwoAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils.fromJsonList
import network.HttpClient
import org.json.JSONObject

class ArticleAuditTwoFragment(val cycleId: String? = null) :
    BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {


    /**
     * Row index of the last tapped child view. Both confirm dialogs read it when confirmed, not
     * when built, so a dialog built earlier still acts on the most recently tapped row.
     */
    private var selectedPosition: Int = 0

    //已发布文章
    lateinit var mAdapter: ArticleAuditTwoAdapter

    //分页处理
    private var pagingHelper: PagingHelper<NewsEntity, ArticleAuditTwoAdapter>? = null

    //按标题搜索的关键字
    private var keyword: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_article_audit_two
    }

    override fun initView() {
        setupAdapter()

        requireView().findViewById<ClearEditText>(R.id.et_search)
            .setEditEvent { newText -> onKeywordChanged(newText) }
    }

    /**
     * Does nothing until setupAdapter has created pagingHelper, because the call is null-safe.
     */
    override fun initData() {
        pagingHelper?.reload()
    }

    /**
     * Rows come from the newsList field, a JSON string parsed into NewsEntity objects. getString
     * throws JSONException if that field is absent.
     */
    override fun parseList(jo: JSONObject): List<*> {
        return fromJsonList(jo.getString("newsList"), NewsEntity::class.java)
    }

    /**
     * Fills the given parameter map in place with cycleId, which may be null, and the current
     * keyword as title, which is empty when nothing is typed. It then returns the endpoint for
     * passed news.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        map.put("cycleId", cycleId)
        map.put("title", keyword)
        return ApiUrls.jkhNewsListPassedUrl
    }

    /**
     * Every edit of the search box replaces the keyword and restarts paging, so the results follow
     * the latest text.
     */
    private fun onKeywordChanged(newText: String) {
        keyword = newText
        pagingHelper?.reload()
    }


    /**
     * Built on first use. The title reads "whether to take this article offline", with the action
     * word in blue.
     */
    private val offlinePop: PopPublicCheck by lazy {
        val popPublic = PopPublicCheck(
            getHostActivity()
        ) { _, _, _ -> offlineNews(selectedPosition) }
        popPublic.tv_title?.run {
            text = "是否要"
            append(AppUtils.getColoredText("下线", Color.parseColor("#2c74fe")))
            append("此文章")
        }

        return@lazy popPublic
    }


    /**
     * Built on first use like offlinePop. The action word "delete" is shown in red.
     */
    private val deletePop: PopPublicCheck by lazy {
        val popPublic = PopPublicCheck(
            getHostActivity()
        ) { _, _, _ -> deleteNews(selectedPosition) }
        popPublic.tv_title?.run {
            text = "是否要"
            append(AppUtils.getColoredText("删除", Color.parseColor("#FE4D3B")))
            append("此文章")
        }
        return@lazy popPublic
    }

    /**
     * Stores the position before acting. For example, tapping delete on row 3 sets
     * selectedPosition to 3, and confirming the dialog calls deleteNews(3). Tapping the row root
     * opens the detail screen with that row's entity and position under request code 1.
     */
    private fun onChildClick(v: View?, position: Int) {
        this.selectedPosition = position
        when (v?.id) {
            //下线
            R.id.btn_off_line_item -> {
                offlinePop.show()
            }
            R.id.btn_del_item -> deletePop.show()
            //跳转详情
            R.id.cl_root_item -> {
                val intent = Intent(getHostActivity(), ArticleAuditDetailActivity::class.java)
                intent.putExtra("entity", mAdapter.getItem(position))
                intent.putExtra("position", position)
                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * 初始化适配器
     */
    private fun setupAdapter() {
        mAdapter = ArticleAuditTwoAdapter(getHostActivity(), ArrayList())
        // Only these three view ids reach the child click listener, which routes them to
        // onChildClick.
        mAdapter.addChildClickViewIds(
            R.id.btn_off_line_item,
            R.id.btn_del_item,
            R.id.cl_root_item
        )
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onChildClick(view, position)
        }
        mAdapter.setOnItemClickListener(mAdapter.onItemClickListener)

        requireView().findViewById<RecyclerView>(R.id.rv_recycle)?.let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = mAdapter
        }
        // The helper must exist before initData or a keyword edit can reload anything.
        pagingHelper = PagingHelper(
            mAdapter,
            requireView().findViewById(R.id.rv_recycle),
            this,
            8
        )
    }

    /**
     * The parameter shadows the field. The row removed on success is therefore the one captured
     * when the dialog was confirmed, even if another row is tapped while the request runs.
     */
    private fun deleteNews(selectedPosition: Int) {
        val item = mAdapter.getItem(selectedPosition)
        val params = ArrayMap<String, Any>().apply {
            put("cycleId", cycleId)
            //newsId以JSON数组字符串提交
            put("newsId", JsonArray().apply { add(item.newsId) }.toString())
        }

        // The loading indicator is hidden in both callbacks, on success and on failure.
        loading()
        HttpClient.post(this, ApiUrls.deleteNewsUrl, params, object : HttpClient.Listener {
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                map: Map<String, Any>?
            ) {
                hideLoading()
                ToastUtils.show(getHostActivity(), "删除成功")
                // Removes the row locally instead of reloading the list.
                mAdapter.removeAt(selectedPosition)
            }

            override fun onFailure(message: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), "系统开小差了，请稍候再试")
            }
        })
    }

    /**
     * Follows the same flow as deleteNews. It sends the id wrapped in a one-element JSON array
     * string, with status set to "0".
     */
    private fun offlineNews(position: Int) {
        val item = mAdapter.getItem(position)
        val params = ArrayMap<String, Any>().apply {
            put("newsId", JsonArray().apply { add(item.newsId) }.toString())
            put("cycleId", cycleId)
            put("status", "0")
        }
        loading()
        HttpClient.post(this, ApiUrls.offNewsUrl, params, object : HttpClient.Listener {
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                map: Map<String, Any>?
            ) {
                hideLoading()
                ToastUtils.show(getHostActivity(), "下线成功")
                // An offline article no longer belongs to this list of published articles, so its
                // row is dropped on success.
                mAdapter.removeAt(position)
            }

            override fun onFailure(message: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), "系统开小差了，请稍候再试")
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
