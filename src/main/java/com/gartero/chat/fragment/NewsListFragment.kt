/*
 * Runs a paged search over news articles and lists the results, using the search key held by
 * BaseSearchFragment. buildQuery and parseList give PagingHelper the request address, the title
 * filter and each page's items. setupViews builds the list and its click handling, and refresh
 * pushes the current key into the adapter before reloading.
 */
package com.gartero.chat.fragment

import android.content.Intent
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.main.AppJumpHelper
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.adapter.NewsListAdapter
import com.gartero.chat.app.partial.BaseSearchFragment
import com.gartero.chat.callback.ArticlePointCallback
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.PagingHelper
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import json.JsonUtils
import org.json.JSONObject

class NewsListFragment : BaseSearchFragment() {
    private lateinit var mHelper: PagingHelper<NewsEntity, NewsListAdapter>
    /**
     * The title filter is added only for a non-empty key, so an empty key sends no title at all.
     */
    override fun buildQuery(map: ArrayMap<String, Any>): String {
        if (appliedKey.isNotEmpty()) {
            map["title"] = appliedKey
        }
        return ApiUrls.jkhNewsListSearchUrl
    }

    override fun parseList(jo: JSONObject): MutableList<NewsEntity> {
        return JsonUtils.fromJsonList(jo.getString("listNews"), NewsEntity::class.java)
    }

    override fun setupViews() {
        val activity = getHostActivity()
        val adapter = NewsListAdapter(activity)
        adapter.mode = 1
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.getItem(position)
            // Shared articles open their detail page directly. Others go through
            // claimArticlePoints, with the loading indicator shown until either callback hides it;
            // the callbacks use nothing else from the result.
            if (entity.isShareArticle) {
                startActivity(
                    Intent(UMSLEnvelopeBuild.mContext, MedicalShareDetailTwoActivity::class.java)
                        .putExtra("newsId", entity.newsId)
                )
            } else {
                loading()
                AppJumpHelper.claimArticlePoints(getHostActivity(), entity.newsId, object : ArticlePointCallback {
                    override fun onFailure(msg: String, newsId: String) {
                        hideLoading()
                    }

                    override fun onSuccess(code: Int, jsonObject: JSONObject, newsId: String) {
                        hideLoading()
                    }
                })
            }

        }
        if (appliedKey.isNotEmpty()) {
            adapter.keyWord = appliedKey
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).run {
            layoutManager = LinearLayoutManager(getHostActivity())
            this.adapter = adapter
        }
        mHelper = PagingHelper(adapter, requireView().findViewById(R.id.rv_recycle), this)
    }


    override fun refresh() {
        // The keyword is set even when empty, which clears one left from an earlier search, while
        // setupViews only sets it when non-empty. The guard keeps refresh away from the lateinit
        // mHelper while the view is not prepared.
        if (isViewPrepared()) mHelper.adapter?.keyWord = appliedKey
        if (isViewPrepared()) mHelper.reload()
    }


}
