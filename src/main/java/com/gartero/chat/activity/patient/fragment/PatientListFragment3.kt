/*
 * Lists patient orders page by page from the cloud order endpoint and opens a detail screen for a
 * tapped entry. initData only runs setupAdapter, which needs the view to exist. setupAdapter
 * builds the adapter with its click handler and attaches it to the RecyclerView. It then creates a
 * PagingHelper with this fragment as its data source.
 */
package com.gartero.chat.activity.patient.fragment

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.ward.CloudServiceDetailsActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import app.adapter4.LandeMexRoundAdapter
import json.JsonUtils
import org.json.JSONObject

class PatientListFragment3
    : BaseRefreshFragment(), LoadMoreDataSource {

    private var param1: String? = null
    private var param2: String? = null

    private var adapter: LandeMexRoundAdapter? = null

    private var patients: MutableList<PatientEntity>? = null
    private var pagingHelper: PagingHelper<PatientEntity, LandeMexRoundAdapter>? = null

    override fun getLayoutId(): Int = R.layout.fragment_my_order_cloud_ward_round

    override fun initData() {
        setupAdapter()
    }

    override fun refresh() {
        // The safe call makes refresh a no-op until setupAdapter has built pagingHelper.
        pagingHelper?.reload()
    }

    override fun parseList(jo: JSONObject): List<PatientEntity> =
        JsonUtils.fromJsonList(jo.getString("list"), PatientEntity::class.java)

    private fun setupAdapter() {
        adapter = LandeMexRoundAdapter(getHostActivity(), patients).apply {
            setOnItemClickListener { _, _, position ->
                val orderStatus = adapter!!.data[position].status.toString()
                // Maps the entry's status text to the businessType extra: status 2 gives "0",
                // status 1 gives "1", and any other value gives "2".
                val businessType = when (orderStatus) {
                    "2" -> "0"
                    "1" -> "1"
                    else -> "2"
                }
                startActivity(
                    Intent(getHostActivity(), CloudServiceDetailsActivity::class.java)
                        .putExtra("id", adapter!!.data[position].id)
                        .putExtra("businessType", businessType)
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_recycler)?.apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            // Qualified with the fragment label because, inside apply, a bare adapter would name
            // the RecyclerView's own property.
            adapter = this@PatientListFragment3.adapter
        }

        // Built after the adapter is set on the RecyclerView; adapter!! holds because the field
        // was assigned at the start of this method.
        pagingHelper = PagingHelper(
            adapter!!, requireView().findViewById(R.id.rv_recycler), this,
            14
        )
    }

    // This fragment adds no query parameters to the map.
    override fun buildUrl(map: ArrayMap<String, Any>): String = ApiUrls.cloudOrderPageUrl

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): PatientListFragment3 =
            PatientListFragment3().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
