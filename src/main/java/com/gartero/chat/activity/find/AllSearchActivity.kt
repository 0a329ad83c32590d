/*
 * A search screen that loads a tab list from the server, builds one pager page for each tab code
 * it recognizes, and passes the trimmed text of the search box to the selected page. initView2
 * fills the box from the intent and sends the tab request. onSuccess2 then adds a leading
 * comprehensive tab and hands the list to setupTabs. searchFragments, tabTitles and tabItems share
 * page indexes, and searches are skipped until setupTabs has built the pages. Page swipes, edit
 * events, popup picks and category clicks all end in the same search and selection path.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.guide.MyFavoriteGuideFragment
import com.gartero.chat.activity.lctest.fragment.LcTestListFragment2
import com.gartero.chat.activity.mcase.fragment.HomeCaseListFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseSearchFragment
import com.gartero.chat.entity.HomeTabEntity
import com.gartero.chat.fragment.CircleListFragment3
import com.gartero.chat.fragment.FenraLiaCompListFragment
import com.gartero.chat.fragment.NewsListFragment
import com.gartero.chat.fragment.RecommendFragment3
import com.gartero.chat.fragment.SearchComprehensiveFragment
import com.gartero.chat.fragment.SearchTabXhFragment
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.pop.BasePopWindow
import com.gartero.chat.widget.pop.PopSearchTabMore
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import api.ApiUrls
import network.HttpClient
import com.gartero.chat.callback.Searchable
import kotlinx.android.synthetic.main.activity_all_search.*
import org.json.JSONObject

class AllSearchActivity : BaseCommonActivity<Any>(), SearchComprehensiveFragment.OnCategoryClickListener {

    /**
     * Set from the intent, then overwritten on every text change; searches read the search box
     * directly instead.
     */
    private var keyWord: String? = null
    /**
     * Tab code whose page is selected first once the tabs load.
     */
    private var mark: String? = null
    /**
     * Assigned only in setupTabs, so every read before the tab list arrives must check
     * isInitialized.
     */
    private lateinit var searchFragments: MutableList<Fragment>
    /**
     * Index of the selected page, updated on each page change and used when the edit event reruns
     * a search.
     */
    private var currentPosition = 0
    /**
     * Parsed tab list with the comprehensive entry at index 0; onCategorySelected looks names up
     * here.
     */
    private lateinit var tabData: MutableList<HomeTabEntity>
    /**
     * Same list object as tabData after setupTabs, so trimming it in setupTabs also trims tabData.
     */
    private var tabItems: MutableList<HomeTabEntity>? = null
    /**
     * Built on first use; its items are handed over only at that moment and are never reset.
     */
    private var morePopup: PopSearchTabMore? = null
    private val tabRequestTag = 4
    /**
     * Titles in page order; index i names the page at searchFragments[i].
     */
    private val tabTitles: MutableList<String?> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_all_search
    }

    /**
     * Shows the passed keyword with the cursor at its end, then requests the tab list.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        keyWord = intent.getStringExtra("keyWord")
        mark = intent.getStringExtra("mark")
        keyWord?.let {
            if (!TextUtils.isEmpty(it)) {
                et_search.setText(it)
                et_search.setSelection(it.length)
            }
        }
        bindListeners()
        handleMessage2(tabRequestTag)
    }

    private fun bindListeners() {
        // Reruns the search on the current page; the text this callback receives is ignored
        // because the search reads the box itself.
        et_search.setEditEvent { editText -> refreshOnEdit(editText) }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                this@AllSearchActivity.keyWord = editable.toString()
            }
        })
        vp_search.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Searches the newly shown page with the box's text and moves the checked flag to the
            // matching tab item.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                searchCurrentFragment(position)
                updateTabChecked(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun refreshOnEdit(editText: String?) {
        searchCurrentFragment(currentPosition)
    }

    /**
     * An empty list returns early and leaves the pager as it was. An entry gets a page only if its
     * mark has a branch below, so marks that are null, "0" or unknown are dropped. Example: marks
     * 99, 0, 2, 44, 8 with mark "8" give pages 99, 2, 8 and start index 2.
     */
    private fun setupTabs(entities: MutableList<HomeTabEntity>) {
        if (entities.isEmpty()) {
            return
        }
        tabTitles.clear()
        searchFragments = ArrayList()
        var startIndex = 0
        for (entity in entities) {
            val entityMark = entity.mark
            if (entityMark == null || entityMark == "0") {
                continue
            }
            if (entityMark == mark) {
                // This is the index the entry's page will take in the pager, counting only
                // entries that got a page.
                startIndex = searchFragments.size
            }
            when (entityMark) {
                "99" -> {
                    val frag = SearchComprehensiveFragment.newInstance("99", null)
                    frag.categoryListener = this
                    searchFragments.add(frag)
                    tabTitles.add(entity.name)
                }
                "1" -> {
                    val frag = CircleListFragment3()
                    frag.setKeyword("1")
                    searchFragments.add(frag)
                    tabTitles.add(entity.name)
                }
                "2" -> {
                    searchFragments.add(SearchTabXhFragment.newInstance("2"))
                    tabTitles.add(entity.name)
                }
                "3" -> {
                    searchFragments.add(SearchTabXhFragment.newInstance("3"))
                    tabTitles.add(entity.name)
                }
                "5" -> {
                    val frag = RecommendFragment3()
                    frag.uuid = "5"
                    searchFragments.add(frag)
                    tabTitles.add(entity.name)
                }
                "6" -> {
                    searchFragments.add(SearchTabXhFragment.newInstance("6"))
                    tabTitles.add(entity.name)
                }
                "7" -> {
                    searchFragments.add(SearchTabXhFragment.newInstance("7"))
                    tabTitles.add(entity.name)
                }
                "8" -> {
                    searchFragments.add(NewsListFragment())
                    tabTitles.add(entity.name)
                }
                "10" -> {
                    searchFragments.add(FenraLiaCompListFragment.newInstance())
                    tabTitles.add(entity.name)
                }
                "13" -> {
                    searchFragments.add(MyFavoriteGuideFragment.newInstance(2, null))
                    tabTitles.add(entity.name)
                }
                "20" -> {
                    searchFragments.add(HomeCaseListFragment.newInstance(2, ""))
                    tabTitles.add(entity.name)
                }
                "27" -> {
                    searchFragments.add(LcTestListFragment2())
                    tabTitles.add(entity.name)
                }
            }
        }
        // A null title becomes an empty tab label.
        val titleArray: Array<CharSequence> = Array(tabTitles.size) { i -> (tabTitles[i] ?: "") }
        // Sets the limit to the page count so every page stays attached when the user swipes away
        // from it.
        vp_search.offscreenPageLimit = searchFragments.size
        vp_search.adapter = ContactPagerAdapter(supportFragmentManager, titleArray, searchFragments)
        tabLayout.setViewPager(vp_search)
        // Stays 0, the comprehensive page, when no loaded entry matches mark.
        vp_search.currentItem = startIndex
        tabItems = entities
        // Keep only the tabs that got a page, so popup items line up with the pager
        tabItems!!.removeAll { it -> !tabTitles.contains(it.name) }
    }

    /**
     * Does nothing until the tabs have loaded. The popup shares the tabItems list, so
     * updateTabChecked's flag changes show after its adapter refresh.
     */
    private fun showMorePopup(anchor: View) {
        val items = tabItems ?: return
        if (items.isEmpty()) return
        if (morePopup == null) {
            morePopup = PopSearchTabMore(this@AllSearchActivity, object : BasePopWindow.PopCallBack {
                // A popup pick follows the same path as a category click from the comprehensive
                // page, then closes the popup.
                override fun onConfirm(id: Int, entity: Any?, vararg args: String) {
                    val tabEntity = entity as HomeTabEntity
                    val markCode = tabEntity.mark!!
                    onCategorySelected(markCode)
                    morePopup?.dismiss()
                }
            })
            morePopup?.setmData(items)
        }
        morePopup?.showAsDropDown(anchor)
    }

    /**
     * Reads data.list, puts a checked entry with mark 99 in front so it always gets the first
     * page, builds the pages, and then searches the current page if the box already has text.
     */
    override fun onSuccess2(requestCode: Int, json: JSONObject?, msg: String?, vararg args: String) {
        if (requestCode == tabRequestTag) {
            val listStr = json?.getJSONObject("data")?.getString("list")
            tabData = JsonUtils.fromJsonList(listStr, HomeTabEntity::class.java)
            val allTab = HomeTabEntity()
            allTab.name = "综合"
            allTab.mark = "99"
            allTab.isChecked = true
            tabData.add(0, allTab)
            this@AllSearchActivity.setupTabs(tabData)
            searchCurrentFragment(currentPosition)
        }
    }

    /**
     * Each call starts with an empty dataMap, so the request carries no parameters. The tab
     * request code selects the navigation URL kept in cachedString. Success passes the body to
     * handleResponseString and hides the loading view.
     */
    override fun handleMessage2(requestCode: Int, vararg args: String) {
        dataMap = ArrayMap()
        showLoading()
        if (requestCode == tabRequestTag) {
            cachedString = ApiUrls.navBarSearchUrl
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@AllSearchActivity.simpleName, "onSuccess:" + response.body())
                this@AllSearchActivity.handleResponseString(requestCode, response.body(), *args)
                this@AllSearchActivity.dismissLoading()
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                this@AllSearchActivity.showNetworkError()
            }
        })
    }

    /**
     * Back closes the screen with its exit transition.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    /**
     * The tab-more button anchors the popup to the divider view.
     */
    @OnClick(R.id.iv_back, R.id.iv_tab_pop)
    fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.iv_back) {
            finishAfterTransition()
        } else if (id == R.id.iv_tab_pop) {
            val anchor = findViewById<View>(R.id.v_divider)
            showMorePopup(anchor)
        }
    }

    /**
     * Blank or whitespace-only text causes no search. The checks run in order, so a page that
     * implements Searchable takes that branch even if it is also one of the types listed after it.
     */
    private fun searchCurrentFragment(position: Int) {
        if (TextUtils.isEmpty(et_search.text.toString().trim())) {
            return
        }
        // Pages exist only after the tab list has loaded
        if (!::searchFragments.isInitialized) {
            return
        }
        if (searchFragments.size > 0) {
            // The position must be within the built pages; callers pass pager positions or
            // currentPosition.
            val fragment = searchFragments[position]
            val key = et_search.text.toString().trim()
            when (fragment) {
                is Searchable -> fragment.search(key)
                is HomeCaseListFragment -> fragment.setKeyword(key)
                is SearchComprehensiveFragment -> fragment.setSearchKeyword(key)
                is MyFavoriteGuideFragment -> fragment.search(key)
                is LcTestListFragment2 -> fragment.setSearchValue(key)
                else -> {
                    // The visible page searches at once, the others keep the key for later
                    val baseSearchFragment = fragment as BaseSearchFragment
                    // Called from onPageSelected, the pager's current item already equals
                    // position, so the page searches at once.
                    if (position == vp_search.currentItem) {
                        baseSearchFragment.submitSearchKey(key)
                    } else {
                        baseSearchFragment.stagePendingKey(key)
                    }
                }
            }
        }
    }

    /**
     * Assumes tabItems indexes match pager pages, which setupTabs ensures by trimming. Sets
     * exactly one item as checked, then refreshes the popup list if the popup exists.
     */
    private fun updateTabChecked(position: Int) {
        val items = tabItems ?: return
        if (items.size >= 1) {
            items[position].isChecked = true
            for (i in 0 until items.size) {
                if (i != position && items[i].isChecked) {
                    items[i].isChecked = false
                }
            }
            morePopup?.getmAdapter()?.notifyDataSetChanged()
        }
    }

    /**
     * Maps a tab code to its name in tabData and then to a page index through tabTitles. An
     * unknown code gives -1, which ViewPager clamps to the first page.
     */
    override fun onCategorySelected(mark: String) {
        var name: String? = null
        for (entity in tabData) {
            if (entity.mark == mark) {
                name = entity.name!!
                break
            }
        }
        vp_search.setCurrentItem(tabTitles.indexOf(name), true)
    }
}
