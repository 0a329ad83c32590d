/*
 * Hosts one LandeMexRoundFragment, created with "1" as its first argument, under a grey status
 * bar. The right title action is given text and a colour but then hidden. The left title button
 * closes the screen, and the right one would open LandeMexActivity.
 */
package com.gartero.chat.activity.ward

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import landemex.LandeMexRoundFragment
import kotlinx.android.synthetic.main.activity_cloud_ward_round.*

class LandeMexRoundActivity : BaseCommonActivity<Any>() {
    private lateinit var fragment: LandeMexRoundFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_ward_round
    }

    override fun initStatusBar(StatusBarstyle: Int, hidenavgationBar: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.gray_10)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = ""
        title_bottom_divider.visibility = View.GONE
        tv_right.text = "私人医生记录"
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        // While set to GONE this view takes no clicks, so the tv_right branch in onClick only runs
        // if something makes the view visible again.
        tv_right.visibility = View.GONE

        fragment = LandeMexRoundFragment.newInstance("1", "")
        // The fragment replaces whatever is in R.id.fragmentLayout; it is created fresh each time
        // initView2 runs.
        replaceFragment(R.id.fragmentLayout, fragment)
    }

    @OnClick(R.id.tv_left, R.id.tv_right)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_left -> {
                finish()
            }
            R.id.tv_right -> {
                startActivity(Intent(this,LandeMexActivity::class.java))
            }
        }
    }

}
