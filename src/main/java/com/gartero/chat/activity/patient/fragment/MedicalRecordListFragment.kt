/*
 * Shows a paged list of MedicalEntity records. create stores seven strings, six under
 * CaseListArgKeys and the seventh under the literal "param7"; initView reads them back and then
 * sets up the adapter and PagingHelper, which calls buildUrl and parseList for each page. Only
 * cardNo and searchType reach the request, so setSearchParams alters the results through
 * searchType alone. setSearchFlag decides whether type "-11" rows open anything.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.FenraLiaAdapter2
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.patient.PaMedicalDetailActivity
import com.gartero.chat.activity.patient.PaMedicalLinkDetailActivity
import com.gartero.chat.activity.patient.pacase.CheckMedicalRecordV2Activity
import com.gartero.chat.activity.ward.LandeMexRoundDetailActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MedicalEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Uses the same endpoint and page setup as FenraLiaListFragment2, but tapping routes to a
 * different screen depending on the record type.
 */
class MedicalRecordListFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    private var businessType: String? = null
    private var patNo: String? = null

    private var entities: MutableList<MedicalEntity>? = null
    private var adapter: FenraLiaAdapter2? = null
    private var pager: PagingHelper<MedicalEntity, FenraLiaAdapter2>? = null
    private var searchTime: String? = null
    private var category: String? = null
    private var searchType: String? = null
    private var dangerLevel: String? = null
    private var cardNo: String? = null
    /**
     * Read from "param7" and only forwarded to CheckMedicalRecordV2Activity.
     */
    private var name: String? = null
    /**
     * When true, taps on type "-11" rows are ignored; starts false and only setSearchFlag changes
     * it.
     */
    private var searchFlag = false
    override fun getLayoutId(): Int {

        return R.layout.fragment_case_list
    }

    override fun initView() {
        arguments?.run {
            businessType = getString(CaseListArgKeys.KEY_BUSINESS_TYPE)
            patNo = getString(CaseListArgKeys.KEY_PARAM2)
            searchTime = getString(CaseListArgKeys.KEY_PARAM3)
            searchType = getString(CaseListArgKeys.KEY_PARAM4)
            dangerLevel = getString(CaseListArgKeys.KEY_PARAM5)
            cardNo = getString(CaseListArgKeys.KEY_PARAM6)
            // Literal key with no CaseListArgKeys constant; it must stay equal to the one create
            // writes.
            name = getString("param7")
        }
        initRecycler()
    }

    override fun refresh() {
        pager?.reload()
    }

    private fun initRecycler() {
        val adapter = FenraLiaAdapter2(getHostActivity(), entities)
        // Routes by the tapped record's type: "-10" opens LandeMexRoundDetailActivity, "-18"
        // PaMedicalLinkDetailActivity, "-11" CheckMedicalRecordV2Activity unless searchFlag is
        // set, and any other type, including null or empty, PaMedicalDetailActivity.
        adapter.setOnItemClickListener { view1, view2, position ->
            if (!TextUtils.isEmpty(adapter.data[position].type) && adapter.data[position].type == "-10"){
                // A PatientEntity is built only to carry the record's id as detailId plus its
                // patNo in the "entity" extra, along with businessType 1.
                var entity = PatientEntity()
                entity.detailId = adapter.data[position].id
                entity.patNo = adapter.data[position].patNo
                startActivity(
                    Intent(getHostActivity(),LandeMexRoundDetailActivity::class.java)
                        .putExtra("entity",entity)
                        .putExtra("businessType",1))
            } else if (!TextUtils.isEmpty(adapter.data[position].type) && adapter.data[position].type == "-18") {
                startActivity(
                    Intent(getHostActivity(),PaMedicalLinkDetailActivity::class.java).putExtra("id",adapter.getItem(position).id)
                )
            } else if (!TextUtils.isEmpty(adapter.data[position].type) && adapter.data[position].type == "-11"){
                if (!searchFlag){
                    // cardNo, patNo and name come from this fragment's arguments, not from the
                    // tapped record; only id is the record's.
                    startActivity(
                        Intent(getHostActivity(),CheckMedicalRecordV2Activity::class.java).putExtra("cardNo",cardNo).putExtra("patNo",patNo)
                            .putExtra("id", adapter.data[position].id).putExtra("name",name)
                    )
                }
            }
            else {
                startActivity(
                    Intent(getHostActivity(),PaMedicalDetailActivity::class.java).putExtra("id",adapter.getItem(position).id)
                )
            }

        }
        this.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_recycler).let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = adapter
        }
        // The pager calls back into buildUrl and parseList on this fragment for every page.
        pager = PagingHelper(
            adapter, requireView().findViewById(R.id.rv_recycler),
            this, 29
        )
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), MedicalEntity::class.java)
    }

    /**
     * Does not reload; the new value applies from the next tap.
     */
    fun setSearchFlag(flag : Boolean){
        searchFlag = flag
    }

    /**
     * Changes only searchType, which buildUrl sends, then reloads so the list reflects it.
     */
    fun setSearchType(searchType: String?) {
        this.searchType = searchType
        refresh()
    }

    /**
     * Stores all four values and reloads, but searchTime, category and dangerLevel do not enter
     * the request; only the new searchType changes what is fetched.
     */
    fun setSearchParams(searchTime: String?,category :String?,searchType: String?, dangerLevel:String?) {
        this.searchTime = searchTime
        this.searchType = searchType
        this.dangerLevel = dangerLevel
        this.category = category
        refresh()
    }

    /**
     * Puts just two values, possibly null, into the query. Example: arguments with cardNo "C1" and
     * a later setSearchType("2") give cardNo=C1 and searchType=2, with no patNo, unlike
     * FenraLiaListFragment2.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("cardNo",cardNo)
        map.put("searchType",searchType)

        return ApiUrls.patientDoctorRecordsUrl
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment MedicalRecordListFragment.
         */
        @JvmStatic
        fun create(businessType: String,param2: String,
                   param3: String?,param4: String?,param5: String?,param6:String?,param7:String?): MedicalRecordListFragment {
            // param3 through param7 may be null; putString stores the null under its key, so
            // initView reads null back.
            val fragment = MedicalRecordListFragment()
            val args = Bundle()
            args.putString(CaseListArgKeys.KEY_BUSINESS_TYPE, businessType)
            args.putString(CaseListArgKeys.KEY_PARAM2, param2)
            args.putString(CaseListArgKeys.KEY_PARAM3, param3)
            args.putString(CaseListArgKeys.KEY_PARAM4, param4)
            args.putString(CaseListArgKeys.KEY_PARAM5, param5)
            args.putString(CaseListArgKeys.KEY_PARAM6, param6)
            args.putString("param7", param7)
            fragment.setArguments(args)
            return fragment
        }
    }

}
