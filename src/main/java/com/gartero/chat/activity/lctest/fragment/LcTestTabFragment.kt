/*
 * Hosts two tabs in a ViewPager linked to a SlidingTabLayout: a LcTestChildFragment list and a
 * MyLcTestPatientV2Fragment. newInstance stores the arguments, onCreate reads them before initView
 * builds the tabs, and the second argument picks the starting tab.
 */
package com.gartero.chat.activity.lctest.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.partial.BaseFragment2

class LcTestTabFragment : BaseFragment2() {

    private var param1: String? = null
    /**
     * Only 1 selects the second tab; any other value keeps the first.
     */
    private var initialTab: Int = 0
    /**
     * Reference to the first tab's fragment, the one refresh forwards to.
     */
    private var listFragment: LcTestChildFragment? = null
    private lateinit var fragments: MutableList<Fragment>

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int = R.layout.fragment_my_lc_test

    override fun initView() {
        setupTabs()
    }

    /**
     * Refreshes only the first tab; before setupTabs has run listFragment is null and nothing
     * happens.
     */
    override fun refresh() {
        listFragment?.refresh()
    }

    private fun setupTabs() {
        val titles = arrayOf<CharSequence>("我的临床试验", "我推荐的患者")
        fragments = mutableListOf()
        listFragment = LcTestChildFragment.newInstance("", "")
        fragments.add(listFragment!!)
        fragments.add(MyLcTestPatientV2Fragment.newInstance("", ""))
        val viewPager = getCachedView(R.id.viewPager) as ViewPager
        viewPager.adapter = ContactPagerAdapter(childFragmentManager, titles, fragments)
        val slidingTabLayout = getCachedView(R.id.tabLayout) as SlidingTabLayout
        slidingTabLayout.setViewPager(getCachedView(R.id.viewPager) as ViewPager)

        // Runs after setViewPager, so the tab layout is already linked when the page changes.
        if (initialTab == 1) (getCachedView(R.id.viewPager) as ViewPager).currentItem = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(FragmentArgKeys2.ARG_PARAM1)
            // A missing ARG_PARAM2 falls back to 0, the first tab.
            initialTab = it.getInt(FragmentArgKeys2.ARG_PARAM2, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun clearCachedViews() {
        viewCache.clear()
    }

    fun getCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = view?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = cached
        }
        return cached
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Int): LcTestTabFragment {
            return LcTestTabFragment().apply {
                arguments = Bundle().apply {
                    putString(FragmentArgKeys2.ARG_PARAM1, param1)
                    putInt(FragmentArgKeys2.ARG_PARAM2, param2)
                }
            }
        }
    }
}
