/*
 * Shows a patient's health record as seven swipeable pages under a sliding tab strip, with the
 * patient taken from the launching Intent. initView2 reads the extras and builds the title, then
 * setupTabs creates the fragments, wires the pager and tab strip, and may preselect a page from
 * the type extra. The selectedTab field is kept current by the pager listener. Both onRefreshData
 * and the edit button dispatch on it, so the page index, the fragment at that index and the editor
 * screen must stay aligned. handleMessage2 posts a request and hands only successful bodies on to
 * handleResponseString.
 */
package com.gartero.chat.activity.patient.pacase

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.HealthNewPersonalFragment
import com.gartero.chat.activity.patient.fragment.HealthNewRecordsFragment
import com.gartero.chat.activity.patient.fragment.RecordInformationFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.HomeSlidingTabLayout
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

class HealthNewRecordsActivity : BaseRefreshActivity() {

    /**
     * Patient fields filled from Intent extras in initView2; an absent extra stays null and is
     * passed on unchanged to every fragment and editor Intent.
     */
    var patNo: String? = null
    var patientName: String? = null
    var sex: String? = null
    var age: String? = null
    var cardNo: String? = null

    /**
     * All seven page fragments are lateinit and assigned in setupTabs, so calling onRefreshData or
     * onClick before setupTabs has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var allRecordsFragment: HealthNewRecordsFragment
    private lateinit var basicInfoFragment: HealthNewPersonalFragment
    private lateinit var presentIllnessFragment: HealthNewPersonalFragment
    private lateinit var complaintFragment: HealthNewPersonalFragment
    private lateinit var allergyFragment: HealthNewPersonalFragment
    private lateinit var examFragment: HealthNewPersonalFragment
    private lateinit var pastHistoryFragment: RecordInformationFragment
    /**
     * Index of the page on screen, 0 to 6, starting at 0 for the first page and written only by
     * the pager's onPageSelected.
     */
    private var selectedTab = 0
    /**
     * Taken from the isStranger extra with a default of false, and handed to every page fragment
     * in setupTabs.
     */
    private var isStranger: Boolean = false
    /**
     * Raw type extra; setupTabs matches digits in it to choose the opening page.
     */
    private var type: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_new_health_records
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A new empty map is built on each call, so no parameters from an earlier request are
        // posted again.
        dataMap = androidx.collection.ArrayMap()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Only the success path dismisses the loading state and forwards the body,
                // together with the caller's tag and strings, to handleResponseString.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        patNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        age = intent.getStringExtra("age")
        cardNo = intent.getStringExtra("cardNo")
        type = intent.getStringExtra("type")
        isStranger = intent.getBooleanExtra("isStranger", false)
        // A null extra is rendered as the text null by the string template.
        val title = """健康档案-$patientName $sex $age"""
        val spannableString = SpannableString(title)
        // Index 4 is just past the four-character heading, so the heading keeps the title's
        // default style while the dash, name, sex and age get 14 dp (the true flag means
        // density-independent units) and normal weight.
        spannableString.setSpan(AbsoluteSizeSpan(14, true), 4, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.NORMAL), 4, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_title).text = spannableString
        findViewById<TextView>(R.id.tv_title).movementMethod = LinkMovementMethod.getInstance()
        setupTabs()
    }

    private fun setupTabs() {
        // Seven titles are handed to the adapter alongside the fragments list built below, which
        // also ends up seven long.
        val titles = arrayOf<CharSequence>("最新档案", "基本信息", "主诉", "现病史", "既往史", "过敏史", "检查报告")
        val fragments = ArrayList<Fragment>()
        // The first argument is a section code for each fragment. Because of the order of the adds
        // below, rather than the order of creation, pages 0 to 6 end up holding codes 0, 1, 5, 3,
        // 2, 6 and 4.
        allRecordsFragment = HealthNewRecordsFragment.newInstance("0", patNo, patientName, sex, age, cardNo)
        basicInfoFragment = HealthNewPersonalFragment.newInstance("1", patNo, patientName, sex, age, cardNo)
        presentIllnessFragment = HealthNewPersonalFragment.newInstance("3", patNo, patientName, sex, age, cardNo)
        complaintFragment = HealthNewPersonalFragment.newInstance("2", patNo, patientName, sex, age, cardNo)
        allergyFragment = HealthNewPersonalFragment.newInstance("5", patNo, patientName, sex, age, cardNo)
        examFragment = HealthNewPersonalFragment.newInstance("6", patNo, patientName, sex, age, cardNo)
        pastHistoryFragment = RecordInformationFragment.newInstance("4", patNo, patientName, sex, age, cardNo)
        // The isStranger flag becomes readOnly on the six fragments that expose that property;
        // pastHistoryFragment receives the same flag through setEditable instead.
        allRecordsFragment.readOnly = isStranger
        basicInfoFragment.readOnly = isStranger
        presentIllnessFragment.readOnly = isStranger
        complaintFragment.readOnly = isStranger
        allergyFragment.readOnly = isStranger
        examFragment.readOnly = isStranger
        pastHistoryFragment.setEditable(isStranger)
        // Insertion order fixes the page indices that onRefreshData and onClick assume: 1 is
        // basicInfoFragment, 2 is allergyFragment, 3 is presentIllnessFragment, 4 is
        // complaintFragment, 5 is examFragment and 6 is pastHistoryFragment.
        fragments.add(allRecordsFragment)
        fragments.add(basicInfoFragment)
        fragments.add(allergyFragment)
        fragments.add(presentIllnessFragment)
        fragments.add(complaintFragment)
        fragments.add(examFragment)
        fragments.add(pastHistoryFragment)
        val pager = findViewById<ViewPager>(R.id.vp_pager)
        pager.adapter = ContactPagerAdapter(supportFragmentManager, titles, fragments)
        // A limit equal to the page count keeps all seven pages held by the pager while swiping,
        // instead of destroying and rebuilding off-screen pages.
        pager.offscreenPageLimit = fragments.size
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The only writer of selectedTab, which the refresh and edit dispatch both read.
            override fun onPageSelected(position: Int) {
                selectedTab = position
            }

        })
        findViewById<HomeSlidingTabLayout>(R.id.tabLayout).setViewPager(pager)
        // A null type becomes empty and leaves the pager on page 0. Otherwise the digits 1 to 6
        // are tested in order and the first one contained wins: "35" opens page 3, "12" opens page
        // 1, and a type holding none of them, such as "0", stays on page 0.
        val type = type ?: ""
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("1")) {
                pager.currentItem = 1
            } else if (type.contains("2")) {
                pager.currentItem = 2
            } else if (type.contains("3")) {
                pager.currentItem = 3
            } else if (type.contains("4")) {
                pager.currentItem = 4
            } else if (type.contains("5")) {
                pager.currentItem = 5
            } else if (type.contains("6")) {
                pager.currentItem = 6
            }
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
    }

    /**
     * Refreshes only the visible page, using the same index-to-fragment mapping as the adds in
     * setupTabs. Page 0 calls onExtraData(0) instead of refresh, and any index outside 0 to 6 does
     * nothing.
     */
    override fun onRefreshData() {
        if (selectedTab == 0) {
            allRecordsFragment.onExtraData(0)
        } else if (selectedTab == 1) {
            basicInfoFragment.refresh()
        } else if (selectedTab == 2) {
            allergyFragment.refresh()
        } else if (selectedTab == 3) {
            presentIllnessFragment.refresh()
        } else if (selectedTab == 4) {
            complaintFragment.refresh()
        } else if (selectedTab == 5) {
            examFragment.refresh()
        } else if (selectedTab == 6) {
            pastHistoryFragment.refresh()
        }
    }

    @OnClick(R.id.tv_left, R.id.tv_edit)
    fun onClick(v: View) {
        // tv_left closes the screen. tv_edit opens the editor that matches the visible page and
        // does nothing on page 0. Pages 1 to 5 pass as entity the record that allRecordsFragment
        // holds for that section, and page 6 passes none.
        when (v.id) {
        R.id.tv_left -> finish()
        R.id.tv_edit -> {
            if (selectedTab == 1) {//基本信息
                // Request codes are shared: pages 3 and 2 both use 4393 and pages 4 and 5 both use
                // 4392, while 4391 and 4400 are each used by a single page.
                startActivityForResult(Intent(this@HealthNewRecordsActivity, BasicSituationActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", allRecordsFragment.basicRecord)
                        .putExtra("name", patientName)
                        .putExtra("sex", sex)
                        .putExtra("age", age), 4391)
            } else if (selectedTab == 3) {//现病史
                startActivityForResult(Intent(this@HealthNewRecordsActivity, DiseaseHistoryActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", allRecordsFragment.diseaseRecord)
                        .putExtra("name", patientName)
                        .putExtra("sex", sex)
                        .putExtra("age", age), 4393)
            } else if (selectedTab == 2) {//主诉
                startActivityForResult(Intent(this@HealthNewRecordsActivity, ActionHistoryActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", allRecordsFragment.proceedingRecord)
                        .putExtra("name", patientName)
                        .putExtra("sex", sex)
                        .putExtra("age", age), 4393)
            } else if (selectedTab == 4) {//既往史
                startActivityForResult(Intent(this@HealthNewRecordsActivity, PreviousHistoryActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", allRecordsFragment.pastRecord)
                        .putExtra("name", patientName)
                        .putExtra("sex", sex)
                        .putExtra("age", age), 4392)
            } else if (selectedTab == 5) {//过敏史
                startActivityForResult(Intent(this@HealthNewRecordsActivity, AllergicHistoryActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", allRecordsFragment.allergicRecord)
                        .putExtra("name", patientName)
                        .putExtra("sex", sex)
                        .putExtra("age", age), 4392)
            } else if (selectedTab == 6) {
                //检查/检验
                startActivityForResult(Intent(this@HealthNewRecordsActivity, DiseaseRecordInfoActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("name", patientName)
                        .putExtra("sex", sex)
                        .putExtra("age", age), 4400)
            }
        }
        }
    }
}
