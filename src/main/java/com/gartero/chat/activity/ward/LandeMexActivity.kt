/*
 * Shows three LandeMexFragment pages in a ViewPager with a tab strip under a titled header.
 * initView2 sets the title, shows a right-hand title action in the accent colour, hides the
 * divider, then builds the pager. The left title button closes the screen, and the right one opens
 * LandeMexTimeSetActivity.
 */
package com.gartero.chat.activity.ward

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import landemex.LandeMexFragment
import kotlinx.android.synthetic.main.activity_cloud_ward.*

class LandeMexActivity : BaseCommonActivity<Any>() {
    private lateinit var firstFragment: LandeMexFragment
    private lateinit var secondFragment: LandeMexFragment
    private lateinit var cancelledFragment: LandeMexFragment
    private lateinit var fragments: List<Fragment>
    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_ward
    }


    override fun initStatusBar(StatusBarstyle: Int, hidenavgationBar: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }


    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "私人医生服务"
        tv_right.text = ""
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        tv_right.visibility = View.VISIBLE
        title_bottom_divider.visibility = View.GONE

        initViewPager()
    }

    @OnClick(R.id.tv_left, R.id.tv_right)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_left -> {
                finish()
            }
            R.id.tv_right -> {
                startActivity(Intent(this,LandeMexTimeSetActivity::class.java))
            }
        }
    }
    // Builds three separate fragment instances so each page keeps its own state, then binds them
    // to the pager and the pager to the tab layout.
    private fun initViewPager() {
        firstFragment = LandeMexFragment.newInstance("")
        secondFragment = LandeMexFragment.newInstance("")
        cancelledFragment = LandeMexFragment.newInstance("")
        // The list order sets the page order and must stay aligned with mTitles, whose entries are
        // matched by index.
        fragments = listOf(firstFragment,secondFragment,cancelledFragment)
        val mTitles = arrayOf<CharSequence>("","","")
        // The adapter has to be set before setViewPager, since the tab layout builds its tabs from
        // the pager's adapter.
        viewPager.adapter = ContactPagerAdapter(supportFragmentManager, mTitles, fragments)
        tabLayout.setViewPager(viewPager)
    }
}
