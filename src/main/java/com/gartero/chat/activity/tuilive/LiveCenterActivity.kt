/*
 * Builds the live-stream centre screen, which has one tab of upcoming previews and buttons that
 * open the preview-creation screen or the anchor broadcast screen. initView2 sets the title and
 * hides the divider, then builds the pager. The tab strip is bound only after the pager has its
 * adapter.
 */
package com.gartero.chat.activity.tuilive

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.tencent.liteav.showlive.ui.ShowLiveAnchorActivity
import app.fragment.AllLiveFragment

/*
 * 直播中心
 */
class LiveCenterActivity : BaseCommonActivity<Any>() {

    // 布局id
    override fun getLayoutId(): Int = R.layout.activity_live_center

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "直播中心"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        initViewPager()
    }

    @OnClick(R.id.iv_back, R.id.tv_create_live_teaser, R.id.tv_start_live)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()

            // 创建直播预告
            R.id.tv_create_live_teaser -> startActivity(Intent(this, CreateLivePreviewActivity::class.java))

            // 开始直播
            R.id.tv_start_live -> startActivity(Intent(this, ShowLiveAnchorActivity::class.java))
        }
    }

    /**
     * Assigned only in initViewPager. Reading it before initView2 has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragments: MutableList<Fragment>

    private fun initViewPager() {
        // There is one title per fragment, so this array and mFragments must stay the same length
        // and order.
        val mTitles = arrayOf("全部预告")

        mFragments = ArrayList<Fragment>()
        mFragments.add(AllLiveFragment.newInstance("", ""))

        findViewById<ViewPager>(R.id.viewPager).apply {
            // The limit equals the page count, so every page stays alive. With one fragment the
            // limit is 1.
            offscreenPageLimit = mFragments!!.size
            adapter = ContactPagerAdapter(supportFragmentManager, mTitles as Array<CharSequence>, mFragments)
        }
        // Runs after the adapter is set, because the tab strip builds its tabs from the pager's
        // page titles.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }
}
