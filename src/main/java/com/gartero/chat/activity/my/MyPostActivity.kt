/*
 * Shows the user's posts in two tabs. Both tabs are MyPostDynamicListFragment, told apart only by
 * the first newInstance argument, 0 or 1. The screen opens on the tab named by the intent and
 * shares its layout and pager wiring with MyFavoriteActivity.
 */
package com.gartero.chat.activity.my

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.MyPostDynamicListFragment

/**
 * The user's own posts: tab 0 the posts, tab 1 the articles. The "position" extra picks the
 * starting tab; callers pass it as an Int or as a String.
 */
class MyPostActivity : BaseCommonActivity<Any>() {
    private val titles = arrayOf<CharSequence>("动态", "文章")

    override fun getLayoutId(): Int {
        return R.layout.activity_my_question
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        val fragments = mutableListOf<Fragment>(
            MyPostDynamicListFragment.newInstance(0, null),
            MyPostDynamicListFragment.newInstance(1, null)
        )
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = ContactPagerAdapter(supportFragmentManager, titles, fragments)
        viewPager.offscreenPageLimit = fragments.size
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(viewPager)
        // A String extra wins when it parses, so "1" gives 1. An Int extra makes getStringExtra
        // return null and falls back to getIntExtra. An unparsable String such as "x" also falls
        // back, and getIntExtra then gives the default 0 because the stored value is not an Int.
        val position = intent.getStringExtra("position")?.toIntOrNull() ?: intent.getIntExtra("position", 0)
        viewPager.currentItem = position
    }
}
