/*
 * Shows a screen with a title bar and a swipeable pager of three GreenAccessListFragment pages
 * linked to a sliding tab strip. initView2 sets up the title bar and then calls setupViewPager,
 * which builds the fragments, wraps them in a ContactPagerAdapter and attaches the tab strip to
 * the pager. The right-hand title action opens GreenAccessSettingActivity, and back finishes the
 * screen.
 */
package com.gartero.chat.activity.gcmft

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.GreenAccessSettingActivity
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity

import androidx.core.content.ContextCompat

import com.gartero.chat.activity.patient.fragment.GreenAccessListFragment

/**
 * 绿通准入
 */
class GreenAccessActivity : BaseCommonActivity<Any>() {
    /**
     * The three pages are made with identical newInstance arguments, so only their position in
     * fragments sets which tab shows each one.
     */
    private lateinit var pendingFragment: GreenAccessListFragment
    private lateinit var approvedFragment: GreenAccessListFragment
    private lateinit var cancelledFragment: GreenAccessListFragment

    /**
     * Assigned only in setupViewPager, so reading it before initView2 runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragments: List<Fragment>

    override fun getLayoutId(): Int {
        // The layout must contain tv_title, tv_right, title_bottom_divider, viewPager and
        // tabLayout, because initView2 and setupViewPager look all of them up.
        return R.layout.activity_cloud_ward
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // Ignores both parameters: the status bar is always white with dark font.
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = ""
        findViewById<TextView>(R.id.tv_right).text = ""
        findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        setupViewPager()
    }

    /**
     * These handlers fire only once ButterKnife has bound this activity's views.
     */
    @OnClick(R.id.tv_back, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> finish()
            R.id.tv_right -> startActivity(Intent(this, GreenAccessSettingActivity::class.java))
            else -> {}
        }
    }

    private fun setupViewPager() {
        pendingFragment = GreenAccessListFragment.newInstance("", "")
        approvedFragment = GreenAccessListFragment.newInstance("", "")
        cancelledFragment = GreenAccessListFragment.newInstance("", "")

        fragments = listOf(
            pendingFragment,
            approvedFragment,
            cancelledFragment
        )

        // Holds one title per fragment, in the same order as fragments.
        val titles = arrayOf<CharSequence>(
            "", "", ""
        )
        findViewById<ViewPager>(R.id.viewPager).setAdapter(
            ContactPagerAdapter(
                supportFragmentManager,
                titles,
                fragments
            )
        )
        // Must run after setAdapter, because SlidingTabLayout builds its tabs from the pager's
        // adapter and rejects a pager that has none.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }
}
