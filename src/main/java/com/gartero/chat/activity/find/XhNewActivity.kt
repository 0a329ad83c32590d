/*
 * Hosts two circle-list pages in a ViewPager: HotCircleFragment2 at index 0 and HotCircleFragment
 * at index 1. The user switches pages with the two tab labels or by swiping. A page listener
 * slides the view_switch indicator along with the scroll and recolours the tab labels for the
 * selected page. DynaEvent posts of type 1 refresh whichever page is visible, so the activity
 * registers with EventBus in initView2 and unregisters in onDestroy. The "mark" extra is passed to
 * both pages and to the search screen opened from the right icon.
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
import com.gartero.chat.entity.event.DynaEvent
import com.gartero.chat.fragment.HotCircleFragment
import com.gartero.chat.fragment.HotCircleFragment2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class XhNewActivity : BaseCommonActivity<Any>() {
    private var mark: String? = null
    /**
     * Page order matters: indices 0 and 1 in this list are the indices the tab clicks,
     * onPageSelected and onPageScrolled refer to.
     */
    private lateinit var fragments: MutableList<BaseRefreshFragment>
    private lateinit var firstFragment: HotCircleFragment2
    private lateinit var secondFragment: HotCircleFragment
    /**
     * Lazy, so the colour is resolved once, on first use.
     */
    private val textDarkColor: Int by lazy {
        ContextCompat.getColor(
            this@XhNewActivity,
            R.color.text_dark
        )
    }

    private val grayColor: Int by lazy {
        ContextCompat.getColor(
            this@XhNewActivity,
            R.color.gray_8
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriend(event: DynaEvent) {
        // firstFragment is checked first; if neither page is visible, the event is ignored.
        if (event.type == 1) {
            if (firstFragment.isVisible) {
                firstFragment.refresh()
            } else if (secondFragment.isVisible) {
                secondFragment.refresh()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xh_new
    }

    override fun handleMessage2(
        tag: Int,
        vararg args: String?
    ) {

    }


    override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mark = intent.getStringExtra("mark")
        findViewById<View>(R.id.iv_right_first).visibility = View.VISIBLE
        initViewPager()
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        error: String?,
        vararg args: String?
    ) {

    }

    @OnClick(R.id.iv_left, R.id.tv_recommended, R.id.tv_mine, R.id.iv_right_first)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finish()
            R.id.tv_recommended -> findViewById<ViewPager>(R.id.vp_pager).setCurrentItem(
                0
            )
            R.id.tv_mine -> findViewById<ViewPager>(R.id.vp_pager).setCurrentItem(
                1
            )
            R.id.iv_right_first -> startActivity(
                Intent(
                    this,
                    ZzSearchV2Activity::class.java
                ).putExtra("mark", mark)
            )
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initViewPager() {
        fragments =
            mutableListOf()
        // After a recreate the pager shows the pages the system rebuilt (it finds them by tag), so
        // those are the pages kept here.
        firstFragment = supportFragmentManager.fragments.filterIsInstance<HotCircleFragment2>().firstOrNull() ?: HotCircleFragment2(mark)
        secondFragment = supportFragmentManager.fragments.filterIsInstance<HotCircleFragment>().firstOrNull() ?: HotCircleFragment(
            mark
        )
        // Lets the second page send the user back to the first. It is set on reused fragments as
        // well as new ones, so a recreated page still gets it.
        secondFragment.mNoneCall = { findViewById<ViewPager>(R.id.vp_pager).setCurrentItem(0) }
        fragments.add(firstFragment)
        fragments.add(secondFragment)
        val viewPager = findViewById<ViewPager>(R.id.vp_pager)
        viewPager.setAdapter(
            ContactPagerAdapter(
                supportFragmentManager,
                null,
                fragments
            )
        )
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                val width = findViewById<View>(R.id.view_switch).width
                // While scrolling between pages 0 and 1, the indicator moves by width times
                // offset; for example, width 200 and offset 0.25 give 50. From page 1 onward it
                // stays at one full width.
                if (position == 0) {
                    findViewById<View>(R.id.view_switch).translationX =
                        width * positionOffset
                } else {
                    findViewById<View>(R.id.view_switch).translationX = width.toFloat()
                }
            }

            override fun onPageSelected(position: Int) {
                // Only the tab label colours change here; the indicator position comes from
                // onPageScrolled.
                when (position) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_recommended)
                            .setTextColor(textDarkColor)
                        findViewById<TextView>(R.id.tv_mine)
                            .setTextColor(grayColor)
                    }
                    1 -> {
                        findViewById<TextView>(R.id.tv_recommended)
                            .setTextColor(grayColor)
                        findViewById<TextView>(R.id.tv_mine)
                            .setTextColor(textDarkColor)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
}
