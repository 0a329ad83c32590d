/*
 * Lists circles in a vertical list under a fixed header, with paging handed to PagingHelper and a
 * follow toggle on each row. PagingHelper calls back into buildUrl for the request address and
 * parseList for each page's items, and refresh asks it to reload. Tapping a row's follow button
 * posts to the server. On success, it flips the local follow state and redraws that button.
 */
package com.gartero.chat.fragment

import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.CircleAdapter3
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class CircleListFragment5() : BaseFragment2(), PagingHelper.LoadMoreDataSource {

    private lateinit var mHelper: PagingHelper<CircleEntity, CircleAdapter3>
    private lateinit var mAdapter: CircleAdapter3

    override fun getLayoutId(): Int {
        return R.layout.layout_recycle
    }

    override fun initView() {
        mAdapter = CircleAdapter3(getHostActivity()).apply {
            addChildClickViewIds(R.id.tv_attent_item)
            setOnItemChildClickListener { _, view, position ->
                toggleFollow(view, mAdapter.getItem(position))
            }
            addHeaderView(layoutInflater.inflate(R.layout.fragment_tab_tj_jkh_head, null))
        }

        requireView().findViewById<RecyclerView>(R.id.rv_recycle).run {
            layoutManager = LinearLayoutManager(getHostActivity())
            this.adapter = this@CircleListFragment5.mAdapter
        }
        // mHelper is lateinit and set only here, so refresh must not run before initView.
        mHelper = PagingHelper(mAdapter, requireView().findViewById(R.id.rv_recycle), this)
    }

    override fun refresh() {
        mHelper.reload()
    }

    override fun parseList(jo: JSONObject): MutableList<CircleEntity> {
        return JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
    }

    /**
     * Sends only the cycleId, and the reply body is not read, so the new state comes from the old
     * isLike. A value of 1 becomes 0, with likeCount going from 5 to 4. Any other value becomes 1,
     * and the count goes up by one.
     */
    private fun toggleFollow(view: View, entity: CircleEntity) {
        val map = ArrayMap<String, Any>()
        map["cycleId"] = entity.cycleId
        HttpClient.post(this, ApiUrls.likeHealthnoUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                hideLoading()
                if (entity.isLike == 1) {
                    entity.isLike = 0
                    entity.likeCount = entity.likeCount - 1
                    ToastUtils.show(getHostActivity(), "已取消关注")
                } else {
                    entity.isLike = 1
                    entity.likeCount = entity.likeCount + 1
                    ToastUtils.show(getHostActivity(), "关注成功")
                }
                mAdapter.updateAttentButton(view as TextView, entity)
            }
        })
    }

    /**
     * The map is left unchanged here, and the address is the same for every page.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        return ApiUrls.listNotLikesHealthnoUrl
    }


}
