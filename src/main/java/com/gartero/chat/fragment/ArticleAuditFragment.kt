/*
 * Shows a paged list of articles awaiting audit for one cycleId and lets the user approve or
 * refuse a single article or every checked one. Each action first stores operationType, newsIds,
 * status and position in fields. An approval posts at once through submitAudit and sendAudit. A
 * refusal first opens popCheck, whose callback reads those same fields, so the latest submitSingle
 * or submitBatch call decides what it sends. On success sendAudit removes the affected rows,
 * lowers totalCount, returns it to the host activity as "max" and posts CircleEventV2(4).
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.find.ArticleAuditDetailActivity
import com.gartero.chat.adapter.ArticleAuditAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_article_audit.*
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

/**
 * cycleId goes into both the list request and every audit post.
 */
class ArticleAuditFragment(private var cycleId: String? = null) : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    private lateinit var mAdapter: ArticleAuditAdapter
    private var pageHelper: PagingHelper<NewsEntity, ArticleAuditAdapter>? = null
    /**
     * Set from the server's totalNum on each parsed page and lowered after each successful audit.
     */
    private var totalCount = 0
    /**
     * Holds the id list's toString form, so ids a and b are sent as "[a, b]".
     */
    private var newsIds: String? = null
    private var status: String? = null

    /**
     * Built on first use, and the callback reads the fields when the user confirms, not when the
     * popup is created.
     */
    private val popCheck by lazy {
        PopPublicCheck(getHostActivity(), null).apply {
            setTextAndCallBack("是否将文章退稿?", null, null) { _, _, _ -> sendAudit(operationType,newsIds,status) }
        }
    }

    /**
     * operationType is 0 for a batch and 1 for a single article. position is the number of checked
     * rows for a batch, but the row index for a single article.
     */
    private var operationType = 0
    private var position = 0

    override fun getLayoutId(): Int = R.layout.fragment_article_audit

    override fun initView() {
        initAdapter()
        cb_check.setOnCheckedChangeListener { buttonView, isChecked -> onSelectAllChanged(buttonView, isChecked) }
    }

    override fun refresh() {
        pageHelper?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<*> {
        // Keeps the server total in totalCount as a side effect before returning the page's
        // NewsEntity list.
        totalCount = jo.getInt("totalNum")
        return JsonUtils.fromJsonList(jo.getString("newsList"), NewsEntity::class.java) }

    /**
     * Adds cycleId to the paging parameters so only that cycle's articles are listed.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        map.put("cycleId", cycleId)
        return ApiUrls.jkhArticleListAuditUrl
    }

    /**
     * Runs after one row is toggled. Selecting a row hides the shade, and it ticks select-all only
     * if every row is now checked. Unselecting a row always unticks select-all, and the shade
     * returns only when no row is checked.
     */
    fun updateCheckState(selected: Boolean) {
        if (selected) {
            view_shade.visibility = View.GONE
            val isAll = mAdapter.data.all { it.isChecked }
            cb_check.isChecked = isAll
        } else {
            cb_check.isChecked = false
            val anyChecked = mAdapter.data.any { it.isChecked }
            view_shade.visibility = if (anyChecked) View.GONE else View.VISIBLE
        }
    }

    fun submitBatch(newStatus: String) {
        // An empty list also counts as none checked, so it gets the toast and sends nothing.
        val isEmpty = mAdapter.data.none { it.isChecked } //全部都不选
        if (isEmpty) {
            ToastUtil.toastShortMessage("请至少选择一条")
            return
        }
        val ids = ArrayList<String>()
        mAdapter.data.forEach {
            if (it.isChecked) ids.add(it.newsId)
        }
        operationType = 0
        newsIds = "$ids"
        status = newStatus
        // For a batch, position becomes the count that sendAudit later subtracts from totalCount.
        position = ids.size
        // Approval skips the confirmation; refusal waits for the user to confirm in popCheck.
        if (newStatus == ALLOW_STATUS) {
            submitAudit(newsIds,status, "")
        } else {
            popCheck.show()
        }
    }

    fun submitSingle(id: String, newStatus: String, position: Int) {
        val ids = arrayListOf(id)

        operationType = 1
        newsIds = "$ids"
        status = newStatus
        this.position = position
        if (newStatus == ALLOW_STATUS) {
            submitAudit(newsIds,status, "")
        } else {
            popCheck.show()
        }
    }

    private fun initAdapter() {
        mAdapter = ArticleAuditAdapter(getHostActivity(), arrayListOf()).apply {
            addChildClickViewIds(R.id.btn_allow_item, R.id.ib_close_item, R.id.cb_check_item, R.id.cl_root_item)
            setOnItemChildClickListener { _, view, position -> onItemChildClick(view, position) }
            setOnItemClickListener(onItemClickListener)
        }
        rv_recycle?.let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = mAdapter
        }
        // This fragment is passed as the LoadMoreDataSource, so PagingHelper calls buildUrl and
        // parseList for each page.
        pageHelper = PagingHelper(mAdapter, rv_recycle, this, 8)
    }

    private fun onItemChildClick(view: View, position: Int) {
        when (view.id) {
            //发布
            R.id.btn_allow_item -> {
                val id = mAdapter.getItem(position).newsId
                submitSingle(id, ALLOW_STATUS, position)
            }
            //退稿
            R.id.ib_close_item -> {
                val id = mAdapter.getItem(position).newsId
                submitSingle(id, REFUSE_STATUS, position)
            }
            //选中
            R.id.cb_check_item -> {
                // The flag is flipped in place and the icon is swapped directly, without notifying
                // the adapter.
                val selected = !mAdapter.getItem(position).isChecked
                mAdapter.getItem(position).isChecked = selected
                (view as ImageButton).setImageResource(if (selected) R.drawable.check_box_selected else R.drawable.check_box_unselected)
                updateCheckState(selected)
            }
            //根节点
            R.id.cl_root_item -> {
                // Request code 1 is the one onActivityResult checks for when the detail screen
                // returns.
                Intent(getHostActivity(), ArticleAuditDetailActivity::class.java)
                        .putExtra("entity", mAdapter.getItem(position) as Serializable)
                        .putExtra("position", position)
                        .run {
                            startActivityForResult(this, 1)
                        }
            }
            else -> {
            }
        }
    }

    private fun onSelectAllChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed limits this to user taps. Without it, updateCheckState setting
        // cb_check.isChecked to false would uncheck every row.
        if (buttonView.isPressed) {
            mAdapter.data.forEach { it.isChecked = isChecked }
            mAdapter.notifyDataSetChanged()
            view_shade.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
    }

    fun sendAudit(type: Int, newsIds: String? = null, status: String? = null) {
        val map = ArrayMap<String, Any>().apply {
            put("cycleId", cycleId)
            put("newsIds", newsIds)
            put("status", status)//2-通过，3拒稿
        }
        loading()
        HttpClient.post(this, ApiUrls.pushIndexUrl, map, object : HttpClient.Listener {
            override fun onFailure(error: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), "系统开小差了，请稍候再试")
            }

            override fun onSuccess(jo: JSONObject, info: String, extras: Map<String, Any>?) {
                hideLoading()
                if (type == 0) {
                    ToastUtil.toastShortMessage(info)
                    // The loop runs from the end so removeAt does not shift rows not yet visited.
                    // With rows 1 and 3 of 4 checked, row 3 is removed first, then row 1.
                    for (index in (mAdapter.data.size - 1) downTo 0) {
                        if (mAdapter.data[index].isChecked) mAdapter.removeAt(index)
                    }
                    // In the batch case position holds the removed count, so 3 removed rows lower
                    // totalCount by 3.
                    totalCount -= position
                    getHostActivity().setResult(Activity.RESULT_OK, Intent().putExtra("max", totalCount))
                } else {
                    ToastUtil.toastShortMessage(info)
                    // In the single case position is the row index recorded by submitSingle.
                    mAdapter.removeAt(position)
                    totalCount -= 1
                    getHostActivity().setResult(Activity.RESULT_OK, Intent().putExtra("max", totalCount))
                }
                // Posted after either branch, so listeners hear of every successful audit.
                EventBus.getDefault().post(CircleEventV2(4))
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen's choice is applied only if position is still in range and that row
        // still has the returned id. The pass flag selects the status, and a refusal still goes
        // through popCheck.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            data?.let {
                val position = it.getIntExtra("position", 0)
                val newsId = it.getStringExtra("id")
                val pass = it.getBooleanExtra("pass", false)
                if (position < mAdapter.data.size) {
                    if (newsId == mAdapter.data[position].newsId) {
                        if (pass) {
                            submitSingle(newsId!!, ALLOW_STATUS, position)
                        } else {
                            submitSingle(newsId!!, REFUSE_STATUS, position)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ALLOW_STATUS = "2"
        const val REFUSE_STATUS = "3"
    }

    /**
     * Reuses whatever operationType the preceding submitSingle or submitBatch call set.
     */
    fun submitAudit(ids: String? = null, status: String? = null, reason: String? = null) {
        sendAudit(operationType, ids, status)
    }

    /**
     * Bound through ButterKnife, these two buttons act on all checked rows.
     */
    @OnClick(R.id.btn_allow, R.id.btn_refuse)
    fun onClick(v: View) {
        when (v.id) {
            //全部发布
            R.id.btn_allow -> submitBatch(ALLOW_STATUS)
            //全部退稿
            R.id.btn_refuse -> submitBatch(REFUSE_STATUS)
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
