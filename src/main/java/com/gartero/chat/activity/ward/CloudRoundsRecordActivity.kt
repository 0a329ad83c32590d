/*
 * Shows one CloudRoundsRecordFragment as the whole screen body, under a white status bar with dark
 * icons. initView2 blanks the title, hides the divider under it, then places the fragment into
 * R.id.fragmentLayout. The left title button closes the screen.
 */
package com.gartero.chat.activity.ward

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import landemex.CloudRoundsRecordFragment
import kotlinx.android.synthetic.main.activity_cloud_rounds_record.*

@Suppress("DEPRECATION")
class CloudRoundsRecordActivity : BaseCommonActivity<Any>() {

    private lateinit var fragment: CloudRoundsRecordFragment

    override fun getLayoutId() = R.layout.activity_cloud_rounds_record


    override fun initStatusBar(StatusBarstyle: Int, hidenavgationBar: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

    }


    override fun initView2(savedInstanceState: Bundle?) {

        tv_title!!.text = ""
        title_bottom_divider.visibility = View.GONE

        // The fragment is kept in a lateinit field and is only valid once initView2 has run.
        fragment = CloudRoundsRecordFragment.newInstance("", "")
        replaceFragment(R.id.fragmentLayout, fragment)
    }


    // The when is keyed on the view id, so any further ids added to @OnClick need their own branch
    // here.
    @OnClick(R.id.tv_left)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_left -> {
                finish()
            }
        }
    }

}
