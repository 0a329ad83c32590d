/*
 * Shows the notice record screen. It sets the title, hides the divider under the title, and hosts
 * a DeptNoticeFragment created with "3" and an empty second argument. The only click handled is
 * the back icon, which finishes the activity.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

import notice.DeptNoticeFragment

class PersonalNoticeRecordActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_notice_record
    }

    private lateinit var frg: DeptNoticeFragment
    override fun initView2(bundle: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "公告记录"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        frg = DeptNoticeFragment.newInstance("3", "")
        replaceFragment(R.id.fragment_container, frg)
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            else -> {}
        }
    }
}
