/*
 * Shows the user's favourites as three swipeable tabs, each backed by its own fragment. The title
 * array and the fragment list are paired by index through ContactPagerAdapter, and
 * SlidingTabLayout follows the ViewPager. The back arrow finishes the activity.
 */
package com.gartero.chat.activity.my

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.activity.guide.MyFavoriteGuideFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.MyFavoriteArticleFragment
import com.gartero.chat.fragment.MyFavoriteCloudDriveDocFragment

/**
 * My favourites: articles, guides and cloud-drive documents, one tab each.
 */
class MyFavoriteActivity : BaseCommonActivity<Any>() {
    /**
     * Order must match the fragments list in initView2: index 0 articles, 1 guides, 2 documents.
     */
    private val titles = arrayOf<CharSequence>("文章", "指南", "文档")

    /**
     * Shares this layout with MyPostActivity, so it must keep the iv_left, viewPager and tabLayout
     * ids that both screens look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_my_question
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        val fragments = mutableListOf<Fragment>(
            MyFavoriteArticleFragment.newInstance(0, "2"),
            MyFavoriteGuideFragment.newInstance(0, null),
            MyFavoriteCloudDriveDocFragment.newInstance(null, null)
        )
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = ContactPagerAdapter(supportFragmentManager, titles, fragments)
        // A limit equal to the page count keeps all three fragments attached once created, so
        // switching tabs does not destroy and recreate their views.
        viewPager.offscreenPageLimit = fragments.size
        // Must come after the adapter is set, since the tab strip builds its tabs from the pager's
        // adapter.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(viewPager)
    }
}
