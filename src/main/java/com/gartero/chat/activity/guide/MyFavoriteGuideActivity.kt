/*
 * Hosts one guide list fragment in a single-tab pager titled "我的收藏", reusing the
 * activity_my_question layout. The fragment is created with type 0 and no disease id. The tab
 * strip is attached only after the pager has its adapter.
 */
package com.gartero.chat.activity.guide

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity

/**
 * The guides the user has collected.
 */
class MyFavoriteGuideActivity : BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_question
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = ContactPagerAdapter(supportFragmentManager, arrayOf<CharSequence>("我的收藏"),
            mutableListOf<Fragment>(MyFavoriteGuideFragment.newInstance(0, null)))
        // SlidingTabLayout reads the pager's adapter when attached, so this must come after the
        // adapter is set.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(viewPager)
    }
}
