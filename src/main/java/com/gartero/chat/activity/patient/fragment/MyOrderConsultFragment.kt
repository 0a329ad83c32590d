/*
 * Shows a paged, refreshable RecyclerView list of consults and, on a tap, opens a group check or a
 * private chat for some consult types. initView registers with EventBus and then builds the
 * adapter and the PagingHelper. refresh, whether called directly or by a MyWorkTableEvent, asks
 * that helper to reload. Each request goes to ApiUrls.oldOpenAiAUrl with an added arg entry, and
 * parseList turns the "list" field of each response into ConsultEntity objects. The EventBus
 * registration from initView is undone only in onDestroy, so it lasts beyond the view.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.ConsultAdapter
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.StaffCallback
import com.gartero.chat.entity.ConsultEntity
import com.gartero.chat.event.MyWorkTableEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.main.AppJumpHelper
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 我的工单列表界面  咨询
 */
class MyOrderConsultFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var firstParam: String? = null
    private var secondParam: String? = null
    private var consultAdapter: ConsultAdapter? = null

    private var consults: MutableList<ConsultEntity>? = null
    private var pageLoader: PagingHelper<ConsultEntity, ConsultAdapter>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_order_consult
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; without it, MyWorkTableEvent delivery would
        // keep reaching this fragment.
        EventBus.getDefault().register(this)
        // setupRecycler calls requireView, so it must run after the view exists.
        setupRecycler()
    }


    override fun refresh() {
        // With ?., a refresh before setupRecycler has created pageLoader does nothing.
        pageLoader?.reload()
    }

    override fun parseList(jo: JSONObject): MutableList<*> {
         // getString throws JSONException when the response has no "list" key.
         return JsonUtils.fromJsonList(jo.getString("list"),ConsultEntity::class.java)
    }

    private fun setupRecycler() {
        consultAdapter = ConsultAdapter(getHostActivity(), consults)
        // Taps are handed to onConsultItemClick with this fragment and the tapped position.
        consultAdapter!!.setOnItemClickListener { _, _, position ->
            onConsultItemClick(this, position)

        }

        val rvRecycler = requireView().findViewById<RecyclerView>(R.id.rv_recycler)
        if (rvRecycler != null) {
            rvRecycler.setLayoutManager(CustomLinearLayoutManager(getHostActivity()))
            rvRecycler.adapter = consultAdapter
        }
         // This fragment goes in as the LoadMoreDataSource, which supplies buildUrl and parseList;
         // rvRecycler!! throws if the layout has no rv_recycler.
         pageLoader = PagingHelper(consultAdapter!!,rvRecycler!!, this,14)
    }

    override  fun buildUrl(map: ArrayMap<String?, Any?>): String {
        // Writes into the map passed in by the caller, so arg=f travels with every page request.
        map["arg"] = "f"

        return ApiUrls.oldOpenAiAUrl
    }

    private fun onConsultItemClick(
        fragment: MyOrderConsultFragment,
        position: Int
    ) {
        // The item is read as a nullable ConsultEntity, and a missing adapter also yields null, so
        // the next line ends the click quietly.
        val entity =
            if (fragment.consultAdapter != null) fragment.consultAdapter!!.getItem(position) as ConsultEntity? else null
        if (entity == null) return
        // Only types 3, 4 and 5 do anything. For example, type 4 with groupId "g1" runs the
        // membership check, type 4 with an empty groupId opens a private chat by uuid, and type 2
        // or a null type is ignored.
        if (entity.type != null
            && (entity.type == 3 || entity.type == 4 || entity.type == 5)
        ) {
            if (!TextUtils.isEmpty(entity.groupId)) {
                // The loading indicator is shown before the asynchronous check and hidden in both
                // callbacks, so it is cleared whether the check succeeds or fails.
                fragment.loading()
                AppJumpHelper.checkGroupMembership(
                    fragment.getHostActivity(),
                    entity.groupId,
                    object : StaffCallback {
                        override fun onFailure(errMsg: String?) {
                            fragment.hideLoading()
                        }

                        override fun onSuccess(responseString: String?, jsonObject: JSONObject?) {
                            fragment.hideLoading()
                        }
                    })
            } else {
                // TextUtils.isEmpty treats both null and "" as empty, so either one leads here.
                ChatUiUtils.openPrivateChat(entity.uuid, fragment.getHostActivity(), null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where refresh can touch the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkTableEvent(event: MyWorkTableEvent) {
        refresh()
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    companion object Factory {
        @JvmStatic
        fun newInstance(param1: String, param2: String): MyOrderConsultFragment {
            val fragment = MyOrderConsultFragment()
            val args = Bundle()
            args.putString(ParamKeysOne.param1, param1)
            args.putString(ParamKeysOne.param2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
