/*
 * Shows a contacts list and a conversation list as two swipeable pages, switched either by swiping
 * or by tapping the two tab labels. A sliding indicator follows the swipe, and the active label is
 * recolored. On a type 0 DynaEvent from the EventBus, the fragment on the current page is
 * refreshed. The activity registers with the EventBus in initView2 and unregisters in onDestroy.
 * It also hides two bar views inside every hosted fragment as each fragment's view is created.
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
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.event.DynaEvent
import com.gartero.chat.fragment.ContactsFragment
import com.gartero.chat.fragment.ConversationFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_topic.*
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class TopicsActivity : BaseCommonActivity<Any>() {
    /**
     * Resolved on first use, when a page is first selected, so the activity context is ready by
     * then.
     */
    private val textDarkColor: Int by lazy { ContextCompat.getColor(this, R.color.text_dark) }
    private val grayColor: Int by lazy { ContextCompat.getColor(this, R.color.gray_8) }
    /**
     * Assigned only in initViewPager. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var frg1: ContactsFragment
    lateinit var frg2: ConversationFragment
    lateinit var mFragments: MutableList<BaseRefreshFragment>

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriend(event: DynaEvent) {
        // Events of any other type are ignored.
        if (event.type == 0) {
            // Only the fragment on the selected page is refreshed; if it is not visible, nothing
            // is reloaded.
            if (vp_pager.currentItem == 0 && frg1.isVisible) {
                frg1.refresh()
            } else if (vp_pager.currentItem == 1 && frg2.isVisible) {
                frg2.refresh()
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_topic

    override fun handleMessage2(tag: Int, vararg args: String?) {}

    override fun onSuccess2(tag: Int, jo: JSONObject?, msg: String?, vararg args: String?) {}

    override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The window already leaves the status bar's room, so the hosted address book and chat list hide their own bars.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, state: Bundle?) {
                // findViewById returns null when a fragment's layout lacks the id, and the safe
                // call then skips it. The true flag also applies this to nested child fragments.
                for (bar in intArrayOf(R.id.view_bar, R.id.viewBanner)) v.findViewById<View>(bar)?.visibility = View.GONE
            }
        }, true)
        initViewPager()
    }

    @OnClick(R.id.iv_back, R.id.tv_recommended, R.id.tv_mine, R.id.iv_search)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_search -> {
                startActivity(Intent(this, TopicSearchActivity::class.java))
            }
            R.id.tv_recommended -> {
                // Changing currentItem fires onPageSelected, which recolors the two labels.
                vp_pager.currentItem = 0
            }
            R.id.tv_mine -> {
                vp_pager.currentItem = 1
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops later events from reaching frg1 and frg2 after the activity is gone.
        EventBus.getDefault().unregister(this)
    }

    private fun initViewPager() {
        frg1 = ContactsFragment()
        frg2 = ConversationFragment()
        mFragments = mutableListOf()
        mFragments.add(frg1)
        mFragments.add(frg2)
        vp_pager.adapter = ContactPagerAdapter(supportFragmentManager, null, mFragments)
        vp_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The indicator moves by its own width per page. With a width of 200 and a swipe
                // halfway from page 0, translationX is 100. On page 1 it rests at 200.
                val itemWidth = view_switch.width
                if (position == 0) {
                    view_switch.translationX = itemWidth * positionOffset
                } else {
                    view_switch.translationX = itemWidth.toFloat()
                }
            }

            override fun onPageSelected(position: Int) {
                // onPageSelected does not fire for the initial page, so the labels keep their
                // layout colors until the first change.
                when (position) {
                    0 -> {
                        tv_recommended.setTextColor(textDarkColor)
                        tv_mine.setTextColor(grayColor)
                    }
                    1 -> {
                        tv_recommended.setTextColor(grayColor)
                        tv_mine.setTextColor(textDarkColor)
                    }
                }
            }

        })
    }
}
