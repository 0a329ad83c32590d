/*
 * Shows a screen of service statistics for the signed-in account, plus a tile grid that opens
 * related list screens. On setup, initView2 hooks a scroll listener that fades the top background
 * image and then calls handleMessage2 with code 0. handleMessage2 posts to the URL stored for that
 * code and hands the response body, with the same code, to handleResponseString. onSuccess2 then
 * fills the counters for code 0 from the response's data object. dataMap and cachedString are
 * inherited fields that handleMessage2 overwrites on each request.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.widget.NestedScrollView
import api.ApiUrls
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.plus.ReservationPlusActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ServiceDataEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.math.BigDecimal
import json.JsonUtils
import kotlin.math.abs
import network.HttpClient
import org.json.JSONObject

/**
 * 服务数据页面。
 */
class ServiceDataActivity : BaseCommonActivity<Any>() {

    /**
     * Set by onSuccess2 to the response's volunteerClinicNum, or "0" when that value is empty.
     */
    var clinicNum: String? = null
    /**
     * Set by onSuccess2 to the response's gifts, or "0" when that value is empty.
     */
    var giftNum: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_service_data
    }

    /**
     * Both parameters are ignored, so the status bar always uses dark icons, whatever a caller
     * passes.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * The scroll listener is attached before the request starts, so fading works while the data is
     * still loading.
     */
    override fun initView2(bundle: Bundle?) {
        ChatUiUtils.setStatusBarPlaceholder(this, findViewById<View>(R.id.view_bar))
        findViewById<TextView>(R.id.tv_title).text = "服务数据"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        // 初始化滚动监听
        setupScrollListener()

        // 初始化数据请求
        handleMessage2(0)
    }

    @OnClick(
        R.id.iv_back,
        R.id.view_clinic_num,
        R.id.view_gift_order,
        R.id.btn_income,
        R.id.view_plus_ward,
        R.id.view_physician,
        R.id.view_patient,
        R.id.view_hospital,
        R.id.view_comment,
        R.id.view_green_access_ward,
        R.id.v_pre_record,
        R.id.view_cloud_ward,
        R.id.view_patients_ward,
        R.id.view_day_hospital
    )
    /**
     * MyOrderActivity receives an Int "type" extra (2, 3 or 4, or none for view_physician).
     * ClinicNumberActivity receives a String "type" ("1" or "2"), so each target must read its
     * extra with the matching type.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()


            R.id.view_physician -> {
                startActivity(Intent(this, MyOrderActivity::class.java))
            }

            R.id.view_clinic_num -> {
                val i = Intent(this, ClinicNumberActivity::class.java)
                i.putExtra("type", "1")
                startActivity(i)
            }

            R.id.view_gift_order -> {
                val intent = Intent(this, ClinicNumberActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            }

            R.id.btn_income -> {
                val intent = Intent(this, MyIncomeActivity::class.java)
                startActivity(intent)
            }

            // Sends position 3 as an Int extra to the patient list screen.
            R.id.view_patients_ward -> {
                // 我的患者
                startActivity(
                    Intent(this, PatientListNewV2Activity::class.java)
                        .putExtra("position", 3)
                )
            }

            R.id.view_plus_ward -> {
                // 加号管理
                val intent = Intent(this, ReservationPlusActivity::class.java)
                startActivity(intent)
            }

            R.id.view_cloud_ward -> {
                // 专属住院单
                startActivity(Intent(this, MyOrderActivity::class.java).putExtra("type", 2))
            }

            R.id.v_pre_record -> {
                startActivity(Intent(this, MyOrderActivity::class.java).putExtra("type", 4))
            }

            R.id.view_comment -> {
                startActivity(Intent(this, PatientCommentListActivity::class.java))
            }

            R.id.view_green_access_ward -> {
                // 绿色通道住院单
                startActivity(Intent(this, MyOrderActivity::class.java).putExtra("type", 3))
            }
        }
    }

    /**
     * 更新顶部背景透明度
     */
    protected fun updateTopBgAlpha(
        vgScroller: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Alpha falls off linearly over the first 300 px of vertical scroll. At scrollY 0 it is
        // 1.0, at 150 it is (300-150)/300 = 0.5, and at 300 or beyond it is 0. The horizontal and
        // old positions are not used.
        val distance = 300
        val absDy = abs(scrollY)
        findViewById<ImageView>(R.id.iv_top_bg).alpha =
            0.0f.takeIf { absDy > distance } ?: ((distance - absDy).toFloat() / distance)
    }

    /**
     * The parameter map is replaced with an empty one on each call, so the request carries no
     * fields. Only code 0 sets the URL, so any other code reuses whatever cachedString already
     * holds.
     */
    override fun handleMessage2(msgWhat: Int, vararg str: String) {
        dataMap = ArrayMap()
        when (msgWhat) {
            0 -> {
                cachedString = ApiUrls.getDocUrl
            }
        }

        // The loading indicator shown here is dismissed in onSuccess before the body is parsed.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The extra strings are passed through unchanged so the handler can tell calls
                // with the same code apart.
                handleResponseString(msgWhat, response.body(), *str)
            }

            // On failure only a log entry and the network error view are produced, and the fields
            // keep their earlier values.
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    /**
     * Only code 0 is handled. Other codes leave the screen unchanged.
     */
    override fun onSuccess2(msgWhat: Int, jsonObject: JSONObject?, msg: String?, vararg str: String) {
        when (msgWhat) {
            0 -> {
                // With org.json, getJSONObject throws JSONException if "data" is absent or is not
                // an object, so the server must send an object there.
                val serviceData = JsonUtils.fromJson(
                    jsonObject?.getJSONObject("data").toString(),
                    ServiceDataEntity::class.java
                )
                // If parsing yields null, nothing is written and the layout keeps its default
                // texts.
                if (serviceData == null) return

                // Each counter follows one pattern: an empty or null value shows a zero with the
                // unit, and any other value is shown as sent, followed by its unit.
                findViewById<TextView>(R.id.tv_num).text =
                    if (TextUtils.isEmpty(serviceData.days)) "0" else serviceData.days
                findViewById<TextView>(R.id.tv_day_hospital_num).text =
                    if (TextUtils.isEmpty(serviceData.dayWardCount)) "0 名" else "${serviceData.dayWardCount} 名"

                findViewById<TextView>(R.id.tv_patients_num).text =
                    if (TextUtils.isEmpty(serviceData.linkCount)) "0 名" else "${serviceData.linkCount} 名"
                findViewById<TextView>(R.id.tv_data_one).text =
                    if (TextUtils.isEmpty(serviceData.generalScore)) "0" else serviceData.generalScore
                findViewById<TextView>(R.id.tv_physician_num).text =
                    if (TextUtils.isEmpty(serviceData.diagnosisOrderNum)) "0 单" else "${serviceData.diagnosisOrderNum} 单"
                // topFree may be fractional. BigDecimal("12.7").toInt() gives 12 before
                // formatting. A non-numeric string makes the BigDecimal constructor throw
                // NumberFormatException.
                findViewById<TextView>(R.id.tv_data_two).text =
                    if (TextUtils.isEmpty(serviceData.topFree)) "0" else StringUtils.formatCount(
                        BigDecimal(serviceData.topFree).toInt()
                    )
                findViewById<TextView>(R.id.tv_clinic_num).text =
                    if (TextUtils.isEmpty(serviceData.volunteerClinicNum)) "0 条" else "${serviceData.volunteerClinicNum} 条"
                findViewById<TextView>(R.id.tv_patient_order_num).text =
                    if (TextUtils.isEmpty(serviceData.outpatientReportNum)) "0 名" else "${serviceData.outpatientReportNum} 名"
                findViewById<TextView>(R.id.tv_hospital_num).text =
                    if (TextUtils.isEmpty(serviceData.inPatientReportNum)) "0 名" else "${serviceData.inPatientReportNum} 名"

                // An empty response time is not turned into zero. The view keeps whatever text it
                // already had.
                if (!TextUtils.isEmpty(serviceData.responseTime)) {
                    findViewById<TextView>(R.id.tv_data_four).text = serviceData.responseTime
                }


                clinicNum = if (TextUtils.isEmpty(serviceData.volunteerClinicNum))
                    "0" else serviceData.volunteerClinicNum

                giftNum = if (TextUtils.isEmpty(serviceData.gifts))
                    "0" else serviceData.gifts

                // An empty gift amount is shown with two decimals, "0.00 元", unlike the other
                // empty counters.
                findViewById<TextView>(R.id.tv_gift_num).text =
                    if (TextUtils.isEmpty(serviceData.gifts))
                        "0.00 元"
                    else
                        "${serviceData.gifts} 元"


                // toLong accepts only a whole-number string. A value like "12.0" throws
                // NumberFormatException.
                findViewById<TextView>(R.id.tv_data_three).text =
                    if (TextUtils.isEmpty(serviceData.servicesPatientNum)) "0" else StringUtils.formatCount(
                        serviceData.servicesPatientNum.toLong()
                    )

                findViewById<TextView>(R.id.tv_comment_num).text =
                    if (TextUtils.isEmpty(serviceData.goodReviewNum)) "0 次" else "${serviceData.goodReviewNum} 次"
                findViewById<TextView>(R.id.tv_cloud_ward_num).text =
                    if (TextUtils.isEmpty(serviceData.exclusiveInpatientCount)) "0 单" else "${serviceData.exclusiveInpatientCount} 单"
                findViewById<TextView>(R.id.tv_green_access_num).text =
                    if (TextUtils.isEmpty(serviceData.greenInpatientCount)) "0 单" else "${serviceData.greenInpatientCount} 单"

                // This sets the prescription order count from the main response. loadPreRecordNum
                // writes to the same view, so whichever finishes last wins.
                findViewById<TextView>(R.id.tv_pre_record_num).text =
                    if (TextUtils.isEmpty(serviceData.prescriptionOrderCount)) "0 单" else "${serviceData.prescriptionOrderCount} 单"
            }
        }
    }


    /**
     * Queries the medicine sales order list for the current user's uuid and writes its total, with
     * no space before the unit, for example "5单".
     */
    fun loadPreRecordNum() {
        HttpClient.post(
            this,
            ApiUrls.medicineSellOrderListUrl,
            mapOf<String, String>(
                "doctorId" to UserInfo.getInstance().uuid
            ),
            object : HttpClient.Listener {
                // Failures are ignored, and the view keeps its earlier text.
                override fun onFailure(msg: String) {

                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    // Expects data.total as an int. org.json's getInt throws if it is missing or
                    // not numeric.
                    val data = jsonObject.getJSONObject("data")
                    val total = data.getInt("total")
                    findViewById<TextView>(R.id.tv_pre_record_num).text = "${total}单"
                }
            })
    }


    /**
     * This needs the layout to be inflated, because the scroll view is looked up by id.
     */
    fun setupScrollListener() {
        val nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> updateTopBgAlpha(v, scrollX, scrollY, oldScrollX, oldScrollY) })
    }
}
