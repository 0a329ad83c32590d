/*
 * Shows referral records as two swipeable pages, each a ReferralOutFragment, with a sliding tab
 * strip above them. The first page is created with type "1" under the tab "转入" and the second with
 * "2" under "转出". Titles and fragments are passed in the same order, so index i of one matches
 * index i of the other. The launching Intent's "position" extra chooses which page opens first.
 */
package com.gartero.chat.activity.referral

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject
import app.referral.ui.ReferralOutFragment

/**
 * 我的转诊
 */
class MyReferralActivity : BaseCommonActivity<Any?>() {
    lateinit var intoFrg: ReferralOutFragment
    lateinit var outFrg: ReferralOutFragment
    lateinit var mFragments: List<ReferralOutFragment>
    /**
     * Index of the page to open on: 0 for the first tab and 1 for the second. It defaults to 0
     * when the extra is absent.
     */
    private var position = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_referral_record
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {}

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // ViewPager clamps the current item to its page range, so a value such as 5 opens the last
        // page and -1 opens the first.
        position = intent.getIntExtra("position", 0)
        (findViewById<View>(R.id.tv_title) as TextView).text = "转诊记录"
        initViewPager()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {}

    @OnClick(R.id.tv_back, R.id.tv_statistical)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_statistical ->                 //统计
                {}
            R.id.tv_back -> finish()
            else -> {}
        }
    }

    private fun initViewPager() {
        val titles = arrayOf<CharSequence>("转入", "转出")
        // The first argument picks the record type; it must stay aligned with the title at the
        // same index in titles.
        intoFrg = ReferralOutFragment.newInstance("1", "")
        outFrg = ReferralOutFragment.newInstance("2", "")
        mFragments = listOf(intoFrg, outFrg)
        val mViewPager = findViewById<View>(R.id.viewPager) as ViewPager
        mViewPager.adapter = ContactPagerAdapter(getSupportFragmentManager(), titles, mFragments)
        val mSlidingTabLayout = findViewById<View>(R.id.tabLayout) as SlidingTabLayout
        // The pager's adapter is set on the line above because the tab strip builds its tabs from
        // that adapter.
        mSlidingTabLayout.setViewPager(findViewById<View>(R.id.viewPager) as ViewPager)
        (findViewById<View>(R.id.viewPager) as ViewPager).currentItem = position
    }
}
