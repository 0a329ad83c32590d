/*
 * Lists online-consultation patients across four PatientListFragment2 tabs, all built with the
 * same "businessType" extra. initView2 sets up the header and creates the fragments before
 * attaching the page listener, because both the listener and the search callback index the
 * fragments list. Whenever the search text changes or a tab is selected, searchPatients runs on
 * the fragment being shown. The right-hand header button opens a management dialog; choosing type
 * 1, 2 or 3 starts OnlinePatientManageActivity with that type as "manage_type".
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.activity_online_patient_list.*

import org.json.JSONObject

/**
 * 线上患者列表
 */
class OnlinePatientListActivity : BaseCommonActivity<Any>() {


    /**
     * Must be present in the launching intent, because initFragments dereferences it with !! and
     * throws NullPointerException when it is null.
     */
    var businessType: String? = null

    lateinit var firstFragment: PatientListFragment2
    lateinit var secondFragment: PatientListFragment2
    lateinit var thirdFragment: PatientListFragment2
    lateinit var directFragment: PatientListFragment2
    lateinit var pendingFragment: PatientListFragment2

    private lateinit var fragments: List<PatientListFragment2>

    /**
     * Tracks the selected page index, updated on each onPageSelected call.
     */
    private var currentPage = 0
    /**
     * Keeps the last type picked in the dialog, even when that type starts no activity.
     */
    private var manageType = 0

    @OnClick(R.id.iv_back, R.id.tv_right)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back ->
                finish()
            R.id.tv_right -> {

                ChatUiUtils.showPatientListManageDialog(this) { type ->
                    manageType = type
                    // Other dialog results are only stored in manageType.
                    if (type == 1 || type == 2 || type == 3) {

                        startActivity(
                            Intent(
                                this,
                                OnlinePatientManageActivity::class.java
                            ).putExtra("manage_type", type)
                        )
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_online_patient_list

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "线上咨询患者"

        title_bottom_divider.visibility = View.GONE

        businessType = intent.getStringExtra("businessType")

        tv_right.text = ""
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        tv_right.visibility = View.VISIBLE

        // Must run before the listener and search callback below, because both read fragments by
        // index.
        initFragments()

        viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Re-applies the trimmed search text to the newly selected tab, so every tab follows
            // the search box. For example, "Li " is sent as "Li".
            override fun onPageSelected(position: Int) {
                currentPage = position
                if (fragments[position].view == null) {
                    fragments[position].searchPatients(
                        et_search.text.toString().trim()
                    )
                } else {
                    fragments[position].searchPatients(
                        et_search.text.toString().trim()
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        // Only the tab visible at the moment of the event receives the text; the other tabs catch
        // up when onPageSelected fires.
        et_search.setEditEvent {
            fragments[viewPager.currentItem].searchPatients(it)
        }

    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg extra: String?) {
    }

    //初始化所有 Fragment
    private fun initFragments() {
        // Four titles for the four fragments, matched by position.
        val titles = arrayOf<CharSequence>("", "", "", "")
        firstFragment = PatientListFragment2.newInstance(businessType!!, "")
        secondFragment = PatientListFragment2.newInstance(businessType!!, "")
        thirdFragment = PatientListFragment2.newInstance(businessType!!, "")
        directFragment = PatientListFragment2.newInstance(businessType!!, "")

        fragments = listOf(firstFragment, secondFragment, thirdFragment, directFragment)


        // Binds the titles and fragments to the pager before the tab bar is attached, so the tab
        // bar sees all four pages.
        viewPager.adapter = ContactPagerAdapter(supportFragmentManager, titles, fragments)
        tabLayout.setViewPager(viewPager)

    }

}
