/*
 * Lists people matching the search key under mark "5", pages through them with PagingHelper, and
 * lets the user open a person's circle page or follow or unfollow them from a row.
 * BaseSearchFragment calls buildQuery and parseList for each page. setupViews creates the adapter
 * and the paging helper that refresh later relies on. A follow tap records its row in
 * clickedPosition, and the server response flips that row's isLike flag locally instead of
 * reloading the page.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.PersonSearchAdapter
import com.gartero.chat.app.partial.BaseSearchFragment
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.RecycleViewDivider
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class RecommendFragment3 : BaseSearchFragment() {

    private lateinit var adapter:  PersonSearchAdapter
    /**
     * Row of the most recent follow tap; the follow response reads it, so it updates whichever row
     * was tapped last when the answer arrives.
     */
    private var clickedPosition = 0
    override fun refresh() {
        // adapter and pageHelper are lateinit and set only in setupViews, so both steps wait until
        // the view is prepared. The keyword is set before the reload so the reloaded rows use the
        // current key.
        if (isViewPrepared()) {
            adapter.searchKeyword = appliedKey
        }
        if (isViewPrepared()) {
            pageHelper.reload()
        }
    }

   override fun parseList(jo: JSONObject): List<Any> {
        val list = JsonUtils.fromJsonList(jo.getString("cycleList"), PersonEntity::class.java)
        for (vb in list) {
            // Every parsed row gets adapterType 2 before it reaches the adapter.
            vb.adapterType = 2
        }
        return list
    }

    override fun buildQuery(map: ArrayMap<String, Any>): String {
        map["mark"] = "5"
        // With an empty key the title parameter is left out, so the query lists people for mark
        // "5" without filtering.
        if (appliedKey.isNotEmpty()) map["title"] = appliedKey
        return ApiUrls.listHealthnoUrl
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
   var uuid:String?=null

    private lateinit var pageHelper: PagingHelper<PersonEntity, PersonSearchAdapter>

    override fun setupViews() {
         adapter = PersonSearchAdapter(getHostActivity()).apply {
           setOnItemClickListener { _, _, i ->
                startActivity(
                    Intent(getHostActivity(), FriendCircleV2Activity::class.java).putExtra(
                        "uuid",
                        adapter.getItem(i).uuid
                    )
                )
            }


            addChildClickViewIds(R.id.btn_attrent)
            setOnItemChildClickListener { _, _, position ->
                clickedPosition=position
                toggleFollow(adapter.getItem(position).uuid)
            }
        }.also { a ->
            // 2. 初始化 RecyclerView + Adapter
            requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
                layoutManager = LinearLayoutManager(getHostActivity())
                addItemDecoration(
                    RecycleViewDivider(
                        getHostActivity(),
                        LinearLayoutManager.HORIZONTAL,
                        1,
                        ContextCompat.getColor(getHostActivity(), R.color.gray_f5)
                    )
                )
                // Here adapter is the RecyclerView's own property, given the newly built adapter
                // a.
                adapter = a
            }
        }

        // Covers a key applied before the view existed, which refresh could not pass on then.
        if (!TextUtils.isEmpty(appliedKey)) {
            adapter.searchKeyword = appliedKey
        }
        // Built last, after the adapter is attached to the RecyclerView and holds the keyword;
        // refresh relies on it to reload.
        pageHelper = PagingHelper(
            adapter,
            requireView().findViewById<RecyclerView>(R.id.rv_recycle),
            this
        )

    }

    fun toggleFollow(followUuid: String?) {
        val params = ArrayMap<String, Any?>().apply {
            put(
                "followUuid",
                followUuid
            )
        }
        loading()
        HttpClient.post(this, ApiUrls.followUsersUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>?) {
                hideLoading()
                 // isLike flips on success: "1" becomes "0", and anything else, including null,
                 // becomes "1", so the !! below always sees a value.
                 var item= adapter.data[clickedPosition] as PersonEntity
                if ("1" ==  item.isLike) {
                    item.isLike = "0"
                } else {
                    item.isLike = "1"
                }
                ChatUiUtils.showFollowToast(
                   getHostActivity(),
                    item.isLike!!.toInt()
                )
                // Redraws only the tapped row rather than the whole list.
                adapter.notifyItemChanged(clickedPosition)

            }

            override fun onFailure(msg: String?) {
                // A failed follow leaves isLike unchanged and shows no message.
                hideLoading()
            }
        })
    }
}
