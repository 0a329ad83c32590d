/*
 * Shows a patient group management screen whose ViewPager holds a single PatientManageFragment2,
 * created with the arguments "10" and "". initView2 first reads businessType from the launching
 * intent, then sets up the title bar, and builds the pager last because setupViewPager uses
 * businessType to choose the starting page. The click handler closes the screen on back and opens
 * SearchPatEvaActivity from tv_menu.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientManageFragment2
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity

/**
 * 患者分组管理
 */
class PatientManageV3Activity : BaseCommonActivity<Any?>() {

	/**
	 * The pager's only page, assigned in setupViewPager. It is lateinit, so reading it before
	 * initView2 runs throws UninitializedPropertyAccessException.
	 */
	private lateinit var myPat: PatientManageFragment2

	private var colorWhite: Int = 0
	private var colorGray9: Int = 0

	private var businessType: String? = null

	override fun getLayoutId(): Int {
		return R.layout.activity_patient_manage_v3
	}

	override fun initView2(savedInstanceState: Bundle?) {
		findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
		findViewById<TextView>(R.id.tv_title).text = "患者分组管理"

		// This stays null when the extra is absent, and null takes the else branch in
		// setupViewPager.
		businessType=intent.getStringExtra("businessType")

		colorWhite = ContextCompat.getColor(this, R.color.white)
		colorGray9 = ContextCompat.getColor(this, R.color.gray_9)
		findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_search_title)
		findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
		setupViewPager()
	}

	/**
	 * 设置viewPager
	 */
	private fun setupViewPager() {

		myPat = PatientManageFragment2.newInstance("10", "")

		// The adapter receives null as its second argument and a one-element fragment list.
		findViewById<ViewPager>(R.id.viewPager).adapter = ContactPagerAdapter(
				supportFragmentManager,
				null,
				listOf(
					myPat
				)
			)

		// The starting page is 0 only for the exact string "10".
		if (businessType == "10") {
			findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)
		}else {
			findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1)
		}
	}

	/**
	 * ButterKnife routes both view ids to this single handler.
	 */
	@OnClick(R.id.tv_menu, R.id.iv_back)
	fun onClick(view: View) {
		when(view.id) {
			R.id.iv_back -> finish()

			R.id.tv_menu -> startActivity(
				Intent(this,
				SearchPatEvaActivity::class.java))
			else -> {}
		}
	}

}
