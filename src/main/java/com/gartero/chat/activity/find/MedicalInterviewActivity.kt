/*
 * Shows a tabbed pager of DynamicFragment pages whose tabs come from a server request. initView2
 * sets up the title bar and calls loadSubscribeEntities, which GETs
 * ApiUrls.starDoctorInterviewIdUrl with empty params and parses "data" into SubscribeEntity items
 * before calling setupTabs. setupTabs builds one fixed first tab plus one tab per entity, then
 * either creates the adapter and binds the tab strip or pushes the new lists into the existing
 * adapter. Pull-to-refresh reloads only the fragment on the current page.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.SubscribeEntity
import com.gartero.chat.activity.mcase.fragment.HomeTabCaseShareFragment
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.fragment.DynamicFragment
import com.gartero.chat.widget.HomeSlidingTabLayout
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * 星医访谈
 */
class MedicalInterviewActivity : BaseRefreshActivity() {

    /**
     * Parallel to tabTitles: entry i in each list describes the same tab, and index 0 is the fixed
     * first tab.
     */
    private var tabFragments: MutableList<BaseFragment2>? = null
    private var pagerAdapter: HomeTabCaseShareFragment.PartialTabPagerAdapter? = null
    private var tabTitles: Array<String>? = null

    private var subscribeEntities: List<SubscribeEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_interview
    }

    override fun onSuccess2(tag: Int, json: JSONObject?, msg: String?, vararg objs: String) {
        // no-op
    }

    override fun handleMessage2(tag: Int, vararg objs: String) {
        // no-op
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "星医访谈"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_dept_search)
        loadSubscribeEntities()
    }

    private fun loadSubscribeEntities() {
        showLoading()
        val params: MutableMap<String, String> = HashMap()
        HttpClient.get(this, ApiUrls.starDoctorInterviewIdUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String) {
                // On failure no tabs are built, and tabFragments stays null.
                showNetworkError()
            }

            override fun onSuccess(json: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // org.json's getString throws if the "data" key is absent, so setupTabs is then
                // never reached.
                subscribeEntities = JsonUtils.fromJsonList(json.getString("data"), SubscribeEntity::class.java)

                if (subscribeEntities != null) {
                    setupTabs()
                } else {
                    // With no parsed list, the tab strip is hidden and the pager gets no adapter.
                    findViewById<HomeSlidingTabLayout>(R.id.tabLayout).visibility = View.GONE;
                }
            }
        })
    }

    private fun setupTabs() {
        tabFragments = ArrayList<BaseFragment2>()
        // The first page is created with fixed arguments rather than from an entity.
        tabFragments!!.add(DynamicFragment.newInstance(43, "290"))
        // Three entities give tabSize 4. The null branch yields one tab, though the shown caller
        // only reaches here with a non-null list.
        val tabSize: Int = if (subscribeEntities == null) 1 else subscribeEntities!!.size+1
        val tabs = Array<String>(tabSize) { "" }
        for (i  in tabs.indices) {
            // The title at index i comes from entity i-1, so with i = 2 it is the name of the
            // second entity.
            tabs[i]  = if (i == 0) {
                "全部"
            } else {
                subscribeEntities!![i-1].name
            }
        }
        tabTitles = tabs

        subscribeEntities?.forEach {
            tabFragments?.add(DynamicFragment.newInstance(43, it.id))
        }

        if (pagerAdapter == null) {
            pagerAdapter = HomeTabCaseShareFragment.PartialTabPagerAdapter(supportFragmentManager, tabTitles, tabFragments)
            // Setting the limit to the page count keeps every created page alive instead of
            // destroying off-screen ones.
            findViewById<ViewPager>(R.id.vp_search).offscreenPageLimit = tabFragments!!.size
            findViewById<ViewPager>(R.id.vp_search).adapter = pagerAdapter
            findViewById<HomeSlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.vp_search))
            findViewById<HomeSlidingTabLayout>(R.id.tabLayout).setCurrentTab(0)
        } else {
            // A repeat call reuses the adapter and tells the tab strip to rebuild from the new
            // titles.
            pagerAdapter?.updateFragments(tabFragments, tabTitles)
            findViewById<HomeSlidingTabLayout>(R.id.tabLayout).notifyDataSetChanged()
        }
    }

    override fun onRefreshData() {
        // The pager index is used directly as the list index. Before tabs exist, tabFragments is
        // null and nothing happens.
        tabFragments?.get(findViewById<ViewPager>(R.id.vp_search).currentItem)?.refresh()
    }

    @OnClick(R.id.iv_back, R.id.iv_right)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.iv_right -> startActivity(Intent(this, SearchInterviewActivity::class.java))
        }
    }
    
}
