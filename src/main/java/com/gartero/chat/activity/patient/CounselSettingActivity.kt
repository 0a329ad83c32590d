/*
 * Lets a doctor view and edit online consultation services (picture-text, video, appointment phone
 * and quick phone), each with an on/off switch and a price, along with a service phone number. All
 * network work goes through handleMessage2, which builds the request for a numeric code and posts
 * it: 0 loads the settings, 1 saves, 2 loads the service descriptions, and 3 runs a pre-save
 * check. The reply is handled in onSuccess2 under the same code. Saving is a chain: the submit
 * click validates the prices and sends 3, and its answer either saves with 1 at once, asks for
 * confirmation first, or stops. The phoneChanged and exclusiveFlag fields are reset on each submit
 * and decide what request 1 sends, and whether a successful save closes the screen or reloads it.
 */
package com.gartero.chat.activity.patient

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.ServiceTimeEntity
import com.gartero.chat.entity.ServiceTypeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.DecimalInputFilter
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.pop.PopPublicPhone
import com.gartero.chat.widget.pop.PopPublicSet
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import app.clinic.ConsultServiceInfo

import androidx.collection.ArrayMap

import api.ApiUrls

import json.JsonUtils

import network.HttpClient

import org.json.JSONObject

/**
 * 医生设置问诊服务
 */
class CounselSettingActivity : BaseCommonActivity<Any>() {
    /**
     * 更新服务手机号的弹窗
     */
    private var popupView: View? = null
    /**
     * Created anew each time showServicePhonePopup runs; dismissPopup and onPhoneConfirmClick
     * close whichever instance is current.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * 问诊服务设置的id
     */
    private var settingId: String? = null
    /**
     * 图文服务价格
     */
    private var pictureTextPrice: String? = null
    /**
     * 视频服务价格
     */
    private var videoPrice: String? = null
    /**
     * 电话服务价格
     */
    private var phonePrice: String? = null
    /**
     * 闪电电话服务价格
     */
    private var quickTelPrice: String? = null
    /**
     * 服务设置描述集合
     */
    private var dictList: MutableList<DictionaryEntity>? = null

    /**
     * Read from the launching intent's "isType" extra in initView2.
     */
    private var patientType: String? = null

    /**
     * 公用弹窗
     */
    private var publicSetPopup: PopPublicSet? = null
    /**
     * 隐私来电弹窗
     */
    private var publicPhonePopup: PopPublicPhone? = null
    /**
     * 服务电话是否更改 0否1是  默认否
     */
    private var phoneChanged = "0"
    /**
     * 是否有单独服务类型  0无  1有
     */
    private var exclusiveFlag = "0"
    /**
     * Layout whose view ids (switches, price fields, tv_service_phone, tv_setting) are looked up
     * with findViewById throughout this class.
     */
    override fun getLayoutId(): Int {
        return com.gartero.chat.R.layout.activity_counsel_setting
    }

    /**
     * Starts both loads together. Request 0 fills the switches, prices and phone, and request 2
     * fills the descriptions and the minimum prices that submit checks against. They write to
     * different views and fields, so the order in which they finish does not matter.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(com.gartero.chat.R.id.tv_title).text = "线上咨询设置"
        patientType = intent.getStringExtra("isType")
        handleMessage2(0)
        handleMessage2(2)
        // Only these three price fields get DecimalInputFilter, and each assignment replaces any
        // filters already set on that field.
        findViewById<EditText>(com.gartero.chat.R.id.et_price).filters = arrayOf<InputFilter>(DecimalInputFilter())
        findViewById<EditText>(com.gartero.chat.R.id.et_phone_price).filters = arrayOf<InputFilter>(DecimalInputFilter())
        findViewById<EditText>(com.gartero.chat.R.id.et_call_price).filters = arrayOf<InputFilter>(DecimalInputFilter())
        // Turning quick phone off opens a confirmation popup, which is created once and then
        // reused; the callback handed to it sets the switch back on. Turning the switch on shows
        // nothing.
        findViewById<Switch>(com.gartero.chat.R.id.switch_three).setOnCheckedChangeListener { buttonView, isChecked ->
            //关闭状态时弹窗提示
            if (!isChecked) {
                if (publicPhonePopup == null) {
                    publicPhonePopup = PopPublicPhone(this, null)
                }
                publicPhonePopup?.run {
                    setTextAndCallBack(
                        "隐私电话使用中，关闭后医友无法通过隐私电话联系您，是否确认继续关闭",
                        "取消",
                        "确认"
                    ) { position: Int, any: Any?, strings: Array<String>? ->
                        this@CounselSettingActivity.findViewById<Switch>(com.gartero.chat.R.id.switch_three).isChecked =
                            true
                    }
                }
                publicPhonePopup?.show()
            }
        }

    }

    /**
     * Each call starts from a fresh dataMap, puts the URL for the what code into cachedString,
     * then posts. The same what value and strings are passed to handleResponseString, so the reply
     * can be matched to the request that sent it.
     */
    override fun handleMessage2(what: Int, vararg strings: String) {
        dataMap = ArrayMap<String, Any>()
        when (what) {
            0 -> {
                cachedString = ApiUrls.doctorSettingListUrl
            }
            // Save: when no settingId came back from a load, the add URL is used; otherwise the
            // update URL is used, with the id and arg "f".
            1 -> {
                //设置问诊服务信息
                if (TextUtils.isEmpty(settingId)) {
                    cachedString = ApiUrls.doctorSettingAddUrl
                } else {
                    cachedString = ApiUrls.oldOpenAiAUrl
                    dataMap["id"] = settingId!!
                    dataMap["arg"] = "f"
                }
                // When only the phone was changed from the popup, the request carries just the
                // phone. A full save after submit sends the phone plus every status and price.
                if (phoneChanged == "1") {
                    dataMap["phone"] =
                        findViewById<TextView>(com.gartero.chat.R.id.tv_service_phone).text.toString()
                } else {
                    dataMap["phone"] =
                        findViewById<TextView>(com.gartero.chat.R.id.tv_service_phone).text.toString()
                    // Statuses are encoded as "0" for on and "-1" for off, the same encoding
                    // onSuccess2 reads back when it sets the switches.
                    dataMap["twStatus"] =
                        if (findViewById<Switch>(com.gartero.chat.R.id.switch_one).isChecked) "0" else "-1"
                    // An empty price field is left out of the map instead of being sent blank, so
                    // a service with no price sends only its status.
                    if (!TextUtils.isEmpty(findViewById<EditText>(com.gartero.chat.R.id.et_price).text.toString())) {
                        dataMap["twPrice"] =
                            findViewById<EditText>(com.gartero.chat.R.id.et_price).text.toString()
                    }
                    //视频问诊
                    dataMap.put(
                        "videoStatus",
                        if (findViewById<Switch>(com.gartero.chat.R.id.switch_video).isChecked) ("0") else ("-1")
                    )
                    if (!TextUtils.isEmpty(findViewById<EditText>(com.gartero.chat.R.id.et_video_price).text.toString())) {
                        dataMap.put(
                            "videoPrice",
                            findViewById<EditText>(com.gartero.chat.R.id.et_video_price).text.toString()
                        )
                    }


                    dataMap["appointmentTelStatus"] =
                        if (findViewById<Switch>(com.gartero.chat.R.id.switch_two).isChecked) "0" else "-1"
                    if (!TextUtils.isEmpty(findViewById<EditText>(com.gartero.chat.R.id.et_phone_price).text.toString())) {
                        dataMap["appointmentTelPrice"] =
                            findViewById<EditText>(com.gartero.chat.R.id.et_phone_price).text.toString()
                    }
                    dataMap["quickTelStatus"] =
                        if (findViewById<Switch>(com.gartero.chat.R.id.switch_three).isChecked) "0" else "-1"
                    if (!TextUtils.isEmpty(findViewById<EditText>(com.gartero.chat.R.id.et_call_price).text.toString())) {
                        dataMap["quickTelPrice"] =
                            findViewById<EditText>(com.gartero.chat.R.id.et_call_price).text.toString()
                    }
                    // Sent on every full save, never on a phone-only save.
                    dataMap["consultingSettings"] = "1"
                    // exclusiveFlag is "1" only after the pre-save check answered "2". The save
                    // started from that popup then also sends exclusiveServiceStatus as "-1",
                    // which is the off encoding.
                    if (exclusiveFlag == "1") {
                        dataMap["exclusiveServiceStatus"] = "-1"
                    }

                }

            }

            // Loads the dictionary entries of type consultation_doctor_setting, which branch 2 of
            // onSuccess2 turns into descriptions and minimum prices.
            2 -> {
                //获取服务设置描述
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "consultation_doctor_setting"
            }

            // Pre-save check sends three switch states under short keys. Here "phone" is the quick
            // phone switch state, not a number, and the appointment phone switch is not included.
            3 -> {
                //保存前校验服务设置
                cachedString = ApiUrls.serverSettingBeforeUrl
                dataMap["tw"] =
                    if (findViewById<Switch>(com.gartero.chat.R.id.switch_one).isChecked) "0" else "-1"
                dataMap.put(
                    "video",
                    if (findViewById<Switch>(com.gartero.chat.R.id.switch_video).isChecked) ("0") else ("-1")
                )
                dataMap["phone"] =
                    if (findViewById<Switch>(com.gartero.chat.R.id.switch_three).isChecked) "0" else "-1"
            }
            else -> {
            }
        }
        // The loading indicator is dismissed in onSuccess; onError calls showNetworkError instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *strings)
            }
        })
    }


    /**
     * Handles each reply by the request code it was sent with. json may be null, and each branch
     * reads only the parts it needs.
     */
    override fun onSuccess2(requestTag: Int, json: JSONObject?, message: String?, vararg strings: String) {
        when (requestTag) {
            // Only the first entry of data.list is used.
            0 -> {
                //获取服务设置信息
                val entityListSetString = JsonUtils.fromJsonList(
                    json?.getJSONObject("data")?.getString("list"),
                    ConsultServiceInfo::class.java
                )
                // A stored phone wins, otherwise the logged-in user's phone is shown, and whatever
                // tv_service_phone shows is what later saves send. An empty list leaves switches
                // and prices untouched and shows the account phone.
                if (entityListSetString.isNotEmpty() && entityListSetString.size > 0) {
                    //服务电话
                    if (!TextUtils.isEmpty(entityListSetString[0].phone)) {
                        findViewById<TextView>(com.gartero.chat.R.id.tv_service_phone).text =
                            entityListSetString[0].phone
                    } else {
                        findViewById<TextView>(com.gartero.chat.R.id.tv_service_phone).text =
                            UserInfo.getInstance().phone
                    }
                    // Remembered so that the next save updates this record instead of adding a new
                    // one.
                    settingId = entityListSetString[0].id
                    //图文咨询
                    val twStatus: String? = entityListSetString[0].twStatus
                    // A switch is on only when the status is exactly "0"; null, empty or "-1" all
                    // leave it off.
                    findViewById<Switch>(com.gartero.chat.R.id.switch_one).isChecked =
                        !TextUtils.isEmpty(twStatus) && twStatus == "0"
                    findViewById<EditText>(com.gartero.chat.R.id.et_price).setText(
                        entityListSetString[0].twPrice
                    )
                    //视频问诊
                    val videoStatus: String? = entityListSetString[0].videoStatus
                    // This local shadows the videoPrice field, so the stored price never
                    // overwrites the dictionary minimum that submit compares against.
                    val videoPrice: String? = entityListSetString[0].videoPrice
                    findViewById<Switch>(com.gartero.chat.R.id.switch_video).isChecked =
                        !TextUtils.isEmpty(videoStatus) && videoStatus == "0"
                    findViewById<EditText>(com.gartero.chat.R.id.et_video_price).setText(videoPrice)

                    //预约电话
                    val appointmentTelStatus: String? = entityListSetString[0].appointmentTelStatus
                    findViewById<Switch>(com.gartero.chat.R.id.switch_two).isChecked =
                        !TextUtils.isEmpty(appointmentTelStatus) && appointmentTelStatus == "0"
                    findViewById<EditText>(com.gartero.chat.R.id.et_phone_price).setText(
                        entityListSetString[0].appointmentTelPrice
                    )
                    //闪电电话
                    val quickTelStatus: String? = entityListSetString[0].quickTelStatus
                    findViewById<Switch>(com.gartero.chat.R.id.switch_three).isChecked =
                        !TextUtils.isEmpty(quickTelStatus) && quickTelStatus == "0"
                    findViewById<EditText>(com.gartero.chat.R.id.et_call_price).setText(
                        entityListSetString[0].quickTelPrice
                    )
                    //服务时间设置
                    val quickTelSlot: String? = entityListSetString[0].quickTelSlot
                    // quickTelSlot is a JSON list of ServiceTimeEntity. When it is empty, the
                    // tv_setting label keeps its current text.
                    if (!TextUtils.isEmpty(quickTelSlot)) {
                        val serviceTimeList = JsonUtils.fromJsonList(
                            quickTelSlot, ServiceTimeEntity::class.java
                        )
                        if (serviceTimeList.isNotEmpty()) {
                            var hadSetting = false
                            // The label reads 已设置 as soon as one entry has status "0" and at least
                            // one time. For example, entries [status "-1" with times, status "0"
                            // with no times] give 设置.
                            for (item in serviceTimeList) {
                                if (!TextUtils.isEmpty(item.status) && item.status == "0" && item.time != null && item.time.size > 0) {
                                    hadSetting = true
                                    break
                                }
                            }
                            if (hadSetting) {
                                findViewById<TextView>(com.gartero.chat.R.id.tv_setting).text =
                                    "已设置"
                            } else {
                                findViewById<TextView>(com.gartero.chat.R.id.tv_setting).text =
                                    "设置"
                            }
                        } else {
                            findViewById<TextView>(com.gartero.chat.R.id.tv_setting).text = "设置"
                        }
                    }
                } else {
                    findViewById<TextView>(com.gartero.chat.R.id.tv_service_phone).text =
                        UserInfo.getInstance().phone
                }
            }

            // A full save (phoneChanged "0") returns RESULT_OK and closes. A phone-only save from
            // the popup reloads with request 0 instead, so the screen shows the stored data and
            // stays open.
            1 -> {
                ToastUtils.show(this, message)
                //服务电话号未更改，退出界面
                if (phoneChanged == "0") {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    handleMessage2(0)
                }
            }

            // Entries are matched by dictLabel. Each remark holds JSON for a ServiceTypeEntity:
            // its price becomes the minimum that submit checks against, and its msg is a template
            // shown under that service.
            2 -> {
                //获取服务设置描述集合
                val jsonString = json?.getJSONObject("data")
                    ?.getJSONArray("consultation_doctor_setting")
                dictList = JsonUtils.fromJsonList(
                    jsonString.toString(),
                    DictionaryEntity::class.java
                )
                if (dictList != null && !dictList!!.isEmpty()) {
                    for (item in dictList!!) {
                        if (item.dictLabel.equals("infoTw")) {
                            //图文
                            val serviceTypeEntity = JsonUtils.fromJson<ServiceTypeEntity>(
                                item.remark,
                                ServiceTypeEntity::class.java
                            )
                            if (serviceTypeEntity != null) {
                                pictureTextPrice = serviceTypeEntity.price
                                val msg = serviceTypeEntity.msg
                                // The placeholder {$prise} in msg is replaced by the price, e.g.
                                // price "30" turns "min {$prise}" into "min 30". An empty price
                                // leaves the description unchanged and also disables that
                                // service's minimum check on submit.
                                if (!TextUtils.isEmpty(pictureTextPrice)) {
                                    findViewById<TextView>(com.gartero.chat.R.id.tv_desc).text =
                                        msg?.replace("{\$prise}", pictureTextPrice!!)
                                }
                            }
                        } else if (item.dictLabel.equals("infoTel")) {
                            //预约电话
                            val serviceTypeEntity = JsonUtils.fromJson<ServiceTypeEntity>(
                                item.remark, ServiceTypeEntity::class.java
                            )
                            if (serviceTypeEntity != null) {
                                // Same pattern as the picture-text branch, written to
                                // tv_phone_desc.
                                phonePrice = serviceTypeEntity.price
                                val msg = serviceTypeEntity.msg
                                if (!TextUtils.isEmpty(phonePrice)) {
                                    findViewById<TextView>(com.gartero.chat.R.id.tv_phone_desc).text =
                                        msg?.replace("{\$prise}", phonePrice!!)
                                }
                            }
                        } else if (item.dictLabel.equals("infoQuickTel")) {
                            //闪电电话
                            val serviceTypeEntity = JsonUtils.fromJson<ServiceTypeEntity>(
                                item.remark, ServiceTypeEntity::class.java
                            )
                            if (serviceTypeEntity != null) {
                                // Same pattern, written to tv_call; quickTelPrice is the
                                // per-minute minimum that submit checks for the quick phone field.
                                quickTelPrice = serviceTypeEntity.price
                                val msg = serviceTypeEntity.msg
                                if (!TextUtils.isEmpty(quickTelPrice)) {
                                    findViewById<TextView>(com.gartero.chat.R.id.tv_call).text =
                                        msg?.replace("{\$prise}", quickTelPrice!!)
                                }
                            }
                        } else if (item.dictLabel.equals("infoVideo")) {
                            //视频问诊
                            val serviceTypeEntity = JsonUtils.fromJson<ServiceTypeEntity>(
                                item.remark,
                                ServiceTypeEntity::class.java
                            )
                            if (serviceTypeEntity != null) {
                                // Writes the field, not the local from branch 0, so submit's video
                                // minimum comes from here.
                                videoPrice = serviceTypeEntity.price
                                val msg = serviceTypeEntity.msg
                                if (!TextUtils.isEmpty(videoPrice)) {
                                    findViewById<TextView>(com.gartero.chat.R.id.tv_video_desc).text =
                                        msg?.replace("{\$prise}", videoPrice!!)
                                }
                            }
                        }
                    }
                }
            }

            // Reads data.info from the pre-save check. "1" saves at once, and "2" shows data.msg
            // in a popup whose callback saves. "3" only shows a toast and nothing is saved, while
            // any other value or missing data does nothing.
            3 -> {
                if (json != null && json.has("data") && json.getJSONObject("data").has("info")) {
                    val info = json.getJSONObject("data").getString("info")
                    if (!TextUtils.isEmpty(info)) {
                        if (info == "1") {
                            //直接保存设置
                            handleMessage2(1)
                        } else if (info == "2") {
                            val infoMsg = json.getJSONObject("data").getString("msg")
                            // Set before the popup so that the save it triggers includes
                            // exclusiveServiceStatus; the next submit clears it again.
                            exclusiveFlag = "1"
                            if (publicSetPopup == null) {
                                publicSetPopup = PopPublicSet(this, null)
                            }
                            publicSetPopup?.setTextAndCallBack(infoMsg, "取消",
                                "关闭"
                            ) { position: Int, any: Any?, strings: Array<String>? -> handleMessage2(1) }
                            publicSetPopup?.show()
                        } else if (info == "3") {
                            ToastUtils.show(this, "您有进行中的私人医生订单")
                        }
                    }
                }
            }
        }
    }



    /**
     * Ignores every result other than RESULT_OK. 4249 is the request code used to open
     * ServiceTimeSettingActivity, so a successful time setting updates the label without a reload;
     * 4368 passes RESULT_OK on to this screen's caller and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            4249 -> {
                findViewById<TextView>(com.gartero.chat.R.id.tv_setting).text = "已设置"
            }

            4368 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }



    /**
     * ButterKnife binds these view ids to onClick; an id also needs a branch in the when below to
     * have any effect.
     */
    @OnClick(
        com.gartero.chat.R.id.btn_cancel,
        com.gartero.chat.R.id.btn_submit,
        com.gartero.chat.R.id.tv_change,
        com.gartero.chat.R.id.tv_setting,
        com.gartero.chat.R.id.iv_tw_tip,
        com.gartero.chat.R.id.iv_video_tip,
        com.gartero.chat.R.id.iv_direct_call_tip
    )
    fun onClick(v: View) {
        when (v.id) {
            // Closes without setting a result, so the caller sees no RESULT_OK.
            com.gartero.chat.R.id.btn_cancel -> finish()
            // The three tip icons each open CommonProblemActivity with a different type extra.
            com.gartero.chat.R.id.iv_tw_tip -> {
                startActivity(
                    Intent(
                        this,
                        CommonProblemActivity::class.java
                    ).putExtra("type", 15)
                )
            }
            com.gartero.chat.R.id.iv_video_tip -> {
                startActivity(
                    Intent(
                        this,
                        CommonProblemActivity::class.java
                    ).putExtra("type", 16)
                )
            }
            com.gartero.chat.R.id.iv_direct_call_tip -> {
                startActivity(
                    Intent(
                        this,
                        CommonProblemActivity::class.java
                    ).putExtra("type", 17)
                )
            }
            com.gartero.chat.R.id.tv_change ->
                //申请更换服务电话
                showServicePhonePopup()
            // Opened for a result so that onActivityResult can mark the label on request code
            // 4249.
            com.gartero.chat.R.id.tv_setting -> //设置接诊时间
                startActivityForResult(
                    Intent(this, ServiceTimeSettingActivity::class.java),
                    4249
                )
            // Checks run in order and stop at the first failure, which is either a missing price
            // for an enabled service or a price under its dictionary minimum. For example,
            // picture-text switched on with "20" against a minimum of "30" shows 不能低于30元 and sends
            // nothing.
            com.gartero.chat.R.id.btn_submit -> {
                //保存设置
                if (findViewById<Switch>(com.gartero.chat.R.id.switch_one).isChecked && TextUtils.isEmpty(
                        findViewById<EditText>(com.gartero.chat.R.id.et_price).text
                            .toString().trim()
                    )
                ) {
                    ToastUtils.show(this, "请输入图文咨询价格")
                    return
                }
                // The minimum check applies whenever the field has text, even with the switch off.
                // It is skipped when no minimum was loaded from the dictionary.
                if (!TextUtils.isEmpty(
                        findViewById<EditText>(com.gartero.chat.R.id.et_price).text.toString()
                            .trim()
                    ) && !TextUtils.isEmpty(
                        pictureTextPrice
                    )
                ) {
                    if (findViewById<EditText>(com.gartero.chat.R.id.et_price).text.toString()
                            .trim().toFloat() < pictureTextPrice!!.toFloat()
                    ) {
                        ToastUtils.show(this, "图文咨询价格不能低于" + pictureTextPrice + "元")
                        return
                    }
                }
                if (findViewById<Switch>(com.gartero.chat.R.id.switch_two).isChecked && TextUtils.isEmpty(
                        findViewById<EditText>(com.gartero.chat.R.id.et_phone_price).text
                            .toString().trim()
                    )
                ) {
                    ToastUtils.show(this, "请输入预约电话咨询价格")
                    return
                }

                // Same minimum comparison for the video price, using the videoPrice field filled
                // by the dictionary load.
                if (!TextUtils.isEmpty(
                        findViewById<EditText>(com.gartero.chat.R.id.et_video_price).text.toString()
                            .trim()
                    ) && !TextUtils.isEmpty(
                        videoPrice
                    )
                ) {
                    if (findViewById<EditText>(com.gartero.chat.R.id.et_video_price).text.toString()
                            .trim().toFloat() < videoPrice!!.toFloat()
                    ) {
                        ToastUtils.show(this, "视频咨询价格不能低于" + videoPrice + "元")
                        return
                    }
                }
                if (findViewById<Switch>(com.gartero.chat.R.id.switch_video).isChecked && TextUtils.isEmpty(
                        findViewById<EditText>(com.gartero.chat.R.id.et_video_price).text.toString()
                            .trim()
                    )
                ) {
                    ToastUtils.show(this, "请输入视频咨询价格")
                    return
                }
                // Same minimum comparison for the quick phone price against quickTelPrice.
                if (!TextUtils.isEmpty(
                        findViewById<EditText>(com.gartero.chat.R.id.et_call_price).text.toString()
                            .trim()
                    ) && !TextUtils.isEmpty(
                        quickTelPrice
                    )
                ) {
                    if (findViewById<EditText>(com.gartero.chat.R.id.et_call_price).text
                            .toString().trim()
                            .toFloat() < quickTelPrice!!.toFloat()
                    ) {
                        ToastUtils.show(this, "直通电话咨询价格不能小于" + quickTelPrice + "元/分钟")
                        return
                    }
                }
                // Both flags are reset so that the check leads to a full save. Request 3 is sent
                // only after every check above has passed.
                phoneChanged = "0"
                exclusiveFlag = "0"
                handleMessage2(3)
            }
        }
    }

    /**
     * 服务电话弹窗
     */
    @SuppressLint("InflateParams")
    private fun showServicePhonePopup() {
        // Builds a new popup each time, prefilled with the phone currently shown on screen.
        val layoutInflater = LayoutInflater.from(this)
        popupView = layoutInflater.inflate(R.layout.set_service_phone, null)
        // The last argument makes the popup focusable so that its edit field can take typed input.
        popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow?.run {
            // A transparent background with outside touch enabled lets a tap outside the popup
            // dismiss it.
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
        }
        // The activity window is dimmed to 0.4 while the popup shows. The dismiss listener
        // restores 1.0 however the popup closes, including a tap outside.
        setWindowAlpha(this, 0.4f)
        popupWindow?.setOnDismissListener { restoreAlphaOnDismiss(this) }
        val et_phone = popupView?.findViewById<ClearEditText>(R.id.et_phone)
        et_phone?.setText(findViewById<TextView>(com.gartero.chat.R.id.tv_service_phone).text.toString())
        //取消事件
        popupView?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { dismissPopup(this, it) }
        //确认事件
        popupView?.findViewById<TextView?>(R.id.tv_confirm)?.apply {
            setOnClickListener { onPhoneConfirmClick(et_phone, this@CounselSettingActivity, it) }
        }
        popupWindow?.showAtLocation(
            this.window?.decorView, Gravity.CENTER, 0, 0
        )
    }

    /**
     * Closes the current popup, and its dismiss listener then restores the window alpha; act and
     * view are not read.
     */
    private fun dismissPopup(act: Activity, view: View) {
        popupWindow?.run {
            dismiss()
        }
    }

    private fun restoreAlphaOnDismiss(act: Activity) {
        setWindowAlpha(act, 1.0f)
    }

    /**
     * Reads the window attributes, changes alpha and assigns them back; assigning the attributes
     * again is what makes the window apply the new alpha.
     */
    fun setWindowAlpha(act: Activity, alpha: Float) {
        val lp = act.window.attributes
        lp.alpha = alpha
        act.window.attributes = lp
    }

    /**
     * Rejects blank input, then shows the new number and sends a phone-only save with phoneChanged
     * "1". Its success reloads the settings instead of closing the screen, and the popup is
     * dismissed right after the request is posted.
     */
    private fun onPhoneConfirmClick(et_phone: ClearEditText?, act: Activity, view: View) {
        if (TextUtils.isEmpty(et_phone?.text.toString().trim())) {
            ToastUtils.show(act, "请输入手机号")
            return
        }
        findViewById<TextView>(com.gartero.chat.R.id.tv_service_phone).text =
            et_phone?.text.toString()
        phoneChanged = "1"
        handleMessage2(1)
        popupWindow?.run {
            dismiss()
        }
    }
}
