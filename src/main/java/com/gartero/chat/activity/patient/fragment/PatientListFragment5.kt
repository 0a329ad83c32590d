/*
 * Shows two patient-list tabs, each a PatientListFragment2, in a ViewPager bound to a
 * SlidingTabLayout. initView reads businessType from the arguments and gives it to both child
 * lists together with the codes "310" and "320". tabTitles and tabFragments pair up by index.
 */
package com.gartero.chat.activity.patient.fragment

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.partial.BaseFragment2

/**
 * 患者列表：默认、医评 两个 tab
 */
class PatientListFragment5 : BaseFragment2() {
    private var businessType: String? = null
    private var secondBusinessType:String? = null
    private var tabFragments: List<PatientListFragment2>? = null
    private var defaultList: PatientListFragment2? = null
    private var otherList: PatientListFragment2? = null
    /**
     * Titles match tabFragments by position, so both must keep the same length and order.
     */
    private val tabTitles = arrayOf<CharSequence>("默认", "医评")

    override fun getLayoutId(): Int {
        return R.layout.fragment_patient_list_new
    }

    override fun initView() {
        val arguments = this.arguments
        if (arguments != null) {
            // If param1 is missing, businessType stays null and loadFragments throws at
            // businessType!!, so the fragment needs arguments such as those set by newInstance.
            businessType = arguments.getString(ParamKeysOne.param1)
        }
        loadFragments()

    }

    private fun loadFragments() {
        /**
         * 默认    医评
         */
        defaultList = PatientListFragment2.newInstance(businessType!!, "310", null,null,)
        otherList = PatientListFragment2.newInstance(businessType!!, "320", null,null,)

        // 初始化Fragment列表
        tabFragments = listOf(
            defaultList!!,
            otherList!!
        )

        // 初始化 ViewPager Adapter
        val childFragmentManager = getChildFragmentManager()
        // The childFragmentManager keeps the pages nested inside this fragment.
        val pagerAdapter: ContactPagerAdapter = ContactPagerAdapter(childFragmentManager, tabTitles, tabFragments!!)

        // 初始化 ViewPager
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager.setAdapter(pagerAdapter)

        // 绑定 ViewPager 和 TabLayout
        val tabLayout = requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)
        // The adapter is set before this call because the tab layout builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(businessType: String, secondBusinessType: String): PatientListFragment5 {
            val fragment = PatientListFragment5()
            val args = Bundle()
            // The value stored under param1 is read back in initView, while param2 holds the same
            // "param2" string as ParamKeysOne.param2.
            args.putString(ParamKeysOne.param1, businessType)
            args.putString(PatientFragmentKeys.param2, secondBusinessType)
            fragment.setArguments(args)
            return fragment
        }
    }
}
