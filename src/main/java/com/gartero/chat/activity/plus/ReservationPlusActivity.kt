/*
 * Shows three LandeMexFragment pages in a ViewPager tied to a SlidingTabLayout. The title bar's
 * right button opens OutpatManageSettingActivity. initView2 styles the title bar and then calls
 * setupTabs.
 */
package com.gartero.chat.activity.plus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import app.patientvisit.LandeMexFragment
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity

class ReservationPlusActivity : BaseCommonActivity<Any>() {

 lateinit   var mFragments: List<androidx.fragment.app.Fragment>
 lateinit   var pendingFragment: LandeMexFragment
 lateinit   var doneFragment: LandeMexFragment
 lateinit   var cancledFrg: LandeMexFragment

 override fun getLayoutId(): Int {
    return R.layout.activity_cloud_ward
}

 /**
  * Ignores the color and darkFont arguments and always sets a white status bar with dark font.
  */
 override fun initStatusBar(color:Int,darkFont:Boolean){
     ImmersionBar .with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
 }

  override fun initView2(savedInstanceState: Bundle?) {
    findViewById<TextView>(R.id.tv_title).text = ""
    findViewById<TextView>(R.id.tv_right).text=""
    findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
    findViewById<TextView>(R.id.tv_right).visibility=View.VISIBLE
    findViewById<View>(R.id.title_bottom_divider).visibility=View.GONE
    setupTabs()
  }
    @OnClick(R.id.back, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back ->finish()
            R.id.tv_right->startActivity(Intent(this,OutpatManageSettingActivity::class.java))
        }
    }

  fun setupTabs() {
    // All three pages are built with the same argument.
    pendingFragment = LandeMexFragment.newInstance("")
    doneFragment = LandeMexFragment.newInstance("")
    cancledFrg = LandeMexFragment.newInstance("")
    // The list order is the tab order and lines up by index with titles below.
    mFragments = listOf(pendingFragment, doneFragment, cancledFrg)

      val titles: Array<CharSequence> = arrayOf("","","" )
      findViewById<ViewPager>(R.id.viewPager).adapter = ContactPagerAdapter(supportFragmentManager, titles, mFragments)
      // The adapter is set before the tab layout is linked, because SlidingTabLayout reads its
      // tabs from the pager's adapter when setViewPager is called.
      findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
  }
}
