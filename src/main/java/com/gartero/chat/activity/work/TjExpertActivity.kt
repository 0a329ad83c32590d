/*
 * Hosts an ExpertListFragment and lets the user narrow its list by name search, area, subject,
 * sort order and a multi-section filter. Each control writes a field on the fragment and then
 * calls fragment.refresh(), so all filter state lives in the fragment and the activity only turns
 * UI results into it. Area and subject come back through onActivityResult from AreaActivity and
 * ChooseMajorActivity. Sort order arrives in onPopItemAction from PopTjExpertFilter, and the other
 * filters arrive through an anonymous callback given to PopExpertFilterByFilter. Both popups are
 * built on their first click and then reused.
 */
package com.gartero.chat.activity.work

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.activity.work.pop.PopExpertFilterByFilter
import com.gartero.chat.activity.work.pop.PopTjExpertFilter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import app.consult.ExpertListFragment
import kotlinx.android.synthetic.main.activity_tj_expert.*
import org.json.JSONObject

class TjExpertActivity : BaseCommonActivity<Any>(), PopFilterCallback {
    /**
     * Built on the first filter click and kept afterwards, because isDestroyOnDismiss(false) means
     * dismissing does not destroy it.
     */
    private var filterPopup: PopExpertFilterByFilter? = null
    /**
     * Sort popup, created and kept the same way as filterPopup.
     */
    private var tjFilterPopup: PopTjExpertFilter? = null

    private var patNo: String? = null
    /**
     * Assigned in initView2, and every search, result and popup callback writes to it, so none of
     * them may run before initView2.
     */
    private lateinit var fragment: ExpertListFragment
    private var businessType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_tj_expert
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // businessType 1 selects the first title; any other value, including 0 from a missing
        // extra, gives the second. The patient number is handed to the fragment before the
        // fragment is attached.
        businessType = intent?.getIntExtra("businessType", 0)!!
        tv_title.text = if (businessType != 0 && 1 == businessType) "咨询专家" else "推荐专家"
        title_bottom_divider.visibility = View.GONE

        patNo = intent.getStringExtra("patNo")
        fragment = ExpertListFragment.newInstance(businessType, "")
        fragment.patientNo = patNo
        replaceFragment(R.id.content_layout, fragment)
        // Each edit event passes the text to the fragment's real-name filter; searchExperts itself
        // does not call refresh.
        et_search.setEditEvent {s-> searchExperts(s) }
    }

    private fun searchExperts(searchText: String?) {
        run {
            fragment.setRealName(searchText)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves every filter unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Matches the request code used to start AreaActivity in onClick.
            4116 -> {
                if (data == null) return
                val provinceId = data.getIntExtra("provinceId", 0)
                var areaName = data.getStringExtra("provinceName")
                val cityId = data.getIntExtra("cityId", 0)
                val cityName = data.getStringExtra("cityName")
                // provinceId -1 clears both province and city. Otherwise the province is set, and
                // the city is set unless cityName is the "不限" sentinel. Example: provinceId 5,
                // cityId 12 and a normal cityName set "5" and "12" and show the city name; with
                // the sentinel, cityId becomes null and the province name is shown.
                if (provinceId == -1) {
                    fragment.cityId = null
                    fragment.provinceId = null
                } else {
                    fragment.provinceId = provinceId.toString()
                    if (TextUtils.equals("不限", cityName)) {
                        fragment.cityId = null
                    } else {
                        fragment.cityId = cityId.toString()
                        areaName = cityName
                    }
                }
                // The label shows at most five characters via StringUtils.truncate.
                tv_area.text = StringUtils.truncate(areaName, 5)
                fragment.refresh()
            }
            // Matches the ChooseMajorActivity request; its major extra is a JSON object read for
            // id and name.
            4197 -> {
                if (data != null) {
                    val majorJson = data.getStringExtra("major")
                    val objMajor = JSONObject(majorJson ?: "")
                    val majorId = objMajor.getInt("id")
                    val subjectName = objMajor.getString("name")
                    tv_subject.text = StringUtils.truncate(subjectName, 5)
                    // id -1 clears the subject filter, while the label still shows the returned
                    // name.
                    fragment.subjectName = if (majorId == -1) null else subjectName
                    fragment.refresh()
                }
            }
            else -> {}
        }
    }

    @OnClick(
        R.id.left_imgButton,
        R.id.tv_area,
        R.id.tv_subject,
        R.id.tv_zh,
        R.id.tv_filter)
    fun onClick(v: View) {
        when (v.id) {
            R.id.left_imgButton ->              finish()
            R.id.tv_area ->                     startActivityForResult(Intent(this, AreaActivity::class.java)
                        .putExtra("selectArea", true)
                        .putExtra("isRecommendExpert", true),
                    4116)
            R.id.tv_subject ->                  startActivityForResult(
                Intent(this, ChooseMajorActivity::class.java).putExtra("limit", true),
                4197
            )

            R.id.tv_zh ->                       showSpecialtyPopup(v) // 展开综合筛选弹窗
            R.id.tv_filter ->                   showFilterPopup(v) // 展开筛选弹窗
            else -> { }
        }
    }

    /**
     * Delegates to the PopFilterCallback default body; this activity acts only in onPopItemAction.
     */
    override fun onMultiItemAction(action: String?, ext: String?,
                                   appendExt: String?, vararg args: String?) {
        super<PopFilterCallback>.onMultiItemAction(
            action, ext, appendExt, *args)
    }

    override fun onMultiMapAction(map1: Map<String, String>?,
                                  map2: Map<String, String>?, map3: Map<String, String>?,
                                  map4: Map<String, String>?, map5: Map<String, Array<String>>?) {
        super<PopFilterCallback>.onMultiMapAction(map1, map2, map3, map4, map5)
    }

    /**
     * Only action id 11 is handled: it sets the sort label and order filter from the chosen entry
     * and refreshes, and other ids are ignored. A null source sets both the label and the filter
     * to null.
     */
    override fun onPopItemAction(actionId: Int, extId: Int, source: DictionaryEntity?) {
        if (actionId == 11) {
            tv_zh.text = source?.dictLabel
            fragment.orderFilter = source?.dictValue
            fragment.refresh()
        }
    }

    /**
     * The popup is anchored to the tapped view; its onShow and onDismiss hooks switch tv_filter
     * between the accent and default colour and icon.
     */
    private fun showFilterPopup(v: View) {
        if (filterPopup == null) {
            filterPopup = XPopup.Builder(this)
                .atView(v)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    // 高亮筛选项
                    override fun onShow(popupView: BasePopupView) {
                        tv_filter.setTextColor(ContextCompat.getColor(this@TjExpertActivity,
                            R.color.colorAccent))
                        tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(this@TjExpertActivity,
                                R.drawable.ic_exp_top_blue), null)
                    }

                    // 恢复筛选项默认样式
                    override fun onDismiss(popupView: BasePopupView) {
                        tv_filter.setTextColor(ContextCompat.getColor(this@TjExpertActivity,
                            R.color.text_dark))
                        tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(this@TjExpertActivity,
                                R.drawable.ic_exp_down), null)
                    }
                })
                .asCustom(PopExpertFilterByFilter(this, object : PopFilterCallback {
                    override fun onMultiItemAction(action: String?, ext: String?,
                                                   appendExt: String?, vararg args: String?) {
                        super.onMultiItemAction(action, ext,
                            appendExt, *args)

                    }

                    // Each of the first four maps sets one fragment filter from its "lid" entry, a
                    // null or empty map clears that filter, and map5 is not read. Example: map1
                    // {lid:"3"} with the others empty sets hospitalGrade "3" and clears
                    // consultType, hostTitle and onlineOnly before a single refresh.
                    override fun onMultiMapAction(map1: Map<String, String>?,
                                                  map2: Map<String, String>?, map3: Map<String, String>?,
                                                  map4: Map<String, String>?, map5: Map<String, Array<String>>?) {
                        if (map1 != null && !map1.isEmpty()) {
                            fragment.hospitalGrade = map1["lid"]
                        } else {
                            fragment.hospitalGrade = null
                        }
                        if (map2 != null && !map2.isEmpty()) {
                            fragment.consultType = map2["lid"]
                        } else {
                            fragment.consultType = null
                        }

                        if (map3 != null && !map3.isEmpty()) {
                            fragment.hostTitle = map3["lid"]
                        } else {
                            fragment.hostTitle = null
                        }

                        if (map4 != null && !map4.isEmpty()) {
                            fragment.onlineOnly = map4["lid"]
                        } else {
                            fragment.onlineOnly = null
                        }
                        fragment.refresh()
                    }

                    override fun onPopItemAction(actionId: Int, extId: Int,
                                                 source: DictionaryEntity?) {
                    }
                })) as PopExpertFilterByFilter
        }
        // Later clicks skip the builder and reopen the same popup instance.
        filterPopup?.show()
    }

    /**
     * Sort popup: the activity is passed as its PopFilterCallback, so choices come back through
     * onPopItemAction, and tv_zh is restyled on show and dismiss.
     */
    private fun showSpecialtyPopup(v: View) {
        if (tjFilterPopup == null) {
            tjFilterPopup = XPopup.Builder(this)
                .atView(v)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    // 高亮综合项
                    override fun onShow(popupView: BasePopupView) {
                        tv_zh.setTextColor(ContextCompat.getColor(this@TjExpertActivity,
                            R.color.colorAccent))
                        tv_zh.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(this@TjExpertActivity,
                                R.drawable.ic_exp_top_blue), null)
                    }

                    // 恢复综合项默认样式
                    override fun onDismiss(popupView: BasePopupView) {
                        tv_zh.setTextColor(ContextCompat.getColor(this@TjExpertActivity,
                            R.color.text_dark))
                        tv_zh.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(this@TjExpertActivity,
                                R.drawable.ic_exp_down), null)
                    }
                })
                .asCustom(PopTjExpertFilter(this, this)) as PopTjExpertFilter
        }
        // Reopens the retained instance on later clicks.
        tjFilterPopup?.show()
    }
}
