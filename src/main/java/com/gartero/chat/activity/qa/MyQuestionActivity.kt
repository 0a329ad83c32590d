/*
 * Shows the user's own questions and answers as two swipeable tabs, each a QuestionListFragment
 * created with a different type string, and opens on the tab given by the "position" extra.
 */
package com.gartero.chat.activity.qa

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.activity.qa.QuestionListFragment
import kotlinx.android.synthetic.main.activity_my_question.*

class MyQuestionActivity : BaseCommonActivity<Any>() {
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    private var startPosition: Int = 0
    override fun getLayoutId(): Int {
       return R.layout.activity_my_question
    }

    override fun initView2(savedInstanceState: Bundle?) {
        startPosition = intent.getIntExtra("position", 0)
        fragmentList = mutableListOf()
        fragmentList.add(QuestionListFragment.create("2", ""))
        fragmentList.add(QuestionListFragment.create("3", ""))
        viewPager.adapter = ContactPagerAdapter(supportFragmentManager, titles, fragmentList)
        // Keeping every page offscreen means neither list is destroyed and reloaded when the user
        // switches tabs.
        viewPager.offscreenPageLimit = fragmentList.size
        tabLayout.setViewPager(viewPager)
        viewPager.currentItem = startPosition
    }

    // The order must match fragmentList: the first title labels the fragment created with "2", the
    // second labels the one created with "3".
    private val titles = arrayOf<CharSequence>("我的提问", "我的回答")

    @OnClick(R.id.iv_left)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_left -> finish()
            else -> {}
        }
    }
}
