/*
 * Shows the user's own circles as a short list in a header above an embedded dynamic feed, or an
 * empty-state panel with a link to recommendations when there are none. initView registers for
 * events, loads the circle list and creates the feed together with its header. refresh and every
 * OrgReadEvent reload the list. The header binding is created once, with the feed, and every later
 * load reuses it and builds a fresh adapter for its list.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.XhMyHeaderBinding
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzMyActivity
import com.gartero.chat.adapter.CircleListAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.event.OrgReadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import api.ApiUrls
import json.JsonUtils
import network.HttpClient

/**
 * 我的圈子
 */
class MyCircleFragment(
    private val onGotoRecommend: (() -> Unit)? = null
) : BaseRefreshFragment() {

    private var headerBinding: XhMyHeaderBinding? = null
    private var dynamicFragment: DynamicFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_xh_my

    override fun initView() {
        EventBus.getDefault().register(this)
        loadData()
        addDynamicFragment()
        // Does nothing when the fragment was built without onGotoRecommend.
        requireView().findViewById<TextView>(R.id.btn_none).setOnClickListener {
            onGotoRecommend?.invoke()
        }
    }

    override fun refresh() {
        // Before addDynamicFragment has run, only the circle list reloads.
        dynamicFragment?.refresh()
        loadData()
    }

    /**
     * Delivered on the main thread because loadData touches views and shows the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: OrgReadEvent?) {
        loadData()
    }

    fun addDynamicFragment() {
        // The null check stops the feed and its header from being created twice; initHeader runs
        // first so the header is attached to the feed before it is shown.
        if (dynamicFragment == null) {
            dynamicFragment = DynamicFragment.newInstance(51, "6")
            initHeader()
            replaceFragment(R.id.fl_dynamic, dynamicFragment!!)
        }
    }

    fun initHeader() {
        headerBinding = XhMyHeaderBinding.inflate(layoutInflater)
        headerBinding?.textAction?.setOnClickListener {
            // The mark value "6" is the same one sent in loadData and passed to the feed.
            startActivity(Intent(getHostActivity(), ZzMyActivity::class.java).putExtra("mark", "6"))
        }
        dynamicFragment?.setHeaderView(headerBinding!!.root)
    }

    /**
     * 加载数据
     */
    fun loadData() {
        loading()
        val params = ArrayMap<String, Any>()
        // Asks for six rows, one more than can be shown, so the reply reveals whether more circles
        // exist.
        params["page"] = 1
        params["pageSize"] = 6
        params["mark"] = "6"
        HttpClient.post(this, ApiUrls.myDepartNewsListUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String) {
                // On failure the views keep whatever the previous load left.
                hideLoading()
            }

            override fun onSuccess(jo: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                val jsonData = jo.getJSONObject("data")
                val list = JsonUtils.fromJsonList(jsonData.getString("cycleList"), CircleEntity::class.java)
                if (list.isNullOrEmpty()) {
                    requireView().findViewById<FrameLayout>(R.id.fl_fragment).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_none).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(R.id.fl_fragment).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_none).visibility = View.GONE

                    // show at most five entries, the header action only when there are more
                    if (list.size < 5 + 1) {
                        // If headerBinding is still null, these safe calls are skipped and no list
                        // is shown.
                        headerBinding?.textAction?.visibility = View.GONE
                        setupHotList(list)
                    } else {
                        headerBinding?.textAction?.visibility = View.VISIBLE
                        setupHotList(list.subList(0, 5))
                    }
                }
            }
        })
    }

    private fun setupHotList(list: MutableList<CircleEntity>) {
        // Each load replaces the previous adapter with a new one.
        val adapter = CircleListAdapter(getHostActivity(), list)
        headerBinding?.recyclerList?.apply {
            layoutManager = LinearLayoutManager(getHostActivity())
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
