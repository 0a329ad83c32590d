/*
 * Loads the first page of the user's circles from listLikesHealthnoUrl and chooses what fills the
 * cl_answer container. If circles come back, it places a DynamicFragment there. That fragment gets
 * a header holding a horizontal list of the circles. If none come back, the feed is removed and a
 * CircleListFragment5 placeholder takes its place. dynamicFragment and recyclerView are created
 * and cleared together, and placeholderFragment exists only while no circles are shown. EventBus
 * keeps the strip current: an OrgReadEvent clears hasNew on the matching circle, and a
 * DynamicEvent of type 20 fetches the list again.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.databinding.JkhHeaderBinding
import com.gartero.chat.R
import com.gartero.chat.activity.my.follow.FollowActivity
import com.gartero.chat.adapter.HomeJkhAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.event.OrgReadEvent
import com.gartero.chat.utils.ToastUtils
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 *  存在的圈子
 */
class HomeCircleFragment : BaseFragment2(), View.OnClickListener {



    /**
     * Set only by initHeaderView and cleared together with dynamicFragment, so null means no
     * header exists and updateCircleList must build one.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Last parsed server list; circleEvent uses its positions as adapter positions, so its order
     * must match the rows shown.
     */
    private var circleList: List<CircleEntity>? = null

    private var dynamicFragment: DynamicFragment? = null
    /**
     * Non-null only while the server returned no circles; updateCircleList removes it once circles
     * arrive.
     */
    private var placeholderFragment: CircleListFragment5? = null // 占位 的
    private var adapter: HomeJkhAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy; the two subscriber methods below depend
        // on it.
        EventBus.getDefault().register(this)
        //获取我存在的圈子
        fetchCircleList(true)
    }

    /**
     * Reloads without the loading indicator, since isLoading defaults to false; only the first
     * load from initView shows it.
     */
    override fun refresh() {
        //刷新圈子
        fetchCircleList()
    }

    /**
     * Does nothing until circles have loaded, because dynamicFragment is null before then.
     */
    override fun onPageVisible() {
        dynamicFragment?.smoothScrollToTop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: OrgReadEvent?) {
        if (circleList != null && circleList!!.size > 0) {
            //更新小红点
            for (i in 0 until circleList!!.size) {
                // A null event yields a null id, which TextUtils.equals matches only against a
                // null cycleId; each match redraws just that row.
                if (TextUtils.equals(event?.cycleId, circleList!![i].cycleId)) {
                    circleList!![i].hasNew = 0
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }


    /**
     *  更新我在的圈子dta
     */
    private fun updateCircleList(list: List<CircleEntity>) {

        // First non-empty result, or the first after an empty one: build the feed and its header
        // (which sets recyclerView), drop the placeholder, and show the feed in cl_answer.
        if (recyclerView == null) {
            ensureDynamicFragment()
            placeholderFragment?.let {
                removeFragment(it)
                placeholderFragment = null
            }
            replaceFragment(R.id.cl_answer, dynamicFragment!!)
        }
        recyclerView?.let {
            for (item in list) {
                item.itemType = 100
            }
            // The first time, a horizontal adapter is created; later lists go into the same
            // adapter through setList.
            if (it.adapter == null) {
                it.layoutManager = LinearLayoutManager(
                    getHostActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = HomeJkhAdapter(getHostActivity(), list.toMutableList(), true)
                it.adapter = adapter
            } else {
                adapter = it.adapter as HomeJkhAdapter
                adapter!!.setList(list)
            }
        }
    }

    private fun ensureDynamicFragment() {
        if (dynamicFragment == null) {
            // The header is built right after creation so setHeaderView has a fragment to attach
            // it to.
            dynamicFragment = DynamicFragment.newInstance(32)
            initHeaderView()
        }
    }


    /**
     *  头部
     */
    private fun initHeaderView() {
        // Inflated with no parent; the root becomes the feed's header, and its recyclerView
        // becomes the circle strip.
        val headerBinding = JkhHeaderBinding.inflate(layoutInflater)
        recyclerView = headerBinding.recyclerView
        headerBinding.textViewFirst.setOnClickListener(this)
        headerBinding.textViewFirst.visibility = View.VISIBLE
        headerBinding.textViewSecond.visibility = View.VISIBLE
        dynamicFragment?.setHeaderView(headerBinding.root)
    }


    // 我存在的圈子
    private fun fetchCircleList(isLoading: Boolean = false) {
        if (isLoading) loading()
        // Only page 1, size 10, is requested; no later pages are fetched, so the strip never grows
        // past that page.
        val params: MutableMap<String, Any?> = ArrayMap()
        params["page"] = 1
        params["pageSize"] = 10
        HttpClient.get(this, ApiUrls.listLikesHealthnoUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                ToastUtils.show(getHostActivity(), msg)
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                hideLoading()
                // A null result is handled below the same way as an empty list.
                circleList = JsonUtils.fromJsonList(
                    jsonObject.getJSONObject("data").getString("cycleList"),
                    CircleEntity::class.java
                )
                if (circleList == null || circleList!!.isEmpty()) {
                    //如果没有数据
                    if (dynamicFragment != null) {
                        // Removing the feed also drops the header it holds, so recyclerView is
                        // cleared with it; updateCircleList relies on that null to rebuild both.
                        removeFragment(dynamicFragment!!)
                        dynamicFragment = null
                        recyclerView = null
                    }
                    //占位圈子推荐
                    if (placeholderFragment == null) {
                        placeholderFragment = CircleListFragment5()
                        replaceFragment(R.id.cl_answer, placeholderFragment!!)
                    } else {
                        // The placeholder is already showing, so it only refreshes its own
                        // content.
                        placeholderFragment?.refresh()
                    }
                } else {
                    updateCircleList(circleList!!)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.textView_first -> {
                startActivity(
                    Intent(getHostActivity(), FollowActivity::class.java)
                        .putExtra("index", 1)
                )
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicChange(event: DynamicEvent) {
        // Only type 20 triggers a fetch; every other DynamicEvent type is ignored.
        if (20 == event.type) {
            refresh()
        }
    }
}
