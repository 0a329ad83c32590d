/*
 * Shows a paged, checkable list of doctors for one patient, fetched from selectPatientDoctorUrl.
 * The patient number comes from the fragment arguments, and an optional search keyword can be set
 * later; buildUrl adds both to the request. As the LoadMoreDataSource handed to PagingHelper in
 * setupList, the fragment supplies request parameters and turns each response into DirectorEntity
 * rows in parseList, pre-checking rows whose doctor is already in doctorList. Tapping a row's
 * check view flips its checked flag. Until setupList has run, listLoader is null, so refresh and
 * setSearchKeyword reload nothing.
 */
package com.gartero.chat.activity.patient.pacase

import app.adapter5.DirectorAdapter
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.DirectorEntity
import com.gartero.chat.entity.HospitalManageEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

class DirectorListFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    private var searchKeyword: String? = null
    var patientNo: String? = null
    var doctorList: List<HospitalManageEntity.DoctorListBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_director_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            patientNo = requireArguments().getString(ArgKeys.PARAM1)
        }
    }

    override fun initData() {
        setupList()
    }

    override fun refresh() {
        if (listLoader != null) {
            listLoader!!.reload()
        }
    }

    /**
     * Stores the keyword even before the list exists, so a later first load still uses it; calling
     * with no argument clears it, and buildUrl then leaves out searchArgument.
     */
    fun setSearchKeyword(searchKeyword: String? = null) {
        this.searchKeyword = searchKeyword
        if (listLoader != null) {
            listLoader!!.reload()
        }
    }

    fun setSelectedDoctors(list: List<HospitalManageEntity.DoctorListBean>) {
        doctorList = list
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<*> {
        val data: MutableList<DirectorEntity> = JsonUtils.fromJsonList(jo.getString("list"), DirectorEntity::class.java)
        // Matching only ever sets isChecked to true: with selected uuids a and b and a page
        // holding doctorUuid b and c, b comes back checked and c keeps its parsed value. The
        // selection applies only to pages parsed after setSelectedDoctors.
        if (doctorList != null) {
            if (doctorList!!.size > 0) {
                // 已选医生在列表中标记为选中
                for (i in doctorList!!.indices) {
                    for (en in data!!) {
                        if (doctorList?.get(i)?.uuid == en?.doctorUuid) {
                            en?.isChecked = true
                        }
                    }
                }
            }
        }
        return data
    }

    lateinit var adapter: DirectorAdapter
    var directors: MutableList<DirectorEntity>? = null
    private fun setupList() {
        DirectorAdapter(getHostActivity(), directors).also {
            it.setOnItemClickListener { _, _, _ -> }
            it.addChildClickViewIds(R.id.check_current)
            it.setOnItemChildClickListener { _, _, i -> toggleItemCheck(it, i) }
            adapter = it
        }
        // requireView throws unless the fragment's view already exists.
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycler)
        rv.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rv.adapter = adapter
        listLoader = PagingHelper(adapter, rv, this)
    }

    private fun toggleItemCheck(adapter: DirectorAdapter, i: Int) {
        adapter.getItem(i)!!.isChecked = !adapter.getItem(i)!!.isChecked
        adapter.notifyItemChanged(i)
    }

    private var listLoader: PagingHelper<DirectorEntity, DirectorAdapter>? = null
    /**
     * Empty values are left out: patientNo P1 with an empty keyword sends only patNo.
     */
    override fun buildUrl(map: ArrayMap<String?, Any?>): String {
        if (!TextUtils.isEmpty(patientNo)) {
            map["patNo"] = patientNo
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            map["searchArgument"] = searchKeyword
        }
        return ApiUrls.selectPatientDoctorUrl
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String?, businessType: String): DirectorListFragment {
            val fragment = DirectorListFragment()
            val args = Bundle()
            args.putString(ArgKeys.PARAM1, param1)
            args.putString(ArgKeys.PARAM2, businessType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
