/*
 * Lets a doctor switch an exclusive paid service on or off, set its price and submit it, by
 * posting tagged requests and reacting to each reply by tag. On start it fetches the daily help
 * count (tag 0), the doctor's existing setting and its review status (tag 1) and the selectable
 * prices (tag 5). onSuccess2 fills the screen and the shared fields settingId, dayHelp,
 * shenQingStatus and priceList from those replies. Submitting runs a pre-check (tag 2). Only a
 * reply whose info is "1" leads to the save (tag 3), which reads those shared fields and then
 * closes the screen with RESULT_OK.
 */
package com.gartero.chat.activity.ward

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.activity.patient.ServiceNewSettingActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CloudTimeEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.ExclusiveServiceContentBean
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import app.clinic.ConsultServiceInfo
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class LandeMexTimeSetActivity : BaseCommonActivity<Any>() {
    private var timeEntity: CloudTimeEntity? = null
    private var bottomSheet: BottomSheetDialog? = null
    var consultTimesList: List<String>? = null
    var phoneTimesList: List<String>? = null
    var directPhoneTimesList: List<String>? = null
    var priceList: List<String>? = null
    var settingId: String? = null
    /**
     * Copied from the tag 0 reply and sent unchanged inside the saved content; it stays null if
     * that reply has no data.
     */
    var dayHelp: String? = null
    /**
     * Set by the picker, but replaced with the fixed value during the tag 3 save.
     */
    var selectedConsultTimes: String? = null
    var selectedAppointmentPhoneTimes: String? = null
    var selectedDirectPhoneTimes: String? = null
    var popCheck: PopPublicCheck? = null
    var dictionaryList: List<DictionaryEntity>? = null
    /**
     * Review status of the first setting in the tag 1 reply. With 0 or 3, submit needs the switch
     * on and the save adds shenQing=1. With 1 the submit button is disabled, and with 2 submit is
     * a plain save. It stays 0 until the tag 1 reply arrives.
     */
    var shenQingStatus = 0

    override fun getLayoutId() = R.layout.activity_cloud_ward_time_service

    /**
     * The three requests run independently, so their replies may arrive in any order, and the
     * submit rules see shenQingStatus 0 until tag 1 has answered.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        handleMessage2(0)
        handleMessage2(1)
        handleMessage2(5)

        findViewById<TextView>(R.id.tv_title).setText("私人医生服务设置")
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {
        // dataMap and cachedString are shared with the base class and rebuilt on every call, so
        // each request starts from an empty body and its own URL.
        dataMap = HashMap<String, Any?>()
        showLoading()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.serverSettingProportionUrl
            }

            1 -> {
                cachedString = ApiUrls.doctorSettingListUrl
            }

            2 -> {
                cachedString = ApiUrls.serverSettingProportionSaveBeforeUrl
                // The pre-check sends the fixed count for all three fields, matching what the save
                // sends.
                dataMap!!["tw"] = "65535"
                dataMap!!["appointmentPhone"] = "65535"
                dataMap!!["phone"] = "65535"
            }

            3 -> {
                // An empty settingId, as left when tag 1 found no setting, selects the add URL;
                // otherwise the update URL is used and id and arg are added.
                cachedString = if (TextUtils.isEmpty(settingId)) {//添加
                    ApiUrls.doctorSettingAddUrl
                } else {//修改
                    ApiUrls.oldOpenAiAUrl
                }
                if (!TextUtils.isEmpty(settingId)) {//修改
                    dataMap!!["id"] = settingId
                    dataMap!!["arg"] = "f"
                }
                // Switch on is sent as "0" and off as "-1", the same encoding the tag 1 reply uses
                // to set the switch.
                dataMap!!["exclusiveServiceStatus"] =
                    if (findViewById<Switch>(R.id.switch_one).isChecked) "0" else "-1"
                // shenQing=1 is added only for status 0 or 3; a status 2 save leaves it out.
                if (shenQingStatus == 0 || shenQingStatus == 3) {
                    dataMap!!["shenQing"] = "1"
                }
                // The content goes out as a JSON string inside a form field, and Gson writes a
                // null dayHelp as JSON null. The price is taken untrimmed from the field.
                val liveGift = JsonObject()
                liveGift.addProperty(
                    "servicePrice",
                    findViewById<TextView>(R.id.et_price).getText().toString()
                )
                liveGift.addProperty("dayHelp", dayHelp)
                //次数固定为65535
                selectedConsultTimes = "65535"
                liveGift.addProperty("tw", selectedConsultTimes)
                selectedAppointmentPhoneTimes = "65535"
                liveGift.addProperty("appointmentPhone", selectedAppointmentPhoneTimes)
                selectedDirectPhoneTimes = "65535"
                liveGift.addProperty("phone", selectedDirectPhoneTimes)
                dataMap!!["exclusiveServiceContent"] = liveGift.toString()
            }

            4 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap!!["dictType"] = "consultation_doctor_setting"
            }

            5 -> {
                cachedString = ApiUrls.addPriceNumberUrl
            }
        }
        // Loading is dismissed only on success. The same tag and args are handed to
        // handleResponseString, and the tags in onSuccess2 mirror these request tags.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *args)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    @OnClick(
        value = [R.id.iv_common_back,
            R.id.text4, R.id.text5,
            R.id.llyy,
            R.id.llphone,
            R.id.ztdh,
            R.id.tv_price_count,
            R.id.btn_submit]
    )
    fun onClick(v: View) {
        when (v!!.id) {
            R.id.btn_submit -> {
                // For status 0 or 3, a switched-off service blocks submission with a toast before
                // any price check.
                if (shenQingStatus == 0 || shenQingStatus == 3) {
                    if (!findViewById<Switch>(R.id.switch_one).isChecked) {
                        ToastUtils.show(this, "请开启服务")
                        return
                    }
                }
                // With the switch off, no price is needed. With it on, a price that trims to
                // empty, such as "  ", stops submission with a toast. Passing the check only
                // starts the tag 2 pre-check, not the save itself.
                if (!findViewById<Switch>(R.id.switch_one).isChecked || !TextUtils.isEmpty(
                        findViewById<TextView>(R.id.et_price)
                            .getText().toString().trim()
                    )
                ) {
                    handleMessage2(2)
                } else {
                    ToastUtils.show(this, "请设置服务价格")
                }
            }

            R.id.iv_common_back -> finish()

            R.id.text5, R.id.text4 -> {
                startActivity(
                    Intent(
                        this,
                        CommonProblemActivity::class.java
                    ).putExtra("type", 7)
                )
            }

            R.id.llyy -> {
                // Each picker opens only once its option list is non-null; priceList is filled by
                // the tag 5 reply.
                if (consultTimesList != null) {
                    showOptionsPicker(consultTimesList!!, "2")
                }
            }

            R.id.llphone -> {
                if (phoneTimesList != null) {
                    showOptionsPicker(phoneTimesList!!, "3")
                }
            }

            R.id.ztdh -> {
                if (directPhoneTimesList != null) {
                    showOptionsPicker(directPhoneTimesList!!, "4")
                }
            }

            R.id.tv_price_count -> {
                if (priceList != null) {
                    showOptionsPicker(priceList!!, "5")
                }
            }
        }
    }

    override fun onSuccess2(tag: Int, dataObject: JSONObject?, msg: String?, vararg args: String?) {
        when (tag) {
            0 -> {
                // The data object is parsed into CloudTimeEntity. Its dayHelp is kept for the save
                // and shown with a per-day suffix, so "3" becomes "3次 / 日".
                timeEntity = JsonUtils.fromJson(
                    dataObject?.getJSONObject("data").toString(),
                    CloudTimeEntity::class.java
                )
                timeEntity?.let {
                    dayHelp = timeEntity!!.dayHelp
                    if (!TextUtils.isEmpty(timeEntity!!.dayHelp)) {
                        findViewById<TextView>(R.id.tv_ph_count)
                            .setText(if (timeEntity == null) null else timeEntity!!.dayHelp.toString() + "次 / 日")
                    }
                }
            }

            1 -> {
                // Only the first entry of data.list is used. An empty list leaves settingId empty,
                // so a later save adds a new setting.
                var dataget: String? = null
                if (dataObject != null) {
                    val data = dataObject.getJSONObject("data")
                    if (data != null) {
                        dataget = data.getString("list")
                    }
                }
                val list =
                    JsonUtils.fromJsonList(
                        dataget,
                        ConsultServiceInfo::class.java
                    )
                if (list!!.isNotEmpty()) {
                    settingId = list[0].id
                    val exclusiveServiceStatus =
                        list[0].exclusiveServiceStatus
                    findViewById<TextView>(R.id.tv_content)
                        .setText(if (TextUtils.isEmpty(list[0].cloudA)) "" else list[0].cloudA)
                    findViewById<Switch>(R.id.switch_one)
                        .setChecked(
                            !TextUtils.isEmpty(exclusiveServiceStatus)
                                    && exclusiveServiceStatus == "0"
                        )
                    // The status sets the button label, enabled state and text colour; any other
                    // value leaves the button as laid out.
                    shenQingStatus = list[0].shenQing.toInt()
                    when (shenQingStatus) {
                        0, 3 -> {
                            findViewById<Button>(R.id.btn_submit).text = "提交开通服务"
                            findViewById<Button>(R.id.btn_submit).setEnabled(true)
                            findViewById<Button>(R.id.btn_submit).setTextColor(Color.parseColor("#FFFFFF"))
                        }

                        1 -> {
                            findViewById<Button>(R.id.btn_submit).setText("审核中")
                            findViewById<Button>(R.id.btn_submit).setEnabled(false)
                            findViewById<Button>(R.id.btn_submit).setTextColor(Color.parseColor("#AAAAAA"))
                        }

                        2 -> {
                            findViewById<Button>(R.id.btn_submit).setText("保存设置")
                            findViewById<Button>(R.id.btn_submit).setEnabled(true)
                            findViewById<Button>(R.id.btn_submit).setTextColor(Color.parseColor("#FFFFFF"))
                        }
                    }
                    // Status 0 blanks the price field even when a price was stored; other statuses
                    // show the stored price when it is present.
                    if (!TextUtils.isEmpty(list[0].exclusiveServiceContent)) {
                        val bean = JsonUtils.fromJson(
                            list[0].exclusiveServiceContent,
                            ExclusiveServiceContentBean::class.java
                        )
                        if (bean != null) {
                            if (shenQingStatus == 0) {
                                findViewById<TextView>(R.id.et_price).setText("")
                            } else {
                                if (!TextUtils.isEmpty(bean.servicePrice)) {
                                    findViewById<TextView>(R.id.et_price).setText(bean.servicePrice)
                                }
                            }
                        }
                    }
                }
            }

            4 -> {
                // Parses the consultation_doctor_setting array of the data object into
                // dictionaryList.
                val data1 = dataObject?.getJSONObject("data")?.getJSONArray("consultation_doctor_setting")
                dictionaryList = JsonUtils.fromJsonList(
                    data1.toString(),
                    DictionaryEntity::class.java
                )
                if (dictionaryList != null && !dictionaryList!!.isEmpty()) {
                    for (dictionaryEntity in dictionaryList!!) {

                    }
                }
            }

            3 -> {
                // The toast depends on the status read before saving: 0 or 3 shows the
                // under-review text, 2 a success text and 1 nothing. In every case the result is
                // RESULT_OK and the screen closes.
                if (shenQingStatus == 0 || shenQingStatus == 3) {
                    ToastUtils.show(this, "审核中")
                } else if (shenQingStatus == 2) {
                    ToastUtils.show(this, "设置成功")
                }
                setResult(RESULT_OK)
                finish()
            }
            // Fills priceList from the data.price array, which enables the price picker.
            5 -> priceList = JsonUtils.fromJsonList<String>(
                dataObject?.getJSONObject("data")?.getJSONArray("price")
                    .toString(),
                String::class.java
            )
            2 -> {
                // Only data.info equal to "1" goes on to the save. Any other non-empty value shows
                // a dialog, and a missing or empty info stops here with nothing shown.
                if (dataObject != null && dataObject.has("data")) {
                    val `object` = dataObject.getJSONObject("data")
                    if (`object`.has("info")) {
                        val info = `object`.getString("info")
                        if (!TextUtils.isEmpty(info)) {
                            if (info == "1") {
                                handleMessage2(3)
                            } else {
                                // The dialog is created once and reused; its callback opens
                                // ServiceNewSettingActivity.
                                if (popCheck == null) {
                                    popCheck = PopPublicCheck(this, null)
                                }
                                popCheck?.setTextAndCallBack(
                                    "请先设置和开启相关咨询服务", "取消", "去设置"
                                ) { pos, `val`, args ->
                                    openActivity(
                                        ServiceNewSettingActivity::class.java,
                                        null
                                    )
                                }
                                if (popCheck != null) {
                                    popCheck!!.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces every element equal to oldValue in place, so ["1","2","1"] with old "1" and new "5"
     * becomes ["5","2","5"]. The list must be mutable.
     */
    fun replaceValue(list: MutableList<String>, oldValue: String, newValue: String) {
        for (i in list.indices) {
            if (oldValue == list[i]) {
                list[i] = newValue
                continue
            }
        }
    }

    fun showOptionsPicker(list: List<String>, type: String) {
        val title: String
        // Types "2", "3" and "5" each get their own title; "4" and any other value fall through to
        // the direct phone title.
        when (type) {
            "2" -> title = "请选择图文咨询次数"
            "3" -> title = "请选择预约电话次数"
            "5" -> title = "请选择服务价格"
            else -> title = "请选择直通电话次数"
        }
        // options1 indexes into list, so choosing index 1 of ["100","200"] as type "5" puts "200"
        // into the price field. Count types store the chosen value and show it with a "次" suffix
        // in their label.
        val optionsPickerView = OptionsPickerBuilder(
            this@LandeMexTimeSetActivity
        ) { options1, option2, options3, v ->
            when (type) {
                "2" -> {
                    selectedConsultTimes = list[options1]
                    findViewById<TextView>(R.id.tv_tw_setting)
                        .setText(list[options1] + "次")
                }

                "3" -> {
                    selectedAppointmentPhoneTimes = list[options1]
                    findViewById<TextView>(R.id.tv_yydh_setting)
                        .setText(list[options1] + "次")
                }

                "4" -> {
                    selectedDirectPhoneTimes = list[options1]
                    findViewById<TextView>(R.id.tv_ztdh_setting)
                        .setText(list[options1] + "次")
                }

                "5" -> {
                    findViewById<TextView>(R.id.et_price)
                        .setText(list[options1])
                }
            }
        }.setTitleText(title)
            .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent)).setCancelColor(
                ContextCompat.getColor(this, R.color.gray_9)
            )
            .isDialog(true)
            .build<String>()
        // Single column: the second and third option levels are null.
        optionsPickerView.setPicker(list, null, null)
        optionsPickerView.show()
    }
}
