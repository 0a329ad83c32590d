/*
 * Shows one team's patient-education articles in a list and opens a statistics detail screen for a
 * tapped article. On start, the team id is read from the launching intent, the list and its
 * adapter are built, and then request 0 posts that id to the server. The raw reply goes to
 * `handleResponseString`. The `onSuccess2` override then fills the adapter or shows the
 * empty-state text. `teamId` is shared state: it is sent with the request and forwarded again on
 * each item click.
 */
package com.gartero.chat.activity.before

import app.adapter2.PatientArticleAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEducationArticleEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_patient_education_article.*
import network.HttpClient
import org.json.JSONObject

class PatientEducationArticleActivity : BaseCommonActivity<Any?>() {
    var teamId: String? = null
    var articles: List<PatientEducationArticleEntity>? = null
    var adapter: PatientArticleAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_patient_education_article

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "患教文章"
        teamId = intent.getStringExtra("teamId")
        // The adapter must exist before the request is sent. `onSuccess2` uses `adapter?.`, so
        // results arriving with no adapter would be silently dropped.
        initRecyclerView()
        handleMessage2(0)
    }

    // Request 0 loads the article list of the team
    override fun handleMessage2(what: Int, vararg datas: String?) {
        // A new map for every call, so parameters from an earlier request are not sent again.
        dataMap = ArrayMap()
        showLoading()
        when (what) {
            0 -> {
                cachedString = ApiUrls.teamTaskListUrl
                dataMap.put("teamId", teamId)
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The extra `datas` arguments are passed on, so the response handler sees the same
                // values the caller gave.
                handleResponseString(what, response.body(), *datas)
            }
        })
    }

    override fun onSuccess2(what: Int, data: JSONObject?, errMsg: String?, vararg infos: String?) {
        // If "data" is missing or JSON null, the list and both visibilities stay as they were.
        if (what == 0 && data != null && data.has("data") && !data.isNull("data")) {
            val articles = JsonUtils.fromJsonList(data.getString("data"), PatientEducationArticleEntity::class.java)
            if (articles.isNotEmpty()) {
                recycler_article.visibility = View.VISIBLE
                tv_none_data.visibility = View.GONE
                adapter?.setNewInstance(articles)
            } else {
                recycler_article.visibility = View.GONE
                tv_none_data.visibility = View.VISIBLE
            }
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
        }
    }

    fun initRecyclerView() {
        adapter = PatientArticleAdapter(this, articles)
        // The tapped item's title goes out as "article" and its id as "taskId", along with the
        // same `teamId` that was used for the request.
        adapter!!.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, PatientEducationStatisticsDetailActivity::class.java)
                    .putExtra("teamId", teamId)
                    .putExtra("article", adapter!!.getItem(position)!!.title)
                    .putExtra("taskId", adapter!!.getItem(position)!!.id)
            startActivity(intent)
        }
        recycler_article.layoutManager = CustomLinearLayoutManager(this)
        recycler_article.adapter = adapter
    }
}
