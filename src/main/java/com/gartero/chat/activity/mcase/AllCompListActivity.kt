/*
 * Shows two tabs of AllCaseListFragment lists in a ViewPager, with a search icon in the title bar
 * that opens SearchCompActivity. The activity makes no request of its own, so handleMessage2 and
 * onSuccess2 are left empty, and each fragment is created with its own arguments.
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.fragment.AllCaseListFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import kotlinx.android.synthetic.main.activity_all_case_list.*
import org.json.JSONObject

class AllCompListActivity: BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_all_case_list
    }

    override fun handleMessage2(type: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.setText("全部赛事")
        initTabs()
    }

    @OnClick(R.id.ll_back,R.id.iv_right)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_back -> finish()
            R.id.iv_right -> startActivity(Intent(this,SearchCompActivity::class.java))
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }

    private fun initTabs() {
        val titles = arrayOf<CharSequence>(
            "进行中",
            "已结束"
        )

        iv_right.setVisibility(View.VISIBLE)
        iv_right.setImageResource(R.drawable.ic_search_title)
        val fragments = ArrayList<AllCaseListFragment>()
        // The first argument selects each tab's list, "1" for the first tab and "3" for the
        // second; the fragment order must match the titles array.
        fragments.add(AllCaseListFragment.newInstance("1",0))
        fragments.add(AllCaseListFragment.newInstance("3",0))

        val adapter = ContactPagerAdapter(supportFragmentManager, titles, fragments)
        viewPager.adapter = adapter
        // A limit equal to the page count keeps both pages alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragments.size)
        // The tab strip is bound after the adapter is set, so it can read the page titles.
        tabLayout.setViewPager(viewPager)
    }

}
