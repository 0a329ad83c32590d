/*
 * Shows a paged, searchable list of collaboration members plus a count of pending join requests,
 * both fetched through handleMessage2. Tag 1 requests a member page and tag 0 requests the count,
 * and onSuccess2 receives each parsed reply by tag. For tag 1, onSuccess2 replaces or extends
 * memberList depending on pageNum, then builds or refreshes the adapter. pageNum is the shared
 * cursor: onLoadMore advances it and reloadFirstPage resets it to 1, while the callbacks compare
 * it with the page they asked for. Returning with RESULT_OK from the delete, transfer or
 * join-request screens reloads from page 1.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.lctest.adapter.TestMemberManageAdapter2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LcTestHospUserTwoEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration

import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import com.chad.library.adapter.base.BaseQuickAdapter

import org.json.JSONObject

class TestMemManageActivity : BaseCommonActivity<Any>() {

    private var memberAdapter: TestMemberManageAdapter2? = null
    private var ctraId: String? = null
    private var groupId: String? = null
    private var ctraRule: String? = null
    /**
     * Page cursor for the member list, starting at 1; each request reads it when sent, and later
     * callbacks compare against its live value.
     */
    var pageNum = 1
    /**
     * Backing list for the adapter and the suspension decoration; a page-1 reply replaces the
     * reference, and later pages append to it.
     */
    var memberList: MutableList<LcTestHospUserTwoEntity> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_test_mem_manage
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map per request, so keys set for one tag do not leak into a request for the
        // other.
        dataMap = HashMap<String?, Any?>()
        showLoading()
        when (tag) {
            // pending join request count
            0 -> {
                cachedString = ApiUrls.cycleLcApplyUserListUrl
                dataMap["ctraId"] = ctraId
            }

            // paged member list
            1 -> {
                cachedString = ApiUrls.cycleLcUserListUrl
                dataMap["ctraId"] = ctraId
                // The search value is read from the field when the request is sent, trimmed, so
                // the text passed to onSearchChanged is not needed.
                dataMap["searchValue"] = findViewById<ClearEditText>(R.id.et_search).text.toString().trim()
                dataMap["page"] = pageNum
                dataMap["pageSize"] = 20
            }
        }
        // Captures the page this request is for, because a search or reload can reset pageNum
        // while the request is still in flight.
        val requestPage = pageNum
        HttpClient.postRaw(
            this, cachedString, dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                    // Only a failed load-more for the still-current page rolls the cursor back.
                    // For example, page 3 failing while pageNum is 3 sets it to 2, so the next
                    // load-more asks for 3 again. A failed page 1, or a request already overtaken
                    // by a reload, leaves pageNum alone.
                    if (tag == 1 && requestPage > 1 && requestPage == pageNum) {
                        pageNum--
                        memberAdapter?.getLoadMoreModule()?.loadMoreFail()
                    }
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    // The loading indicator is dismissed before the staleness check, so a dropped
                    // reply still clears it.
                    dismissLoading()
                    // A member page reply for a page other than the current one is outdated.
                    if (tag == 1 && requestPage != pageNum) {
                        return
                    }
                    handleResponseString(tag, response.body(), *strings)
                }
            })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        ctraId = intent.getStringExtra("ctraId")
        ctraRule = intent.getStringExtra("ctraRule")
        groupId = intent.getStringExtra("groupId")
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "协作成员管理"
        val linearLayoutManager = CustomLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_mem).layoutManager = linearLayoutManager
        // The member page and the pending count are requested back to back; each reply updates
        // only its own views.
        handleMessage2(1)
        handleMessage2(0)
        // The transfer and identity buttons show only when ctraRule is exactly "1"; a missing
        // extra hides them.
        if (TextUtils.equals("1", ctraRule)) {
            findViewById<Button>(R.id.btn_trans).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_set_identity).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btn_trans).visibility = View.GONE
            findViewById<Button>(R.id.btn_set_identity).visibility = View.GONE
        }

        // Every edit event restarts the member list from page 1 with the current search text.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent(ClearEditText.EditEvent { editText: String? -> this.onSearchChanged(editText) })
    }

    fun onSearchChanged(editText: String?) {
        reloadFirstPage()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                val totalApply =
                    jsonObject?.getJSONObject("data")?.getInt("totalApply")
                findViewById<TextView>(R.id.tv_num).text = totalApply.toString() + "人"
                // The red dot is hidden only when the pending count is 0.
                findViewById<ImageView>(R.id.iv_red_dot).visibility =
                    if (totalApply == 0) View.GONE else View.VISIBLE
            }

            1 -> {
                val list: MutableList<LcTestHospUserTwoEntity> =
                    JsonUtils.fromJsonList(
                        jsonObject?.getJSONObject("data")?.getJSONArray("cycleUserList").toString(),
                        LcTestHospUserTwoEntity::class.java
                    )
                // An empty page is treated as the end of data, and a non-empty one as a page to
                // show.
                if (list.isNotEmpty()) {
                    // Page 1 replaces the list because it comes from a new search or reload; later
                    // pages append, so a second 20-item page grows a 20-item list to 40.
                    if (pageNum == 1) {
                        memberList = list
                    } else {
                        memberList.addAll(list)
                    }
                    setupAdapter()
                    // Load-more is not triggered just because the first page does not fill the
                    // screen; it is re-enabled and the current load is marked complete so the next
                    // scroll can fetch again.
                    memberAdapter?.getLoadMoreModule()?.setEnableLoadMoreIfNotFullPage(false)
                    memberAdapter?.getLoadMoreModule()?.setEnableLoadMore(true)
                    memberAdapter?.getLoadMoreModule()?.loadMoreComplete()
                } else {
                    // An empty page 1 clears the shown list, while an empty later page only
                    // signals the end; pageNum stays at that empty page.
                    if (pageNum == 1) {
                        memberAdapter?.setList(null)
                    }
                    memberAdapter?.getLoadMoreModule()?.loadMoreEnd()
                }
            }
        }
    }

    private fun onLoadMore() {
        // The cursor is incremented before sending, so handleMessage2 asks for the next page;
        // onError undoes this if that page fails.
        pageNum++
        handleMessage2(1)
    }

    private fun onMemberItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val uuid =
            memberAdapter?.getItem(position)?.uuid
        // Members without a uuid have no profile page, so a toast is shown instead of opening the
        // friend circle screen.
        if (TextUtils.isEmpty(uuid)) {
            ToastUtils.show(this, "暂未开通个人主页!")
            return
        }
        startActivity(
            Intent(this, FriendCircleV2Activity::class.java)
                .putExtra("uuid", memberAdapter?.getItem(position)?.uuid)
        )
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_del_mem,
        R.id.ctrl_new_join,
        R.id.btn_trans,
        R.id.btn_set_identity
    )
    /**
     * Delete and transfer both open DelTestMemActivity, told apart by businessType 1 or 2 and by
     * request codes 1001 and 1002, which onActivityResult uses to reload. The join-request screen
     * uses request code 1.
     */
    fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            finish()
        } else if (id == R.id.tv_del_mem) {
            startActivityForResult(
                Intent(
                    this,
                    DelTestMemActivity::class.java
                ).putExtra("title", "删除成员")
                    .putExtra("ctraId", ctraId)
                    .putExtra("ctraRule", ctraRule)
                    .putExtra("businessType", 1),
                1001
            )
        } else if (id == R.id.ctrl_new_join) {
            startActivityForResult(
                Intent(this, LcTestMemApplyActivity::class.java)
                    .putExtra("ctraId", ctraId)
                    .putExtra("groupId", groupId), 1
            )
        } else if (id == R.id.btn_trans) {
            startActivityForResult(
                Intent(this, DelTestMemActivity::class.java)
                    .putExtra("title", "转让管理").putExtra("ctraId", ctraId)
                    .putExtra("ctraRule", ctraRule)
                    .putExtra("businessType", 2),
                1002
            )
        } else if (id == R.id.btn_set_identity) {
            startActivity(
                Intent(this, LcTestMemIdentityActivity::class.java)
                    .putExtra("ctraId", ctraId)
            )
        }
    }

    private fun setupAdapter() {
        // The adapter, its click and load-more listeners, and the item decoration are set up once.
        // Later calls only pass the current memberList to setList, so decorations are not added
        // again.
        if (memberAdapter == null) {
            memberAdapter =
                TestMemberManageAdapter2(this, 0, memberList)
            memberAdapter?.setOnItemClickListener { adapter, view, position ->
                this.onMemberItemClick(
                    adapter, view, position
                )
            }
            memberAdapter?.getLoadMoreModule()?.setEnableLoadMore(true)
            memberAdapter?.getLoadMoreModule()?.setOnLoadMoreListener {
                this.onLoadMore()
            }
            findViewById<RecyclerView>(R.id.rv_mem).adapter = memberAdapter
            findViewById<RecyclerView>(R.id.rv_mem).addItemDecoration(
                SuspensionDecoration(this, memberList)
                    .setTitleFontSize(ScreenUtils.dp2px(this, 12f).toInt())
                    .setColorTitleFont(getColor(R.color.gray_bd))
                    .setColorTitleBg(getColor(R.color.white))
            )
        } else {
            memberAdapter?.setList(memberList)
        }
    }

    fun reloadFirstPage() {
        pageNum = 1
        handleMessage2(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from any child screen change nothing.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            1001, 1002 -> reloadFirstPage()
            1 -> {
                // The join-request screen returns a count in totleNum, which replaces the header
                // count (0 if the extra is absent). A true receive flag makes the member list
                // reload from page 1.
                val totleNum = data?.getIntExtra("totleNum", 0)
                findViewById<TextView>(R.id.tv_num).text = totleNum.toString() + '人'
                if (data != null && data.getBooleanExtra("receive", false)) {
                    reloadFirstPage()
                }
            }
        }
    }
}
