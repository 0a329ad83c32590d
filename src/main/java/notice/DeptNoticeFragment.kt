/*
 * Shows a paged list of department notices and lets the user pin, unpin, delete or open each one.
 * initView reads the business type and cycle id from the arguments set by newInstance, then builds
 * the adapter, whose PagingHelper calls back into buildUrl and parseList to fetch pages. A tap
 * stores the row in selectedPosition before any dialog opens, and the request methods read that
 * field once the user confirms. After a successful change each request posts
 * DeptNoticeChangeEvent; deletions then drop the matching row locally, while pin changes reload
 * the list.
 */
package notice

import app.notice.GroupNoticeAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.patient.DeptNoticeDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.event.DeptNoticeChangeEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.clinic.ConsultRecord
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_group_notice.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * 科室公告频道
 */
class DeptNoticeFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    /**
     * Only the values "1" and "3" are tested here: "1" together with isManager sets the adapter's
     * third constructor argument, and "3" picks the record page URL.
     */
    private var businessType: String? = null //公告类型
    /**
     * When non-empty it is added to every list query, and for managers it routes deletion through
     * the cycle endpoint.
     */
    var cycleId: String? = null
    private var adapter: GroupNoticeAdapter? = null
    private var noticeList: MutableList<ConsultRecord>? = null
    private var pager: PagingHelper<ConsultRecord, GroupNoticeAdapter>? = null

    // 是否是管理者
    var isManager: Boolean = false

    /**
     * Must run after businessType and isManager are set, because the adapter flag is computed once
     * here; changing isManager afterwards does not update it.
     */
    private fun setupAdapter() {
        adapter = GroupNoticeAdapter(
            getHostActivity(), noticeList, isManager && "1" == businessType
        )

        adapter?.noticeType = businessType
        adapter?.addChildClickViewIds(R.id.tv_sticky_top, R.id.ll_delete_record)

        adapter?.setOnItemChildClickListener { _, view, position ->
            selectedPosition = position
            if (R.id.tv_sticky_top == view.id) {
                ChatUiUtils.showCommonDialogV2(
                    getHostActivity(), null, null, if ("1" == adapter!!.getItem(position).isTop) {
                        "确认要取消置顶此公告吗？"
                    } else {
                        "确认要置顶此公告吗？"
                    }, object : DialogOptCallback {
                        override fun onPositiveAction() {
                            // isTop is read again at confirmation time; "1" means the notice is
                            // pinned, so confirming unpins it, otherwise it pins it.
                            if ("1" == adapter!!.getItem(position).isTop) {
                                requestUnpinNotice()
                            } else {
                                requestPinNotice()
                            }
                        }

                        override fun onNegtiveAction() {
                        }
                    })
            } else if (R.id.ll_delete_record == view.id) {
                ChatUiUtils.showCommonDialogV2(getHostActivity(), null, null, "是否要删除此公告？", object : DialogOptCallback {
                    override fun onNegtiveAction() {

                    }

                    override fun onPositiveAction() {
                        // For example, isManager true with cycleId "" falls through to
                        // requestDeleteNotice, which sends only the id.
                        if (isManager && !TextUtils.isEmpty(cycleId)) {
                            requestDeleteInCycle()
                        } else {
                            requestDeleteNotice()
                        }
                    }
                })
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            // The request code must match the one checked in onActivityResult, or the list will
            // not reload when the detail screen returns.
            startActivityForResult(
                Intent(getHostActivity(), DeptNoticeDetailActivity::class.java)
                    .putExtra("entity", adapter!!.getItem(position))
                    .putExtra("cycleId", cycleId)
                    .putExtra("isManager", isManager),
                0x7E6
            )
        }
        val rvRecycler = rv_recycler
        rvRecycler.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rvRecycler.adapter = adapter

        // This fragment acts as the data source, so paging depends on buildUrl and parseList
        // below.
        pager = PagingHelper<ConsultRecord, GroupNoticeAdapter>(
            adapter!!, rv_recycler, this, 14
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, cycleId: String): DeptNoticeFragment {
            val fragment = DeptNoticeFragment()
            val args = Bundle()
            args.putString(NoticeArgs.BUSINESS_TYPE_KEY, businessType)
            args.putString(NoticeArgs.CYCLE_ID_KEY, cycleId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_group_notice


    override fun initView() {
        businessType = arguments?.getString(NoticeArgs.BUSINESS_TYPE_KEY)
        cycleId = arguments?.getString(NoticeArgs.CYCLE_ID_KEY)
        setupAdapter()
    }

    /**
     * Does nothing until setupAdapter has created the pager.
     */
    override fun refresh() {
        pager?.reload()
    }

    /**
     * Expects a "list" field holding a JSON array string; if it is absent, getString throws
     * JSONException.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> =
        JsonUtils.fromJsonList(jo.getString("list"), ConsultRecord::class.java)

    /**
     * Example: businessType "3" with cycleId "c1" puts cycleId into the query map and returns the
     * record page URL; any other type returns the announcement page URL.
     */
    override fun buildUrl(map: ArrayMap<String?, Any?>): String {
        if (!TextUtils.isEmpty(cycleId)) {
            map.put("cycleId", cycleId)
        }
        return if (TextUtils.equals("3", businessType)) {
            ApiUrls.doctorAnnouncementRecordPageUrl
        } else {
            ApiUrls.doctorAnnouncementPageUrl
        }


    }

    /**
     * Stays -1 until a row is tapped.
     */
    private var selectedPosition: Int = -1

    fun requestDeleteInCycle() {
        val url = ApiUrls.deleteDoctorAnnouncementUrl
        // The id is captured now and the row is found by id on success, so the right row is
        // removed even if positions have shifted in the meantime.
        val id = adapter?.getItem(selectedPosition)?.id
        val params = mapOf(
            "id" to id, "cycleId" to cycleId
        )
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onFailure(s: String?) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                ToastUtils.show(getHostActivity(), "已删除")
                // If the row is already gone, indexOfFirst yields -1 and nothing is removed.
                val index = adapter?.data?.indexOfFirst { it.id == id } ?: -1
                if (index >= 0) adapter?.removeAt(index)
            }
        })
    }

    fun requestDeleteNotice() {
        val url = ApiUrls.indexDeleteDoctorAnnouncementUrl
        val id = adapter?.getItem(selectedPosition)?.id
        val params = mapOf(
            "id" to id
        )
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onFailure(s: String?) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                ToastUtils.show(getHostActivity(), "已删除")
                // Same local removal as the cycle delete: the row is found by its id, and nothing
                // happens if it is no longer in the list.
                val index = adapter?.data?.indexOfFirst { it.id == id } ?: -1
                if (index >= 0) adapter?.removeAt(index)
            }
        })
    }

    fun requestPinNotice() {
        val url = ApiUrls.doctorAnnouncementSetTopUrl
        val id = adapter?.getItem(selectedPosition)?.id
        val params = mapOf(
            "id" to id, "cycleId" to cycleId
        )
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onFailure(s: String?) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                // The whole list is reloaded rather than the row being edited in place.
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                refresh()
            }
        })
    }

    fun requestUnpinNotice() {
        val url = ApiUrls.doctorAnnouncementUnSetTopUrl
        val id = adapter?.getItem(selectedPosition)?.id
        val params = mapOf(
            "id" to id, "cycleId" to cycleId
        )
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onFailure(s: String?) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                // Same as pinning: event first, then a full reload.
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                refresh()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancelled detail screen, leaves the list
        // untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            0x7E6 -> {
                refresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
