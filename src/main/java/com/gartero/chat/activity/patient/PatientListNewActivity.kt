/*
 * Shows two patient lists in a ViewPager, both PatientListFragment5 instances built with the codes
 * "31" and "32". The custom tab header (ll_tab_left / ll_tab_right) and the ViewPager are kept in
 * step both ways. Tapping a tab sets its color and moves the pager; swiping fires onPageSelected,
 * which recolors the tabs. While the user swipes, a view_switch indicator slides under the tabs.
 * The search icon opens SearchPatEvaActivity.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment5
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseFragment2

class PatientListNewActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int
        = R.layout.activity_patient_list_new
    private lateinit var leftFragment: PatientListFragment5
    private lateinit var rightFragment: PatientListFragment5

    private var fragments: MutableList<BaseFragment2> = mutableListOf()

    /**
     * The titles are blank because the tab labels come from tv_type_left / tv_type_right, not from
     * the adapter.
     */
    private val tabTitles = arrayOf<CharSequence>("", "")

    /**
     * Both colors are resolved in initView2 before setupViewPager runs; until then they hold 0.
     */
    private var selectedColor = 0
    private var unselectedColor = 0

    /**
     * Ignores its arguments and always applies a white status bar with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        val iv_right = findViewById<ImageView>(R.id.iv_right)
        iv_right.setImageResource(R.drawable.ic_search_title)
        iv_right.visibility = View.VISIBLE
        selectedColor = androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent)
        unselectedColor = androidx.core.content.ContextCompat.getColor(this, R.color.gray_9)


        setupViewPager()
    }

    @OnClick(R.id.back_btn, R.id.iv_right, R.id.ll_tab_left, R.id.ll_tab_right)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> finish()
            R.id.iv_right -> {
                startActivity(Intent(this, SearchPatEvaActivity::class.java))
            }
            R.id.ll_tab_left ->{
                // Colors are updated right away. If the page actually changes, setting currentItem
                // also fires onPageSelected, which sets the same colors again.
                updateTabColor(0)
                val viewPager = findViewById<ViewPager>(R.id.viewPager)
                if (viewPager != null) {
                    viewPager.currentItem = 0
                }
            }
            R.id.ll_tab_right ->{
                updateTabColor(1)
                val viewPager = findViewById<ViewPager>(R.id.viewPager)
                if (viewPager != null) {
                    viewPager.currentItem = 1
                }
            }
            else -> {}
        }
    }

    private fun setupViewPager() {
        // The fragments are kept in fields and in the list so the adapter gets the same instances
        // that are referenced here.
        leftFragment = PatientListFragment5.newInstance("31", "");
        rightFragment = PatientListFragment5.newInstance("32", "");
        fragments =
            mutableListOf(
                leftFragment,
                rightFragment
            )
        val adapter = ContactPagerAdapter(
            getSupportFragmentManager(),
            tabTitles,
            fragments
        )
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The indicator moves by one tab width per page. On page 0 a width of 200 and an
                // offset of 0.5 give a translation of 100px; from position 1 on it stays pinned at
                // 200.
                val widthPerTab = findViewById<View>(R.id.view_switch).width
                if (position == 0) {
                    findViewById<View>(R.id.view_switch).setTranslationX(widthPerTab * positionOffset)
                } else {
                    findViewById<View>(R.id.view_switch).setTranslationX(widthPerTab.toFloat())
                }
            }

            public override fun onPageSelected(position: Int) {
                // Called for swipes and programmatic changes alike, so tab colors follow the pager
                // whichever way the page changed.
                selectPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun selectPage(position: Int) {
        updateTabColor(position)
    }

    private fun updateTabColor(position: Int) {
        // Any position other than 0 highlights the right tab.
        if (position == 0) {
            findViewById<TextView>(R.id.tv_type_left).setTextColor(selectedColor)
            findViewById<TextView>(R.id.tv_type_right).setTextColor(unselectedColor)
        } else {
            findViewById<TextView>(R.id.tv_type_left).setTextColor(unselectedColor)
            findViewById<TextView>(R.id.tv_type_right).setTextColor(selectedColor)
        }
    }
}
