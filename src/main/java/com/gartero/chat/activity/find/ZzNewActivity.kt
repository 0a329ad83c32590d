/*
 * Shows a two-page pager with page 0 for recommended circles and page 1 for hot circles. A sliding
 * indicator and the tab label colours follow the pager's position. A DynaEvent of type 1 refreshes
 * whichever page is visible, and the right-hand button opens the circle search with mark "3".
 * initView2 registers with EventBus before building the pager, and onDestroy unregisters after the
 * base teardown.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.event.DynaEvent
import com.gartero.chat.fragment.CircleRecommendFragment2
import com.gartero.chat.fragment.HotCircleFragment3
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_xh_new.*
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ZzNewActivity : BaseCommonActivity<Any>() {
    /**
     * Assigned in initViewPager, which initView2 calls right after registering. Main-thread events
     * are therefore only handled once these are set.
     */
    private lateinit var frg1: CircleRecommendFragment2
    private lateinit var frg2: HotCircleFragment3
    lateinit var mFragments: MutableList<BaseFragment2>

    /**
     * Resolved on the first page selection and reused after that, so each colour is looked up only
     * once.
     */
    private val darkTextColor by lazy { ContextCompat.getColor(this, R.color.text_dark) }
    private val grayColor by lazy { ContextCompat.getColor(this, R.color.gray_8) }

    //类型为1时刷新当前可见的列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriend(event: DynaEvent) {
        // Other event types are ignored. If neither fragment is visible, for example while the
        // activity is in the background, nothing is refreshed.
        if (event.type == 1) {
            if (frg1.isVisible) {
                frg1.refresh()
            } else if (frg2.isVisible) {
                frg2.refresh()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xh_new
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
    }

    override fun initView2(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        // The right-hand button is hidden by default in the layout and is shown here so that it
        // can open search.
        fl_right.visibility = View.VISIBLE
        initViewPager()
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
    }

    @OnClick(R.id.fl_back, R.id.fl_right, R.id.tv_mine, R.id.tv_recommended)
    fun onClick(v: View) {
        when (v.id) {
            R.id.fl_back -> finish()
            // The tab labels map to pages in reverse of their screen names: tv_mine goes to page 1
            // (frg2) and tv_recommended goes to page 0 (frg1).
            R.id.tv_mine -> vp_pager.currentItem = 1
            R.id.tv_recommended -> vp_pager.currentItem = 0
            R.id.fl_right -> {
                // The search screen is opened with mark "3", so it searches in that category.
                startActivity(
                    Intent(this, ZzSearchV2Activity::class.java).putExtra(
                        "mark",
                        "3"
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with EventBus.getDefault().register(this) in initView2.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 加载ViewPager
     */
    private fun initViewPager() {
        // After a recreate the pager shows the pages the system rebuilt (it finds them by tag), so
        // those are the pages kept here.
        frg1 = supportFragmentManager.fragments.filterIsInstance<CircleRecommendFragment2>().firstOrNull() ?: CircleRecommendFragment2()
        frg2 = supportFragmentManager.fragments.filterIsInstance<HotCircleFragment3>().firstOrNull() ?: HotCircleFragment3()
        // Whenever the hot-circle fragment invokes this callback, the pager jumps back to the
        // recommended page.
        frg2.noneCallback = {
            vp_pager.currentItem = 0
        }
        // The order of insertion defines the page indices: frg1 is page 0 and frg2 is page 1. The
        // click handler and onPageSelected rely on this order.
        mFragments = mutableListOf()
        mFragments.add(frg1)
        mFragments.add(frg2)

        vp_pager.adapter = ContactPagerAdapter(supportFragmentManager, null, mFragments)
        vp_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The indicator moves by a fraction of its own width. For example, with a width of
                // 200 px and an offset of 0.5 while on page 0, it sits at 100 px. On page 1 it is
                // pinned at the full width.
                val width = view_switch.width
                if (position == 0) {
                    view_switch.translationX = width * positionOffset
                } else {
                    view_switch.translationX = width.toFloat()
                }
            }

            override fun onPageSelected(position: Int) {
                // The selected tab's label is dark and the other tab's label is gray; only
                // positions 0 and 1 exist.
                when (position) {
                    0 -> {
                        tv_recommended.setTextColor(darkTextColor)
                        tv_mine.setTextColor(grayColor)
                    }
                    1 -> {
                        tv_recommended.setTextColor(grayColor)
                        tv_mine.setTextColor(darkTextColor)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

}
