/*
 * Shows a screen titled 报到单申请 with dark status-bar icons. Its only handled click is the back
 * button, which finishes the activity.
 */
package com.gartero.chat.activity.work

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

class ReportApplyActivity : BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_report_apply
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // The title is set in code.
        findViewById<TextView>(R.id.tv_title).text = "报到单申请"
    }

    @OnClick(
        R.id.iv_back
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
