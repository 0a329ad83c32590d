/*
 * Fills the grid from one endpoint, lets each user be followed or unfollowed from an icon, and
 * broadcasts each change. initView must run before initData, because reload uses the helper it
 * creates; pageSize 1000 requests the list in one page. The click handler stores the tapped
 * position and icon on the fragment. toggleLike reads the position, and LikeCallback later reads
 * the icon to redraw it.
 */
package com.gartero.chat.fragment

import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.adapter.RecommendPersonAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DynamicEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * Grid of recommended users, two per row under a header, fed by PagingHelper through the
 * LoadMoreDataSource methods below.
 */
class RecommendCircleFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource {

    private var position = 0
    private lateinit var adapter: RecommendPersonAdapter
    private lateinit var helper: PagingHelper<CircleEntity, RecommendPersonAdapter>
    private var selectedView: ImageView? = null

    override fun getLayoutId(): Int = R.layout.fragment_tab_tj_rw_none

    override fun initView() {
        adapter = RecommendPersonAdapter(getHostActivity())
        adapter.addChildClickViewIds(R.id.iv_attent_item)
        // The lambda's position parameter shadows the field, hence the qualified assignment.
        adapter.setOnItemChildClickListener { _, view, position ->
            this@RecommendCircleFragment.position = position
            // Only iv_attent_item is registered for child clicks, so the view is that ImageView.
            selectedView = view as ImageView
            toggleLike()
        }
        val headView = layoutInflater.inflate(R.layout.fragment_tab_tj_rw_head, null)
        adapter.addHeaderView(headView)
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = GridLayoutManager(getHostActivity(), 2)
            adapter = this@RecommendCircleFragment.adapter
        }
        helper = PagingHelper(
            adapter,
            requireView().findViewById(R.id.rv_recycle),
            this,
            pageSize = 1000
        )
    }

    override fun initData() {
        helper.reload()
    }

    /**
     * params is ignored; every page uses the same URL.
     */
    override fun buildUrl(params: ArrayMap<String, Any>): String = ApiUrls.listNotLikesHealthnoUrl

    override fun parseList(jo: JSONObject): MutableList<CircleEntity> {
        val list = JsonUtils.fromJsonList(jo.getString("list"), CircleEntity::class.java)
        val uuid = UserInfo.getInstance().uuid
        // leave the current user out of the list
        for (one in list) {
            if (uuid == one.uuid) {
                list.remove(one)
                break
            }
        }
        return list
    }

    fun toggleLike() {
        val entity = adapter.getItem(position)
        val params = ArrayMap<String, Any>()
        params["followUuid"] = entity.uuid

        loading()
        // The callback holds this entity directly, so the flip applies to it even if position
        // changes before the reply.
        HttpClient.post(this, ApiUrls.followUsersUrl, params, LikeCallback(entity, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the entity and fragment until the reply arrives; the loading indicator stays until
     * either branch hides it.
     */
    class LikeCallback(private val entity: CircleEntity, private val fragment: RecommendCircleFragment) :
        HttpClient.Listener {
        override fun onFailure(error: String?) {
            fragment.hideLoading()
            ToastUtils.show(fragment.getHostActivity(), error)
        }

        override fun onSuccess(jo: JSONObject, msg: String, params: MutableMap<String, Any>?) {
            // Any value other than 1 becomes 1, so 1 gives 0 and 0 gives 1.
            if (entity.isLike == 1) {
                entity.isLike = 0
            } else {
                entity.isLike = 1
            }
            ChatUiUtils.showFollowToast(fragment.getHostActivity(), entity.isLike)
            fragment.adapter.updateLikeButton(fragment.selectedView, entity)
            // A DynamicEntity carrying only the uuid and the new like state is posted with code 90
            // to DynamicEvent subscribers.
            val de = DynamicEntity()
            de.uuid = entity.uuid
            de.setIsLike(entity.isLike)
            EventBus.getDefault().post(DynamicEvent(90, de))
            fragment.hideLoading()
        }
    }
}
