/*
 * Shows a paged list of MedicalEntity records for one patient. create packs six strings into the
 * arguments Bundle; initView copies them into fields and then builds the adapter and PagingHelper,
 * which calls requireView and so works only once the fragment's view exists. PagingHelper then
 * calls buildUrl for each request's query values and parseList for each response, while
 * setSearchParams changes the filters and asks the pager to reload.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.FenraLiaAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.patient.PaMedicalDetailActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MedicalEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Pages records from ApiUrls.patientDoctorRecordsUrl through PagingHelper. This fragment supplies
 * the query parameters and the parser for each page.
 */
class FenraLiaListFragment2 : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    private var businessType: String? = null
    private var patNo: String? = null

    private var entities: MutableList<MedicalEntity>? = null
    private var adapter: FenraLiaAdapter? = null
    private var pager: PagingHelper<MedicalEntity, FenraLiaAdapter>? = null
    private var searchTime: String? = null
    /**
     * Not taken from the arguments: only setSearchParams sets it, and buildUrl checks it to choose
     * the key that carries searchType.
     */
    private var category: String? = null
    private var searchType: String? = null
    private var dangerLevel: String? = null
    private var cardNo: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_case_list
    }

    override fun initView() {
        // With no arguments Bundle every field stays null, and initRecycler still runs.
        arguments?.run {
            businessType = getString(CaseListArgKeys.KEY_BUSINESS_TYPE)
            patNo = getString(CaseListArgKeys.KEY_PARAM2)
            searchTime = getString(CaseListArgKeys.KEY_PARAM3)
            searchType = getString(CaseListArgKeys.KEY_PARAM4)
            dangerLevel = getString(CaseListArgKeys.KEY_PARAM5)
            cardNo = getString(CaseListArgKeys.KEY_PARAM6)
        }
        initRecycler()
    }

    override fun refresh() {
        // Before initRecycler creates the pager this does nothing.
        pager?.reload()
    }

    private fun initRecycler() {
        val adapter = FenraLiaAdapter(getHostActivity(), entities)
        // Every tap opens PaMedicalDetailActivity with the tapped item's id; a record whose
        // descType is exactly "2" also gets cloudType 1, while a null, empty or any other descType
        // takes the else branch.
        adapter.setOnItemClickListener { view1, view2, position ->
            if (!TextUtils.isEmpty(adapter.data[position].descType) && adapter.data[position].descType == "2"){
                // this.adapter is assigned the same instance below, before the RecyclerView
                // receives it, so the !! holds by the time a tap arrives.
                startActivity(
                    Intent(
                        activity,
                        PaMedicalDetailActivity::class.java
                    ).putExtra(
                        "id", this.adapter!!.getItem(position).id
                    ).putExtra("cloudType",1)
                )
            } else {
                startActivity(
                    Intent(
                        activity,
                        PaMedicalDetailActivity::class.java
                    ).putExtra(
                        "id", this.adapter!!.getItem(position).id
                    )
                )
            }

        }
        this.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_recycler).let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = adapter
        }
        // Hands this fragment to PagingHelper as its LoadMoreDataSource, so the pager drives
        // loading through buildUrl and parseList.
        pager = PagingHelper(
            adapter, requireView().findViewById(R.id.rv_recycler),
            this, 29
        )
    }

    /**
     * Each page must carry its items as a JSON string under "list"; if the key is absent getString
     * throws JSONException, declared here for Java callers.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), MedicalEntity::class.java)
    }

    /**
     * Replaces the four filters, leaving patNo and cardNo as read from the arguments, then
     * reloads; category is the second parameter.
     */
    fun setSearchParams(searchTime: String?,category :String?,searchType: String?, dangerLevel:String?) {
        this.searchTime = searchTime
        this.searchType = searchType
        this.dangerLevel = dangerLevel
        this.category = category
        refresh()
    }

    /**
     * Fills the query map and returns the endpoint; null values are put as they are. Example:
     * category "云查房" with searchType "3" adds descType=3 and no searchType key, while any other
     * category, including null (String?.equals gives false for null), adds searchType=3 instead.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("patNo", patNo)
        map.put("searchTime", searchTime)
        if (category.equals("云查房")){
            map.put("descType", searchType)
        } else {
            map.put("searchType", searchType)
        }
        map.put("searchDangerLevel",dangerLevel)
        map.put("cardNo",cardNo)
        return ApiUrls.patientDoctorRecordsUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment FenraLiaListFragment2.
         */
        @JvmStatic
        fun create(businessType: String,param2: String,
            param3: String,param4: String,param5: String,param6:String?): FenraLiaListFragment2 {
            // Stores each parameter under the key initView reads it from; only param6 may be null
            // here.
            val fragment = FenraLiaListFragment2()
            val args = Bundle()
            args.putString(CaseListArgKeys.KEY_BUSINESS_TYPE, businessType)
            args.putString(CaseListArgKeys.KEY_PARAM2, param2)
            args.putString(CaseListArgKeys.KEY_PARAM3, param3)
            args.putString(CaseListArgKeys.KEY_PARAM4, param4)
            args.putString(CaseListArgKeys.KEY_PARAM5, param5)
            args.putString(CaseListArgKeys.KEY_PARAM6, param6)
            fragment.setArguments(args)
            return fragment
        }
    }


}
