/*
 * Shows two pages of discussion task lists in a pager and filters them with a two-way category
 * switch and a search box. Every filter change goes through refreshFragments, which pushes the
 * current category and keyword into each page and reloads only the visible one. Starting a search
 * forces the category to 0 and keeps the earlier category in previousTab, so cancelling the search
 * restores it. A one-time hint near the add button fades in after a 3-second timer unless a stored
 * flag says it was already shown, and the timer is disposed when the activity is destroyed.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.MdtTaskListFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PrefUtils
import kotlinx.android.synthetic.main.activity_discuss_list.*
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class DiscussListActivity : BaseCommonActivity<Any>() {

    private var selectedTab = 0 // 0=全部, 1=活跃
    private var previousTab = 0 // search取消时恢复之前的分类
    /**
     * Holds the pages in pager order and is filled in initView2; refreshFragments reads it, so it
     * must be set before any click or search reaches that method.
     */
    private lateinit var fragments: MutableList<MdtTaskListFragment>
    private var startPosition = 0
    /**
     * Pending timer for the add hint; it is set to null once the hint shows, so onDestroy only
     * disposes a timer that has not yet fired.
     */
    private var hintSubscription: io.reactivex.disposables.Disposable? = null

    private val textDarkColor: Int by lazy {
        androidx.core.content.ContextCompat.getColor(this, R.color.text_dark)
    }
    private val grayColor: Int by lazy {
        androidx.core.content.ContextCompat.getColor(this, R.color.gray_8)
    }
    private var searchKeyword = ""

    private val tabTitles = arrayOf("讨论中", "已结束")

    override fun isBackEnabled() = false

    override fun handleMessage2(tag: Int, vararg data: String) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_discuss_list
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // The start position comes from the intent: 0 builds the pager with default filters, and 1
        // also selects category 1 and passes it to both pages before the adapter is attached.
        startPosition = intent.getIntExtra("position", 0)
        if (startPosition == 0) {
            setupViewPager()
        } else if (startPosition == 1) {
            // 直接定位到"活跃"分类
            selectedTab = 1
            tv_all.setTextColor(grayColor)
            tv_active.setTextColor(textDarkColor)
            // The slide is posted after a short delay so view_switch has been laid out; its width
            // is the slide distance, and before layout that width is 0.
            view_switch.postDelayed({ animateSwitchIndicator() }, 50)
            fragments = ArrayList()
            fragments.add(MdtTaskListFragment.newInstance(0))
            fragments.add(MdtTaskListFragment.newInstance(1))
            for (f in fragments) {
                f.setSearchParams(selectedTab, searchKeyword)
            }
            vp_pager.adapter = ContactPagerAdapter(supportFragmentManager, tabTitles, fragments)
            tabLayout.setViewPager(vp_pager)
        }

        // Every edit of the search field is routed to onSearchTextChanged.
        et_search.setEditEvent { keyword ->
            onSearchTextChanged(keyword)
        }
        scheduleAddHint()
    }

    override fun onSuccess2(tag: Int, json: JSONObject?, msg: String?, vararg data: String) {
    }

    private fun setupViewPager() {
        fragments = ArrayList()
        fragments.add(MdtTaskListFragment.newInstance(0))
        fragments.add(MdtTaskListFragment.newInstance(1))
        vp_pager.adapter = ContactPagerAdapter(supportFragmentManager, tabTitles, fragments)
        tabLayout.setViewPager(vp_pager)
    }

    @OnClick(R.id.iv_back, R.id.iv_search, R.id.iv_add, R.id.tv_active, R.id.tv_all, R.id.tv_cancel, R.id.iv_team)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.iv_team -> startActivity(Intent(this, TeamListActivity::class.java))
            // The search bar slides in from the right while the nav bar slides left by its own
            // full width.
            R.id.iv_search -> {
                showSearchBar()
                cl_search.animate().translationX(0f).setDuration(400)
                cl_nav.animate().translationX(-cl_nav.width.toFloat()).setDuration(400)
            }
            R.id.iv_add -> {
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivityForResult(Intent(this, DiscussCreateActivity::class.java), 1)
                }
            }
            // A click on the category that is already selected does nothing, so it causes no
            // reload; otherwise the labels are recoloured, the indicator moves one indicator-width
            // to the right, and the pages reload.
            R.id.tv_active -> {
                if (selectedTab != 1) {
                    selectedTab = 1
                    tv_all.setTextColor(grayColor)
                    tv_active.setTextColor(textDarkColor)
                    view_switch.animate().translationX(view_switch.width.toFloat()).setDuration(300)
                    refreshFragments()
                }
            }
            R.id.tv_all -> {
                if (selectedTab != 0) {
                    selectedTab = 0
                    tv_all.setTextColor(textDarkColor)
                    tv_active.setTextColor(grayColor)
                    view_switch.animate().translationX(0f).setDuration(300)
                    refreshFragments()
                }
            }
            // The search bar slides back off to the right. The category is restored and the list
            // reloaded only when a keyword was active. The keyword is cleared before the field is
            // emptied, so if setText fires the edit listener, onSearchTextChanged sees no change
            // and does not reload a second time.
            R.id.tv_cancel -> {
                cl_search.animate().translationX(cl_search.width.toFloat()).setDuration(400)
                cl_nav.animate().translationX(0f).setDuration(400)
                // 取消搜索时恢复之前的分类和全部数据
                if (searchKeyword != "") {
                    searchKeyword = ""
                    selectedTab = previousTab
                    refreshFragments()
                }
                et_search.setText("")
            }
        }
    }

    /**
     * Nothing happens when the keyword is unchanged. previousTab is saved only when the keyword
     * goes from empty to non-empty, so typing "a" and then "ab" keeps the category chosen before
     * "a". Each change resets the category to 0 and reloads.
     */
    fun onSearchTextChanged(keyword: String) {
        if (searchKeyword != keyword) {
            // 搜索时重置分类为全部
            if (searchKeyword == "") {
                previousTab = selectedTab
            }
            searchKeyword = keyword
            selectedTab = 0
            refreshFragments()
        }
    }

    /**
     * All pages receive the new filter, but only the page at the pager's current position reloads
     * now.
     */
    private fun refreshFragments() {
        for (f in fragments) {
            f.setSearchParams(selectedTab, searchKeyword)
        }
        fragments[vp_pager.currentItem].refresh()
    }

    private fun markAddHintShown() {
        PrefUtils.putBoolean2("discuss_add_hint", false)
    }

    /**
     * The stored flag defaults to true, so the hint is scheduled on first launch; markAddHintShown
     * stores false so later launches skip it.
     */
    private fun scheduleAddHint() {
        if (PrefUtils.getBoolean2("discuss_add_hint", true)) {
            hintSubscription = io.reactivex.Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    showAddHint(it)
                }
        }
    }

    /**
     * Runs on the main thread after the 3000 ms timer; the delayed Fade transition on the hint's
     * parent makes the visibility change fade in over 1000 ms.
     */
    fun showAddHint(it: Long) {
        hintSubscription = null
        val fadeTransition = Fade()
        fadeTransition.duration = 1000
        TransitionManager.beginDelayedTransition(tv_add_hint.parent as ViewGroup, fadeTransition)
        tv_add_hint.visibility = View.VISIBLE
        markAddHintShown()
    }

    /**
     * Disposing keeps a timer that has not fired from touching the views after the activity is
     * gone.
     */
    override fun onDestroy() {
        hintSubscription?.dispose()
        hintSubscription = null
        super.onDestroy()
    }

    private fun animateSwitchIndicator() {
        view_switch.animate()
            .translationX(view_switch.width.toFloat())
            .setDuration(300)
    }

    /**
     * Only while the bar is still INVISIBLE is it moved one width to the right, off screen, and
     * then shown, so the first slide-in starts from there. Later opens find it already visible at
     * the off-screen position left by cancel.
     */
    private fun showSearchBar() {
        if (cl_search.visibility == View.INVISIBLE) {
            cl_search.translationX = cl_search.width.toFloat()
            cl_search.visibility = View.VISIBLE
        }
    }
}
