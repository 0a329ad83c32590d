/*
 * Shows a paged, vertical list of clinic gift entries loaded from a fixed server URL. newInstance
 * puts businessType and param2 into the argument bundle, and businessType is passed on to
 * ClinicGiftAdapter. initData runs setupAdapter, which needs the fragment's view to exist. It
 * attaches the adapter to the RecyclerView and then builds a PagingHelper with this fragment as
 * its data source, so buildUrl and parseList supply each request.
 */
package com.gartero.chat.activity.patient.fragment

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CliGiftEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import app.adapter4.ClinicGiftAdapter
import json.JsonUtils
import org.json.JSONObject

class ClinicGiftListFragment : BaseRefreshFragment(), LoadMoreDataSource {
    private var businessType: String? = null
    private var giftList: MutableList<CliGiftEntity>? = null
    private var adapter: ClinicGiftAdapter? = null
    private var pagingHelper: PagingHelper<CliGiftEntity, ClinicGiftAdapter>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            businessType = it.getString("businessType")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_clinic_list

    override fun initData() {
        // Reads businessType again right before the adapter is built; with no arguments it becomes
        // null.
        businessType = arguments?.getString("businessType")
        setupAdapter()
    }

    /**
     * Expects a "list" key in the response and throws JSONException if it is absent; the value is
     * passed on as JSON text.
     */
    override fun parseList(jo: JSONObject): List<CliGiftEntity> =
        JsonUtils.fromJsonList(jo.getString("list"), CliGiftEntity::class.java)

    private fun setupAdapter() {
        adapter = ClinicGiftAdapter(getHostActivity(), businessType, giftList).apply {
            setOnItemClickListener { _, _, _ -> /* 如需跳转可在此实现 */
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycler).let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = adapter

            // Created after the adapter is attached; adapter!! holds because the field was
            // assigned just above.
            pagingHelper = PagingHelper(
                adapter!!, it, this,
                23,
                1,
                10,
                true
            )
        }
    }

    /**
     * Adds no request parameters, so businessType does not reach the request from here.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.doctorGiftinfoUrl
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String) =
            ClinicGiftListFragment().apply {
                arguments = Bundle().apply {
                    putString("businessType", businessType)
                    putString("param2", param2)
                }
            }
    }
}
