/*
 * Two-page container for ContactsFragment and ConversationFragment, linked to tab text views and
 * indicator views through TabPagerHelper. refresh asks that helper to load the current page.
 */
package com.gartero.chat.fragment

import android.view.View
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.utils.TabPagerHelper
import kotlinx.android.synthetic.main.fragment_home_tab.*

/**
 * 首页 聊天页面
 */
class HomeTabFragment2 : BaseRefreshFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_home_tab

    private lateinit var mTabHelper: TabPagerHelper<BaseFragment2>

    override fun initData() {
        setupTabs()
    }

    override fun refresh() {
        if (isViewPrepared()) {
            mTabHelper.loadCurrentFragment()
        }
    }

    private fun setupTabs() {
        val fragments = ArrayList<BaseFragment2>()
        fragments.add(ContactsFragment())
        fragments.add(ConversationFragment())
        val tabHelper = TabPagerHelper<BaseFragment2>(vp_pager, fragments)
        // Indicators and tabs are passed in the same order as the fragments: the first entry goes
        // with contacts, the second with conversations.
        tabHelper.addIndicators(*arrayOf<View>(view_tab_one, view_tab_two))
        tabHelper.addTabs(*arrayOf(tv_tab_one, tv_tab_two))
        tabHelper.setup(childFragmentManager)
        // The helper is stored only after setup, so mTabHelper stays unassigned until setupTabs
        // has finished.
        this.mTabHelper = tabHelper
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
