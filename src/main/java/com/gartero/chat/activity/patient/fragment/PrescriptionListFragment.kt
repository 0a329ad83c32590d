/*
 * Lists prescription records page by page and opens a detail screen when a row is tapped.
 * setupRecycler wires the adapter to the RecyclerView. It then gives both to PagingHelper, with
 * this fragment as the data source that supplies buildUrl and parseList. The fragment registers
 * with the default EventBus in initView and unregisters in onDestroy. While it is registered, a
 * DrugEvent with flag 4 reloads the list through refresh.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.PrescriptionRecordAdapter3
import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.patient.PrescriptionRecordDetailActivity
import com.gartero.chat.activity.patient.fragment.Param12Keys.param1Key
import com.gartero.chat.activity.patient.fragment.Param12Keys.param2Key
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.PrescriptionEntity
import com.gartero.chat.event.DrugEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PrescriptionListFragment : BaseRefreshFragment(), LoadMoreDataSource {
    // 第一个参数
    private var param1: String? = null
    // 第二个参数
    private var param2: String? = null
    // 处方列表数据
    private var prescriptions: List<PrescriptionEntity>? = null
    // 处方列表适配器
    private var prescriptionAdapter: PrescriptionRecordAdapter3? = null
    // 列表帮助类
    private var pageLoader: PagingHelper<PrescriptionEntity, PrescriptionRecordAdapter3>? = null

    override fun getLayoutId(): Int = R.layout.fragment_my_order_medicine

    override fun initView() {
        // Paired with the unregister in onDestroy; the Subscribe method below only receives events
        // between the two calls.
        EventBus.getDefault().register(this)
        setupRecycler()
    }

    override fun refresh() {
        // Does nothing if setupRecycler has not yet created the loader.
        pageLoader?.reload()
    }
    /**
     * 解析返回的列表数据
     */
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), PrescriptionEntity::class.java)
    }

    private fun setupRecycler() {
        prescriptionAdapter = PrescriptionRecordAdapter3(getHostActivity(), prescriptions)
        // A tapped row sends its IM group id and its numeric id, converted to a string, to the
        // detail screen. Both lookups use the same position, and each !! throws if the item is
        // null.
        prescriptionAdapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            startActivity(
                Intent(getHostActivity(), PrescriptionRecordDetailActivity::class.java)
                    .putExtra("groupId", prescriptionAdapter!!.getItem(i)!!.imGroupId)
                    .putExtra("id", prescriptionAdapter!!.data[i]!!.id.toString())
            )
        }
        //布局管理器
        requireView().findViewById<RecyclerView?>(R.id.rv_recycler)?.apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = prescriptionAdapter
        }
        //辅助分页加载
        pageLoader =
            PagingHelper<PrescriptionEntity, PrescriptionRecordAdapter3>(prescriptionAdapter!!, requireView().findViewById(
                R.id.rv_recycler), this, 14)
    }

    /**
     * 提交用药
     * @param pos Int

     */
    private fun submitOrderAction(pos: Int) {
        HttpClient.post(this, ApiUrls.submitOrderMedicineUrl, mapOf("orderId" to prescriptionAdapter?.data!![pos]!!.orderId), object : HttpClient.Listener {
            override fun onFailure(msg: String) {

            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {

                refresh()
            }

        })
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {

        // The parameter map is ignored; every page uses this one URL.
        return ApiUrls.getRecordListV2Url
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DrugEvent) {
        // Only flag 4 triggers a reload; any other flag is ignored.
        when (event.flag) {
            4 -> {
                refresh()
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no further events are delivered to this
        // instance.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PrescriptionListFragment().apply {
                arguments = Bundle().apply {
                    putString(param1Key, param1)
                    putString(param2Key, param2)
                }
            }
    }
}
