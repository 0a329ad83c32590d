/*
 * Loads up to six entries from myDepartNewsListUrl for the current mark. The first five go in a
 * header list above a DynamicFragment feed in cl_answer. With no entries, it hides the feed
 * container and shows an empty view whose button calls mNoneCall. The feed and its header binding
 * are created once, on the first non-empty answer; later loads only swap the header list's
 * adapter. EventBus reloads come from CircleEventV2 of type 2 or 4 and from any OrgReadEvent, and
 * registration lasts from initView to onDestroy.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import app.databinding.XhMyHeaderBinding
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzMyActivity
import com.gartero.chat.adapter.XhMyItemAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.event.OrgReadEvent
import com.gartero.chat.utils.ToastUtils
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HotCircleFragment() : BaseRefreshFragment() {

    // mark is kept in the arguments, so the fragment that the system rebuilds with the
    // no-argument constructor, when the host is recreated, has it again; the host gives that
    // fragment mNoneCall again (XhNewActivity.initViewPager).
    constructor(mark: String? = "2",
                //无数据回调
                mNoneCall: (() -> Unit)? = null
                ) : this() {
        arguments = Bundle().apply { putString("mark", mark) }
        this.mNoneCall = mNoneCall
    }

    /**
     * Read from the arguments on every access, so arguments must be set; the secondary constructor
     * sets them, with "2" when mark is omitted.
     */
    val mark get() = requireArguments().getString("mark")
    //无数据回调
    var mNoneCall: (() -> Unit)? = null


    private var dynamicFragment: DynamicFragment? = null
    private var binding: XhMyHeaderBinding? = null

    override fun getLayoutId(): Int = R.layout.fragment_xh_my

    override fun initView() {

        EventBus.getDefault().register(this)
        loadHotCircles()

        // A tap on the empty view's button goes to the host through mNoneCall, if one is set.
        requireView().findViewById<TextView>(R.id.btn_none).setOnClickListener {
            mNoneCall?.invoke()
        }
    }

    /**
     * Before the first non-empty load there is no feed, so only the header list is reloaded.
     */
    override fun refresh() {
        //刷新动态
        dynamicFragment?.refresh()
        loadHotCircles()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEventV2?) {
        if (event == null) {
            return
        }
        // Only types 2 and 4 act; both the feed and the header list are reloaded.
        if (event.type == 4 ||event.type==2 ) {
            dynamicFragment?.refresh()
            loadHotCircles()
        }
    }


    /**
     *  添加发动态的 fragement
     */
    private fun addDynamicFragment() {
        if (dynamicFragment == null) {
            // Created once. The header is built right after, so setHeaderView has a fragment to
            // attach to, and this all happens before setupHotList fills binding's list.
            dynamicFragment = DynamicFragment.newInstance(51, mark)
            initBinding()
            replaceFragment(R.id.cl_answer, dynamicFragment!!)
        }
    }

    private fun initBinding() {
        binding = XhMyHeaderBinding.inflate(layoutInflater)
        binding?.textAction?.setOnClickListener {
            startActivity(
                Intent(getHostActivity(), ZzMyActivity::class.java)
                    .putExtra("mark", mark)
            )
        }
        dynamicFragment?.setHeaderView(binding!!.root)
    }

    /**
     * 加载我所在的圈子/部门/机构
     */
    private fun loadHotCircles() {

        val params: MutableMap<String, Any?> = ArrayMap()
        params["page"] = 1
        // Six are requested though at most five are shown: a sixth entry signals there are more,
        // which reveals textAction, opening ZzMyActivity with the same mark.
        params["pageSize"] = 6
        params["mark"] = mark

        // Every load shows the loading indicator, including refreshes and event-driven reloads.
        loading()
        HttpClient.get(this, ApiUrls.myDepartNewsListUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                ToastUtils.show(getHostActivity(), msg)
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                // An answer delivered after the page's view went (the phone turned while the list
                // loaded) has nothing to show: the rebuilt page loads its own.
                if (view == null) return
                val list = JsonUtils.fromJsonList(
                    jsonObject.getJSONObject("data").getString("cycleList"),
                    CircleEntity::class.java
                )

                // A null or empty list hides the feed container and shows the empty view; an
                // existing feed stays attached but hidden.
                if (list.isNullOrEmpty()) {
                    requireView().findViewById<FrameLayout>(R.id.fl_fragment).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_none).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(R.id.fl_fragment).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_none).visibility = View.GONE
                    //发动态的fragement
                    addDynamicFragment()

                    // Example: six entries give size 6, which is not below 6, so subList(0, 5)
                    // shows five and textAction appears. Three entries are all shown, and
                    // textAction stays hidden.
                    if (list.size < 5 + 1) {
                        binding?.textAction?.visibility = View.GONE
                        //全部
                        setupHotList(list)
                    } else {
                        //前5
                        binding?.textAction?.visibility = View.VISIBLE
                        setupHotList(list.subList(0, 5))
                    }
                }
            }
        })
    }

    private fun setupHotList(list: MutableList<CircleEntity>) {
        // Each load builds a new adapter and layout manager instead of updating the previous ones.
        val adapter = XhMyItemAdapter(getHostActivity(), list)
        binding?.recyclerList?.apply {
            layoutManager = LinearLayoutManager(getHostActivity())
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, pairing with the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: OrgReadEvent?) {
        // Any OrgReadEvent, null or not, reloads the header list but not the feed. EventBus routes
        // to this overload rather than the CircleEventV2 one by parameter type.
        loadHotCircles()
    }
}
