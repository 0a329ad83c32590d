/*
 * Hosts a ConsultExpertFragment and turns this screen's search box, area, subject, sort and filter
 * controls into fields on that fragment, calling refresh after each change. Area and subject picks
 * come back from AreaActivity and ChooseMajorActivity through onActivityResult, keyed by request
 * codes 4116 and 4197. The sort and filter controls open XPopup popups that are built on first use
 * and cached in two nullable fields. Sort choices arrive through this activity's own
 * onPopItemAction, and filter choices through an anonymous PopFilterCallback's onMultiMapAction.
 */
package com.gartero.chat.activity.friend

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.activity.work.pop.PopExpertFilter
import com.gartero.chat.activity.work.pop.PopExpertFilterForConsultByFilter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.centertext.DrawableEndCenterTextView
import com.lxj.xpopup.core.BasePopupView

import com.lxj.xpopup.XPopup
import androidx.core.content.ContextCompat
import com.lxj.xpopup.interfaces.SimpleCallback

import org.json.JSONObject

class ConsultExpertActivity : BaseCommonActivity<Any>(), PopFilterCallback {
    /**
     * Assigned in initView2; every callback below reads it, so any access before initView2 runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var consultFragment: ConsultExpertFragment
    /**
     * Null until the first sort click; after that the same popup instance is shown again on each
     * click.
     */
    var expertFilterPop: PopExpertFilter? = null
    /**
     * Null until the first filter click; after that the same popup instance is shown again on each
     * click.
     */
    var consultFilterPop: PopExpertFilterForConsultByFilter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_consult_expert
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "咨询专家"


        val goodFragment = ConsultExpertFragment.newInstance("", "")
        consultFragment = goodFragment
        replaceFragment(R.id.fl_content, goodFragment)
        // Every edit event forwards the received text straight to the fragment's search,
        // separately from the refresh path used by the other filters.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent {
            consultFragment.search(it)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns here, so the current filters and labels stay
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Matches the request code passed when tv_area starts AreaActivity.
            4116 -> {
                if (null == data) {
                    return
                }
                // Missing extras default to 0 for the ids.
                val provinceId = data.getIntExtra("provinceId", 0)
                // Starts as the province name and is replaced by the city name only when a
                // specific city was picked, so the label shows the narrowest choice made.
                var cityName = data.getStringExtra("provinceName")

                val cityId = data.getIntExtra("cityId", 0)
                val countryName = data.getStringExtra("cityName")
                // A provinceId of -1 clears both area filters, while the label still shows the
                // returned provinceName.
                if (provinceId == -1) {
                    consultFragment?.cityId = null
                    consultFragment?.provinceId = null
                } else {
                    consultFragment?.provinceId = provinceId.toString()
                    // A city name of "不限" keeps only the province filter. For example, province 11
                    // with that city gives provinceId "11", a null cityId, and the province name
                    // on the label.
                    if (TextUtils.equals("不限", countryName)) {
                        consultFragment?.cityId = null
                    } else {
                        consultFragment?.cityId = cityId.toString()
                        cityName = countryName
                    }
                }
                findViewById<DrawableEndCenterTextView>(R.id.tv_area).text =
                    StringUtils.truncate(cityName, 5)
                consultFragment?.refresh()
            }
            // Matches the request code passed when tv_subject starts ChooseMajorActivity.
            4197 -> {
                if (data == null) {
                    return
                }
                // The extra is expected to be a JSON object with an int "id" and a string "name";
                // getInt and getString throw JSONException when either key is absent.
                val major = data.getStringExtra("major") ?: ""
                val jso = JSONObject(major)
                val id = jso.getInt("id")
                val name = jso.getString("name")
                findViewById<DrawableEndCenterTextView>(R.id.tv_subject).text =
                    StringUtils.truncate(name, 5)

                // An id of -1 clears the subject filter, yet the label still shows the returned
                // name.
                consultFragment.subjectName = if (id == -1) null else name
                consultFragment.refresh()
            }
            else -> {}
        }
    }


    /**
     * Routes clicks on these five views to onClick.
     */
    @OnClick(
        R.id.ibtn_back,
        R.id.tv_area,
        R.id.tv_filter,
        R.id.tv_zh,
        R.id.tv_subject
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.ibtn_back -> finish()
            R.id.tv_area -> {
                // The request code here must stay equal to the 4116 branch in onActivityResult, or
                // the chosen area is ignored.
                startActivityForResult(
                    Intent(this, AreaActivity::class.java)
                        .putExtra("selectArea", true)
                        .putExtra("isRecommendExpert", true),
                    4116
                )
            }
            // The request code here must stay equal to the 4197 branch in onActivityResult.
            R.id.tv_subject -> startActivityForResult(
                Intent(this, ChooseMajorActivity::class.java)
                    .putExtra("limit", true),
                4197
            )
            R.id.tv_zh -> showSpecialtyPopup(v)
            R.id.tv_filter -> showConsultFilter(v)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onPopItemAction(type: Int, position: Int, item: DictionaryEntity?) {
        // Only type 11 is acted on; any other type is ignored. The sort popup gets this activity
        // as its callback, so its picks arrive here.
        if (type == 11) {
            val tvZh = findViewById<DrawableEndCenterTextView>(R.id.tv_zh)
            // A null item sets both the label text and orderListOne to null before the refresh.
            tvZh.text = item?.dictLabel
            consultFragment.orderListOne = item?.dictValue
            consultFragment.refresh()
        }
    }


    /**
     * Builds the filter popup anchored under the clicked view. Its show and dismiss callbacks
     * switch the tv_filter label between a highlighted state and its normal state.
     */
    fun showConsultFilter(child: View) {
        if (consultFilterPop == null) {
            val builder = XPopup.Builder(this)
                .atView(child)
                .isViewMode(true)
                .hasStatusBarShadow(false).hasShadowBg(true)
                .isClickThrough(true)
                .setPopupCallback(object : SimpleCallback() {
                    // Restores the dark text and down arrow when the popup closes.
                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<DrawableEndCenterTextView>(R.id.tv_filter)
                            .setTextColor(ContextCompat.getColor(
                                this@ConsultExpertActivity,
                                R.color.text_dark
                            ))
                        findViewById<DrawableEndCenterTextView>(R.id.tv_filter)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    this@ConsultExpertActivity,
                                    R.drawable.ic_exp_down
                                ),
                                null
                            )
                    }

                    // Highlights the label in the accent color with an up arrow while the popup is
                    // open.
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<DrawableEndCenterTextView>(R.id.tv_filter)
                            .setTextColor(ContextCompat.getColor(
                                this@ConsultExpertActivity,
                                R.color.colorAccent
                            ))
                        findViewById<DrawableEndCenterTextView>(R.id.tv_filter)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    this@ConsultExpertActivity,
                                    R.drawable.ic_exp_top_blue
                                ),
                                null
                            )
                    }
                })
                .asCustom(PopExpertFilterForConsultByFilter(this, object : PopFilterCallback {
                    // Each of the four maps sets one fragment field from its "lid" entry, and a
                    // null or empty map clears that field. For example, key1 = {"lid": "3"} with
                    // an empty key2 sets hospGrade to "3" and consultType to null.
                    override fun onMultiMapAction(
                        key1: Map<String?, String?>?,
                        key2: Map<String?, String?>?,
                        key3: Map<String?, String?>?,
                        key4: Map<String?, String?>?,
                        childKey: Map<String?, Array<String?>>?
                    ) {
                        if (key1 != null && key1.isNotEmpty()) {
                            consultFragment.hospGrade = key1["lid"]
                        } else {
                            consultFragment.hospGrade = null
                        }
                        if (key2 != null && key2.isNotEmpty()) {
                            consultFragment.consultType = key2["lid"]
                        } else {
                            consultFragment.consultType = null
                        }
                        if (key3 != null && key3.isNotEmpty()) {
                            consultFragment.hostTitleName = key3["lid"]
                        } else {
                            consultFragment.hostTitleName = null
                        }
                        if (key4 != null && key4.isNotEmpty()) {
                            consultFragment.freeClinicStatus = key4["lid"]
                        } else {
                            consultFragment.freeClinicStatus = null
                        }
                        // A single refresh after all four fields are set means the fragment
                        // reloads with the combined filter.
                        consultFragment.refresh()
                    }

                    // Left empty, so single-item actions from the filter popup change nothing.
                    override fun onPopItemAction(type: Int, position: Int, item: DictionaryEntity?) {

                    }
                }))
            // asCustom returns the view passed to it, which is why this cast to the concrete popup
            // class holds.
            consultFilterPop = builder as PopExpertFilterForConsultByFilter
        }
        // Shows the cached popup on every click, including the first.
        consultFilterPop?.show()
    }

    /**
     * Works like showConsultFilter, but for the sort control: the tv_zh label is highlighted while
     * the popup is open, and this activity is the popup's callback.
     */
    fun showSpecialtyPopup(child: View) {
        if (expertFilterPop == null) {
            val builder = XPopup.Builder(this)
                .atView(child)
                .isViewMode(true)
                .hasStatusBarShadow(false).hasShadowBg(true)
                .isClickThrough(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<DrawableEndCenterTextView>(R.id.tv_zh)
                            .setTextColor(ContextCompat.getColor(
                                this@ConsultExpertActivity,
                                R.color.text_dark
                            ))
                        findViewById<DrawableEndCenterTextView>(R.id.tv_zh)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    this@ConsultExpertActivity,
                                    R.drawable.ic_exp_down
                                ),
                                null
                            )
                    }

                    override fun onShow(popupView: BasePopupView) {
                        findViewById<DrawableEndCenterTextView>(R.id.tv_zh)
                            .setTextColor(ContextCompat.getColor(
                                this@ConsultExpertActivity,
                                R.color.colorAccent
                            ))
                        findViewById<DrawableEndCenterTextView>(R.id.tv_zh)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    this@ConsultExpertActivity,
                                    R.drawable.ic_exp_top_blue
                                ),
                                null
                            )
                    }
                })
                .asCustom(PopExpertFilter(this, this))
            // The cast relies on asCustom returning the PopExpertFilter passed to it.
            expertFilterPop = builder as PopExpertFilter
        }
        // Shows the cached sort popup on every click.
        expertFilterPop?.show()
    }
}
