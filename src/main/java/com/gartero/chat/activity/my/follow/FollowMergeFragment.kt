/*
 * Shows four follow lists as swipeable tabs under a sliding tab bar. initData builds the pages and
 * passes them with the titles to ContactPagerAdapter. It then links the tab bar to the pager, and
 * a view lookup cache serves all view access until onDestroyView empties it.
 */
package com.gartero.chat.activity.my.follow

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.partial.BaseFragment2

//关注合并
class FollowMergeFragment : BaseFragment2() {

    private val tabTitles = arrayOf<CharSequence>("协会","科室", "杂志", "协作")

    lateinit var fragmentList: MutableList<Fragment>

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_merge
    }

    override fun initData() {
        setupViewPager()
    }

    fun setupViewPager() {
        fragmentList = ArrayList()
        val fragment = FollowListFragment.newInstance(1, "")
        val fragment2 = FollowListFragment.newInstance(2, "")
        val fragment3 = FollowListFragment.newInstance(3, "")
        val fragment4 = FollowListFragment.newInstance(5, "")
        // The add order, not the creation order, pairs pages with tabTitles by index: the first
        // title gets type 2, then 3, then 1, then 5.
        fragmentList.add(fragment2)
        fragmentList.add(fragment3)
        fragmentList.add(fragment)
        fragmentList.add(fragment4)

        val adapter = ContactPagerAdapter(childFragmentManager, tabTitles, fragmentList)
        (getCachedView(R.id.viewPager) as ViewPager).adapter = adapter
        (getCachedView(R.id.viewPager) as ViewPager).offscreenPageLimit = fragmentList.size
        (getCachedView(R.id.tabLayout) as SlidingTabLayout).setViewPager(getCachedView(R.id.viewPager) as ViewPager)
    }

    private val viewCache = mutableMapOf<Int, View?>()

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Clearing after the view is gone stops later lookups from returning views of the destroyed
     * layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    /**
     * A null lookup is not stored, so a missing view is searched for again on each call.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache[viewId] == null) {
            viewCache[viewId] = view?.findViewById(viewId)
        }
        return viewCache[viewId]
    }



}
