/*
 * Shows a paged list of circles: PagingHelper drives loading and calls back into buildUrl for each
 * request and parseList for each response. The type and mark arguments, set through create, choose
 * the endpoint and decide which CircleEvent posts apply. Matching events edit rows that are
 * already loaded, either removing one or copying new info into it, without a reload.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.MyCircleAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import kotlinx.android.synthetic.main.layout_recycle.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 圈子列表Fragment
 */
class CircleListFragment6 : BaseFragment2(), PagingHelper.LoadMoreDataSource {

    private var pagingHelper: PagingHelper<CircleEntity, MyCircleAdapter>? = null
    private var type = 0
    private var mark: String? = null
    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun initData() {
        // Missing arguments fall back to type 0 and a null mark, and a null mark leads buildUrl
        // into its last branch.
        type = arguments?.getInt("type") ?: 0
        mark = arguments?.getString("mark")
        setupRecycler()
        // Paired with unregister in onDestroy, so events stop reaching a fragment that is
        // gone.
        EventBus.getDefault().register(this)
    }

    override fun refresh() {
        pagingHelper?.reload()
    }

    private fun setupRecycler() {
        val adapter = MyCircleAdapter(getHostActivity())
        rv_recycle.layoutManager = LinearLayoutManager(getHostActivity())
        rv_recycle.adapter = adapter
        pagingHelper = PagingHelper(adapter, rv_recycle, this)
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // getString throws JSONException when the response has no cycleList field.
        return JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
    }

    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        // Picks the endpoint and adds parameters. For example, type 5 gives jkhListJoinMyUrl with
        // mark; mark "1" with type 2 gives listCycleUrl with the user uuid and no mark; any other
        // mark with type 1 gives listLikesHealthnoUrl with mark. Types that are not listed fall
        // back to the first URL of their branch.
        return if (type == 5) {
            params["mark"] = mark
            ApiUrls.jkhListJoinMyUrl
        } else if (mark == "1") {
            when (type) {
                0 -> {
                    ApiUrls.circleListAttentUrl
                }
                2 -> {
                    params["uuid"] = UserInfo.getInstance().uuid
                    ApiUrls.listCycleUrl
                }
                else -> ApiUrls.circleListAttentUrl
            }
        } else {
            params["mark"] = mark
            when (type) {
                0 -> {
                    ApiUrls.listJoinHealthnoUrl
                }
                1 -> {
                    ApiUrls.listLikesHealthnoUrl
                }
                2 -> {
                    params["uuid"] = UserInfo.getInstance().uuid
                    ApiUrls.listHealthnoUrl
                }
                else -> ApiUrls.listJoinHealthnoUrl
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicChange(event: CircleEvent) {
        // Events whose entity mark differs from this list's mark are ignored, so lists with other
        // marks stay untouched.
        if (event.entity.mark != mark) return
        if (event.type == 5 && mark == "1") {
            pagingHelper?.adapter?.let {
                it.data.forEach { cycle ->
                    if (cycle.cycleId == event.entity.cycleId) {
                        it.remove(cycle)
                        // forEach is inline, so this return leaves onDynamicChange at once, and
                        // the loop never goes on over the list it has just changed.
                        return
                    }
                }
            }
        } else if (event.type == 4) {
            pagingHelper?.adapter?.let {
                it.data.forEach { cycle ->
                    if (cycle.cycleId == event.entity.cycleId) {
                        cycle.copyInfo(event.entity)
                        // Only the updated row is redrawn, at the position the adapter reports for
                        // that entity.
                        it.notifyItemChanged(it.getItemPosition(cycle))
                        return
                    }
                }
            }
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(type: Int, mark: String): CircleListFragment6 {
            val fragment = CircleListFragment6()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("mark", mark)
            fragment.arguments = args
            return fragment
        }
    }

}
