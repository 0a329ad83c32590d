/*
 * Shows the user's circles for mark "3". It fetches the first page of up to five circles, then
 * shows either an empty-state panel or a DynamicFragment feed whose header lists up to four of
 * them. The fragment registers with EventBus in initView and unregisters in onDestroy. It reloads
 * whenever an OrgReadEvent arrives or refresh is called. The feed fragment and its header binding
 * are created once, on the first non-empty answer; later loads only swap the header's list and the
 * visibility of its action text.
 */
package com.gartero.chat.fragment

import android.content.Intent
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
import com.gartero.chat.adapter.CircleHotAdapter2
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.event.OrgReadEvent
import com.gartero.chat.utils.ToastUtils
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * xh我的
 */


class HotCircleFragment3(
    // Kept outside the arguments: the host gives the fragment the system rebuilds it again
    // (ZzNewActivity.initViewPager).
    var noneCallback: (() -> Unit)? = null
) : BaseRefreshFragment() {


    /**
     * Null until the first non-empty load; addDynamicFragment uses it as a guard so the feed is
     * created and attached only once.
     */
    private var dynamicFragment: DynamicFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_xh_my
    }


    override fun initView() {
        EventBus.getDefault().register(this)
        loadHotCircles()
        requireView().findViewById<TextView>(R.id.btn_none).setOnClickListener {
            noneCallback?.invoke()
        }
    }


    override fun refresh() {
        // Before the first non-empty load there is no feed, so only the circle list reloads.
        dynamicFragment?.refresh()
        loadHotCircles()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(orgReadEvent: OrgReadEvent?) {
        loadHotCircles()
    }

    fun addDynamicFragment() {
        if (dynamicFragment == null) {
            // The feed is assigned before initBinding because initBinding hands the header view to
            // it. With the order swapped, setHeaderView would be called on null and the header
            // would never be attached.
            dynamicFragment = DynamicFragment.newInstance(51, "3")
            initBinding()
            replaceFragment(R.id.fl_fragment, dynamicFragment!!)
        }
    }

    /**
     * Inflated once by initBinding and never replaced, so every later load updates the same
     * header.
     */
    private var binding: XhMyHeaderBinding? = null
    fun initBinding() {
        binding = XhMyHeaderBinding.inflate(layoutInflater)
        binding?.textAction?.setOnClickListener {
            startActivity(Intent(getHostActivity(), ZzMyActivity::class.java).apply {
                putExtra("mark","3")
            })
        }
        dynamicFragment?.setHeaderView(binding!!.root)
    }

    /**
     * 加载热门圈子
     */

  fun loadHotCircles() {
      val params = ArrayMap<String, Any>().apply {
          put("page", 1)
          // Asking for five while showing at most four lets a fifth item signal that more circles
          // exist. For example, 5 returned shows 4 plus the action text, while 3 returned shows
          // all 3 and hides it.
          put("pageSize", 5)
          put("mark", "3")

      }
      loading()
      HttpClient.post(this, ApiUrls.myDepartNewsListUrl,params, object : HttpClient.Listener {
          override fun onSuccess(result: JSONObject, msg: String, param: Map<String, Any>) {
              hideLoading()
              // An answer delivered after the page's view went (the phone turned while the list
              // loaded) has nothing to show: the rebuilt page loads its own.
              if (view == null) return
              val data = result.getJSONObject("data")
              var circles =
                  JsonUtils.fromJsonList(data.getString("cycleList"), CircleEntity::class.java)
              // A null list and an empty list both lead to the empty-state panel.
              if (circles.isNullOrEmpty()) {
                  requireView().findViewById<FrameLayout>(R.id.fl_fragment).visibility = View.GONE
                  requireView().findViewById<LinearLayout>(R.id.ll_none).visibility = View.VISIBLE
              } else {
                  requireView().findViewById<FrameLayout>(R.id.fl_fragment).visibility = View.VISIBLE
                  requireView().findViewById<LinearLayout>(R.id.ll_none).visibility = View.GONE
                  // Runs before the header updates below, since on the first non-empty load it is
                  // what creates the binding they write to.
                  addDynamicFragment()
                  if (circles.size <= 4) {
                      binding?.textAction?.visibility = View.GONE
                      showCircleList(circles)
                  } else {
                      binding?.textAction?.visibility = View.VISIBLE
                      showCircleList(circles.subList(0, 4))
                  }

              }
          }

          override fun onFailure(msg: String) {
              // The toast shows the server's message, and the list keeps whatever it showed
              // before.
              ToastUtils.show( getHostActivity(), msg)
              hideLoading()
          }
      })

   }

    private  fun showCircleList(circles: List<CircleEntity>) {
        // A new adapter and layout manager are set on every load. The list is copied, so the
        // adapter does not hold the subList view over the parsed result.
        var circleAdapter = CircleHotAdapter2(getHostActivity(), circles.toMutableList())
        binding?.recyclerList?.apply {
            layoutManager = LinearLayoutManager(getHostActivity())
            setHasFixedSize(true)
            adapter = circleAdapter
        }
    }


    override fun onDestroy() {
        // Paired with the registration in initView; after this, OrgReadEvents no longer trigger
        // loads.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
