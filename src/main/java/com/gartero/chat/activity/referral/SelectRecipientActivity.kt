/*
 * Lists doctors from the server, page by page and filtered by name, so the user can choose who
 * receives a patient referral. It also offers the phone address book and the user's chat friends
 * as other ways to pick. The search box resets paging and reloads through onRefreshData, and
 * scrolling to the end asks for the next page through onLoadMore. Both paths go through
 * handleMessage2, which posts the query and hands accepted responses on for parsing in onSuccess2.
 * Every picker this screen opens uses request code 1000, and a RESULT_OK from any of them closes
 * this screen with RESULT_OK too.
 */
package com.gartero.chat.activity.referral

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import api.ApiUrls
import com.gartero.chat.app.partial.BaseRefreshActivity
import app.referral.RecipientAdapter
import com.gartero.chat.entity.RecipientEntity
import json.JsonUtils
import app.main.PermissionHelper2
import network.HttpClient
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.GSSwipeRefreshLayout
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import callback.PermissionCallback
import org.json.JSONObject

class SelectRecipientActivity : BaseRefreshActivity() {
    /**
     * Rows loaded so far. It is null until the first page arrives, replaced on page 1 and appended
     * to on later pages.
     */
    var recipients: MutableList<RecipientEntity>? = null
    private var adapter: RecipientAdapter? = null
    private var patNo: String? = null
    /**
     * One-based page of the doctor query. It is incremented before a load-more request and rolled
     * back if that request fails.
     */
    private var pageIndex = 1
    /**
     * Name filter sent with each request. An empty string sends no "name" field at all.
     */
    private var searchKeyword: String = ""

    // 需要申请的权限数组
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_select_recipient
    }

    override fun initView2(bundle: Bundle?) {
        this.patNo = this.intent.getStringExtra("patNo")

        findViewById<TextView>(R.id.tv_title).text = "选择接收人"
        setupAdapter()

        val etSearch = this.findViewById<ClearEditText>(R.id.et_search)
        // Only a changed keyword triggers a reload. The reload starts again from page 1 and also
        // gives the adapter the same keyword.
        etSearch.setEditEvent { newSearchKeyword ->
            if (searchKeyword != newSearchKeyword) {
                searchKeyword = newSearchKeyword
                adapter?.keyword = newSearchKeyword
                onRefreshData()
            }
        }
    }


    @OnClick(R.id.iv_back, R.id.view_address_book, R.id.view_friend)
    fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            this.finish()
            return
        } else if (id == R.id.view_address_book) {
            // The address book picker opens only once READ_CONTACTS is granted. Refusing leaves
            // the screen unchanged.
            PermissionHelper2.requestPermissions(
                this,
                requiredPermissions,
                object : PermissionCallback {

                    override fun onAllGranted() {
                        startActivityForResult(
                            Intent(
                                this@SelectRecipientActivity,
                                SelectAddressBookForReferralActivity::class.java
                            )
                                .putExtra("patNo", patNo),
                            1000
                        )
                    }


                    override fun onAllRefused() {
                    }
                })
            return
        } else if (id == R.id.view_friend) {
            this.startActivityForResult(
                Intent(this, SelectMyFriendActivity::class.java)
                    .putExtra("patNo", patNo),
                1000
            )
            return
        }
    }

    /**
     * Inflates the empty-state layout using the RecyclerView's parent for layout params, without
     * attaching it, so the adapter can host it as its empty view.
     */
    private fun createEmptyView(): View? {
        val inflater = layoutInflater
        val child = findViewById<RecyclerView?>(R.id.rv_recycler)
        val viewGroup = child?.parent as ViewGroup
        val view = inflater.inflate(R.layout.layout_empty, viewGroup, false)

        view.findViewById<ImageView>(R.id.empty_img)
            .setImageResource(R.drawable.img_none_notice)
        return view
    }

    private fun setupAdapter() {
        // recipients may still be null at this point, before any page has loaded.
        adapter = RecipientAdapter(this, recipients)
        if (!TextUtils.isEmpty(searchKeyword)) {
            adapter?.keyword = searchKeyword
        }
        // Picking a doctor opens that doctor's page with the patient number and the doctor's uuid,
        // under the same request code 1000 as the other pickers.
        adapter?.setOnItemClickListener { _, _, position ->
            startActivityForResult(
                Intent(this@SelectRecipientActivity, FriendCircleV2Activity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("uuid", adapter?.getItem(position)?.uuid),
                1000
            )
        }

        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.setOnLoadMoreListener { this.onLoadMore() }

        val recyclerView = this.findViewById<RecyclerView>(R.id.rv_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    /**
     * The page is advanced before the request so handleMessage2 reads the new value. For example,
     * on page 2 a load-more asks for page 3.
     */
    private fun onLoadMore() {
        pageIndex++
        handleMessage2(0)
    }

    override fun onRefreshData() {
        pageIndex = 1
        handleMessage2(0)
    }

    /**
     * Only what == 0, the doctor page query, sets the URL and fills dataMap. For any other value
     * the previous cachedString is reused with an empty map.
     */
    override fun handleMessage2(what: Int, vararg args: String?) {
        this.dataMap = HashMap<String?, Any?>()

        if (what == 0) {
            this.cachedString = ApiUrls.doctorPageUrl
            if (!TextUtils.isEmpty(searchKeyword)) {
                dataMap.put("name", searchKeyword)
            }
            dataMap.put("page", pageIndex)
            dataMap.put("pageSize", 10)
        }

        // Keyword and page are captured per request so the callbacks can tell whether the screen
        // has moved on since this request was sent.
        val requestKeyword = searchKeyword
        val requestPage = pageIndex
        HttpClient.postRaw(this, this.cachedString, this.dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                LogUtils.log(this@SelectRecipientActivity.simpleName, "onError:" + response.body())
                super.onError(response)
                showNetworkError()
                // Only a failed load-more that is still the latest one is undone. If page 3 fails
                // while pageIndex is still 3 and the keyword is unchanged, pageIndex goes back to
                // 2, so the next scroll asks for page 3 again.
                if (what == 0 && requestPage > 1 && requestPage == pageIndex && requestKeyword == searchKeyword) {
                    pageIndex--
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@SelectRecipientActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // A response for a keyword that has since changed is dropped, so an old search
                // cannot overwrite newer results.
                if (what == 0 && requestKeyword != searchKeyword) {
                    return
                }
                this@SelectRecipientActivity.handleResponseString(what, response.body(), *args)
            }
        })
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg params: String?
    ) {
        if (tag == 0) {
            // Reads the "list" array under "data" into RecipientEntity objects.
            val data = jsonObject?.getJSONObject("data")

            val jsonArray = data?.getJSONArray("list")
            val tmpList =
                JsonUtils.fromJsonList<RecipientEntity>(jsonArray.toString(), RecipientEntity::class.java)
            // A non-empty page replaces the rows on page 1 and appends to them otherwise. It then
            // marks loading complete so scrolling can ask for more.
            if (tmpList != null && tmpList!!.size > 0) {
                this@SelectRecipientActivity.findViewById<GSSwipeRefreshLayout?>(R.id.grl_refresh)
                    ?.setRefreshing(false)

                if (pageIndex == 1) {
                    recipients = tmpList
                } else {
                    recipients?.addAll(tmpList)
                }

                adapter?.setList(recipients)
                adapter!!.loadMoreModule.enableLoadMoreEndClick = false
                adapter!!.loadMoreModule.isEnableLoadMore = true
                adapter!!.loadMoreModule.loadMoreComplete()
            } else {
                // An empty page 1 clears the rows and shows the empty view, while an empty later
                // page keeps what is shown. In both cases load-more is marked as ended.
                if (pageIndex == 1) {
                    this@SelectRecipientActivity.findViewById<GSSwipeRefreshLayout?>(R.id.grl_refresh)
                        ?.setRefreshing(false)
                    adapter?.setList(null)
                    adapter?.setEmptyView(this.createEmptyView()!!)
                }
                adapter?.loadMoreModule?.loadMoreEnd()
            }
        }
    }

    /**
     * When any picker started with code 1000 returns RESULT_OK, this screen also finishes with
     * RESULT_OK, passing the result on to its own caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == 1000) {
            this.setResult(RESULT_OK)
            finish()
        }
    }
}
