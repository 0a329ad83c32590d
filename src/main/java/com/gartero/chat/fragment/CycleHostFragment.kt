/*
 * Decides which child fragment fills R.id.framePanel from whether the list returned by
 * ApiUrls.doctorFollowListUrl is empty. loadCycleList asks for one row; an empty or null cycleList
 * brings in RecommendCircleFragment, anything else DynamicFragment.newInstance(34), and the other
 * child is removed and its field cleared. After a successful load at most one of the two fields is
 * set, and a child that is already shown is refreshed instead of recreated. initView, refresh and
 * a DynamicEvent of type 9 all rerun the same check.
 */
package com.gartero.chat.fragment

import android.util.ArrayMap
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.utils.ToastUtils
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CycleHostFragment : BaseFragment2() {
    var dynamicFragment: DynamicFragment? = null
    var cycleFragment: RecommendCircleFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment
    }

    override fun initView() {
        // Registered once per instance and unregistered in onDestroy; registering the same
        // subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this)
        loadCycleList()
    }

    override fun refresh() {
        loadCycleList()
    }

    override fun onPageVisible() {
        // Only the dynamic feed scrolls back to the top when the page becomes visible; the
        // recommendation child is left as it is.
        dynamicFragment?.smoothScrollToTop()
    }

    private fun loadCycleList() {
        // 只取一条，用于判断圈子列表是否为空
        val params: MutableMap<String, Any> = ArrayMap()
        params["page"] = 1
        params["pageSize"] = 1
        loading()
        HttpClient.post(this, ApiUrls.doctorFollowListUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String?) {
                // On failure the current child stays as it is, and only a toast is shown.
                ToastUtils.show(getHostActivity(), error)
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                hideLoading()
                // getJSONObject and getString throw JSONException if data or cycleList is missing,
                // and nothing in this callback catches it.
                val data = jsonObject.getJSONObject("data")
                val cycleList =
                    JsonUtils.fromJsonList(data.getString("cycleList"), PersonEntity::class.java)
                // Example: a response whose cycleList is [] takes this branch and shows
                // RecommendCircleFragment.
                if (null == cycleList || cycleList.isEmpty()) {
                    dynamicFragment?.let {
                        removeFragment(it)
                        dynamicFragment = null
                    }

                    if (null == cycleFragment) {
                        cycleFragment = RecommendCircleFragment()
                        replaceFragment(R.id.framePanel, cycleFragment!!)
                    } else {
                        cycleFragment?.refresh()
                    }
                } else {
                    cycleFragment?.let {
                        removeFragment(it)
                        cycleFragment = null
                    }
                    if (null == dynamicFragment) {
                        dynamicFragment = DynamicFragment.newInstance(34)
                        replaceFragment(R.id.framePanel, dynamicFragment!!)
                    } else {
                        dynamicFragment?.refresh()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 动态变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicChange(event: DynamicEvent) {
        if (event.type == 9) {
            refresh()
        }
    }
}
