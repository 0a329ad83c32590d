/*
 * Shows five order lists as tabs in a ViewPager: consultation, referral, PatientListFragment3,
 * green access and prescription. initView2 reads the starting tab from the "type" extra before
 * calling initViewPager. initViewPager creates the fragments, binds them and the titles to the
 * pager and tab bar, and then selects that tab. The titles array and the fragment list have to
 * stay the same length and order.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.GreenAccessListFragment
import com.gartero.chat.activity.patient.fragment.MyOrderConsultFragment
import com.gartero.chat.activity.patient.fragment.MyOrderReferralFragment
import com.gartero.chat.activity.patient.fragment.PatientListFragment3
import com.gartero.chat.activity.patient.fragment.PrescriptionListFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseRefreshFragment

import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 我的预约
 */
class MyOrderActivity : BaseCommonActivity<Any>() {


    private lateinit var consultFragment: MyOrderConsultFragment
    private lateinit var referralFragment: MyOrderReferralFragment
    private lateinit var cloudFragment: PatientListFragment3

    private lateinit var greenFragment: GreenAccessListFragment

    private lateinit var medicineFragment: PrescriptionListFragment

    lateinit var fragments: List<BaseRefreshFragment>


    // Defaults to 0, the first tab. For example, type 3 opens the fourth tab,
    // GreenAccessListFragment.
    private var initialTab = 0

    // One entry per fragment, in the same order as the list built in initViewPager.
    private var titles: Array<CharSequence> = arrayOf("", "", "", "","")

    override fun getLayoutId(): Int = R.layout.activity_my_order

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {

        tv_title.text = ""

        title_bottom_divider.visibility = View.GONE

        initialTab = intent.getIntExtra("type", 0)

        initViewPager()
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    private fun initViewPager() {
        consultFragment = MyOrderConsultFragment.newInstance("", "")
        referralFragment = MyOrderReferralFragment.newInstance("", "")
        cloudFragment = PatientListFragment3.newInstance("", "")
        greenFragment = GreenAccessListFragment.newInstance("","")
        medicineFragment = PrescriptionListFragment.newInstance("","")

        fragments = listOf<BaseRefreshFragment>(
            consultFragment,
            referralFragment,
            cloudFragment,
            greenFragment,
            medicineFragment
        )

        val pagerAdapter = ContactPagerAdapter(supportFragmentManager, titles, fragments)

        // With five pages and a limit of five, every page stays alive once created, so switching
        // tabs never rebuilds a fragment.
        viewPager.offscreenPageLimit = titles.size
        viewPager.adapter = pagerAdapter
        // Bound after the adapter is set, so the tab bar reads the pages from that adapter.
        tabLayout.setViewPager(viewPager)

        // Set after the adapter exists. ViewPager clamps out-of-range values, so for example type
        // 9 opens the last tab.
        viewPager.currentItem = initialTab
    }
}
