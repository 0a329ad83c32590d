/*
 * Hosts four pending-work tabs in a ViewPager bound to tabLayout, each backed by its own fragment.
 * initView2 reads the starting tab from the "position" extra and then builds the pager. loadCounts
 * posts to the order-statistics URL, rewrites the tab titles with the counts from the reply and
 * rebuilds the pager; on failure it rebuilds with the titles it already has. Every rebuild makes
 * four new fragments and a new adapter and returns to initialPosition, while currentPage only
 * tracks the selected page.
 */
package com.gartero.chat.activity.work

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import app.consult.PendingLandeMexRoundFragment
import app.consult.PendingConsultFragment
import consult.PendingMdtFragment
import app.consult.PendingReferralFragment

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseRefreshFragment

import api.ApiUrls

import kotlinx.android.synthetic.main.activity_new_consult.*

import network.HttpClient

import org.json.JSONObject

/**
 * Desc 新咨询管理
 */

class NewConsultActivity : BaseCommonActivity<Any?>() {

    lateinit var mFragments: List<BaseRefreshFragment>
    lateinit var consultFrg:PendingConsultFragment
    lateinit var landeMexRoundFrg: PendingLandeMexRoundFragment
    lateinit var referralFrg: PendingReferralFragment
    lateinit var mdtFrg: PendingMdtFragment
    var currentPage:Int = 0
    /**
     * Title positions line up with mFragments in setupViewPager: consultFrg, landeMexRoundFrg,
     * referralFrg, mdtFrg.
     */
    var tabTitles:Array<CharSequence>
    private var initialPosition = 0

    init {
       tabTitles = arrayOf(
            "待接单",
            "云查房",
            "转诊",
            "MDT"
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_consult
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.gray_10)
            .statusBarDarkFont(true)              // 状态栏字体通常是深色
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)          // 导航栏图标深色
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "待处理"
        title_bottom_divider.visibility = View.GONE
        // Read before setupViewPager because the pager jumps to this index as it is built; with no
        // extra it opens on the first tab.
        initialPosition = intent.getIntExtra("position", 0)
        setupViewPager()

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Only records the selected index; setupViewPager does not read it.
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    @OnClick(R.id.tv_title_left)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_title_left -> finish()
        }
    }

    fun loadCounts() {
        showLoading()
        // The request body is an empty map.
        val params = HashMap<String, Any>()
        HttpClient.post(this, ApiUrls.orderStatisticsV2Url, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
                // The pager is still rebuilt on failure, using the current tabTitles: the plain
                // names unless an earlier load succeeded.
                setupViewPager()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // All four counts come from "data", and the round count sits one level deeper
                // under "landeMex". getJSONObject and getInt throw JSONException for a missing
                // key; that happens after dismissLoading and before the titles change.
                val newOrderCount = jsonObject.getJSONObject("data").getInt("new_order_count")

                val landeMexCount = jsonObject.getJSONObject("data").getJSONObject("landeMex").getInt("countNumber")
                val progressCount = jsonObject.getJSONObject("data").getInt("progressCount")
                val pendingCount = jsonObject.getJSONObject("data").getInt("pendingOrderListCount")

                // Each title is the plain name followed by its count in parentheses, e.g. a
                // new_order_count of 5 gives "待接单(5)".
                tabTitles = arrayOf(
                    "待接单(" + newOrderCount + ")",
                    "云查房(" + landeMexCount + ")",
                    "转诊(" + progressCount + ")",
                    "MDT(" + pendingCount + ")"
                )
                setupViewPager()
            }

        })
    }

    private fun setupViewPager() {
         // New fragment instances are made on every call rather than reusing the earlier ones.
         consultFrg = PendingConsultFragment.newInstance("","")
         landeMexRoundFrg = PendingLandeMexRoundFragment.newInstance("","")
         referralFrg = PendingReferralFragment.newInstance("","")
         mdtFrg = PendingMdtFragment.newInstance("","")

        mFragments = listOf(
            consultFrg,
            landeMexRoundFrg,
            referralFrg,
            mdtFrg
        )

        // The adapter receives the current tabTitles array, so titles changed by loadCounts show
        // only after this rebuild.
        val adapter = ContactPagerAdapter(supportFragmentManager, tabTitles, mFragments)
        viewPager.adapter = adapter

        tabLayout.setViewPager(viewPager)

        // Every rebuild goes back to initialPosition, not to currentPage.
        viewPager.currentItem = initialPosition
    }
}
