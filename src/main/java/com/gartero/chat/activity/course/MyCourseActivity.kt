/*
 * Hosts the same CourseListFragment as CourseListActivity, but built with "2". It has no search
 * wiring, and back is the only click it handles.
 */
package com.gartero.chat.activity.course

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import kotlinx.android.synthetic.main.activity_my_course.*

class MyCourseActivity : BaseCommonActivity<Any?>() {
    var presenter: CourseListFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_course
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "我的学习"
        title_bottom_divider.visibility = View.GONE
        // The only difference from CourseListActivity's fragment setup is this first argument, "2"
        // instead of "1".
        val fragment = CourseListFragment.newInstance("2", "")
        presenter = fragment
        replaceFragment(R.id.fragment_container, fragment)
    }

    @OnClick(R.id.flow_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.flow_back -> finish()
        }
    }
}
