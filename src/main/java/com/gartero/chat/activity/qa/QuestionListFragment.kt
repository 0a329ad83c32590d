/*
 * Shows a paged question list through PagingHelper, which calls buildUrl for each request's
 * endpoint and parseList for each page's rows. initView reads type and keyword from the arguments.
 * buildUrl reads both on every load, so search only has to change keyword and reload. Item taps
 * choose the detail screen or the review screen from type and the item's status.
 */
package com.gartero.chat.activity.qa

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.qa.QaAdapter
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.QaEntity
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import org.json.JSONObject

/**
 * Question list of the Q&A screens. Type "1" lists all questions, "2" the user's questions and
 * "3" the questions the user answered; the type is also the adapter's mode.
 */
class QuestionListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    /**
     * Assigned in initView; search and refresh touch it only when isViewPrepared() is true.
     */
    private lateinit var helper: PagingHelper<QaEntity, QaAdapter>
    private var type: String = "1"
    private var keyword: String = ""

    companion object {
        fun create(type: String, keyword: String): QuestionListFragment {
            val fragment = QuestionListFragment()
            fragment.arguments = Bundle().apply {
                putString("type", type)
                putString("keyword", keyword)
            }
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.layout_recycle

    override fun initView() {
        // Missing arguments fall back to type 1 and an empty keyword.
        type = arguments?.getString("type") ?: "1"
        keyword = arguments?.getString("keyword") ?: ""
        val adapter = QaAdapter(getHostActivity(), null)
        adapter.mode = type
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The user's own questions still in review (or rejected) open the review screen.
            val target = if ("2" == type && item.status != 2) QuickAuditQuestionActivity::class.java
            else QaDetailActivity::class.java
            // The question's id is sent as questionsId to whichever screen was chosen.
            startActivity(Intent(getHostActivity(), target).putExtra("questionsId", item.id))
        }
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        rv.layoutManager = LinearLayoutManager(getHostActivity())
        rv.adapter = adapter
        helper = PagingHelper(adapter, rv, this)
    }

    fun search(text: String) {
        keyword = text
        // Before the view is ready, only keyword changes; later loads pick it up through buildUrl.
        if (isViewPrepared()) helper.reload()
    }

    override fun refresh() {
        if (isViewPrepared()) helper.reload()
    }

    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        // Writes into the map the helper passes, so every page request carries the keyword, even
        // when it is empty.
        params["keyword"] = keyword
        // Any type other than 2 or 3, including 1, uses the all-questions endpoint.
        return when (type) {
            "2" -> ApiUrls.doctorQuestionMyPageUrl
            "3" -> ApiUrls.doctorAnswerListForMyQUrl
            else -> ApiUrls.doctorQuestionPageUrl
        }
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // jo is the page object. Its list field is read as a string and parsed, and getString
        // throws if list is absent.
        return JsonUtils.fromJsonList(jo.getString("list"), QaEntity::class.java)
    }
}
