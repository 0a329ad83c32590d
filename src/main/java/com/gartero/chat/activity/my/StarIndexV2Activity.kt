/*
 * Shows a doctor's star index screen: one set of index figures, plus a level badge and a switch
 * for an optional section. Data arrives from three tagged POST requests. handleMessage2 picks each
 * tag's URL and parameters and sends the request, and onSuccess2 fills the views for the same tag.
 * The index figures (tag 0) can be reloaded for one month picked in showDatePicker, or for the
 * total when dateValue is empty. Each count line is a whole-line ClickableSpan that opens the
 * matching list screen, so the two span text views are emptied and rebuilt on every tag 0 reload.
 */
package com.gartero.chat.activity.my

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.patient.ClinicNumberActivity
import com.gartero.chat.activity.patient.MyIncomeActivity
import com.gartero.chat.activity.patient.MyOrderActivity
import com.gartero.chat.activity.patient.PatientCommentListActivity
import com.gartero.chat.activity.patient.PatientListNewV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.StarNewIndex
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONObject

import json.JsonUtils
import network.HttpClient
import api.ApiUrls
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

/**
 * 星指数
 * */
class StarIndexV2Activity : BaseCommonActivity<Any>() {

    /**
     * Last index object parsed from a tag 0 response; it is replaced on each successful reload and
     * left as is when the response has no data.
     */
    var starNewIndex: StarNewIndex? = null
    /**
     * Kept as a field because the buttons in the picker's custom layout call returnData and
     * dismiss on it, and those listeners run only after build() has assigned it.
     */
    private var pickerView: TimePickerView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_star_index_v2
    }

    /**
     * Tag 0 loads the index figures, tag 1 the level data and tag 2 the dictionary entries; any
     * other tag sends the previous cachedString with an empty map. The same tag and strings are
     * handed back with the response body, so onSuccess2 must use the same numbers.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // A fresh map on every call keeps one tag's parameters out of the next request: without
        // it, tag 1 and tag 2 would also carry arg and currentDates.
        dataMap = HashMap()
        when (tag) {
            0 -> {
                cachedString = api.ApiUrls.starIndexUrl
                LogUtils.log("aa", "dataValue-----$dateValue")
                // arg is sent on every tag 0 request, whether or not a month is chosen.
                dataMap["arg"] = "w"
                // An empty dateValue means the total view, so currentDates is left out entirely
                // rather than sent blank.
                if (!TextUtils.isEmpty(dateValue)) {
                    dataMap["currentDates"] = dateValue
                }
            }
            // Tag 1 sends no parameters, only the empty map.
            1 -> cachedString = api.ApiUrls.doctorStarForMeUrl
            2 -> {//获取数据字典
                // Tag 2 asks for the dictionary of type "infomation"; onSuccess2 reads the array
                // under the same key.
                cachedString = api.ApiUrls.dictListUrl
                dataMap["dictType"] = "infomation"
            }
        }
        // Called once per request, so the three calls in initView2 show the loading state three
        // times, and each success dismisses it once.
        showLoading()
        // The URL and map are passed at call time, so overwriting cachedString and dataMap on the
        // next handleMessage2 call does not change this request.
        network.HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            // A failed request only logs the body and shows the network error state; no view is
            // updated and starNewIndex keeps its last value.
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            // The loading state is dismissed before the body is handled, so the views are filled
            // after it has gone.
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }


    /**
     * Fills the title, then sends all three requests one after another; their responses can arrive
     * in any order because each tag writes to its own views.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "我的星指数"
        val sdf = SimpleDateFormat("yyyy年M月")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        calendar.time
        // dateValue is still empty here, so the first index load is the total view without
        // currentDates.
        handleMessage2(0)
        handleMessage2(1)
        handleMessage2(2)
    }

    /**
     * Each tag branch writes only its own views, so the three responses do not depend on one
     * another.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                // A missing or JSON-null "data" leaves every index view showing what it showed
                // before.
                if (jsonObject != null && jsonObject.has("data")
                    && !jsonObject.isNull("data")
                ) {
                    // If parsing yields null the views are left unchanged, the same as a missing
                    // "data".
                    starNewIndex = json.JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), StarNewIndex::class.java)
                    if (starNewIndex != null) {
                        // formatValue turns a null or empty figure into "0", so a field missing
                        // from the response shows as 0 instead of "null".
                        findViewById<TextView>(R.id.tv_index_value).text = formatValue(starNewIndex?.synthesizeNumber)
                        findViewById<TextView>(R.id.tv_free_index).text = "公益指数：${formatValue(starNewIndex?.freeClinicNumber)}"

                        findViewById<TextView>(R.id.tv_hy_index).text = "活跃指数：${formatValue(starNewIndex?.hyNumber)}" //活跃指数

                        findViewById<TextView>(R.id.tv_hy_amount).text = "累计积分领取数量" + formatValue(starNewIndex?.hyJfCount) + " >" //累计积分领取数量

                        findViewById<TextView>(R.id.tv_free_amount).text = "累计公益服务数量 " + formatValue(starNewIndex?.freeClinicCount) +
                                " >" //累计公益服务数量

                        findViewById<TextView>(R.id.tv_kp).text = "科普指数：${formatValue(starNewIndex?.scienceNumber)}"//科普指数

                        // handleMessage2(0) runs again every time a month is picked or the total view is
                        // chosen, so this text is emptied before the lines are appended. Otherwise
                        // each reload would add another full set below the previous one.
                        findViewById<TextView>(R.id.tv_kp_1).text = ""
                        //累计发布文章被精选数量
                        val s2 = "累计发布文章被精选数量 " + formatValue(starNewIndex?.articleJxCount) + " >"
                        // Each count line is built as its own SpannableString, so its click target
                        // is exactly that line.
                        val ssb2 = SpannableString(s2)
                        // All five article lines open MyPostActivity with position 1; only the
                        // figure and label differ between them.
                        val myClickableSpan2 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(this@StarIndexV2Activity, MyPostActivity::class.java).putExtra("position", 1))
                            }

                            // Removes the default link underline and paints the span in gray_6, so
                            // the line reads as plain gray text that can still be tapped.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        // The span covers the whole line, including the trailing " >".
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the "\n" appended next from joining this
                        // span, so the gap between lines is not clickable.
                        ssb2.setSpan(myClickableSpan2, 0, ssb2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_kp_1).append(ssb2)
                        // The newline comes after every line but the last, so the block ends
                        // without a trailing empty line.
                        findViewById<TextView>(R.id.tv_kp_1).append("\n")

                        //累计发布文章被阅读数量
                        val s3 = "累计发布文章被阅读数量 " + formatValue(starNewIndex?.articleYdCount) + " >"
                        val ssb3 = SpannableString(s3)
                        val myClickableSpan3 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(this@StarIndexV2Activity, MyPostActivity::class.java).putExtra("position", 1))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb3.setSpan(myClickableSpan3, 0, ssb3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_kp_1).append(ssb3)
                        findViewById<TextView>(R.id.tv_kp_1).append("\n")

                        //累计发布文章被评论数量
                        val s4 = "累计发布文章被评论数量 " + formatValue(starNewIndex?.articlePlCount) + " >"
                        val ssb4 = SpannableString(s4)
                        val myClickableSpan4 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(this@StarIndexV2Activity, MyPostActivity::class.java).putExtra("position", 1))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb4.setSpan(myClickableSpan4, 0, ssb4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_kp_1).append(ssb4)
                        findViewById<TextView>(R.id.tv_kp_1).append("\n")

                        //累计发布文章被点赞数量
                        val s5 = "累计发布文章被点赞数量 " + formatValue(starNewIndex?.articleDzCount) + " >"
                        val ssb5 = SpannableString(s5)
                        val myClickableSpan5 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(this@StarIndexV2Activity, MyPostActivity::class.java).putExtra("position", 1))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb5.setSpan(myClickableSpan5, 0, ssb5.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_kp_1).append(ssb5)
                        findViewById<TextView>(R.id.tv_kp_1).append("\n")

                        //累计发布文章被收藏数量
                        val s6 = "累计发布文章被收藏数量 " + formatValue(starNewIndex?.articleScCount) + " >"
                        val ssb6 = SpannableString(s6)
                        val myClickableSpan6 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(this@StarIndexV2Activity, MyPostActivity::class.java).putExtra("position", 1))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb6.setSpan(myClickableSpan6, 0, ssb6.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_kp_1).append(ssb6)
                        // ClickableSpan receives taps only when the TextView uses
                        // LinkMovementMethod; without this line the five lines would show but do
                        // nothing.
                        findViewById<TextView>(R.id.tv_kp_1).movementMethod = LinkMovementMethod.getInstance()


                        findViewById<TextView>(R.id.tv_serve).text = "服务指数：${formatValue(starNewIndex?.serviceNumber)}"//服务指数
                        // Emptied for the same reason as tv_kp_1: tag 0 runs again on every month
                        // change, and without this the seven lines would pile up under the old
                        // ones.
                        findViewById<TextView>(R.id.tv_serve_value).text = ""
                        //累计咨询订单数量
                        val s11 = "累计咨询订单数量" + formatValue(starNewIndex?.serviceZxCount) + " >"
                        val ssb11 = SpannableString(s11)
                        val myClickableSpan11 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Consultation orders open MyOrderActivity with type 0.
                                startActivity(Intent(this@StarIndexV2Activity, MyOrderActivity::class.java).putExtra("type", 0))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb11.setSpan(myClickableSpan11, 0, ssb11.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_serve_value).append(ssb11)
                        findViewById<TextView>(R.id.tv_serve_value).append("\n")

                        //累计私人医生订单数量
                        val s12 = "累计私人医生订单数量" + formatValue(starNewIndex?.serviceJtYsCount) + " >"
                        val ssb12 = SpannableString(s12)
                        val myClickableSpan12 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Private doctor orders open MyOrderActivity with type 2.
                                startActivity(Intent(this@StarIndexV2Activity, MyOrderActivity::class.java).putExtra("type", 2))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb12.setSpan(myClickableSpan12, 0, ssb12.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_serve_value).append(ssb12)
                        findViewById<TextView>(R.id.tv_serve_value).append("\n")

                        //累计绿通门诊订单数量
                        val s7 = "累计绿通门诊订单数量" + formatValue(starNewIndex?.serviceLtMzCount) + " >"
                        val ssb7 = SpannableString(s7)
                        val myClickableSpan7 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Green channel orders open MyOrderActivity with type 3.
                                startActivity(Intent(this@StarIndexV2Activity, MyOrderActivity::class.java).putExtra("type", 3))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb7.setSpan(myClickableSpan7, 0, ssb7.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_serve_value).append(ssb7)
                        findViewById<TextView>(R.id.tv_serve_value).append("\n")

                        //累计患者报到数量
                        val s9 = "累计患者报到数量" + formatValue(starNewIndex?.serviceHzBdCount) + " >"
                        val ssb9 = SpannableString(s9)
                        val myClickableSpan9 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // This line opens the patient list at position 3, not an order
                                // list.
                                startActivity(Intent(this@StarIndexV2Activity, PatientListNewV2Activity::class.java).putExtra("position", 3))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb9.setSpan(myClickableSpan9, 0, ssb9.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_serve_value).append(ssb9)
                        findViewById<TextView>(R.id.tv_serve_value).append("\n")

                        //累计开方数量
                        val s10 = "累计开方数量" + formatValue(starNewIndex?.serviceKfCount) + " >"
                        val ssb10 = SpannableString(s10)
                        val myClickableSpan10 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Prescription count opens MyOrderActivity with type 4.
                                startActivity(Intent(this@StarIndexV2Activity, MyOrderActivity::class.java).putExtra("type", 4))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb10.setSpan(myClickableSpan10, 0, ssb10.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_serve_value).append(ssb10)
                        findViewById<TextView>(R.id.tv_serve_value).append("\n")

                        //累计服务好评数量
                        val s13 = "累计服务好评数量" + formatValue(starNewIndex?.serviceFwHpCount) + " >"
                        val ssb13 = SpannableString(s13)
                        val myClickableSpan13 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Opens the comment list with no extra, so that screen's default
                                // view is shown.
                                startActivity(Intent(this@StarIndexV2Activity, PatientCommentListActivity::class.java))//患者评价
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb13.setSpan(myClickableSpan13, 0, ssb13.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_serve_value).append(ssb13)
                        findViewById<TextView>(R.id.tv_serve_value).append("\n")

                        //累计暖心礼物数量
                        val s14 = "累计暖心礼物数量" + formatValue(starNewIndex?.serviceNxLwCount) + " >"
                        val ssb14 = SpannableString(s14)
                        val myClickableSpan14 = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Here "type" is the String "2", while tv_status puts the String
                                // "1"; a reader of this extra must read it as a String, not an
                                // Int.
                                startActivity(Intent(this@StarIndexV2Activity, ClinicNumberActivity::class.java).putExtra("type", "2"))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(
                                    this@StarIndexV2Activity,
                                    R.color.gray_6
                                )
                            }
                        }
                        ssb14.setSpan(myClickableSpan14, 0, ssb14.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_serve_value).append(ssb14)
                        // Set after the last line, which gets no trailing newline, so the
                        // seven-line block ends cleanly and all its spans take taps.
                        findViewById<TextView>(R.id.tv_serve_value).movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
            1 -> {
                // Tag 1 shows the day count and picks the medal and level from the star value.
                val data = jsonObject?.getJSONObject("data")
                val days = data?.getInt("days")
                findViewById<TextView>(R.id.tv_index_tag).text = days.toString()
                val star = jsonObject?.getJSONObject("data")?.getString("star")
                // org.json returns the text "null" for a JSON null, so both the empty text and
                // that text are skipped, leaving the medal unchanged.
                if (!TextUtils.isEmpty(star) && star != "null") {
                    val bigDecimal = BigDecimal(star!!)
                    // ROUND_DOWN cuts toward zero before the range check: "100.9" becomes 100 and
                    // gives level 1, "500.5" becomes 500 and gives level 2. A star that is not a
                    // number makes the BigDecimal constructor throw.
                    val div = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN)
                    val newStar = div.toInt()
                    // Ranges are checked after truncation: 0 to 100 is level 1, 101 to 500 is
                    // level 2, 501 to 2000 is level 3. A negative value or one above 2000 matches
                    // no branch and leaves the medal and level text as they were.
                    if (newStar in 0..100) {
                        findViewById<ImageView>(R.id.iv_medal).setImageResource(R.drawable.ic_star_1)
                        findViewById<TextView>(R.id.tv_level).text = "当前等级:1级"
                    } else if (newStar in 101..500) {
                        findViewById<ImageView>(R.id.iv_medal).setImageResource(R.drawable.ic_star_2)
                        findViewById<TextView>(R.id.tv_level).text = "当前等级:2级"
                    } else if (newStar in 501..2000) {
                        findViewById<ImageView>(R.id.iv_medal).setImageResource(R.drawable.ic_star_3)
                        findViewById<TextView>(R.id.tv_level).text = "当前等级:3级"
                    }
                }
            }
            2 -> {
                // Tag 2 scans the dictionary entries for the switch that shows lin1.
                val jsonArray = jsonObject?.getJSONObject("data")?.getJSONArray("infomation")
                val list = json.JsonUtils.fromJsonList(jsonArray.toString(), DictionaryEntity::class.java)!!
                if (list.isNotEmpty()) {
                    for (i in list.indices) {
                        // Only a label of "infomation_beautiful_doctor_list" with value "on" makes
                        // lin1 visible. No branch hides it, so any other value leaves its layout
                        // visibility unchanged, and several matches only set VISIBLE again.
                        if (list[i].dictLabel == "infomation_beautiful_doctor_list" && list[i].dictValue == "on") {
                            findViewById<LinearLayout>(R.id.lin1).visibility = View.VISIBLE//是否显示美女医生
                        }
                    }
                }
            }
        }
    }

    /**
     * 格式化数值
     * **/
    fun formatValue(values: String?): String {
        // Any non-empty string is returned as is, with no number formatting: "12" stays "12", and
        // null or "" becomes "0".
        var value = "0"
        if (!TextUtils.isEmpty(values)) {
            value = values!!
        }
        return value
    }

    /**
     * Holds the picked month in "yyyy/M" form, with no zero padding, so March ends in "/3", not
     * "/03". An empty value means the total index; handleMessage2 reads it for tag 0.
     */
    var dateValue = ""
    @OnClick(R.id.iv_back, R.id.tv_banana, R.id.tv_cksr, R.id.tv_gzsm, R.id.tv_status, R.id.v_date_bg, R.id.btn_star_submit)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()

            R.id.tv_status -> {
                startActivity(Intent(this, ClinicNumberActivity::class.java).putExtra("type", "1"))
            }
            R.id.v_date_bg -> {
                showDatePicker()
            }

            R.id.btn_star_submit -> {
                // The ranking page is opened as a web page, with its path added to the H5 host.
                val url = api.ApiUrls.getH5Host() + "/thematic/rankingList/index"
                startActivity(Intent(this, MyWebViewActivity::class.java).putExtra("url", url))
            }

            R.id.tv_banana -> {//香蕉积分明细
                startActivity(Intent(this, BananaPointActivity::class.java))
            }
            R.id.tv_cksr -> {
                startActivity(Intent(this, MyIncomeActivity::class.java))
            }
            R.id.tv_gzsm -> {
                // Opens the rules screen through the base class's openActivity with no extras.
                openActivity(StarIndexIndicatesActivity::class.java, null)
            }
        }
    }


    /**
     * 时间选择器
     */
    @SuppressLint("SimpleDateFormat")
    fun showDatePicker() {
        // The first format is the label shown in tv_date; the second is the value sent as
        // currentDates.
        val dateFormat = SimpleDateFormat("yyyy年M月")
        val dateFormat2 = SimpleDateFormat("yyyy/M")
        val c = Calendar.getInstance()
        // Both the initial selection and the top of the range are set to one month before now, so
        // the current month cannot be picked.
        c.add(Calendar.MONTH, -1)
        val startDate = Calendar.getInstance()
        // Calendar months start at 0, so this is the first of January 1970, the earliest month the
        // wheel offers.
        startDate.set(1970, 0, 1)

        //时间选择器
        pickerView = TimePickerBuilder(this
        ) { date, view -> //选中事件回调
            findViewById<TextView>(R.id.tv_date).text = dateFormat.format(date)
            // dateValue must be set before handleMessage2(0), because that call reads it into
            // currentDates; the reverse order would reload with the previous month.
            dateValue = dateFormat2.format(date)
            handleMessage2(0)
        }
            .setDate(c)
            .setRangDate(startDate, c)
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    false,
                    false,
                    false,
                    false
                )
            )
            .setLabel(
                "年",
                "月",
                "日",
                "时",
                "分",
                "秒"
            )
            .isCyclic(false)
            .isDialog(false)
            .setTitleText("选择月份")
            .setLayoutRes(
                R.layout.view_star_wheel_picker
            ) { v ->
                val tvSubmit =
                    v.findViewById<View>(com.gartero.chat.R.id.tv_finish)
                // returnData passes the wheel's current date to the selection callback above,
                // which updates the label and reloads; the picker is closed after that.
                tvSubmit.setOnClickListener {
                    pickerView?.returnData()
                    pickerView?.dismiss()
                }
                val tvCancel = v.findViewById<View>(R.id.tv_cancel)
                tvCancel.setOnClickListener {
                    // Cancel only closes the picker, so dateValue and the shown figures stay the
                    // same.
                    pickerView?.dismiss()
                }
                // This id comes from the app R. The button
                // resets the screen to the total index: the label changes, dateValue is cleared,
                // and tag 0 reloads without currentDates.
                val btnSubmit = v.findViewById<View>(com.gartero.chat.R.id.btn_submit)
                btnSubmit.setOnClickListener {
                    findViewById<TextView>(R.id.tv_date).text = "查看总星指数"
                    dateValue = ""
                    handleMessage2(0)
                    pickerView?.dismiss()
                }
            } //自定义布局
            .setGravity(Gravity.CENTER)
            .setLineSpacingMultiplier(2.0f) //设置分割线的间距
            .setDividerColor(ContextCompat.getColor(this, R.color.gray_c))
            .setDividerColor(ContextCompat.getColor(this, R.color.gray_c))
            .setBgColor(ContextCompat.getColor(this, R.color.white))
            .setTextColorCenter(ContextCompat.getColor(this, R.color.colorAccent))
            .setTextColorOut(ContextCompat.getColor(this, R.color.gray_b))
            .isCenterLabel(true)
            .build()
        // Each call builds a new picker and replaces pickerView, so the custom layout's listeners
        // always act on the one just shown.
        pickerView?.show()
    }



}
