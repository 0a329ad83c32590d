/*
 * Builds three list fragments, pages them in a ViewPager through an adapter that receives the
 * fragments together with the three titles, and attaches the tab strip to that pager. initData is
 * the entry point and calls setupViewPager. setupViewPager must run only after the fragment's view
 * exists, because every widget lookup goes through requireView, which throws before then.
 */
package com.gartero.chat.activity.my

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.activity.drug.fragment.DrugEssayListFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.fragment.MedicalEssayListFragment

/**
 * Tabs of favorite notes: guide notes, medication notes and work notes.
 */
class FavoriteNotesFragment : BaseFragment2() {

	lateinit var fragmentList: MutableList<Fragment>
	private val titles: Array<CharSequence> = arrayOf<CharSequence>("指南笔记", "用药笔记", "工作笔记")
	override fun getLayoutId(): Int
		= R.layout.fragment_my_favorite_notes

	override fun initData() {
		setupViewPager()
	}


	fun setupViewPager() {
		fragmentList = ArrayList<Fragment>()
		fragmentList.add(MedicalEssayListFragment.newInstance(4, null, null))
		fragmentList.add(DrugEssayListFragment.newInstance(4, null, null))
		// This class has the same simple name as the imported MedicalEssayListFragment, so it is
		// fully qualified here.
		fragmentList.add(com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment.create(1))
		requireView().findViewById<ViewPager>(R.id.viewPager).setAdapter(ContactPagerAdapter(getChildFragmentManager(), titles, fragmentList))
		// The limit equals the page count, three here, so every tab's fragment stays alive while
		// the user switches tabs.
		requireView().findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(fragmentList.size)
		requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
