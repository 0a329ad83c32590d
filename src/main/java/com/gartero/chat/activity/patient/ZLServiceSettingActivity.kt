/*
 * Lets a doctor set how many free text consultations, appointment calls and quick calls a new
 * patient gets after scanning, plus a points deduction percentage. On start, handleMessage2 posts
 * two requests. Code 0 loads the saved setting, and code 2 loads dictionary entries that supply
 * labels, "$time" description templates and picker option lists. Both responses come back through
 * onSuccess2 under the same code, in whichever order they arrive, so each branch fills in what the
 * other may have left blank. Option lists, templates and chosen counts are activity fields shared
 * by the response handlers, the pickers and submit. Submit checks the counts, then posts code 1,
 * and the screen finishes when that request succeeds.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import app.clinic.ConsultServiceInfo
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.ServiceTypeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import util.ColorUtils

class ZLServiceSettingActivity : BaseCommonActivity<Any?>() {
    /**
     * Percentages from the "starBean" dictionary entry, without the "%" sign, which the picker
     * callback appends to the shown value.
     */
    var deductionOptions: MutableList<String>? = null
    /**
     * Set from the "msgTw" entry and then changed in place by replaceValue, so the picker shows
     * "不限" where the server sent "65535".
     */
    var consultingOptions: MutableList<String>? = null
    var callOptions: MutableList<String>? = null
    var quickCallOptions: MutableList<String>? = null

    var dialog: BottomSheetDialog? = null
    /**
     * Id of the first saved setting. While it is empty, submit uses the add URL; once it is set,
     * submit uses the update URL and sends this id.
     */
    var settingId: String? = null
    /**
     * Template whose "$time" is replaced with the shown count, for example "3" or "不限". It stays
     * null until the dictionary response arrives.
     */
    var consultingMsg: String? = null
    var callMsg: String? = null
    var dictList: List<DictionaryEntity>? = null
    var phone: String? = null
    /**
     * Value sent to the server as twFreeTimes. It holds "65535" rather than the displayed "不限",
     * and submit is refused while it is empty.
     */
    var consultingFreeTimes: String? = null
    var callFreeTimes: String? = null
    var quickCallFreeTimes: String? = null

    override fun getLayoutId(): Int
        = R.layout.activity_zl_service_setting

    /**
     * what selects the request: 0 loads the saved setting list, 1 submits the current choices, 2
     * loads the dictionary. cachedString holds the URL for the request in progress.
     */
    override fun handleMessage2(what: Int, vararg strings: String?) {
        // A fresh map is used on every call because dataMap is shared. Otherwise keys from an
        // earlier request, such as id or phone, would leak into the next one.
        dataMap = ArrayMap()
        when (what) {
            0 -> cachedString = ApiUrls.doctorSettingListUrl
            1 -> {
                // With no loaded setting id, the request creates a record; with one, it updates
                // that record.
                if (settingId.isNullOrEmpty()) {
                    cachedString = ApiUrls.doctorSettingAddUrl
                } else {
                    cachedString = ApiUrls.oldOpenAiAUrl
                    dataMap["id"] = settingId
                    dataMap["arg"] = "f"
                }
                // Phone is set by the code 0 response, from the saved record or else from
                // UserInfo. If submit runs before that response, it is still null here.
                dataMap["phone"] = phone
                // A count is sent only when one was loaded or picked. Submit refuses to reach this
                // point while any of the three counts is empty.
                if (!consultingFreeTimes.isNullOrEmpty()) dataMap["twFreeTimes"] =
                    consultingFreeTimes
                if (!callFreeTimes.isNullOrEmpty()) dataMap["appointmentTelFreeTimes"] =
                    callFreeTimes
                if (!quickCallFreeTimes.isNullOrEmpty()) dataMap["quickTelFreeTimes"] =
                    quickCallFreeTimes
                // The label holds the percentage with its sign, so "30%" splits into ["30", ""]
                // and "30" is sent. Text without "%" is sent whole.
                val deductionRatio = findViewById<TextView>(R.id.tv_deduction_ratio)
                    .text.toString().split("%")
                dataMap["starBeanDeduction"] = deductionRatio[0]
                dataMap["smartlinkServiceSetup"] = "1"
            }

            2 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "consultation_doctor_setting"
            }
        }
        // Loading is cleared in onSuccess; onError calls showNetworkError instead of
        // dismissLoading.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The request code what goes along with the body, so each response is handled by the
                // matching branch of onSuccess2.
                handleResponseString(what, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "新患者扫码智连公益咨询设置"

        // The two requests are not chained, so their responses may arrive in either order;
        // onSuccess2 handles both orders.
        handleMessage2(0)
        handleMessage2(2)
    }

    /**
     * Receives the parsed body for the request code handleMessage2 was given. msg is only used, as
     * a toast, after a successful submit.
     */
    override fun onSuccess2(what: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (what) {
            0 -> {
                val settingList = JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getString("list"), ConsultServiceInfo::class.java
                )
                // Only the first setting in the list is used. An empty list leaves settingId null,
                // so a later submit creates a new record.
                if (settingList.isNotEmpty() && settingList.size > 0) {
                    if (!settingList[0].phone.isNullOrEmpty()) phone = settingList[0].phone
                    else phone = UserInfo.getInstance().phone
                    settingId = settingList[0].id
                    if (!settingList[0].twFreeTimes.isNullOrEmpty()) {
                        consultingFreeTimes = settingList[0].twFreeTimes
                        // "65535" is kept in the field but shown as "不限".
                        if (consultingFreeTimes.equals("65535")) {
                            findViewById<TextView>(R.id.et_consulting).text = "不限"
                            findViewById<TextView>(R.id.tv_consulting_desc).text =
                                consultingMsg?.replace("\$time", "不限")
                        } else {
                            findViewById<TextView>(R.id.et_consulting).text = settingList[0].twFreeTimes
                            findViewById<TextView>(R.id.tv_consulting_desc).text =
                                consultingMsg?.replace("\$time", settingList[0].twFreeTimes)
                        }
                    }
                    if (!settingList[0].appointmentTelFreeTimes.isNullOrEmpty()) {
                        callFreeTimes = settingList[0].appointmentTelFreeTimes
                        if (callFreeTimes.equals("65535")) {
                            findViewById<TextView>(R.id.et_call).text = "不限"
                            findViewById<TextView>(R.id.tv_call_desc).text =
                                callMsg?.replace("\$time", "不限")
                        } else {
                            findViewById<TextView>(R.id.et_call).text =
                                settingList[0].appointmentTelFreeTimes
                            findViewById<TextView>(R.id.tv_call_desc).text =
                                callMsg?.replace("\$time", settingList[0].appointmentTelFreeTimes)
                        }
                    }
                    if (!settingList[0].quickTelFreeTimes.isNullOrEmpty()) {
                        quickCallFreeTimes = settingList[0].quickTelFreeTimes
                        // Quick calls have no template, so only the count view is updated here.
                        // Its description comes from the dictionary message as is.
                        if (quickCallFreeTimes.equals("65535")) findViewById<TextView>(
                            R.id.et_through_call
                        ).text = "不限"
                        else findViewById<TextView>(R.id.et_through_call).text =
                            settingList[0].quickTelFreeTimes
                    }
                    // The stored number gets "%" added for display; submit strips it off again by
                    // splitting.
                    if (!settingList[0].starBeanDeduction.isNullOrEmpty()) findViewById<TextView>(R.id.tv_deduction_ratio)
                        .text = settingList[0].starBeanDeduction + "%"
                } else {
                    // With no saved setting, the phone falls back to the logged-in user's number.
                    phone = UserInfo.getInstance().phone
                }
            }

            1 -> {
                ToastUtils.show(this, msg)
                // RESULT_OK tells the caller that the setting was saved. It is only reached from a
                // successful submit (what = 1).
                setResult(RESULT_OK)
                finish()
            }

            2 -> {
                // The entries sit in a "consultation_doctor_setting" array under "data". Each
                // entry is told apart by its dictLabel.
                val data = jsonObject?.getJSONObject("data")
                val list = JsonUtils.fromJsonList(
                    data?.getJSONArray("consultation_doctor_setting").toString(),
                    DictionaryEntity::class.java
                )
                dictList = list
                if (list != null && !list.isEmpty()) {
                    for (e in list) {
                        // Labels that match none of these branches are ignored. For the service
                        // entries, remark is itself JSON holding the option list and the message
                        // template.
                        if (e.dictLabel.equals("aboutServer")) {
                            findViewById<TextView>(R.id.tv_name).text = e.dictValue
                            findViewById<TextView>(R.id.tv_desc).text = e.remark
                        } else if (e.dictLabel.equals("aboutZhilian")) {
                            findViewById<TextView>(R.id.textView).text = e.remark
                        } else if (e.dictLabel.equals("msgTw")) {
                            findViewById<TextView>(R.id.tv_consulting).text = e.dictValue
                            val serviceType = JsonUtils.fromJson<ServiceTypeEntity>(
                                e.remark, ServiceTypeEntity::class.java
                            )
                            if (serviceType != null) {
                                consultingOptions = serviceType.select
                                consultingMsg = serviceType.msg
                                if (consultingOptions != null) {
                                    // This check must run before replaceValue below, which turns
                                    // "65535" into "不限" and would make it fail. A saved count
                                    // that came first keeps its description.
                                    if (!consultingFreeTimes.isNullOrEmpty()) {
                                        findViewById<TextView>(R.id.tv_consulting_desc).text =
                                            consultingMsg?.replace("\$time", findViewById<TextView>(R.id.et_consulting).text.toString())
                                    } else if (consultingOptions!!.contains("65535")) {
                                        findViewById<TextView>(R.id.tv_consulting_desc).text =
                                            consultingMsg?.replace("\$time", "不限")
                                    } else {
                                        findViewById<TextView>(R.id.tv_consulting_desc).text =
                                            consultingMsg?.replace(
                                                "\$time", consultingOptions!![0]
                                            )
                                    }
                                    // 65535 表示不限次数
                                    replaceValue(consultingOptions!!, "65535", "不限")
                                }
                            }
                        } else if (e.dictLabel.equals("msgTel")) {
                            findViewById<TextView>(R.id.tv_call).text = e.dictValue
                            val serviceType = JsonUtils.fromJson<ServiceTypeEntity>(
                                e.remark, ServiceTypeEntity::class.java
                            )
                            if (serviceType != null) {
                                callOptions = serviceType.select
                                callMsg = serviceType.msg
                                if (callOptions != null) {
                                    // Same order as for consultations: a saved count that arrived
                                    // first wins, and "65535" becomes "不限" only after the
                                    // description is built.
                                    if (!callFreeTimes.isNullOrEmpty()) {
                                        findViewById<TextView>(R.id.tv_call_desc).text =
                                            callMsg?.replace("\$time", findViewById<TextView>(R.id.et_call).text.toString())
                                    } else if (callOptions!!.contains("65535")) {
                                        findViewById<TextView>(R.id.tv_call_desc).text =
                                            callMsg?.replace("\$time", "不限")
                                    } else {
                                        findViewById<TextView>(R.id.tv_call_desc).text =
                                            callMsg?.replace("\$time", callOptions!![0])
                                    }
                                    replaceValue(callOptions!!, "65535", "不限")
                                }
                            }
                        } else if (e.dictLabel.equals("msgQuickTel")) {
                            findViewById<TextView>(R.id.tv_through).text = e.dictValue
                            val serviceType = JsonUtils.fromJson<ServiceTypeEntity>(
                                e.remark, ServiceTypeEntity::class.java
                            )
                            if (serviceType != null) {
                                quickCallOptions = serviceType.select
                                // Only the option list is rewritten here. The description is the
                                // plain message, because it has no count to fill in.
                                if (quickCallOptions != null && quickCallOptions!!.size > 0) replaceValue(
                                    quickCallOptions!!, "65535", "不限"
                                )
                                findViewById<TextView>(R.id.tv_through_desc).text = serviceType.msg
                            }
                        } else if (e.dictLabel.equals("starBean")) {
                            findViewById<TextView>(R.id.tv_deduction).text = e.dictValue
                            val serviceType = JsonUtils.fromJson<ServiceTypeEntity>(
                                e.remark, ServiceTypeEntity::class.java
                            )
                            if (serviceType != null) {
                                // The percentages are kept as sent; only the picker callback adds
                                // "%".
                                deductionOptions = serviceType.select
                                findViewById<TextView>(R.id.tv_deduction_desc).text = serviceType.msg
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Butterknife binds these view ids to this handler. Each picker opens only after its option
     * list has been loaded from the dictionary.
     */
    @OnClick(R.id.iv_back, R.id.tv_pick_deduction_ratio, R.id.btn_submit, R.id.tv_consult_times, R.id.tv_call_times, R.id.tv_quick_call_times)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // The type code passed here picks the picker title and which fields the chosen value
            // is written to.
            R.id.tv_pick_deduction_ratio -> if (deductionOptions != null) showOptionsPicker(deductionOptions!!, "1")

            R.id.tv_consult_times -> if (consultingOptions != null) showOptionsPicker(consultingOptions!!, "0")

            R.id.tv_call_times -> if (callOptions != null) showOptionsPicker(callOptions!!, "2")

            R.id.tv_quick_call_times -> if (quickCallOptions != null) showOptionsPicker(quickCallOptions!!, "3")

            R.id.btn_submit -> {
                // Checks run in this order and stop at the first failure. Each one shows its own
                // toast.
                if (consultingFreeTimes.isNullOrEmpty()) {
                    ToastUtils.show(this, "请选择免费图文咨询次数")
                    return
                }
                if (callFreeTimes.isNullOrEmpty()) {
                    ToastUtils.show(this, "请选择免费预约电话次数")
                    return
                }
                if (quickCallFreeTimes.isNullOrEmpty()) {
                    ToastUtils.show(this, "请选择免费直通电话次数")
                    return
                }
                // The deduction label starts empty unless a saved percentage or a picker choice
                // has filled it.
                if (findViewById<TextView>(R.id.tv_deduction_ratio).text.toString().isNullOrEmpty()) {
                    ToastUtils.show(this, "请选择积分抵扣比例")
                    return
                }
                // Counts how many of the three counts are positive. For example, "0", "0", "65535"
                // gives 1, so submit goes ahead, while "0", "0", "0" gives 0 and is refused.
                // Stored values are numbers or "65535", never "不限", so toInt can parse them.
                var freeTimesLessThan1 = 0
                if (!consultingFreeTimes.isNullOrEmpty()) {
                    freeTimesLessThan1 += if (consultingFreeTimes?.toInt()!! > 0) 1
                    else 0
                }
                if (!callFreeTimes.isNullOrEmpty()) {
                    freeTimesLessThan1 += if (callFreeTimes?.toInt()!! > 0) 1
                    else 0
                }
                if (!quickCallFreeTimes.isNullOrEmpty()) {
                    freeTimesLessThan1 += if (quickCallFreeTimes?.toInt()!! > 0) 1
                    else 0
                }
                if (freeTimesLessThan1 == 0) {
                    ToastUtils.show(this, "至少要设置一次免费咨询")
                    return
                }

                // The success branch of onSuccess2 code 1 shows the server message and closes the
                // screen.
                handleMessage2(1)
            }
        }
    }

    /**
     * 将列表中等于 oldValue 的项替换为 newValue
     */
    fun replaceValue(list: MutableList<String>, oldValue: String, newValue: String) {
        // Changes the list in place, so the fields that share this list see the new labels. Every
        // matching item is replaced, and the size does not change.
        val arrsz = list.size
        for (i in 0 until arrsz) {
            if (oldValue == list[i]) list[i] = newValue
        }
    }

    /**
     * 显示底部下拉式选项卡
     *
     * @param type 0图文咨询次数 1积分抵扣比例 2预约电话次数 3直通电话次数
     */
    fun showOptionsPicker(options: MutableList<String>?, type: String) {
        // Any type other than "0", "1" or "2" gets the quick call title.
        val title: String
        when (type) {
            "0" -> title = "请选择图文咨询次数"
            "1" -> title = "请选择积分抵扣比例"
            "2" -> title = "请选择预约电话次数"
            else -> title = "请选择直通电话次数"
        }
        // options1 is the index picked in the single column. It indexes the same list that was
        // shown, because each caller passes the matching field.
        val pickerView = OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
            when (type) {
                "0" -> {
                    // The picker shows "不限", so it is turned back into "65535" before being stored
                    // for submit. Any other label is stored as the count itself.
                    if (consultingOptions?.get(options1).equals("不限")) consultingFreeTimes =
                        "65535"
                    else consultingFreeTimes = consultingOptions?.get(options1)
                    findViewById<TextView>(R.id.et_consulting).text = consultingOptions?.get(options1)
                    // The description is rebuilt from the template with the displayed label, so
                    // choosing "不限" reads as unlimited rather than as 65535.
                    findViewById<TextView>(R.id.tv_consulting_desc).text =
                        consultingMsg?.replace("\$time", consultingOptions!![options1])
                }
                "1" -> findViewById<TextView>(R.id.tv_deduction_ratio).text = "${options?.get(options1)}%"
                "2" -> {
                    // Same mapping as for consultations: the displayed "不限" is stored as "65535".
                    if (callOptions?.get(options1).equals("不限")) callFreeTimes = "65535"
                    else callFreeTimes = callOptions?.get(options1)
                    findViewById<TextView>(R.id.et_call).text = callOptions?.get(options1)
                    findViewById<TextView>(R.id.tv_call_desc).text =
                        callMsg?.replace("\$time", callOptions!![options1])
                }

                "3" -> {
                    // The quick call count is stored the same way. Its description is fixed, so
                    // only the count view changes.
                    if (quickCallOptions?.get(options1).equals("不限")) quickCallFreeTimes =
                        "65535"
                    else quickCallFreeTimes = quickCallOptions?.get(options1)
                    findViewById<TextView>(R.id.et_through_call).text = quickCallOptions?.get(options1)
                }
            }
        }.setTitleText(title)
            .setTitleBgColor(ColorUtils.getColor(this, R.color.gray_f5))
            .setSubmitColor(ColorUtils.getColor(this, R.color.colorAccent))
            .setCancelColor(ColorUtils.getColor(this, R.color.gray_9))
            .isDialog(true)
            .build<String>()
        // Only the first column is filled; the null second and third levels give a single-column
        // picker.
        pickerView.setPicker(options, null as List<List<String>>?, null as List<List<List<String>>>?)
        pickerView.show()
    }
}
