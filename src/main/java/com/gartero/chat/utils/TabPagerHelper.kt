/*
 * Keeps a row of tab labels, their indicator views and a ViewPager in step. `addTabs` and
 * `addIndicators` must run before `setup`, because `setup` highlights index 0 of both lists. Tab
 * clicks and swipes both go through `selectPage`. It unhighlights the old index, highlights the
 * new one, stores the index and notifies `listener`. Tabs, indicators and fragments share indices.
 */
package com.gartero.chat.utils

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gartero.chat.app.partial.BaseFragment2

/**
 * 通用Tab切换与ViewPager管理器。
 */
class TabPagerHelper<T: BaseFragment2>(private val vpPager: ViewPager, private val mFragments: List<T>, private val textTran: Boolean = true) {

    /**
     * Called once per change, after `selectedIndex` has been updated.
     */
    var listener: OnPageSelectedListener? = null
    private val tabViews = ArrayList<TextView>()
    private val indicatorViews = ArrayList<View>()
    /**
     * Index of the highlighted tab. It starts at 0 to match what `setup` highlights.
     */
    private var selectedIndex = 0

    /**
     * 供外部判断当前显示的是哪一个界面的事件监听。
     */
    interface OnPageSelectedListener {
        fun onPageSelected(position: Int)
    }

    /**
     * 加载当前界面的数据。
     */
    fun loadCurrentFragment() {
        // Loads data only for the selected page; other fragments load only when this is called
        // while they are selected.
        mFragments[selectedIndex].initData()
    }

    /**
     * 添加Tab标签。
     */
    fun addTabs(vararg tabs: TextView) {
        // `index` is the position within this call's arguments, so all tabs should be passed in a
        // single call to keep indices aligned with pages.
        tabs.forEachIndexed { index, tab ->
            tabViews.add(tab)

            tab.setOnClickListener {
                // Setting currentItem also fires onPageSelected, which skips selectPage there since
                // selectedIndex already matches, so the listener is told once.
                if (vpPager.currentItem != index) {
                    selectPage(index)
                    vpPager.currentItem = index
                }
            }
        }
    }

    /**
     * 添加指示器。
     */
    fun addIndicators(vararg indicators: View) {
        indicators.forEach {
            indicatorViews.add(it)
        }
    }

    /**
     * 设置ViewPager和Tab切换时的联动。
     */
    fun setup(manager: FragmentManager) {
        vpPager.adapter = TabPagerAdapter(manager, this)
        vpPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                if (position != selectedIndex) selectPage(position)
            }
        })

        // With `textTran` false a null text view is passed, so only the indicator changes.
        StringUtils.setTabSelected(if (textTran) tabViews[0] else null, indicatorViews[0])
    }

    private fun selectPage(position: Int) {
        // Moving from 0 to 2 unhighlights tab 0 and indicator 0, highlights tab 2 and indicator 2,
        // stores 2 and reports 2.
        StringUtils.setTabUnselected(if (textTran) tabViews[selectedIndex] else null, indicatorViews[selectedIndex])
        StringUtils.setTabSelected(if (textTran) tabViews[position] else null, indicatorViews[position])

        selectedIndex = position

        listener?.onPageSelected(selectedIndex)
    }

    /**
     * ViewPager的适配器。
     */
    private class TabPagerAdapter<T: BaseFragment2>(manager: FragmentManager, private val helper: TabPagerHelper<T>): FragmentPagerAdapter(manager, 1) {
        override fun getCount(): Int {
            return helper.mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return helper.mFragments[position]
        }
    }
}
