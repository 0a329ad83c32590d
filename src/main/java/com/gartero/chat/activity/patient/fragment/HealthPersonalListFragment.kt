/*
 * Shows a caller-supplied list of health entries in a recycler view. create stores the business
 * type and patient number in the arguments under the BundleKeys keys, and initData reads them
 * back. The list only appears once setHealthNames is called, and that call must come after the
 * view exists.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.HealthInfoAdapter2
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.HealthNameEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class HealthPersonalListFragment : BaseFragment2() {

    private var businessType: String? = null
    private var patNo: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_health_personal_list


    override fun initData() {
        // Both values are null when the fragment was built without create and has no arguments.
        businessType = arguments?.getString(BundleKeys.BUSINESS_TYPE)
        patNo = arguments?.getString(BundleKeys.PARAM2)

    }

    private var healthNames: MutableList<HealthNameEntity>? = null
    private var adapter: HealthInfoAdapter2? = null


    /**
     * Builds a new adapter on every call rather than updating the old one, and ignores item
     * clicks. It uses requireView, which throws while no view exists.
     */
    private fun setupList() {
        adapter = HealthInfoAdapter2(getHostActivity(), healthNames)
        adapter?.setOnItemClickListener { _, _, _ -> }
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = CustomLinearLayoutManager(this@HealthPersonalListFragment.getHostActivity())
            adapter = this@HealthPersonalListFragment.adapter
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun create(businessType: String, patNo: String): HealthPersonalListFragment {
            val fragment = HealthPersonalListFragment()
            val args = Bundle()
            args.putString(BundleKeys.BUSINESS_TYPE, businessType)
            args.putString(BundleKeys.PARAM2, patNo)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The list is kept by reference and handed to the adapter as is; null is passed through
     * unchanged.
     */
    fun setHealthNames(healthNames: MutableList<HealthNameEntity>?) {
        this.healthNames = healthNames
        setupList()
    }
}
