/*
 * Shows a paged list of clinics loaded from one fixed endpoint. The companion factory stores the
 * business type in the arguments bundle. onCreate and initView both read it back, so it is set
 * before setupRecycler passes it to the adapter. The fragment hands itself to PagingHelper as the
 * LoadMoreDataSource: buildUrl supplies the request URL and parseList turns each response into
 * ClinicEntity items.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.ClinicAdapter
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.BusinessTypeArgKeys.businessTypeKey
import com.gartero.chat.activity.patient.fragment.BusinessTypeArgKeys.param2Key
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.ClinicEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONObject

class ClinicListFragment: BaseRefreshFragment(), LoadMoreDataSource {
    // 类型
    private var businessType: String? = null
    // 诊所列表数据
    private var clinics: MutableList<ClinicEntity>? = null
    // 列表加载辅助类
    private var pageLoader: PagingHelper<ClinicEntity, ClinicAdapter>? = null
    // 列表适配器
    private var clinicAdapter: ClinicAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(businessType: String,  param2: String) = ClinicListFragment().apply {
            arguments = Bundle().apply {
                putString(businessTypeKey, businessType)
                putString(param2Key, param2)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_clinic_list

    override fun initView() {
        arguments?.apply {
            businessType = getString(businessTypeKey)
        }
        setupRecycler()
    }

    override fun parseList(jo: JSONObject): List<*> {
        // JSONObject.getString throws JSONException when the response has no list field, so a
        // malformed response fails here instead of giving an empty list.
        return JsonUtils.fromJsonList(jo.getString("list"), ClinicEntity::class.java)
    }

    private fun setupRecycler() {
        // clinics is never assigned in this class, so the adapter is created with a null list.
        clinicAdapter = ClinicAdapter(getHostActivity(), businessType, clinics)
        clinicAdapter?.setOnItemClickListener { baseQuickAdapter, view, position ->

        }
        //布局管理器
        requireView().findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = clinicAdapter

        }
        //辅助分页加载
        pageLoader = PagingHelper<ClinicEntity, ClinicAdapter>(clinicAdapter!!, requireView().findViewById(R.id.rv_recycler), this, 24, 1, 10, true)
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // The parameter map is ignored, so every page request uses the same URL.
        return ApiUrls.freeDoctorListUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            businessType = it.getString(businessTypeKey)
        }
    }
}
