/*
 * Binds a ViewPager to a row of dot views so that exactly one dot, the current page's, is enabled.
 * `setup` installs an adapter serving the given fragments. It then adds one dot per fragment to
 * `llDot` and follows page changes by moving the enabled state. The selector drawable shows
 * enabled and disabled dots differently.
 */
package com.gartero.chat.utils

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gartero.chat.R

/**
 * 通用ViewPager与指示点控制器。
 */
class PagerDotIndicator<T: Fragment>(private val mContext: Context, private val vpPager: ViewPager, private val mFragments: List<T>, val llDot: LinearLayout) {

    /**
     * Index of the enabled dot. It starts at 0 to match the pager's first page.
     */
    private var currentPage = 0
    private val dotSize: Int

    init {
        // 6dp converted to pixels, used as both the width and the height of each dot.
        dotSize = DensityUtils.dp2px(mContext, 6f)
    }

    /**
     * Behavior flag 1 is `FragmentPagerAdapter`'s BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
     * the visible page is resumed.
     */
    private class DotPagerAdapter<T: Fragment>(manager: FragmentManager, private val indicator: PagerDotIndicator<T>): FragmentPagerAdapter(manager, 1) {
        override fun getCount(): Int {
            return indicator.mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return indicator.mFragments[position]
        }
    }

    /**
     * 设置ViewPager与指示点的联动。
     */
    fun setup(manager: FragmentManager) {
        // With no fragments there is no adapter and no dots, and `getChildAt(0)` below is never
        // reached.
        if (mFragments.isEmpty()) return

        vpPager.adapter = DotPagerAdapter(manager, this)
        vpPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Going from page 0 to 2 disables dot 0, enables dot 2 and stores 2. This relies
                // on `llDot` holding only these dots, in page order.
                llDot.getChildAt(currentPage).isEnabled = false
                llDot.getChildAt(position).isEnabled = true
                currentPage = position
            }

        })

        mFragments.forEachIndexed { index, _ ->
            val dot = View(mContext).apply {
                setBackgroundResource(R.drawable.selector_pager_dot)
                isEnabled = false
                layoutParams = LinearLayout.LayoutParams(dotSize, dotSize).apply {
                    if (index != 0) {
                        // Raw pixels, not dp, separate every dot after the first.
                        leftMargin = 20
                    }
                }
            }

            llDot.addView(dot)
        }

        llDot.getChildAt(currentPage).isEnabled = true
    }

}
