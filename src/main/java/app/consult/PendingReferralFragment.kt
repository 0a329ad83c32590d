/*
 * Shows a paged list of referral records, asking the server only for the statuses "0,3" through
 * buildUrl and parsing the "list" field in parseList. initData registers on EventBus and onDestroy
 * unregisters, so any MyWorkTableEvent on the main thread reloads the pager. A tap on the row or
 * on its receive button routes by status: "0", "1" and "3" open the record's IM group chat, and
 * any other status opens ReferralRecordDetailActivity with that imGroupId.
 */
package app.consult

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter5.PendingReferralAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.referral.ReferralRecordDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.ReferralRecordEntity
import com.gartero.chat.event.MyWorkTableEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 转诊记录列表，查询状态为 0、3 的记录
 */
class PendingReferralFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var firstArg: String? = null
    private var secondArg: String? = null

    private var adapter: PendingReferralAdapter? = null
    private var referralList: List<ReferralRecordEntity>? = null
    private var pager: PagingHelper<ReferralRecordEntity, PendingReferralAdapter>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_pending_referral
    }

    override fun initData() {
        // Registration here is paired with the unregister in onDestroy; without it,
        // onMyWorkTableEvent never fires.
        EventBus.getDefault().register(this)
        setupAdapter()
    }

    override fun refresh() {
        pager?.reload()
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // getString throws JSONException when the response has no "list" field.
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            ReferralRecordEntity::class.java
        )
    }

    private fun setupAdapter() {
        val referralAdapter = PendingReferralAdapter(getHostActivity(), referralList)
        referralAdapter.addChildClickViewIds(R.id.tv_receive)
        referralAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            if (id == R.id.tv_receive) {
                val status: String = referralAdapter.getItem(position).status
                // For example, status "3" opens the group chat, while "2" falls to the detail
                // screen.
                if (status.equals("0") || status.equals("1") || status.equals("3")) {
                    ChatUiUtils.openGroupChat(
                        referralAdapter.getItem(position).imGroupId,
                        getHostActivity()
                    )
                } else {
                    startActivity(
                        Intent(getHostActivity(), ReferralRecordDetailActivity::class.java)
                            .putExtra("imGroupId", referralAdapter.getItem(position).imGroupId)
                    )
                }
            }
        }
        // Tapping anywhere on the row uses the same status routing as the receive button.
        referralAdapter.setOnItemClickListener { _, _, position ->
            val status: String = referralAdapter.getItem(position).status
            if (status.equals("0") || status.equals("1") || status.equals("3")) {
                ChatUiUtils.openGroupChat(
                    referralAdapter.getItem(position).imGroupId,
                    getHostActivity()
                )
            } else {
                startActivity(
                    Intent(getHostActivity(), ReferralRecordDetailActivity::class.java)
                        .putExtra("imGroupId", referralAdapter.getItem(position).imGroupId)
                )
            }
        }
        adapter = referralAdapter
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycler)
        rv.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rv.adapter = adapter
        // The pager is built after rv has its adapter, so refresh stays a no-op until this point.
        pager = PagingHelper(adapter!!, rv, this@PendingReferralFragment, 14, 1, 100)
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // The status filter sent with every page request.
        map["searchStatus"] = "0,3"
        return ApiUrls.doctorReferralUrl
    }

    override fun onDestroy() {
        // Unregistering keeps EventBus from holding and calling a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * MAIN delivery makes the reload run on the UI thread whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMyWorkTableEvent(event: MyWorkTableEvent) {
        refresh()
    }



    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): PendingReferralFragment {
            val fragment = PendingReferralFragment()

            val args = Bundle().apply {
                putString(ReferralArgKeys.PARAM1_KEY, param1)
                putString(ReferralArgKeys.PARAM2_KEY, param2)
            }
            fragment.setArguments(args)
            return fragment
        }


    }
}
