/*
 * Shows the results for a keyword from the "text" extra as pages of fragments under a search
 * field, with a sliding tab strip. setupViewPager fills mFragments and a matching title array,
 * either from a fixed default set of eight or from a serialized "tabData" list filtered by each
 * entry's mark, and gives both to ContactPagerAdapter. Each edit event from the field goes to
 * onKeywordChanged, which pushes a changed keyword to every fragment. mFragments is lateinit, so
 * setupViewPager has to run before the edit listener is attached, and initView2 keeps that order.
 */
package com.gartero.chat.activity.find

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.fragment.HomeCaseListFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseSearchFragment
import com.gartero.chat.entity.HomeTabEntity
import com.gartero.chat.fragment.SearchTabXhFragment
import com.gartero.chat.fragment.CircleListFragment3
import com.gartero.chat.fragment.NewsListFragment
import com.gartero.chat.fragment.PersonListFragment2
import com.gartero.chat.widget.ClearEditText
import app.fenralia.comp.FenraLiaCompListFragment

import org.json.JSONObject

class OverallSearchResultActivity : BaseCommonActivity<Any>() {

    /**
     * This holds the last keyword pushed to the fragments. It starts as the incoming extra, so an
     * edit event carrying that same text does nothing.
     */
    private var keyword = ""

    override fun isBackEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_overall_search_result

    override fun initView2(savedInstanceState: Bundle?) {
        keyword = intent.getStringExtra("text") ?: ""
        val position = intent.getIntExtra("index", 0)

        // The text is set before setEditEvent registers the listener below, so this initial text
        // is not routed through onKeywordChanged.
        findViewById<ClearEditText>(R.id.et_search).setText(keyword)
        setupViewPager(position)

        findViewById<ClearEditText>(R.id.et_search).setEditEvent { txt ->
            onKeywordChanged(txt)
        }
    }

    override fun handleMessage2(requestCode: Int, vararg args: String) {}
    override fun onSuccess2(requestCode: Int, data: JSONObject?, msg: String?, vararg args: String) {}

    @OnClick(R.id.iv_back)
    fun onClick(view: android.view.View) {
        when (view.id) {
            // finishAfterTransition plays the shared element transition in reverse on the way back
            // to the search screen.
            R.id.iv_back ->  finishAfterTransition()
        }
    }
    /**
     * Entry i is the page titled by titleTabArr[i], so every branch below adds one fragment and
     * one title together.
     */
    private lateinit var mFragments: MutableList<Fragment>

    private fun setupViewPager(tabIndex: Int) {
        // 获取传递过来的 Tab 列表数据。
        // 如果 Tab 数据为空，则使用默认列表。
        val tabList = intent.getSerializableExtra("tabData") as MutableList<HomeTabEntity>? // 可选地获取完整的 Tab 数据对象

        val titleTabArr: Array<CharSequence> // 简化 Tab 标题数组

        mFragments = mutableListOf()

        // A missing list and an empty list both fall back to the default pages.
        if (tabList.isNullOrEmpty()) {
            // 使用默认固定列表
            mFragments.add(SearchTabXhFragment.newInstance("2"))
            mFragments.add(NewsListFragment())
            mFragments.add(SearchTabXhFragment.newInstance("6"))
            mFragments.add(SearchTabXhFragment.newInstance("3"))
            mFragments.add(SearchTabXhFragment.newInstance("7"))
            mFragments.add(CircleListFragment3())
            mFragments.add(PersonListFragment2())
            mFragments.add(FenraLiaCompListFragment.create(null, 1))

            // These eight titles are in the same order as the eight fragments added above.
            titleTabArr = arrayOf("协会", "文章", "科室", "杂志", "协作", "话题圈", "人物", "活动")
        } else {
            // 根据传入的Tab数据构建列表
            val fragmentList: MutableList<CharSequence> = mutableListOf()
            for (tab in tabList) {
                // Mark "0" is skipped, and a mark with no branch below, such as "4", also adds
                // nothing, so both lists keep equal length.
                if (tab.mark == "0") continue
                when (tab.mark) {
                    "1" -> {
                        mFragments.add(CircleListFragment3())
                        fragmentList.add(tab.name)
                    }
                    "2" -> {
                        mFragments.add(SearchTabXhFragment.newInstance("2"))
                        fragmentList.add(tab.name)
                    }
                    "3" -> {
                        mFragments.add(SearchTabXhFragment.newInstance("3"))
                        fragmentList.add(tab.name)
                    }
                    "5" -> {
                        mFragments.add(PersonListFragment2())
                        fragmentList.add(tab.name)
                    }
                    "6" -> {
                        mFragments.add(SearchTabXhFragment.newInstance("6"))
                        fragmentList.add(tab.name)
                    }
                    "7" -> {
                        mFragments.add(SearchTabXhFragment.newInstance("7"))
                        fragmentList.add(tab.name)
                    }
                    "8" -> {
                        mFragments.add(NewsListFragment())
                        fragmentList.add(tab.name)
                    }
                    "9" -> {
                        mFragments.add(HomeCaseListFragment.newInstance(0, null))
                        fragmentList.add(tab.name)
                    }
                    "10" -> {
                        mFragments.add(FenraLiaCompListFragment.create(null, 1))
                        fragmentList.add(tab.name)
                    }

                }
            }
            // As an example, tabData marks "0", "2", "8" give two pages, SearchTabXhFragment("2")
            // then NewsListFragment, each titled with its entry's name.
            titleTabArr = fragmentList.toTypedArray()
        }

        val viewPager = findViewById<ViewPager>(R.id.vp_pager)
        viewPager.adapter = ContactPagerAdapter(
            supportFragmentManager,
            titleTabArr, // 使用 titleTabArr
            mFragments
        )
        val tabLayout = findViewById<SlidingTabLayout>(R.id.tabLayout)
        tabLayout.setViewPager(viewPager)

        // 设置初始选中的 Tab
        if (tabIndex < mFragments.size) {
            // An index at or beyond the page count leaves the pager on its first page; for
            // example, 8 with the default eight pages does this.
            viewPager.currentItem = tabIndex
        }
    }
    private fun onKeywordChanged(text: String) {

        // 只有在关键字真正改变时才执行搜索
        if (keyword != text) {
            // Because the keyword is stored before dispatch, a repeated event with the same text
            // is skipped.
            keyword = text

            mFragments.forEachIndexed { index, fragment ->
                if (fragment is FenraLiaCompListFragment) {
                    // These two fragment types receive the keyword whichever page is showing.
                    fragment.search(text)
                } else if (fragment is HomeCaseListFragment) {
                    fragment.setKeyword(text)
                } else {
                    // 处理其他 BaseSearchFragment
                    val viewPager = findViewById<ViewPager>(R.id.vp_pager)
                    // Only the visible page searches at once, and every other page stages the key.
                    // For example, while the pager shows page 2, typing searches page 2
                    // immediately and stages the text for the remaining BaseSearchFragment pages.
                    if (index == viewPager.currentItem) {
                        (fragment as BaseSearchFragment).submitSearchKey(text)
                    } else {
                        (fragment as BaseSearchFragment).stagePendingKey(text)
                    }
                }
            }
        }
    }
}
