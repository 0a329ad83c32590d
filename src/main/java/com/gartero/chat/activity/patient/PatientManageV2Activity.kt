/*
 * Shows a "my patients" screen with a ViewPager fed by ContactPagerAdapter. The adapter holds a
 * single PatientManageFragment created with "10". The starting page comes from the businessType
 * intent extra. Tab taps move the pager and recolor the header; swipes do not recolor it, because
 * the page listener is empty. The search icon opens SearchPatEvaActivity.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientManageFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity

class PatientManageV2Activity: BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int =
        R.layout.activity_patient_manage_v2
    private lateinit var myPatientFragment: PatientManageFragment
    private lateinit var secondFragment: PatientManageFragment

    /**
     * On the selected tab the text turns white and on the other tab gray_9; both are resolved in
     * initView2 before use.
     */
    private var selectedColor = 0
    private var unselectedColor = 0
    /**
     * Read once from the intent in initView2 and used only to pick the starting page.
     */
    private var businessType:String?=null
    override fun initView2(bundle: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_title).text = "我的患者"
        businessType = intent.getStringExtra("businessType")
        selectedColor = androidx.core.content.ContextCompat.getColor(this, R.color.white)
        unselectedColor = androidx.core.content.ContextCompat.getColor(this, R.color.gray_9)
        val iv_right = findViewById<ImageView>(R.id.iv_right)
        iv_right.setImageResource(R.drawable.ic_search_title)
        iv_right.visibility = View.VISIBLE
        setupViewPager()
    }

    @OnClick(R.id.back_btn, R.id.iv_right, R.id.ll_tab_left, R.id.ll_tab_right)
    fun onClick(view: View) {
        val id: Int = view.id

        if(id == R.id.back_btn){
            finish()
        }else if (id == R.id.iv_right) {
            startActivity(Intent(this, SearchPatEvaActivity::class.java))
        }  else if (id == R.id.ll_tab_left) {
            // The safe call means a layout without a viewPager skips the page change but still
            // recolors the tabs.
            findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(0)
            updateTabColor(0)
        }  else if (id == R.id.ll_tab_right) {
            findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(1)
            updateTabColor(1)
        }
    }

    private fun setupViewPager() {
        myPatientFragment = PatientManageFragment.newInstance("10", "")

        val adapter = ContactPagerAdapter(
            supportFragmentManager,
            null,
            listOf(myPatientFragment)
        )
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // "10" selects index 0; any other value, including null, selects index 1.
        findViewById<ViewPager>(R.id.viewPager).currentItem = if("10" == businessType){
            0
        }else{
            1
        }
        // Every callback is empty, so tab colors change only through onClick and not when the user
        // swipes.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
        })
    }
    /**
     * Any position other than 0 highlights the right tab.
     */
    private fun updateTabColor(position: Int) {
        if (position == 0) {
            findViewById<TextView>(R.id.tv_type_left).setTextColor(selectedColor)
            findViewById<TextView>(R.id.tv_type_right).setTextColor(unselectedColor)
        } else {
            findViewById<TextView>(R.id.tv_type_left).setTextColor(unselectedColor)
            findViewById<TextView>(R.id.tv_type_right).setTextColor(selectedColor)
        }
    }

}
