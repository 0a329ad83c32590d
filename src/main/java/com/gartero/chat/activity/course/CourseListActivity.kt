/*
 * Hosts a CourseListFragment built with "1" and passes the search box text to it. A separate
 * button opens MyCourseActivity, which hosts the same fragment with "2".
 */
package com.gartero.chat.activity.course

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import kotlinx.android.synthetic.main.activity_course_list.*

class CourseListActivity : BaseCommonActivity<Any?>() {
    // Keeps the hosted fragment so the search callback can reach it; it is null before initView2.
    var presenter: CourseListFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_course_list
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "康复课程"
        title_bottom_divider.visibility = View.GONE
        val fragment = CourseListFragment.newInstance("1", "")
        presenter = fragment
        replaceFragment(R.id.fragment_container, fragment)

        // Each search text is passed to the fragment's search; the safe call skips it while
        // presenter is null.
        et_search.setEditEvent { presenter?.search(it) }
    }

    @OnClick(R.id.flow_back, R.id.tv_my_course)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.flow_back -> finish()
            R.id.tv_my_course -> startActivity(
                Intent(
                    this,
                    MyCourseActivity::class.java
                )
            )
        }
    }
}
