/*
 * Shows a paged, refreshable list of ConsultRecord notices whose source URL and "arg" query value
 * depend on the business type passed to create. PagingHelper drives loading: it asks buildUrl for
 * the URL and query and parseList for the rows, and refresh restarts it from the first page. Row
 * and child clicks record the row position, then either open a post or detail screen for that
 * record or send a status toggle request. A refresh follows a successful return from those
 * screens, a change to the title or subject filter, and every GroupMsgCollectEvent.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.NoticeTemplateAdapter
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import kotlin.Pair
import com.gartero.chat.R
import com.gartero.chat.activity.patient.PostNoticeActivity
import com.gartero.chat.activity.patient.PostNoticeDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.event.GroupMsgCollectEvent
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.clinic.ConsultRecord
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import kotlin.collections.mapOf
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class NoticeTemplateFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    private var businessType: String? = null// "businessType"
    private var param2: String? = null

    private var notices: MutableList<ConsultRecord>? = null
    private var adapter: NoticeTemplateAdapter? = null
    /**
     * Created in setupAdapter; until then refresh does nothing.
     */
    private var pageLoader: PagingHelper<ConsultRecord, NoticeTemplateAdapter>? = null

    /**
     * The toggle reply updates the row this held when the request was sent, not whichever row it
     * holds when the reply arrives.
     */
    private var clickedPosition = 0

    override fun getLayoutId(): Int = R.layout.fragment_notice_template_list


    override fun initData() {
        // EventBus rejects a second registration of the same subscriber, so this must run only
        // once before onDestroy unregisters it.
        EventBus.getDefault().register(this)

        businessType = arguments?.getString(BundleKeys.BUSINESS_TYPE)
        setupAdapter()
    }

    override fun refresh() {
        pageLoader?.reload()
    }

    /**
     * Expects the reply to hold a "list" field that is a JSON string of ConsultRecord objects;
     * getString throws if the field is missing.
     */
    override fun parseList(jo: JSONObject): List<Any> =
        JsonUtils.fromJsonList(jo.getString("list"), ConsultRecord::class.java)

    /**
     * Sends the flipped status for the row at clickedPosition and writes the status the server
     * returns into that row. Status "0" sends "1", and any other value, null included, sends "0".
     */
    private fun toggleStatus() {
        // 状态为 "0" 时改为 "1"，否则改为 "0"
        val position = clickedPosition
        HttpClient.post(
            this@NoticeTemplateFragment,
            ApiUrls.messageCollectUrl,
            mapOf(
                Pair("groupId", adapter?.getItem(clickedPosition)?.id),
                Pair(
                    "status",
                    if (TextUtils.equals(
                            "0",
                            adapter?.getItem(clickedPosition)?.status
                        )
                    ) "1" else "0"
                )
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {}

                // The server's value is stored, not the value that was sent, so the row shows
                // whatever status the server settled on.
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    val newStatus = jsonObject.getJSONObject("data").getString("status")

                    adapter?.getItem(position)?.status = newStatus
                    adapter?.notifyItemChanged(position)

                }
            })


    }

    /**
     * Each setter starts a reload straight away, so setting both title and subject causes two
     * reloads.
     */
    fun setTitle(title: String? = null) {
        this.title = title;
        refresh()
    }

    fun setSubject(subject: String? = null) {
        this.subject = subject
        refresh()
    }

    private var title: String? = null
    private var subject: String? = null

    /**
     * Adds title and subject only when they are neither null nor empty, whichever endpoint is
     * chosen. For example, businessType "2" with title "a" gives title=a and arg=ae and returns
     * openAiGUrl, and businessType "0" gives arg=h and oldOpenAiAUrl.
     */
    override fun buildUrl(map: androidx.collection.ArrayMap<String, Any>): String {
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title!!)
        }
        if (!TextUtils.isEmpty(subject)) {
            map.put("subject", subject!!)
        }

        if (TextUtils.equals("0", businessType)) {
            map.put("arg", "h")
            return ApiUrls.oldOpenAiAUrl
        }
        if (TextUtils.equals("1", businessType)) {
            map.put("arg", "ad")
            return ApiUrls.openAiGUrl
        }
        if (TextUtils.equals("2", businessType)) {
            map.put("arg", "ae")
            return ApiUrls.openAiGUrl
        }
        if (TextUtils.equals("3", businessType)) {
            map.put("arg", "ac")
            return ApiUrls.openAiGUrl
        }
        if (TextUtils.equals("4", businessType)) {
            map.put("arg", "ae")
            return ApiUrls.openAiGUrl
        }
        // Null or any other business type falls through to here with no "arg" entry.
        return ApiUrls.messageDoctorListUrl
    }

    private fun setupAdapter() {
        val noticeAdapter = NoticeTemplateAdapter(getHostActivity(), notices, businessType)
        // Child clicks fire only for views registered here.
        noticeAdapter.addChildClickViewIds(R.id.tv_use_record, R.id.tv_use_record_2, R.id.tv_check_template, R.id.tv_check_template_2)
        noticeAdapter.setOnItemChildClickListener { _, view, position ->
            clickedPosition = position
            if (R.id.tv_use_record == view.id) {
                // This screen always gets business type "1", whatever this fragment's own type is.
                startActivityForResult(
                    Intent(getHostActivity(), PostNoticeActivity::class.java)
                        .putExtra(
                            "businessType",
                            "1"
                        )
                        .putExtra(
                            "entity",
                            noticeAdapter.getItem(position)
                        ),
                    2011
                )
            } else if (R.id.tv_use_record_2 == view.id) {
                toggleStatus();
            } else if (R.id.tv_check_template == view.id) {
                // Both "check" buttons and a tap on the row itself open the same detail screen
                // with the same extras.
                startActivityForResult(
                    Intent(
                        getHostActivity(),
                        PostNoticeDetailActivity::class.java
                    )
                        .putExtra("type", businessType)
                        .putExtra(
                            "entity",
                            noticeAdapter.getItem(position)
                        ),
                    2011
                )
            }else if (R.id.tv_check_template_2 == view.id) {
                startActivityForResult(
                    Intent(
                        getHostActivity(),
                        PostNoticeDetailActivity::class.java
                    )
                        .putExtra("type", businessType)
                        .putExtra(
                            "entity",
                            noticeAdapter.getItem(position)
                        ),
                    2011
                )
            }

        }

        noticeAdapter.setOnItemClickListener { _, view, position ->
            clickedPosition = position
            startActivityForResult(
                Intent(
                    getHostActivity(),
                    PostNoticeDetailActivity::class.java
                )
                    .putExtra("type", businessType)
                    .putExtra("entity", noticeAdapter.getItem(position)),
                2011
            )
        }
        adapter = noticeAdapter
        // requireView throws unless the fragment's view has been created, so initData must run
        // after that point.
        requireView().findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(this@NoticeTemplateFragment.getHostActivity())
            adapter = this@NoticeTemplateFragment.adapter
            pageLoader =
                PagingHelper(this@NoticeTemplateFragment.adapter!!, this, this@NoticeTemplateFragment, 14)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return from the post or detail screen leaves the list as it is.
        if (RESULT_OK != resultCode) {
            return
        }
        if (requestCode == 2011) {
            refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the EventBus call in initData.
        EventBus.getDefault().unregister(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * 群消息收藏状态变化时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupMsgChanged(event: GroupMsgCollectEvent?) {
        refresh()
    }

    companion object {
        @JvmStatic
        fun create(businessType: String?, param2: String): NoticeTemplateFragment {
            val fragment = NoticeTemplateFragment()
            val args = Bundle()
            args.putString(BundleKeys.BUSINESS_TYPE, businessType)
            args.putString(BundleKeys.PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
