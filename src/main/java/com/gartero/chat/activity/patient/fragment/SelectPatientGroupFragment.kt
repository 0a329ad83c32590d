/*
 * Lets the user pick one or more labels to add to a set of patients in a single batch. Labels load
 * in one request through PagingHelper, which calls this fragment's buildUrl and parseList. Tapping
 * a row toggles its checked flag and updates the selected-count text. The submit button requires
 * at least one checked label before submitGroup posts patient numbers, card numbers and label ids.
 * On success the fragment posts a DiseaseGroupEvent, sets RESULT_OK and finishes the host
 * activity.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.GroupSelectAdapter
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.BusinessTypeArgKeys.businessTypeKey
import com.gartero.chat.activity.patient.fragment.BusinessTypeArgKeys.param2Key
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SelectPatientGroupFragment : BaseFragment2(), LoadMoreDataSource {
    // 患者列表数据
    var patients: List<PatientEntity>? = null
    // 类型
    private var businessType: String? = null
    // 标签列表
    private var labelEntities: MutableList<NewLabelEntity>? = null
    // 标签适配器
    private var labelAdapter: GroupSelectAdapter? = null
    // 列表加载辅助类
    private var pageLoader: PagingHelper<NewLabelEntity, GroupSelectAdapter>? = null

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String) = SelectPatientGroupFragment().apply {
            arguments = Bundle().apply {
                putString(businessTypeKey, businessType)
                putString(param2Key, param2)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_select_patient_group

    override fun initView() {
        arguments?.apply {

            businessType = getString(businessTypeKey)
        }
        setupRecycler()
    }

    override fun refresh() {
        pageLoader?.reload()


        // The selected counter is reset to zero alongside the reload.
        requireView().findViewById<TextView>(R.id.tv_selected).text = "已选0个"
    }

    /**
     * 选中分组
     */
    private fun submitGroup() {
        loading()
        val requestMap: HashMap<String, Any> = HashMap()
        // patNoList and cardNoList are both mapped in the order of patients, so index i in each
        // refers to the same patient.
        requestMap["patNoList"] = patients!!.map { it.patNo }
        requestMap["cardNoList"] = patients!!.map { it.cardNo }
        // Only checked labels are sent; for example, three rows with the first and third checked
        // give an idList of two ids.
        requestMap["idList"] = labelAdapter?.data?.filter { it.isChecked }?.map { it.id }!!
        HttpClient.post(this, ApiUrls.batchAddPersonalLabelUrl, requestMap, object : HttpClient.Listener{
            override fun onFailure(msg: String) {
                // On failure the loading state is cleared, the message is shown and the screen
                // stays open for another attempt.
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                //病人分组事件
                EventBus.getDefault().post(DiseaseGroupEvent(4))
                // The result is set before finish() so the calling activity receives RESULT_OK,
                // after subscribers have been sent the flag-4 event.
                getHostActivity().setResult(Activity.RESULT_OK)
                getHostActivity().finish()
            }


        })
    }

    private fun setupRecycler() {
        labelAdapter = GroupSelectAdapter(getHostActivity(), labelEntities)//适配器
        labelAdapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            labelAdapter!!.getItem(position)!!.isChecked = !labelAdapter!!.getItem(position)!!.isChecked
            labelAdapter?.notifyItemChanged(position)
            requireView().findViewById<TextView>(R.id.tv_selected).text = "已选${labelAdapter?.data?.count { it.isChecked } }个"
        }
        //布局管理器
        requireView().findViewById<RecyclerView>(R.id.rv_group).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter=labelAdapter
        }

        // A page size of 9999 with load-more disabled means all labels come from a single request.
        pageLoader = PagingHelper(labelAdapter!!, requireView().findViewById(R.id.rv_group), this, 14, pageSize = 9999, enableLoadMore = false)
    }

    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), NewLabelEntity::class.java)
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.patManageOtherGroupListUrl
    }

    @OnClick(R.id.btn_submit)
    fun onClick(view: View?) {
        when(view?.id){
            R.id.btn_submit -> {
                // none is true for an empty list, so an empty label list also shows the prompt and
                // nothing is submitted.
                if(labelAdapter?.data?.none { it.isChecked } == true){
                    ToastUtils.show(getHostActivity(), "请选择分组")
                    return
                }
                submitGroup()
            }
        }
    }
}
