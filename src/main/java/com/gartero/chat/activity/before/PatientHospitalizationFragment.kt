/*
 * Shows a paged list of patients for one team and status, with a selection mode for batch actions
 * on the checked rows. initView reads the fragment arguments and either builds the list at once or
 * first looks up a team; initList wires the adapter, the header and a PagingHelper, which calls
 * back into buildUrl and parseList for each page. Search, sort, team, filter-popup choices and the
 * subscribed EventBus events all end in refresh, which asks the PagingHelper to reload. Batch
 * actions read pendingAction, set by setSelectMode, and the isChecked flags on the adapter's
 * items; status and read changes post ReadEvent, which this fragment also receives and answers
 * with a reload.
 */
package com.gartero.chat.activity.before

import app.adapter2.PatientAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import callback.ResultCallback
import com.gartero.chat.R
import com.gartero.chat.activity.before.pop.PopPatEduByAttendingGroup
import com.gartero.chat.activity.before.pop.PopPatEduDefaultFilter
import com.gartero.chat.activity.patient.PostNoticeActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.event.ReadEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLinkShare
import com.lxj.xpopup.core.BasePopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import app.databinding.HeaderPatientHospitalizationBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import network.HttpClient
import json.JsonUtils
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.lxj.xpopup.XPopup
import java.io.Serializable

class PatientHospitalizationFragment
    : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource, PopFilterCallback {

    private var listAdapter: PatientAdapter? = null
    // Stays null until initList runs, so refresh does nothing while the team lookup is still in
    // flight.
    private var pageLoader: PagingHelper<PatientEntity, PatientAdapter>? = null
    private var patients: List<PatientEntity>? = null
    private var binding: HeaderPatientHospitalizationBinding? = null

    private var clickedPosition = 0
    // Held for the share action on submit, which both calls it and passes it back into
    // setSelectMode; that is forced with !!, so it must be set before that path runs.
    private var cancelCallback: ResultCallback? = null

    // The four share fields are filled by loadShareInfo and read by shareLink and the share
    // popup's copy action.
    private var shareUrl: String? = null
    private var shareImage: String? = null
    private var shareTitle: String? = null
    private var shareDesc: String? = null
    // Maps view ids to looked-up views so findCachedView searches the hierarchy once per id; it is
    // cleared in onDestroyView so a recreated view never gets old views.
    private val viewCache = mutableMapOf<Int, View?>()

    // Built on first use only. Popup types 10, 11 and 12 share the link to WeChat, WeChat Moments
    // and QQ, and 20 copies shareUrl to the clipboard; hideCollect is applied once, at creation.
    private val sharePopupLazy = lazy {
        PopLinkShare(getHostActivity()) { type, _, _ ->
            when (type) {
                10 -> shareLink(SHARE_MEDIA.WEIXIN)
                11 -> shareLink(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareLink(SHARE_MEDIA.QQ)
                20 -> ChatUiUtils.copyToClipboard(getHostActivity(), shareUrl)
            }
        }.apply { hideCollect() }
    }

    private val sharePopup: PopLinkShare
        get() = sharePopupLazy.value
    // Replaced in initView by the "type" argument; 14, 16 and 18 map to the status codes "01",
    // "02" and "03" in buildUrl and markAsRead.
    private var statusType = 14
    private var teamId: String? = null
    private var teamName: String? = null
    private var searchQuery: String? = null
    private var attendingGroupPopup: PopPatEduByAttendingGroup? = null
    private var defaultFilterPopup: PopPatEduDefaultFilter? = null
    // Set by setSelectMode and read on submit: 1 opens the notice screen, 5 shares a link, and any
    // other value opens the status dialog. It stays -1 when selection is entered through
    // tv_edit_state alone.
    private var pendingAction = -1
    // Sent as the "sort" request parameter until a default-filter choice replaces it.
    private var sortOrder: String? = " t.add_time desc "

    override fun getLayoutId(): Int = R.layout.fragment_patient_hospitalization

    // Called only when no teamId came in the arguments. Both success and failure go on to
    // initList, so the list is built even when the lookup fails and teamId is still empty.
    private fun loadTeamInfo() {
        loading()
        HttpClient.post(
            context, ApiUrls.consultTeamListUrl, emptyMap<String, Any>(),
            object : HttpClient.Listener {
                @Throws(JSONException::class)
                override fun onSuccess(response: JSONObject, message: String, extra: Map<String, Any>) {
                    hideLoading()
                    val list = JsonUtils.fromJsonList(
                        response.getString("data"),
                        ConsultTeamEntity::class.java
                    )
                    // The loop stops at the first entry whose teamType is 3 and takes its id and
                    // name from it. If no entry has type 3, teamId and teamName keep the values
                    // they had before the call.
                    for (item in list) {
                        if (3L == item.teamType
                            && item.teamUuid == UserInfo.getInstance().uuid
                        ) {
                            teamId = item.id.toString()
                            teamName = item.teamName.toString()
                        }
                        if (!teamId.isNullOrEmpty()) break
                        if (3L == item.teamType) {
                            teamId = item.id.toString()
                            teamName = item.teamName.toString()
                            break
                        }
                    }
                    initList()
                }

                override fun onFailure(error: String) {
                    hideLoading()
                    initList()
                }
            }
        )
    }

    // Throws if the adapter does not exist yet; it is only read from the submit path, which needs
    // a built list.
    private val checkedPatients: List<PatientEntity>
        get() = listAdapter?.data?.filter { it.isChecked == true }!!

    // Collects the reportId of every checked row, as an Int, in list order, for the batch status
    // request.
    private fun buildReportIds(): JSONArray {
        val ids = JSONArray()
        val size = listAdapter?.data?.size!!
        for (i in 0 until size) {
            val patient = listAdapter?.data?.get(i)
            if (patient?.isChecked == true) {
                ids.put(patient.reportId?.toInt())
            }
        }
        return ids
    }

    // Must run before refresh can load anything, because it creates the adapter and the
    // PagingHelper. The header shows teamName or a placeholder, and tapping its two texts opens
    // the team filter and the default filter popups.
    private fun initList() {
        val adapter = PatientAdapter(getHostActivity(), patients)
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectMode == 1) {
                val item = adapter.getItem(position)
                item.isChecked = !item.isChecked
                // the list starts with a header row
                adapter.notifyItemChanged(position + 1)
                val countText = findCachedView(R.id.tv_selected_num) as TextView
                val selectedCount = adapter.data.count { it.isChecked }
                countText.text = "已选 $selectedCount 人"
                // Attaches the select-all listener again after each toggle, so it exists even when
                // selection was entered this way.
                initListener()
                return@setOnItemClickListener
            }
            clickedPosition = position
            startActivity(
                Intent(getHostActivity(), PatientHospitalizationDetailsActivity::class.java)
                    .putExtra("patNo", adapter.data[position].patNo)
                    .putExtra("entity", adapter.data[position] as Serializable)
            )
            // Only rows whose isRead is "0" are reported; the detail screen is started first
            // either way.
            if ("0" == adapter.getItem(position).isRead) {
                markAsRead(position, adapter.getItem(position))
            }
        }
        listAdapter = adapter
        binding = HeaderPatientHospitalizationBinding.inflate(layoutInflater)
        binding?.titleText?.text = if (!teamName.isNullOrEmpty()) teamName else "暂无团队"
        listAdapter?.addHeaderView(binding?.root!!)
        val recycler = findCachedView(R.id.rv_recycle) as RecyclerView
        recycler.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recycler.adapter = listAdapter
        // The PagingHelper gets this fragment as its LoadMoreDataSource, so each page it loads
        // uses buildUrl for the parameters and parseList for the rows.
        pageLoader = PagingHelper(listAdapter!!, findCachedView(R.id.rv_recycle) as RecyclerView, this, 14)
        binding?.titleText?.setOnClickListener(::showAttendingGroupFilter)
        binding?.valueText?.setOnClickListener(::showDefaultFilter)
    }

    // Sends the row's reportId and the status code for this fragment's statusType; an unmapped
    // statusType sends an empty status. MarkReadCallback then posts ReadEvent, which brings the
    // reload through onReadEvent.
    private fun markAsRead(position: Int, item: PatientEntity) {
        val status: String
        when (statusType) {
            14 -> status = "01"
            16 -> status = "02"
            18 -> status = "03"
            else -> status = ""
        }

        HttpClient.post(
            getHostActivity(), ApiUrls.patBeforeReadUrl,
            mapOf(
                "reprotId" to item.reportId,
                "status" to status
            ),
            MarkReadCallback()
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, teamId: String?, teamName: String? = null): PatientHospitalizationFragment {
            val fragment = PatientHospitalizationFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("teamId", teamId)
            bundle.putString("teamName", teamName)
            fragment.arguments = bundle
            return fragment
        }
    }

    // statusType is read with !!, so the fragment must be made with arguments, as newInstance
    // does.
    override fun initView() {
        EventBus.getDefault().register(this)
        statusType = arguments?.getInt("type")!!
        teamId = arguments?.getString("teamId")
        teamName = arguments?.getString("teamName")
        if (TextUtils.isEmpty(teamId)) {
            loadTeamInfo()
        } else {
            initList()
        }
    }

    // Every filter, search, sort and event change ends here.
    override fun refresh() {
        pageLoader?.reload()
    }

    // Actions 1 to 5 turn selection mode on with a count of 0. Any other value turns it off,
    // clears every checked flag and shows the edit toggle again. Either way, the action and
    // callback are stored for the submit path.
    fun setSelectMode(action: Int, callback: ResultCallback) {
        pendingAction = action
        cancelCallback = callback
        val showSelect = listOf(1, 2, 3, 5, 4).contains(action)
        if (showSelect) {
            listAdapter?.selectMode = 1
            (findCachedView(R.id.tv_selected_num) as TextView).text = "已选 0 人"
            (findCachedView(R.id.group_opt) as Group).visibility = View.VISIBLE
            (findCachedView(R.id.tv_edit_state) as TextView).visibility = View.GONE
            (findCachedView(R.id.btn_cancel) as Button).visibility = View.GONE
            initListener()
        } else {
            listAdapter?.selectMode = 0
            val items = listAdapter?.data
            if (items != null) {
                for (i in items.indices) {
                    items[i].isChecked = false
                }
            }
            listAdapter?.notifyDataSetChanged()
            (findCachedView(R.id.group_opt) as Group).visibility = View.GONE
            (findCachedView(R.id.tv_selected_num) as TextView).text = "已选 0 人"
            (findCachedView(R.id.tv_edit_state) as TextView).visibility = View.VISIBLE
        }
        listAdapter?.notifyDataSetChanged()
    }

    @Throws(JSONException::class)
    override fun parseList(response: JSONObject): List<Any> {
        return JsonUtils.fromJsonList(response.getString("rows"), PatientEntity::class.java)
    }

    private fun initListener() {
        (findCachedView(R.id.cb_all) as CheckBox)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                setAllChecked(isChecked)
                val countText = findCachedView(R.id.tv_selected_num) as TextView
                val checkedCount = listAdapter?.data?.count { it.isChecked }
                countText.text = "已选 $checkedCount 人"
            }
    }

    @OnClick(R.id.tv_edit_state, R.id.btn_cancel, R.id.btn_submit)
    fun onClick(view: View?) {
        // One handler serves the edit toggle, cancel and submit; a view without an id is ignored.
        val id = view?.id ?: return
        if (id == R.id.tv_edit_state) {
            listAdapter?.selectMode = 1
            listAdapter?.notifyDataSetChanged()
            (findCachedView(R.id.tv_selected_num) as TextView).text = "已选 0 人"
            (findCachedView(R.id.group_opt) as Group).visibility = View.VISIBLE
            (findCachedView(R.id.tv_edit_state) as TextView).visibility = View.GONE
        } else if (id == R.id.btn_cancel) {
            // Cancel clears every check before leaving selection, so the next selection starts
            // from zero.
            for (patient in listAdapter?.data.orEmpty()) {
                patient.isChecked = false
            }
            listAdapter?.selectMode = 0
            listAdapter?.notifyDataSetChanged()
            (findCachedView(R.id.group_opt) as Group).visibility = View.GONE
            (findCachedView(R.id.tv_selected_num) as TextView).text = "已选 0 人"
            (findCachedView(R.id.tv_edit_state) as TextView).visibility = View.VISIBLE
        } else if (id == R.id.btn_submit) {
            val data = listAdapter?.data
            // Submit stops with a toast when nothing is checked; with no adapter, data is null and
            // the check passes.
            if (data?.none { it.isChecked } == true) {
                ToastUtils.show(getHostActivity(), "请选择患者")
                return
            }
            if (1 == pendingAction) {
                // Request code 2055 is given to PostNoticeActivity together with the checked rows
                // as "list".
                startActivityForResult(
                    Intent(getHostActivity(), PostNoticeActivity::class.java)
                        .putExtra("businessType", "1")
                        .putExtra("pat_manage", true)
                        .putExtra("list", checkedPatients as Serializable),
                    2055
                )
            } else if (5 == pendingAction) {
                // Rows without a patNo are left out of the share request; selection mode is then
                // left right away, without waiting for the share info.
                val patNos = checkedPatients.mapNotNull { it.patNo }.toTypedArray()
                loadShareInfo(patNos)
                cancelCallback?.onResult("")
                setSelectMode(0, cancelCallback!!)
            } else {
                ChatUiUtils.showEduStatusSelectDialog(getHostActivity(), -1) { type ->
                    val status: String? = when (type) {
                        1 -> "01"
                        2 -> "02"
                        3 -> "03"
                        else -> null
                    }
                    markReportsStatus(status)
                }
            }
        }
    }

    // Returns before any request for a null or empty status. On success it posts ReadEvent, so
    // this fragment and other subscribers reload.
    private fun markReportsStatus(status: String?) {
        if (TextUtils.isEmpty(status)) return
        loading()
        HttpClient.post(
            getHostActivity(), ApiUrls.patBeforeBatchStatusUrl,
            mapOf("status" to status, "reportIds" to buildReportIds()),
            object : HttpClient.Listener {
                override fun onSuccess(response: JSONObject, message: String, extra: Map<String, Any>) {
                    hideLoading()
                    EventBus.getDefault().post(ReadEvent())
                }

                override fun onFailure(error: String) {
                    hideLoading()
                }
            }
        )
    }

    // Sets every row, loaded so far, to the same checked state, then redraws the whole list.
    private fun setAllChecked(checked: Boolean) {
        val data = listAdapter?.data
        if (data != null) {
            for (i in data.indices) {
                data[i].isChecked = checked
            }
        }
        listAdapter?.notifyDataSetChanged()
    }

    // This setter and the next two store one request parameter and reload at once, so each call
    // costs one request.
    fun setSearchQuery(query: String) {
        searchQuery = query
        refresh()
    }

    fun setTeamId(id: String) {
        teamId = id
        refresh()
    }

    fun setSortOrder(order: String) {
        sortOrder = order
        refresh()
    }

    // The popup is made once and reused, since it is not destroyed on dismiss, so it keeps the
    // statusType it was made with. Choices come back through onPopItemAction because this fragment
    // is passed as its callback.
    fun showDefaultFilter(anchor: View) {
        if (defaultFilterPopup == null) {
            val popup = XPopup.Builder(getHostActivity())
                .atView(anchor)
                .hasShadowBg(true)
                .isRequestFocus(false)
                .isDestroyOnDismiss(false)
                .isClickThrough(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {}
                    override fun onCreated(popupView: BasePopupView) {}
                })
                .asCustom(PopPatEduDefaultFilter(getHostActivity(), statusType, this))
            defaultFilterPopup = popup as PopPatEduDefaultFilter
        }
        defaultFilterPopup?.show()
    }

    // Made once with the teamId current at that moment; later team changes are not passed to the
    // existing popup.
    fun showAttendingGroupFilter(anchor: View) {
        if (attendingGroupPopup == null) {
            val popup = XPopup.Builder(getHostActivity())
                .atView(anchor)
                .hasShadowBg(true)
                .isRequestFocus(false)
                .isDestroyOnDismiss(false)
                .isClickThrough(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {}
                    override fun onCreated(popupView: BasePopupView) {}
                })
                .asCustom(PopPatEduByAttendingGroup(getHostActivity(), teamId, this))
            attendingGroupPopup = popup as PopPatEduByAttendingGroup
        }
        attendingGroupPopup?.show()
    }

    // These three subscribers run on the main thread and only reload, so the list follows changes
    // posted from elsewhere.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(event: EvaEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadEvent(event: ReadEvent) {
        refresh()
    }

    // Does nothing until loadShareInfo has filled shareUrl. The result listener is set again
    // before each share and shows the helper's message as a toast.
    fun shareLink(platform: SHARE_MEDIA) {
        if (shareUrl == null) return
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
                ToastUtils.show(getHostActivity(), message)
            }
        })
        UmengShareHelper.INSTANCE.shareLink(
            shareUrl!!, shareTitle,
            shareDesc,
            UMImage(getHostActivity(), shareImage), platform, getHostActivity()
        )
    }

    // On success it fills the four share fields from the response's "data" object and then shows
    // the share popup; the popup is only shown after the request succeeds.
    fun loadShareInfo(patNos: Array<String>) {
        HttpClient.post(
            this, ApiUrls.patShareLinkUrl,
            mapOf("list" to patNos),
            object : HttpClient.Listener {
                @Throws(JSONException::class)
                override fun onSuccess(response: JSONObject, message: String, extra: Map<String, Any>) {
                    shareImage = response.getJSONObject("data").getString("img")
                    shareUrl = response.getJSONObject("data").getString("url")
                    shareDesc = response.getJSONObject("data").getString("desc")
                    shareTitle = response.getJSONObject("data").getString("title")
                    sharePopup.show()
                }

                override fun onFailure(error: String) {
                    hideLoading()
                }
            }
        )
    }

    // Type 19 replaces the team and header title. Types 14, 16 and 18, the same values statusType
    // takes, replace the sort order and its label. Other types are ignored, and a null item sets
    // null values.
    override fun onPopItemAction(type: Int, viewType: Int, item: DictionaryEntity?) {
        when (type) {
            19 -> {
                teamId = item?.dictValue
                binding?.titleText?.text = item?.dictLabel
                refresh()
            }
            14 -> {
                sortOrder = item?.dictValue
                binding?.valueText?.text = item?.dictLabel
                refresh()
            }
            16 -> {
                sortOrder = item?.dictValue
                binding?.valueText?.text = item?.dictLabel
                refresh()
            }
            18 -> {
                sortOrder = item?.dictValue
                binding?.valueText?.text = item?.dictLabel
                refresh()
            }
        }
    }

    // Called by the PagingHelper for each page. For example, statusType 16 with an empty search
    // sends status "02", the teamId and the current sort, but no "queryStr". teamId is put even
    // when null.
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        val status: String
        when (statusType) {
            14 -> status = "01"
            16 -> status = "02"
            18 -> status = "03"
            else -> status = ""
        }
        params["status"] = status
        params["teamId"] = teamId
        if (searchQuery?.isNotEmpty() == true) {
            params["queryStr"] = searchQuery as Any
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            params["sort"] = sortOrder as Any
        }
        return ApiUrls.patBeforeListUrl
    }

    // getOrPut runs the lookup again for ids that are mapped to null, so a lookup made before the
    // view exists is not kept.
    fun findCachedView(findViewById: Int): View? {
        return viewCache.getOrPut(findViewById) { view?.findViewById(findViewById) }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
