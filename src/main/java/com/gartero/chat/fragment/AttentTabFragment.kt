/*
 * Hosts three child pages in a ViewPager under a tab strip and forwards refresh and visibility
 * calls to whichever page is selected. setupTabs runs from initData and fills the lateinit
 * mFragments, so refresh, onPageVisible and reloadTab rely on that having happened first.
 */
package com.gartero.chat.fragment

import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.partial.BaseFragment2
import kotlinx.android.synthetic.main.fragment_home_tab_attent.*

class AttentTabFragment : BaseFragment2() {

    override fun getLayoutId(): Int = R.layout.fragment_home_tab_attent

    private lateinit var mFragments: MutableList<BaseFragment2>

    override fun initData() {
        setupTabs()
    }

    override fun refresh() {
        if (isViewPrepared()) {
            mFragments[vp_pager.currentItem].refresh()
        }
    }

    override fun onPageVisible() {
        mFragments[vp_pager.currentItem].onPageVisible()
    }

    fun reloadTab() {
        if (vp_pager.currentItem != 0) {
            // Jumps to the first page so the refresh that follows reloads that page rather than
            // the one last viewed.
            vp_pager.currentItem = 0
        }
        refresh()
    }

    private fun setupTabs() {
        val titles = arrayOf("人物", "组织", "话题圈")
        mFragments = ArrayList()
        mFragments.add(CycleHostFragment())
        mFragments.add(HomeCircleFragment())
        mFragments.add(CircleHomeFragment())
        val adapter = ContactPagerAdapter(childFragmentManager, titles as Array<CharSequence>, mFragments)
        vp_pager.offscreenPageLimit = 3
        vp_pager.adapter = adapter
        tabLayout.setViewPager(vp_pager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
