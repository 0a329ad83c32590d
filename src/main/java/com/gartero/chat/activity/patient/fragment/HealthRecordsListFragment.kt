/*
 * Shows a list of HealthNameEntity items that the caller hands in instead of fetching them.
 * initView only reads the two arguments; the RecyclerView gets its adapter when setRecords is
 * called, so that call must come after the view is created. Taps on items do nothing.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.HealthRecordAdapter
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.HealthNameEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class HealthRecordsListFragment : BaseFragment2() {
    private var businessType: String? = null
    private var patNo: String? = null

    private var records: MutableList<HealthNameEntity>? = null
    private var adapter: HealthRecordAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_health_records_list
    }

    /**
     * Builds no list here; nothing appears until setRecords runs.
     */
    override fun initView() {
        arguments?.run {
            businessType = getString(HealthRecordArgKeys.KEY_BUSINESS_TYPE)
            patNo = getString(HealthRecordArgKeys.KEY_PARAM2)
        }

    }

    /**
     * requireView throws IllegalStateException if the fragment's view has not been created yet.
     */
    private fun initRecycler() {
        val adapter = HealthRecordAdapter(getHostActivity(), records)
        adapter.setOnItemClickListener { view1, view2, position ->

        }
        this.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_records).let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = adapter
        }
    }
    /**
     * Each call builds a fresh adapter over j and replaces the previous one on rv_records; a null
     * j is passed to the adapter unchanged.
     */
    fun setRecords(j :MutableList<HealthNameEntity>?){
        this.records = j
        initRecycler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment HealthRecordsListFragment.
         */
        @JvmStatic
        fun create(
            businessType: String, patNo: String
        ): HealthRecordsListFragment {
            // patNo is stored under KEY_PARAM2, the key initView reads it from.
            val fragment = HealthRecordsListFragment()
            val args = Bundle()
            args.putString(HealthRecordArgKeys.KEY_BUSINESS_TYPE, businessType)
            args.putString(HealthRecordArgKeys.KEY_PARAM2, patNo)
            fragment.setArguments(args)
            return fragment
        }
    }

}
