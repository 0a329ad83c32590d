/*
 * Shows one hot list, chosen by the int stored under ARG_PARAM1: 0 gives hot articles and 1 gives
 * hot topics. Once the activity is created, initViews reads that type, sets the list's layout
 * manager and background, and calls onExtraData. onExtraData posts a request with empty parameters
 * to the endpoint for that type and passes the raw body to handleJsonResponse. onResponseSuccess
 * reads the list from the data object into NewsEntity rows and installs a fresh adapter. Tapping a
 * row opens an article, shared-article or dynamic detail screen by newsId, depending on the type
 * and the row.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.find.NewsDetailActivity
import com.gartero.chat.activity.friend.DynamicDetailActivity
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.adapter.HotArticleAdapter
import com.gartero.chat.app.BaseFragment2
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils.fromJsonList
import network.HttpClient
import org.json.JSONObject

/**
 * 搜索热门文章
 */
class HotSearchFragment : BaseFragment2() {
    /**
     * 0 selects hot articles and 1 selects hot topics. Any other value matches none of the type
     * branches in this class.
     */
    private var listType = 0
    /**
     * Replaced on every parsed response and null before the first one.
     */
    private var adapter: HotArticleAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_search
    }

    /**
     * params is reset to an empty map on each call, so every request is sent without parameters.
     * tag and strings are only passed through to handleJsonResponse.
     */
    override fun onExtraData(tag: Int, vararg strings: String) {
        params = ArrayMap()
        loading()
        if (listType == 0) {
            requestTag = ApiUrls.listHotNewsForSearchUrl
        } else if (listType == 1) {
            requestTag = ApiUrls.listHotTopicsUrl
        }
        HttpClient.postRaw(this, requestTag, params, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                onSystemError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(className, "onSuccess:" + response.body())
                // Parsing runs before hideLoading, so the indicator stays up while the list is
                // built.
                handleJsonResponse(tag, response.body(), *strings)
                hideLoading()
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without arguments. newInstance
        // always sets them.
        listType = requireArguments().getInt(ARG_PARAM1)
        (view!!.findViewById<View>(R.id.rv_hot) as RecyclerView).setLayoutManager(
            CustomLinearLayoutManager(
                mActivity
            )
        )
        if (listType == 0) {
            (view!!.findViewById<View>(R.id.rv_hot) as RecyclerView).setBackgroundResource(
                R.drawable.ic_hot_article
            )
        } else if (listType == 1) {
            (view!!.findViewById<View>(R.id.rv_hot) as RecyclerView).setBackgroundResource(
                R.drawable.ic_hot_dynamic
            )
        }
        // Uses tag 0 with no extra strings. onResponseSuccess does not read the tag.
        onExtraData(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews uses the fragment's view and mActivity, so it is called here, after super.
        initViews(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Returns false. Loading in this class starts from initViews through onExtraData(0).
     */
    override fun needLoadData(): Boolean {
        return false
    }

    /**
     * 处理网络请求返回的JSON数据
     */
    public override fun onResponseSuccess(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        // Both types parse into NewsEntity; only the field under data differs, newsList for
        // articles and list for topics. A null jsonObject passes a null string to fromJsonList,
        // while a missing data or list field throws JSONException.
        if (listType == 0) {
            val jsonArray: String? = jsonObject?.getJSONObject("data")?.getString("newsList")
            val list = fromJsonList(jsonArray, NewsEntity::class.java)
            setAdapterList(list)
        } else if (listType == 1) {
            val jsonArray: String? = jsonObject?.getJSONObject("data")?.getString("list")
            val list = fromJsonList(jsonArray, NewsEntity::class.java)
            setAdapterList(list)
        }
    }

    /**
     * Builds a new adapter for each response instead of updating the old one. It passes listType
     * along and reattaches the click listener.
     */
    private fun setAdapterList(list: MutableList<NewsEntity>) {
        adapter = HotArticleAdapter(list, listType, mActivity)
        (view!!.findViewById<View>(R.id.rv_hot) as RecyclerView).setAdapter(adapter)
        if (adapter != null) adapter!!.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                view,
                position
            )
        }
    }


    // RecyclerView条目的点击回调
    private fun onItemClick(view: View, position: Int) {
        // TextUtils.isEmpty covers both null and empty ids, so rows without an id open nothing.
        val newsId: String? = adapter?.getItem(position)?.newsId
        if (TextUtils.isEmpty(newsId)) {
            return
        }
        if (listType == 0) {//跳转文章详情
            val item = adapter?.getItem(position)
            if (item != null) {
                // Shared articles open a different detail screen. Both article screens receive
                // only the newsId extra.
                if (item.isShareArticle) {
                    startActivity(
                        Intent(mActivity, MedicalShareDetailTwoActivity::class.java).putExtra(
                            "newsId",
                            item.newsId
                        )
                    )
                } else {
                    startActivity(
                        Intent(mActivity, NewsDetailActivity::class.java).putExtra(
                            "newsId",
                            item.newsId
                        )
                    )
                }
            }
        } else if (listType == 1) {//跳转动态详情
            // Topics open the dynamic detail screen, again keyed only by the newsId extra.
            startActivity(
                Intent(mActivity, DynamicDetailActivity::class.java).putExtra(
                    "newsId",
                    adapter?.getItem(position)?.newsId
                )
            )
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores param1 as an int under ARG_PARAM1, which initViews reads as the list type. param2
         * is stored as a string under ARG_PARAM2.
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String): HotSearchFragment {
            val fragment = HotSearchFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
