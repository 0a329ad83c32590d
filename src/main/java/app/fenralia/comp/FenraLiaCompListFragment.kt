/*
 * Shows a paged, searchable list of matches that reloads on a swipe, on a CompSignEvent or on a
 * new search keyword. loadData posts the page number, the page size and an optional title filter.
 * On success the list is replaced for page 1 or extended for later pages, and updateList then
 * toggles the empty hint, builds the adapter on first use and decides whether more pages remain.
 * pageNum is shared state: refresh resets it to 1, load-more raises it, and a failed later page
 * rolls it back.
 */
package app.fenralia.comp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.comp.FenraLiaCompAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.CompSignEvent
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class FenraLiaCompListFragment : BaseFragment2(), SwipeRefreshLayout.OnRefreshListener {

    private var param1: String? = null
    private var businessType = 0

    private var presenter: FenraLiaCompAdapter? = null

    private var currentSearch: String? = null

    private var keyWord: String? = null
    private var entities: MutableList<FenraLiaCompEntity>? = ArrayList()

    private var pageNum = 1
    private var pageSize = 20
    /**
     * Holds the item count of the last page fetched, not a page total; updateList compares it with
     * pageSize.
     */
    private var allPages = 0

    /**
     * A repeated keyword is ignored, so searching the same text twice does not reload.
     */
    fun search(keyWord: String) {
        this.keyWord = keyWord
        if (keyWord != currentSearch) {
            currentSearch = this.keyWord
            onRefresh()
        }
    }

    fun loadData() {
        val url = ApiUrls.matchListUrl
        val param = ArrayMap<String, Any?>().apply {
            put("page", pageNum)
            put("pageSize", pageSize)
            // A null or empty search leaves out the title key, so no filter is sent.
            if (!TextUtils.isEmpty(currentSearch)) {
                put("title", currentSearch)
            }
        }
        HttpClient.post(this, url, param, object : HttpClient.Listener {
            override fun onFailure(message: String?) {
                hideLoading()
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
                // Stepping pageNum back makes the next load-more retry request the same page; a
                // failed first page leaves the list as it was.
                if (pageNum > 1) {
                    pageNum--
                    presenter?.getLoadMoreModule()?.loadMoreFail()
                }
            }

            override fun onSuccess(body: JSONObject, msg: String, extra: Map<String, Any>?) {
                hideLoading()
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing == true) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
                val data = body.getJSONObject("data")
                val listJson = data.getJSONArray("list").toString()
                val list = JsonUtils.fromJsonList(listJson, FenraLiaCompEntity::class.java)
                allPages = list.size
                // Page 1 replaces the list, so a refresh or a new search drops older results;
                // later pages append.
                if (pageNum == 1) {
                    entities?.clear()
                }
                entities?.addAll(list)
                updateList()
            }
        })
    }

    fun updateList() {
        // With no entries the hint is shown, and the method returns before the load-more state is
        // touched.
        if (entities.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_default_desc).visibility = View.VISIBLE
            presenter?.notifyDataSetChanged()
            return
        }
        if (requireView().findViewById<TextView>(R.id.tv_default_desc).visibility != View.GONE) {
            requireView().findViewById<TextView>(R.id.tv_default_desc).visibility = View.GONE
        }
        // The adapter is built once, on the first non-empty result; later calls hand it the same
        // entities list.
        if (presenter == null) {
            presenter = FenraLiaCompAdapter(entities, activity!!)
            presenter!!.getLoadMoreModule().setEnableLoadMore(true)
            // Load-more does not trigger while the first page does not fill the screen.
            presenter!!.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
            presenter!!.getLoadMoreModule().setOnLoadMoreListener {
                pageNum++
                loadData()
            }
            presenter!!.setOnItemClickListener { _, _, position ->
                val entity: FenraLiaCompEntity? = presenter?.getItem(position)
                // Type "5" opens the H5 event page in a web view, passing the item's no and the
                // current user's uuid; other types open the detail screen with the item id as
                // matchId.
                if (entity?.type == "5") {
                    val url =
                        ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + entity.no + "&uuid=" + UserInfo.getInstance().uuid
                    startActivity(Intent(getHostContext(), MyWebViewActivity::class.java).putExtra("title", entity.name).putExtra("url", url))
                } else {
                    startActivity(Intent(activity, FenraLiaCompDetailActivity::class.java).putExtra("matchId", entities?.get(position)?.id.toString()))
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_comp).adapter = presenter
        } else {
            presenter?.setNewData(entities)
            presenter?.notifyDataSetChanged()
        }
        // A page shorter than the page size means there is nothing more to load
        if (allPages < pageSize) {
            // With pageSize 20, a 7-item page ends loading here, while a full 20-item page goes to
            // loadMoreComplete below.
            presenter?.getLoadMoreModule()?.loadMoreEnd()
        } else {
            presenter?.getLoadMoreModule()?.loadMoreComplete()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comp_list
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy, so sign events reach the fragment only
        // between those two calls.
        EventBus.getDefault().register(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_comp).layoutManager = CustomLinearLayoutManager(activity)
        // The spinner is shown before the first request, and both the success and failure
        // callbacks turn it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        loadData()
    }

    override fun refresh() {
        // Skips the reload while isViewPrepared reports false; otherwise it starts again from page
        // 1.
        if (isViewPrepared()) {
            pageNum = 1
            loadData()
        }
    }

    companion object {
        @JvmStatic
        fun create(mark: String?, businessType: Int): FenraLiaCompListFragment {
            val fragment = FenraLiaCompListFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, mark)
            args.putInt(ARG_PARAM2, businessType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            businessType = it.getInt(ARG_PARAM2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signEvent(event: CompSignEvent) {
        onRefresh()
    }
}
