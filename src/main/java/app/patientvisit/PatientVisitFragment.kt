/*
 * Shows a paged list of PatientVisitEntity settings. PagingHelper drives the paging, and this
 * fragment supplies the page URL and parses each response. A header shows the company and
 * department name fetched from userLabelUrl. Each row's buttons can stop the visit or cancel that
 * stop, delete the row, or open a setting screen. selectedPosition is the shared state: every tap
 * writes it, and the dialogs and requests read the item at that position later. Setting screens
 * return with request code 4001, and an OK result reloads the list.
 */
package app.patientvisit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.clinic.adapter.PatientVisitAdapter
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.plus.UnfixedSettingActivity
import com.gartero.chat.activity.plus.WeeklyFixedSettingActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.PatientVisitEntity
import com.gartero.chat.event.DeptNoticeChangeEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.CustomDialog
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlin.jvm.JvmStatic
import network.HttpClient
import org.json.JSONObject

/**
 * 设置出诊设置页
 */
class PatientVisitFragment :
    BaseRefreshFragment(),
    PagingHelper.LoadMoreDataSource {

    companion object {

        /**
         * businessType is stored under ARG_PARAM1 and read back in onCreate and initData. param2
         * goes under ARG_PARAM2.
         */
        @JvmStatic
        fun newInstance(businessType: String, param2: String): PatientVisitFragment {
            val fragment = PatientVisitFragment()
            val args = Bundle()
            args.putString(FragmentArgs.ARG_PARAM1, businessType)
            args.putString(FragmentArgs.ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    private var businessType: String? = null
    /**
     * This is never assigned in this class, so the adapter is constructed with null and rows come
     * only from paging.
     */
    private var visitList: MutableList<PatientVisitEntity>? = null
    private var adapter: PatientVisitAdapter? = null
    /**
     * This is created in initList. Until then the safe call makes refresh do nothing.
     */
    private var loadMoreHelper: PagingHelper<PatientVisitEntity, PatientVisitAdapter>? = null
    /**
     * Each row or child tap stores its position here. showStopDialog, deleteVisit and stopVisit
     * read the item at this position when they run, not when the tap happened.
     */
    private var selectedPosition = 0
    override fun getLayoutId(): Int = R.layout.fragment_patient_visit

    /**
     * initList calls requireView, so this must run after the layout is inflated. The header
     * request is sent before the list is built.
     */
    override fun initData() {
        businessType = arguments?.getString(FragmentArgs.ARG_PARAM1)
        loadAuthInfo()
        initList()
    }

    /**
     * Reloads the list from the first page through PagingHelper. It runs after a stop succeeds and
     * after a setting screen returns OK.
     */
    override fun refresh() {
        loadMoreHelper?.reload()
    }

    /**
     * PagingHelper passes each page response here. The "list" field is a JSON array string turned
     * into PatientVisitEntity objects, and getString throws if the key is missing.
     */
    override fun parseList(jo: JSONObject): List<Any> {
        val listStr = jo.getString("list")
        return JsonUtils.fromJsonList(listStr, PatientVisitEntity::class.java)
    }

    /** 停诊改门诊弹框 */
    private fun showStopDialog() {
        val dialog = CustomDialog(getHostActivity())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // A status of "1" asks to switch the visit to stopped. Any other value, including a
        // missing item, asks to cancel the stop.
        val status = adapter?.getItem(selectedPosition)?.status
        val message = if (TextUtils.equals("1", status)) {
            "确认要停诊改门诊吗？"
        } else {
            "确认要取消停诊改门诊吗？"
        }
        dialog
            .setMessage(message)
            .setTitle("提示")
            .setPositive("确定")
            .setNegtive("取消")
            .setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onNegtiveClick() {
                    dialog.dismiss()
                }

                override fun onPositiveClick() {
                    dialog.dismiss()
                    // The dialog closes first, then the request runs and reads selectedPosition at
                    // that moment.
                    stopVisit()
                }
            })
            .show()
    }

    /** 删除弹框 */
    private fun showDeleteDialog() {
        val dialog = CustomDialog(getHostActivity())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog
            .setMessage("确定删除该条出诊信息吗？")
            .setTitle("提示")
            .setPositive("确定")
            .setNegtive("取消")
            .setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onNegtiveClick() {
                    dialog.dismiss()
                }

                override fun onPositiveClick() {
                    dialog.dismiss()
                    deleteVisit()
                }
            })
            .show()
    }

    /**
     * The paging parameter map is not changed here. Only the page endpoint is returned.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.outpatientAppointmentPageUrl
    }

    private fun deleteVisit() {
        val map = ArrayMap<String, Any?>()
        // The item is captured now, so onSuccess can find the same object by identity instead of
        // trusting a position that may have shifted.
        val item = adapter?.getItem(selectedPosition)
        map.put("id", item?.id)
        HttpClient.post(
            this,
            ApiUrls.outpatientAppointmentRemoveUrl,
            map,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    ToastUtils.show(getHostActivity(), "已删除")
                    // Removes the row holding the item that was sent, wherever it is now.
                    val index = item?.let { adapter?.data?.indexOf(it) } ?: -1
                    // index is -1 when the item was null or is no longer in the data, for example
                    // after a reload. In that case nothing is removed.
                    if (index >= 0) {
                        adapter?.removeAt(index)
                    }
                }

                // A failure shows nothing and leaves the row in place.
                override fun onFailure(msg: String) {
                }
            })
    }

    /** 停诊改门诊 */
    private fun stopVisit() {
        val url = ApiUrls.outpatientAppointmentStopUrl
        val item = adapter?.getItem(selectedPosition)
        // A null item sends a null id.
        val map = mapOf("id" to item?.id)
        HttpClient.post(
            this,
            url,
            map,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    map: MutableMap<String, Any>?
                ) {
                    // The event is posted first so its subscribers learn of the change. The list
                    // is then reloaded from the first page instead of updating the one row.
                    org.greenrobot.eventbus.EventBus.getDefault().post(DeptNoticeChangeEvent())
                    refresh()
                }

                override fun onFailure(s: String?) {
                }
            })
    }

    /** 获取科室名称 */
    private fun loadAuthInfo() {
        HttpClient.post(
            this,
            ApiUrls.userLabelUrl,
            mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    // The response must hold data.userLabelList as a JSON string. That string
                    // holds an object whose authinfo is itself a JSON string. getJSONObject and
                    // getString throw if these keys are missing.
                    val data = jsonObject.getJSONObject("data")
                    val userLabelList = data.getString("userLabelList")
                    val authStr = JsonUtils.fromJson(userLabelList, AuthDefaultEntity::class.java).authinfo
                    // An empty or null authinfo leaves the header text unchanged.
                    if (!TextUtils.isEmpty(authStr)) {
                        val authInfo = JsonUtils.fromJson(authStr.toString(), AuthInfoEntity::class.java)
                        // The header shows compName and compDeptName joined by a single space.
                        requireView().findViewById<TextView>(R.id.textView).text = authInfo.compName + " " + authInfo.compDeptName
                    }
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    private fun initList() {
        val adapter = PatientVisitAdapter(getHostActivity(), visitList)
        // A plain row tap only records the position.
        adapter.setOnItemClickListener { _, _, position -> selectedPosition = position }
        // Only these three child views trigger the child-click callback below.
        adapter.addChildClickViewIds(R.id.tv_set, R.id.tv_del, R.id.tv_tz)
        adapter.setOnItemChildClickListener { _, view, childPosition ->
            selectedPosition = childPosition
            when (view.id) {
                R.id.tv_tz -> {
                    // 停诊改门诊
                    showStopDialog()
                }

                R.id.tv_del -> {
                    // 删除
                    showDeleteDialog()
                }

                R.id.tv_set -> {
                    // A visitType of "1" opens the weekly fixed screen, and any other value opens
                    // the unfixed one. Both receive the item's id and onlyId and use request code
                    // 4001, which onActivityResult answers with a reload.
                    if ("1" == adapter.data[childPosition].visitType) {
                        // Fixed
                        val intent = Intent(getHostActivity(), WeeklyFixedSettingActivity::class.java)
                        intent.putExtra("id", adapter.getItem(childPosition).id)
                        intent.putExtra("onlyId", adapter.getItem(childPosition).onlyId)
                        startActivityForResult(intent, 4001)
                    } else {
                        val intent = Intent(getHostActivity(), UnfixedSettingActivity::class.java)
                        intent.putExtra("id", adapter.getItem(childPosition).id)
                        intent.putExtra("onlyId", adapter.getItem(childPosition).onlyId)
                        startActivityForResult(intent, 4001)
                    }
                }
            }
        }
        // The field is assigned before PagingHelper is built, because the helper receives it
        // through !!.
        this.adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            this.adapter = this@PatientVisitFragment.adapter
            // This fragment is passed as the data source, so the helper calls buildUrl and
            // parseList for each page it loads.
            loadMoreHelper = PagingHelper(
                this@PatientVisitFragment.adapter!!,
                requireView().findViewById<RecyclerView>(R.id.rv_recycler),
                this@PatientVisitFragment, 29
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 结果吗无效,直接跳过
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only 4001, the code both setting screens use, triggers a reload.
        if (requestCode == 4001) {
            refresh()
        }
    }

    /**
     * businessType is read as soon as the fragment is created, and initData reads it again from
     * the same arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            businessType = it.getString(FragmentArgs.ARG_PARAM1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
