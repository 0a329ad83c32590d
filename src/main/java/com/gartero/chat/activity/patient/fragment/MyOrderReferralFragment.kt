/*
 * Shows a paged list of referral records and sends each tap either to a group chat or to a detail
 * screen. initData registers the fragment with EventBus and then calls setupAdapter, which creates
 * the adapter and the PagingHelper. The PagingHelper calls back into buildUrl and parseList for
 * each page. A MyWorkTableEvent delivered on the main thread calls refresh, which asks the
 * PagingHelper to reload, and onDestroy removes the EventBus registration made in initData.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.ReferralRecordAdapter
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.referral.ReferralRecordDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.ReferralRecordEntity
import com.gartero.chat.event.MyWorkTableEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Pages referral records from ApiUrls.doctorReferralAllPageUrl through a PagingHelper, which is handed
 * this fragment as its data source.
 */
class MyOrderReferralFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var param1: String? = null
    private var param2: String? = null
    private var adapter: ReferralRecordAdapter? = null
    /**
     * Stays null in this code, so the adapter is created with a null list and gets its rows
     * through the PagingHelper.
     */
    private var records: List<ReferralRecordEntity>? = null
    private var pageHelper: PagingHelper<ReferralRecordEntity, ReferralRecordAdapter>? = null

    override fun getLayoutId(): Int = R.layout.fragment_my_order_referral

    override fun initData() {
        EventBus.getDefault().register(this)
        setupAdapter()
    }

    override fun refresh() {
        pageHelper?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // The response object must hold a "list" field holding a JSON array string; if it is
        // missing, getString throws the JSONException declared above.
        val listJson = jo.getString("list")
        return JsonUtils.fromJsonList(listJson, ReferralRecordEntity::class.java)
    }

    private fun setupAdapter() {
        val adapter = ReferralRecordAdapter(mActivity, records)
        adapter.setOnItemClickListener { _, _, position ->
            val status = adapter.getItem(position).status
            // Statuses "0", "1" and "3" open the record's group chat; any other value, for example
            // "2", opens the detail screen with only imGroupId as an extra.
            if (status.equals("0") || status.equals("1") || status.equals("3")) {
                ChatUiUtils.openGroupChat(adapter.getItem(position).imGroupId, mActivity)
            } else {
                startActivity(
                    Intent(mActivity, ReferralRecordDetailActivity::class.java)
                        .putExtra("imGroupId", adapter.getItem(position).imGroupId)
                )
            }
        }
        this.adapter = adapter

        // view is nullable here, so the layout manager and adapter are attached only when the
        // fragment's view already exists.
        val rvRecycler: RecyclerView? = view?.findViewById(R.id.rv_recycler)
        if (rvRecycler != null) {
            rvRecycler.layoutManager = CustomLinearLayoutManager(mActivity)
            rvRecycler.adapter = adapter
        }
        // Unlike the guarded block above, this line requires the view to exist, because the !!
        // throws a NullPointerException when it is null; the fragment passes itself as the data
        // source.
        pageHelper = PagingHelper(adapter, rvRecycler!!, this, 14)
    }

    /**
     * Ignores map and returns the same endpoint for every page request.
     */
    override fun buildUrl(map: androidx.collection.ArrayMap<String?, Any?>): String = ApiUrls.doctorReferralAllPageUrl

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with the register call in initData, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkTableEvent(event: MyWorkTableEvent) {
        refresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): MyOrderReferralFragment {
            val fragment = MyOrderReferralFragment()
            val args = Bundle()
            args.putString(ReferralArgKeys.PARAM1, param1)
            args.putString(ReferralArgKeys.PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
