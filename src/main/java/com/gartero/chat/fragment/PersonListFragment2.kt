/*
 * A searchable, paged list of PersonEntity entries where each row opens FriendCircleV2Activity and
 * has a follow button. setupViews builds the adapter and hands it, the RecyclerView and this
 * fragment to PagingHelper; buildQuery and parseList are the overrides that give the request URL
 * with its parameters and turn a response into rows. Tapping the follow button records the row in
 * clickedPosition before posting, and the success callback flips that row's isLike.
 */
package com.gartero.chat.fragment

import android.content.Intent
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.PersonListAdapter
import com.gartero.chat.app.partial.BaseSearchFragment
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.RecycleViewDivider
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class PersonListFragment2 : BaseSearchFragment() {
    private var title: String? = null
    lateinit var mAdapter: PersonListAdapter
    lateinit var mHelper: PagingHelper<PersonEntity, PersonListAdapter>
    override fun refresh() {
        // mHelper is lateinit and only set in setupViews; the isViewPrepared check guards the
        // reload.
        if (isViewPrepared()) {
            mHelper.reload()
        }
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any?> {
        val list =
            JsonUtils.fromJsonList(jo.getString("cycleList"), PersonEntity::class.java)
        list.forEach {
            // Every parsed row is marked with adapterType 2 before it reaches the adapter.
            it.adapterType = 2
        }
        return list
    }

    override fun buildQuery(map: ArrayMap<String, Any>): String {
        // mark is always "5"; title is added only for a non-empty search key, so an empty key
        // sends no title at all.
        map["mark"] = "5"
        if (appliedKey.isNotEmpty()) {
            map["title"] = appliedKey
        }

        return ApiUrls.listHealthnoUrl
    }

    override fun setupViews() {
        mAdapter = PersonListAdapter(getHostActivity())
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(getHostActivity(), FriendCircleV2Activity::class.java)
            startActivity(intent.putExtra("uuid", mAdapter.getItem(position).uuid))
        }
        mAdapter.addChildClickViewIds(R.id.btn_attrent)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            clickedPosition = position
            toggleFollow(mAdapter.getItem(position).uuid)
        }
        val recycleView = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recycleView.layoutManager = LinearLayoutManager(getHostActivity())
        recycleView.addItemDecoration(
            RecycleViewDivider(
                getHostActivity(), LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getHostActivity(), R.color.gray_f5)
            )
        )
        recycleView.adapter = mAdapter
        mHelper = PagingHelper(mAdapter, requireView().findViewById(R.id.rv_recycle), this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var clickedPosition = 0
    fun toggleFollow(friendUid: String?) {
        val params = ArrayMap<String, Any?>()
        params["followUuid"] = friendUid
        loading()
        HttpClient.post(
            this,
            ApiUrls.followUsersUrl,
            params,
            object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    // A failed request only hides the loading indicator; isLike and the row stay
                    // unchanged.
                    hideLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    map: Map<String, Any>?
                ) {
                    hideLoading()
                    // clickedPosition is read when the response arrives, not copied when the
                    // request was sent.
                    val entity = mAdapter.data[clickedPosition]
                    // Any value other than "1" becomes "1"; for example "0" turns into "1", and
                    // the toast then gets 1.
                    if ("1" == entity.isLike) {
                        entity.isLike = "0"
                    } else {
                        entity.isLike = "1"
                    }
                    ChatUiUtils.showFollowToast(getHostActivity(), entity.isLike.toInt())
                    mAdapter.notifyItemChanged(clickedPosition)
                }
            })
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? {
        return title
    }
}
