/*
 * Hosts a two-page ViewPager with a RecommendFragment4 at index 0 and a MyCircleFragment at index
 * 1, and opens on index 1. As the pager scrolls, an indicator view slides under the two tab
 * labels, and the selected page's label turns dark while the other turns gray. The activity
 * registers with EventBus in initView2 and unregisters in onDestroy. While registered, DynaEvent
 * and CircleEvent posts are delivered on the main thread and refresh whichever fragment is
 * visible. Clicks on the back, search and tab views finish the activity, open ZzSearchV2Activity
 * or switch pages.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.entity.event.DynaEvent
import com.gartero.chat.fragment.MyCircleFragment
import com.gartero.chat.fragment.RecommendFragment4
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class KsNewActivity: BaseCommonActivity<Any>() {
    /**
     * Lazy, so the color is first resolved when a page is selected, after the activity's context
     * and resources are ready.
     */
    private val textDarkColor by lazy { ContextCompat.getColor(this, R.color.text_dark) }
    private val grayColor by lazy { ContextCompat.getColor(this, R.color.gray_8) }

    /**
     * Assigned in setupViewPager, which initView2 calls right after EventBus registration; the
     * subscribers below dereference these without checks.
     */
    lateinit var fragments: MutableList<BaseRefreshFragment>
    lateinit var recommendFragment: RecommendFragment4
    lateinit var mineFragment: MyCircleFragment

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriend(event: DynaEvent) {
        // Only type 1 is handled. The recommended page is checked first, and if neither fragment
        // is visible nothing is refreshed.
        if (event.getType() == 1) {
            if (recommendFragment.isVisible) {
                recommendFragment.refresh()
            } else if (mineFragment.isVisible) {
                mineFragment.refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        // Type 4 affects only the mine page; a visible recommended page is left alone.
        if (event.getType() == 4) {
            if (mineFragment.isVisible) {
                mineFragment.refresh()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xh_new
    }

    override fun handleMessage2(tag: Int, vararg objs: String) {}

    override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.iv_search).visibility = View.VISIBLE
        setupViewPager()
    }

    override fun onSuccess2(tag: Int, json: JSONObject?, msg: String?, vararg objs: String) {}

    // iv_search: search button
    @OnClick(R.id.iv_back, R.id.tv_recommended, R.id.tv_mine, R.id.iv_search)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.iv_search -> startActivity(
                Intent(this, ZzSearchV2Activity::class.java)
                .putExtra("mark", "6")
            )
            // Index 0 is the recommended page and index 1 the mine page, matching the order the
            // fragments were added to the list.
            R.id.tv_recommended -> findViewById<ViewPager>(R.id.vp_pager).currentItem = 0
            R.id.tv_mine -> findViewById<ViewPager>(R.id.vp_pager).currentItem = 1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setupViewPager() {
        fragments = ArrayList()
        recommendFragment = RecommendFragment4()
        // The callback lets the mine page send the user to the recommended page by setting the
        // pager to index 0.
        mineFragment = MyCircleFragment(onGotoRecommend = {
            this.findViewById<ViewPager>(R.id.vp_pager).currentItem = 0
        })
        fragments.add(recommendFragment)
        fragments.add(mineFragment)

        this.findViewById<ViewPager>(R.id.vp_pager).adapter = ContactPagerAdapter(
            supportFragmentManager, null, this.fragments
        )

        // Set before the listener is attached, so onPageSelected does not run for this initial
        // page and the starting label colors come from the layout.
        this.findViewById<ViewPager>(R.id.vp_pager).currentItem = 1

        this.findViewById<ViewPager>(R.id.vp_pager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The indicator moves one indicator width per page. With a width of 200 and a
                // swipe from page 0 at offset 0.5, translationX is 100; on page 1 it stays at 200.
                val width = this@KsNewActivity.findViewById<View>(R.id.view_switch).width
                if (position == 0) {
                    this@KsNewActivity.findViewById<View>(R.id.view_switch).translationX = (width * positionOffset)
                } else {
                    this@KsNewActivity.findViewById<View>(R.id.view_switch).translationX = width.toFloat()
                }
            }

            // Only positions 0 and 1 exist, so one label is always dark and the other gray after
            // any selection.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        this@KsNewActivity.findViewById<TextView>(R.id.tv_recommended).setTextColor(textDarkColor)
                        this@KsNewActivity.findViewById<TextView>(R.id.tv_mine).setTextColor(grayColor)
                    }
                    1 -> {
                        this@KsNewActivity.findViewById<TextView>(R.id.tv_recommended).setTextColor(grayColor)
                        this@KsNewActivity.findViewById<TextView>(R.id.tv_mine).setTextColor(textDarkColor)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

}
