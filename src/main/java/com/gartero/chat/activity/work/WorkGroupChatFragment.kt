/*
 * Shows group chats in a RecyclerView whose pages PagingHelper fetches. PagingHelper asks this
 * fragment for the request URL with its filters and for parsing of each reply. The category and
 * search filters live in fields that buildUrl reads, so the setters change them and then reload.
 * Tapping a row or its action button opens the chat for members and the join page for everyone
 * else. A successful return from that page, or any JoinGroupEvent, reloads the list.
 */
package com.gartero.chat.activity.work

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter5.WorkGroupChatAdapter
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.LoadCallback
import com.gartero.chat.entity.WorkGroupChatEntity
import com.gartero.chat.event.JoinGroupEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * A list of group chats, filtered by category and name, loaded through PagingHelper.
 */
class WorkGroupChatFragment : BaseRefreshFragment(),
    PagingHelper.LoadMoreDataSource {

    var businessType: String? = null
    var categoryId: String? = null
    /**
     * The category filter that buildUrl sends; it starts as categoryId from the arguments.
     */
    var selectedCategoryId: String?=null
    var searchName: String?=null

    var extraText: String? = null

    private var adapter: WorkGroupChatAdapter ?=null
     /**
      * Null until something assigns it, and handed to the adapter as its initial data.
      */
     var groupList: MutableList<WorkGroupChatEntity> ?=null
    private var pageLoader: PagingHelper<WorkGroupChatEntity, WorkGroupChatAdapter>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_work_group_chat_list
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, categoryId: String? = null): WorkGroupChatFragment {
            val fragment = WorkGroupChatFragment()
            val b = Bundle()
            b.putString(WorkGroupChatArgs.BUSINESS_TYPE, businessType)
            b.putString(WorkGroupChatArgs.CATEGORY_ID, categoryId)
            fragment.arguments = b
            return fragment
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        businessType = arguments?.getString(WorkGroupChatArgs.BUSINESS_TYPE)
        categoryId = arguments?.getString(WorkGroupChatArgs.CATEGORY_ID)
        selectedCategoryId = categoryId

        setupAdapter()
    }

    /**
     * Only the list field of each page's JSON is turned into entities.
     */
    override fun parseList(jo: JSONObject): List<Any> {
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            WorkGroupChatEntity::class.java
        )
    }

    /**
     * Empty filters are left out. For example, category "3" with an empty search name sends only
     * categoryId=3.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        if (!TextUtils.isEmpty(selectedCategoryId)) map.put("categoryId", selectedCategoryId)
        if (!TextUtils.isEmpty(searchName)) map.put("name", searchName)

        return ApiUrls.workGroupChatListUrl
    }

    override fun refresh() {
        // Does nothing until setupAdapter has created pageLoader.
        pageLoader?.reload()
    }

    /**
     * Calling with no argument clears the category filter and reloads all categories.
     */
    fun setCategoryAndRefresh(category: String?=null){
        selectedCategoryId=category
        categoryId=category

        refresh()
    }

    fun setSearchNameAndRefresh(name: String?=null){
        searchName=name

        refresh()
    }

    /**
     * Empties the shared list in place and hands it back to the adapter.
     */
    fun clearList(){
        groupList?.clear()
        adapter?.setList(groupList)
    }

    /**
     * Needs the view to exist, since requireView throws otherwise; initView calls it after reading
     * the arguments.
     */
    private fun setupAdapter() {
        adapter = WorkGroupChatAdapter(getHostActivity(), groupList)

        adapter?.addChildClickViewIds(R.id.tv_action)

        // Members open the group chat, others go to the join page first
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (R.id.tv_action == view.id) {
                // Uses the same member check as the row click below, so both routes behave alike.
                if(adapter!!.getItem(position).isMember) {
                    ChatUiUtils.openGroupChat(adapter!!.getItem(position).groupId, getHostActivity())
                }else {
                    // Request code 4050 is what onActivityResult matches to reload.
                    startActivityForResult(
                        Intent(getHostActivity(), JoinGroupInstructionActivity::class.java)
                            .putExtra("entity", adapter!!.getItem(position)),
                        4050
                    )
                }
            }

        }

        adapter?.setOnItemClickListener { _, _, position ->
            if(adapter!!.getItem(position).isMember) {
                ChatUiUtils.openGroupChat(adapter!!.getItem(position).groupId, getHostActivity())
            }else {
                startActivityForResult(
                    Intent(getHostActivity(), JoinGroupInstructionActivity::class.java)
                        .putExtra("entity", adapter!!.getItem(position)),
                    4050
                )
            }
        }

        val recyclerView: RecyclerView? =
            requireView().findViewById(R.id.rv_recycler)
        recyclerView?.let {
            it.layoutManager =
                CustomLinearLayoutManager(getHostActivity())
            it.adapter = adapter
        }

        // The loader gets this fragment as its data source, so it calls buildUrl and parseList for
        // every page.
        pageLoader = PagingHelper(
            adapter!!, requireView().findViewById(R.id.rv_recycler),
            this, 14, pageSize = 10000,
            loadCallback = object : LoadCallback<WorkGroupChatEntity> {
                // Every finished load, whatever its data, hides the loading indicator.
                override fun onLoadCallback(dataList: List<WorkGroupChatEntity>?) {
                    hideLoading()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed returns do not reload.
        if (resultCode != Activity.RESULT_OK) return

        // Returning from the join page
        if (4050 == requestCode) {
            refresh()
        }
    }

    override fun onDestroy() {
        // Balances the register call in initView, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinEvent(eventBusMessageEvent: JoinGroupEvent) {
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
