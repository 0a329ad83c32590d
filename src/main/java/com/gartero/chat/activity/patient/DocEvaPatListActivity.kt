/*
 * Shows a patient list for doctor evaluation by hosting PatientListFragment2 and driving it from
 * the title bar, a search box and two drop-down popups. initView2 reads three business-type codes
 * and a disease level from the launching intent. It uses them to pick the title, the default sort
 * and whether the sort/filter bar appears, then attaches the fragment. Sort picks arrive through
 * this activity's own onPopItemAction and filter picks through an anonymous callback; both write
 * fields on the fragment and then call its refresh. The right-hand button toggles a manage mode: a
 * dialog picks a tab index that reaches the fragment through changeActionType, and a second press
 * resets it to 0.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.legacy.widget.Space

import com.lxj.xpopup.XPopup

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.activity.patient.pop.PopBedSort
import com.gartero.chat.activity.patient.pop.PopInHospFilter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.widget.ClearEditText
import com.lxj.xpopup.core.BasePopupView

import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Acts as its own PopFilterCallback, so the bed-sort popup reports each pick straight to
 * onPopItemAction below.
 */
class DocEvaPatListActivity : BaseCommonActivity<Any>(), PopFilterCallback {
    /**
     * Created in initView2 before any method that touches it; updateSortVisibility and every click
     * path assume it is already set.
     */
    private lateinit var fragment: PatientListFragment2
    /**
     * Management tab chosen in the manage dialog; 0 is the normal state restored by resetTab,
     * while 1 to 3 switch the right button to "取消".
     */
    private var tabIndex: Int = 0
    /**
     * Built on the first tap and kept rather than destroyed on dismiss, so its selection persists
     * between openings.
     */
    private var bedSortPopup: PopBedSort? = null
    private var businessType: String? = null
    private var secondBusinessType: String? = null
    private var thirdBusinessType: String? = null
    private var inHospFilterPopup: PopInHospFilter? = null
    /**
     * Overwritten from the DISEASE_LEVEL extra in initView2 and copied once into the fragment's
     * searchDangerLevel; later changes here do not reach the fragment.
     */
    var diseaseLevel: String? = ""
    /**
     * Label/value pairs offered by the sort popup, where the value becomes fragment.bedSort.
     * updateSortVisibility may swap in only the two time orders; the popup captures whichever list
     * is current when it is first built.
     */
    private var sortOptions: MutableList<DictionaryEntity> = mutableListOf(
        DictionaryEntity("床号排序", "1"),
        DictionaryEntity("时间倒序", "2"),
        DictionaryEntity("时间正序", "3")
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_doc_eva_pat_list
    }

    /**
     * Order matters: the extras must be read before updateTitle and newInstance, and the fragment
     * must exist before updateSortVisibility writes its bedSort.
     */
    override fun initView2(transfer: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility= View.GONE
        findViewById<TextView>(R.id.tv_right).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorAccent
            )
        )
        findViewById<TextView>(R.id.tv_right).text = "管理"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        businessType = intent.getStringExtra("businessType")
        secondBusinessType = intent.getStringExtra("secondBusinessType")
        thirdBusinessType = intent.getStringExtra("thirdBusinessType")
        this.diseaseLevel = intent.getStringExtra("DISEASE_LEVEL")
        updateTitle()
        // Calling toString on a missing extra yields the text "null", so the fragment always
        // receives three non-null strings.
        fragment = PatientListFragment2.newInstance(
            businessType.toString(),
            secondBusinessType.toString(),
            thirdBusinessType.toString()
        )
        fragment.searchDangerLevel = this.diseaseLevel
        updateSortVisibility()
        replaceFragment(R.id.content, fragment)

        // Each edit event from the search box is passed straight to the fragment's search; no
        // filtering happens here.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { text ->
            fragment.searchPatients(text)
        }
    }

    /**
     * Example: thirdBusinessType "3" shows the bar with bed sort value "1". "6" shows it with
     * time-descending value "2" and drops the bed option from sortOptions. "5" or null hides the
     * bar and leaves bedSort untouched.
     */
    private fun updateSortVisibility() {
        val show = listOf("3", "4", "2", "6", "8").contains(thirdBusinessType)
        if (show) {
            findViewById<Group>(R.id.group_filter).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_sort_bed).text ="床号排序"
            fragment.bedSort = "1"
            if (listOf("2", "4", "6").contains(thirdBusinessType)) {
                findViewById<TextView>(R.id.tv_sort_bed).text ="时间倒序"
                fragment.bedSort = "2"
                sortOptions = mutableListOf(
                    DictionaryEntity("时间倒序", "2"),
                    DictionaryEntity("时间正序", "3")
                )
            }
        } else {
            findViewById<Group>(R.id.group_filter).visibility = View.GONE
        }
    }
    /**
     * Only businessType "1", combined with secondBusinessType "1" or "2" and a listed third code,
     * gets a specific title; for example 1/2/6 gives "医评/待住院/科室", and anything else falls back to
     * "患者".
     */
    private fun updateTitle() {
        val title = when {
            "1" == businessType && "1" == secondBusinessType && "3" == thirdBusinessType -> "医评/住院/我的"
            "1" == businessType && "2" == secondBusinessType && "3" == thirdBusinessType -> "医评/住院/科室"
            "1" == businessType && "1" == secondBusinessType && "6" == thirdBusinessType -> "医评/待住院/我的"
            "1" == businessType && "2" == secondBusinessType && "6" == thirdBusinessType -> "医评/待住院/科室"
            "1" == businessType && "1" == secondBusinessType && "4" == thirdBusinessType -> "医评/非住院/我的"
            "1" == businessType && "2" == secondBusinessType && "4" == thirdBusinessType -> "医评/非住院/科室"
            "1" == businessType && "1" == secondBusinessType && "2" == thirdBusinessType -> "医评/门诊/我的"
            "1" == businessType && "2" == secondBusinessType && "2" == thirdBusinessType -> "医评/门诊/科室"
            "1" == businessType && "2" == secondBusinessType && "8" == thirdBusinessType -> "医评/日间/科室"
            "1" == businessType && "1" == secondBusinessType && "8" == thirdBusinessType -> "医评/日间/我的"
            else -> "患者"
        }
        findViewById<TextView>(R.id.tv_title).text = title
    }
    /**
     * ButterKnife binds these four ids to this handler; both popups are anchored to the sp_top
     * spacer.
     */
    @OnClick(R.id.iv_back, R.id.tv_sort_bed, R.id.tv_sort_filter, R.id.tv_right)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.tv_sort_bed -> {
                showBedSortPopup(findViewById<Space>(R.id.sp_top))
            }
            R.id.tv_sort_filter ->{
                showInHospFilterPopup(findViewById<Space>(R.id.sp_top))
            }
            R.id.tv_right -> {
                // The button's current text serves as the mode flag: any label other than "管理"
                // means manage mode is active, so a tap leaves that mode instead of opening the
                // dialog.
                if (!TextUtils.equals("管理", findViewById<TextView>(R.id.tv_right).text.toString())) {
                    resetTab()
                } else {
                    ChatUiUtils.showPatientListManageDialog(this) { tab ->
                        this@DocEvaPatListActivity.tabIndex = tab
                        // Tab values outside 0 to 3 are still stored in tabIndex, but they neither
                        // update the button nor reach the fragment.
                        if (tab == 0 || tab == 1 || tab == 2 || tab == 3) {
                            refreshRightButton()
                        }
                    }
                }
            }
        }
    }
    /**
     * Only the first call builds the popup; later calls reuse the same instance, so the callbacks
     * and sortOptions passed here stay fixed from then on.
     */
    private fun showBedSortPopup(point: View) {
        if (bedSortPopup == null) {
            bedSortPopup = XPopup.Builder(this)
                .atView(point)
                .isViewMode(true)
                .hasShadowBg(false)
                .isClickThrough(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    // While the popup is open, the sort label shows the accent colour and accent
                    // triangle; onDismiss restores the dark pair.
                    override fun onShow(popupView: BasePopupView) {
                        // 展开时的逻辑
                        findViewById<TextView>(R.id.tv_sort_bed)
                            .setTextColor(ContextCompat.getColor(this@DocEvaPatListActivity, R.color.colorAccent))
                        findViewById<TextView>(R.id.tv_sort_bed)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@DocEvaPatListActivity, R.drawable.ic_triangle_accent), null)
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        // 收起时的逻辑
                        findViewById<TextView>(R.id.tv_sort_bed)
                            .setTextColor(ContextCompat.getColor(this@DocEvaPatListActivity, R.color.text_dark))
                        findViewById<TextView>(R.id.tv_sort_bed)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@DocEvaPatListActivity, R.drawable.ic_triangle_drak), null)
                        
                    }
                })
                .asCustom(PopBedSort(this, sortOptions, this)) as PopBedSort
        }
        bedSortPopup?.show()
    }
    /**
     * Built once, like the sort popup; its anonymous callback ignores single-item actions and acts
     * only on the combined map result.
     */
    private fun showInHospFilterPopup(point: View) {
        if (inHospFilterPopup == null) {
            inHospFilterPopup = XPopup.Builder(this)
                .atView(point)
                .isViewMode(true)
                .hasShadowBg(false)
                .isClickThrough(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        // 展开时的逻辑
                        findViewById<TextView>(R.id.tv_sort_filter)
                            .setTextColor(ContextCompat.getColor(this@DocEvaPatListActivity, R.color.colorAccent))
                        findViewById<TextView>(R.id.tv_sort_filter)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@DocEvaPatListActivity, R.drawable.ic_triangle_accent), null)
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        // 收起时的逻辑
                        findViewById<TextView>(R.id.tv_sort_filter)
                            .setTextColor(ContextCompat.getColor(this@DocEvaPatListActivity, R.color.text_dark))
                        findViewById<TextView>(R.id.tv_sort_filter)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@DocEvaPatListActivity, R.drawable.ic_triangle_drak), null)

                    }
                })
                .asCustom(PopInHospFilter(this,object :PopFilterCallback{
                    override fun onPopItemAction(
                        type: Int,
                        actionType: Int,
                        data: DictionaryEntity?
                    ) {
                    }
                    override fun onMultiMapAction(
                        hospDisMap: Map<String, String>?,
                        deptDisMap: Map<String, String>?,
                        myDisMap: Map<String, String>?,
                        cloudMap: Map<String, String>?,
                        labelsMap: Map<String, Array<String>>?
                    ) {
                        // Each label map is read by its "lid" key; an empty or null map clears the
                        // matching fragment field, so an earlier filter does not linger.
                        if (!hospDisMap.isNullOrEmpty()) {
                            fragment.diseaseLabelId = hospDisMap["lid"]
                        } else {
                            fragment.diseaseLabelId = null
                        }
                        if (!deptDisMap.isNullOrEmpty()) {
                            fragment.deptDiseaseLabelId = deptDisMap["lid"]
                        } else {
                            fragment.deptDiseaseLabelId = null
                        }
                        if (!myDisMap.isNullOrEmpty()) {
                            // A personal label id of "-1" or "0" counts as no selection and clears
                            // the field.
                            if (!TextUtils.equals("-1", myDisMap["lid"]) && !TextUtils.equals(
                                    "0",
                                    myDisMap["lid"]
                                )
                            ) {
                                fragment.personalDiseaseLabelId = myDisMap["lid"]
                            } else {
                                fragment.personalDiseaseLabelId = null
                            }
                        } else {
                            fragment.personalDiseaseLabelId = null
                        }
                        
                        if (!myDisMap.isNullOrEmpty()) {
                            // The cloud group also comes from myDisMap; empty text and the literal
                            // string "null" both clear it.
                            if (!TextUtils.isEmpty(myDisMap["cloudTypeGroup"]) && !TextUtils.equals("null", myDisMap["cloudTypeGroup"])) {
                                fragment.cloudTypeGroup = myDisMap["cloudTypeGroup"]
                            } else {
                                fragment.cloudTypeGroup = null
                            }
                        } else {
                            fragment.cloudTypeGroup = null
                        }

                        // A single refresh runs after all four fields are set, so the fragment
                        // reloads once per filter result.
                        fragment.refresh()
                    }
                })) as PopInHospFilter
        }
        inHospFilterPopup?.show()
    }

    /**
     * Called by the bed-sort popup with the chosen option; for example ("时间正序", "3") sets the
     * label text and bedSort to "3", then reloads. A null entry sets both to null.
     */
    override fun onPopItemAction(type: Int, actionType: Int, data: DictionaryEntity?) {
        findViewById<TextView>(R.id.tv_sort_bed).text = data?.dictLabel
        fragment.bedSort = data?.dictValue
        fragment.refresh()
    }

    /**
     * Tabs 1 to 3 put the button in cancel style and anything else in manage style; the fragment
     * is told the tab every time, including 0 on reset.
     */
    private fun refreshRightButton() {
        if (listOf(1, 2, 3).contains(tabIndex)) {
            findViewById<TextView>(R.id.tv_right).text = "取消"
            findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        } else {
            findViewById<TextView>(R.id.tv_right).text = "管理"
            findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
        fragment.changeActionType(tabIndex)
    }

    /**
     * Leaving manage mode goes through the same path with tab 0, so the fragment receives
     * changeActionType(0).
     */
    private fun resetTab() {
        tabIndex = 0
        refreshRightButton()
    }
}
