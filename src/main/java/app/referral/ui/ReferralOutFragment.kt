/*
 * Shows a paged list of referral records, filtered by a status string taken from the fragment
 * arguments. onCreate reads the status, and initView registers with EventBus and builds the
 * adapter and the PagingHelper. PagingHelper calls back into buildUrl and parseList to request and
 * decode each page. A MyWorkTableEvent or a refresh call reloads the paging, but only once the
 * view is prepared. Tapping a row opens either a group chat or a detail screen, depending on that
 * record's status.
 */
package app.referral.ui

import app.referral.ReferralRecordAdapter
import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.referral.ReferralRecordDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.ReferralRecordEntity
import com.gartero.chat.event.MyWorkTableEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_referral_out.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 转诊出Fragment
 */
class ReferralOutFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    // TODO: Rename and change types of parameters
    private var status: String? = null
    private var label: String? = null

    private var records: MutableList<ReferralRecordEntity>? = null
    private var adapter: ReferralRecordAdapter? = null

    // 分页辅助
    private var paging: PagingHelper<ReferralRecordEntity, ReferralRecordAdapter>? = null

    override fun getLayoutId(): Int = R.layout.fragment_referral_out

    override fun initView() {
        // Paired with the unregister call in onDestroy, so events reach this fragment for as long
        // as it exists.
        EventBus.getDefault().register(this)
        setupRecycler()
    }

    override fun refresh() {
        // The guard keeps an early event from reloading before setupRecycler runs; paging is null
        // until then, and the safe call would skip anyway.
        if (isViewPrepared()) {
            paging?.reload()
        }
    }

    /**
     * 设置并初始化 RecyclerView 及其适配器，以及分页辅助。
     * 点击条目时按状态跳转聊天页面或转诊详情页面。
     */
    private fun setupRecycler() {
        // records is never assigned in this class, so the adapter is built with null, and page
        // data reaches it through PagingHelper.
        adapter = ReferralRecordAdapter(getHostActivity(), records, status).also {
            it.setOnItemClickListener { _, view, position ->

                //判断status，跳转聊天页面
                val itemStatus = it.getItem(position).status
                // Item statuses 0, 1 and 3 open the record's group chat; any other status opens
                // the detail screen, keyed by imGroupId.
                if (itemStatus.equals("0") || itemStatus.equals("1") || itemStatus.equals("3")) {
                    ChatUiUtils.openGroupChat(it.getItem(position).imGroupId, getHostActivity())
                } else {
                    startActivity(
                        Intent(getHostActivity(), ReferralRecordDetailActivity::class.java)
                            .putExtra("imGroupId", it.getItem(position).imGroupId)
                    )
                }
            }
        }
        rv_recycle.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rv_recycle.adapter = adapter

        // 初始化分页
        paging = PagingHelper<ReferralRecordEntity, ReferralRecordAdapter>(adapter!!, rv_recycle, this, 28)
    }

    /**
     * 分页：构建请求 URL
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // Status 2 uses the outgoing-referral page URL, while 1, 3 and anything else, null
        // included, use doctorReferralUrl; for example, status 3 also adds a filter.
        return if (this.status.equals("1")) {
            ApiUrls.doctorReferralUrl
        } else if (this.status.equals("2")) {
            ApiUrls.doctorOutReferralPageUrl
        } else if ("3" == this.status) {
            // Writes into the parameter map that PagingHelper passes in, adding the combined 0,3
            // search filter for that page request.
            map["searchStatus"] = "0,3"
            ApiUrls.doctorReferralUrl
        } else {
            ApiUrls.doctorReferralUrl
        }
    }

    // 解析列表数据
    override fun parseList(jo: JSONObject): List<Any> {
        // The page JSON must hold the records under the list key; getString throws JSONException
        // when that key is missing.
        return JsonUtils.fromJsonList(jo.getString("list"), ReferralRecordEntity::class.java)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ReferralOutFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReferralOutFragment().apply {
                // param1 becomes the status read in onCreate; for example, newInstance("3", "")
                // lists records with the searchStatus filter 0,3.
                arguments = Bundle().apply {
                    putString(ReferralArgKeys.PARAM1_KEY, param1)
                    putString(ReferralArgKeys.PARAM2_KEY, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, status stays null, and buildUrl treats that like any unlisted status.
        arguments?.let {
            status = it.getString(ReferralArgKeys.PARAM1_KEY)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration done in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so refresh can reach the RecyclerView through the paging
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkTableEvent(event: MyWorkTableEvent) {
        refresh()
    }
}
