/*
 * Loads, shows and saves a doctor's recommendation-service setting: an on/off switch, a fee
 * percentage and a submit button whose state follows the application status. initView2 sends
 * request 0, which loads the setting list, and request 2, which loads the allowed percentages.
 * handleMessage2 posts each request, and handleResponseString routes each successful reply to
 * onSuccess2 under the same msgId. Reply 0 fills settingId and applyStatus, which decide the
 * endpoint and the parameters of save request 1, so a save sent before reply 0 arrives behaves as
 * a first-time add. Reply 2 fills proportionList, which the bottom-sheet picker offers.
 */
package com.gartero.chat.activity.patient

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter4.DeductionRatioAdapter
import app.clinic.ConsultServiceInfo
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject

class RecommendSettingActivity : BaseCommonActivity<Any?>() {
    /**
     * Id of the first setting returned by request 0; while it is null or empty, saving goes to the
     * add endpoint instead of updating.
     */
    private var settingId: String? = null
    /**
     * Percentage options from request 2; it stays null until that reply arrives, and the picker
     * then opens without rows.
     */
    private var proportionList: MutableList<String>? = null
    /**
     * zzShenQing of the first setting, 0 until request 0 answers; statuses 0 and 3 are handled
     * alike everywhere in this class.
     */
    private var applyStatus = 0

    override fun getLayoutId(): Int
        = R.layout.activity_recommend_setting

    /**
     * Resets dataMap, shows loading and picks the URL and parameters by msgId: 0 lists settings, 1
     * saves and 2 lists percentages.
     */
    override fun handleMessage2(msgId: Int, vararg obj: String?) {
        dataMap = ArrayMap()
        showLoading()
        when (msgId) {
            0 -> {
                cachedString = ApiUrls.doctorSettingListUrl
            }

            1 -> {
                // With no existing setting the add endpoint is used; otherwise the request carries
                // the stored settingId.
                if (settingId.isNullOrEmpty()) {
                    cachedString = ApiUrls.doctorSettingAddUrl
                } else {
                    cachedString = ApiUrls.oldOpenAiAUrl
                    dataMap.set("", settingId)
                    dataMap.set("arg", "")
                }
                // Only statuses 0 and 3 send zzShenQing=1 with the save.
                if (applyStatus == 0 || applyStatus == 3) {
                    dataMap.set("zzShenQing", "1")
                }

                // Checked sends "0" and unchecked sends "-1", matching onSuccess2, which treats
                // only "0" as on.
                dataMap["recommendServiceStatus"] =
                    if ((findViewById<View>(R.id.switch_one) as Switch).isChecked) "0" else "-1"
                // The field holds text such as "15%"; splitting on "%" gives ["15", ""], so "15"
                // is sent, and text without "%" is sent whole.
                val feeParts = (findViewById<View>(R.id.service_fee) as TextView).getText().toString()
                    .split("%")
                dataMap["recommendServiceProportion"] = feeParts[0]
            }

            2 -> {
                cachedString = ApiUrls.pushBusinessCardProportionUrl
            }
        }

        HttpClient.postRaw(
            this@RecommendSettingActivity,
            cachedString,
            dataMap,
            object : StringCallback() {
                public override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(this@RecommendSettingActivity.simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(this@RecommendSettingActivity.simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // The msgId and extra args pass through so that onSuccess2 can branch on the
                    // same request.
                    handleResponseString(msgId, response.body(), *obj)
                }
            })
    }

    override fun onSuccess2(msgId: Int, resObj: JSONObject?, message: String?, vararg obj: String?) {
        when (msgId) {
            0 -> {
                // Reply 0 is read as data.list, a JSON string that is parsed into
                // ConsultServiceInfo objects; only the first entry is used.
                var data: Any? = null
                if (resObj != null) {
                    val jsonObject = resObj.getJSONObject("data")
                    if (jsonObject != null) {
                        data = jsonObject.getString("list")
                    }
                }
                val settingInfos: MutableList<ConsultServiceInfo?> =
                    JsonUtils.fromJsonList<ConsultServiceInfo?>(
                        data as String?,
                        ConsultServiceInfo::class.java
                    )
                // An empty list leaves settingId null and applyStatus 0, so the screen keeps its
                // layout defaults.
                if (!settingInfos.isEmpty()) {
                    settingId = settingInfos.get(0)!!.id
                    applyStatus = settingInfos.get(0)!!.zzShenQing
                    // Statuses 0 and 3 enable the button for opening the service, 1 disables it
                    // and 2 enables it; any other value leaves the button untouched.
                    when (applyStatus) {
                        0, 3 -> {
                            (findViewById<View>(R.id.btn_submit) as Button).setText("提交开通服务")
                            (findViewById<View>(R.id.btn_submit) as Button).setEnabled(true)
                            (findViewById<View>(R.id.btn_submit) as Button).setTextColor(
                                Color.parseColor(
                                    ""
                                )
                            )
                        }

                        1 -> {
                            (findViewById<View>(R.id.btn_submit) as Button).setText("")
                            (findViewById<View>(R.id.btn_submit) as Button).setEnabled(false)
                            (findViewById<View>(R.id.btn_submit) as Button).setTextColor(
                                Color.parseColor(
                                    ""
                                )
                            )
                        }

                        2 -> {
                            (findViewById<View>(R.id.btn_submit) as Button).setText("")
                            (findViewById<View>(R.id.btn_submit) as Button).setEnabled(true)
                            (findViewById<View>(R.id.btn_submit) as Button).setTextColor(
                                Color.parseColor(
                                    ""
                                )
                            )
                        }
                    }
                    // The switch is on only when the status is exactly "0"; an empty or different
                    // value turns it off.
                    val serviceStatus = settingInfos.get(0)!!.recommendServiceStatus
                    (findViewById<View>(R.id.switch_one) as Switch).setChecked(
                        !(TextUtils.isEmpty(serviceStatus) || serviceStatus != "0")
                    )
                    // The stored number gets "%" appended, for example "15" becomes "15%", which
                    // is the form request 1 splits back.
                    if (!TextUtils.isEmpty(settingInfos.get(0)!!.recommendServiceProportion)) {
                        (findViewById<View>(R.id.service_fee) as TextView).setText(settingInfos.get(
                            0
                        )!!.recommendServiceProportion + "%")
                    }
                }
            }

            1 -> {
                // The toast depends on the applyStatus that was current when the save was sent;
                // any successful save then returns RESULT_OK and closes the screen.
                if (applyStatus == 0 || applyStatus == 3) {
                    ToastUtils.show(this@RecommendSettingActivity, "")
                } else if (applyStatus == 2) {
                    ToastUtils.show(this@RecommendSettingActivity, "")
                }
                setResult(RESULT_OK)
                finish()
            }

            2 -> {
                // Reply 2 reads data.list as a JSONArray and converts it into the list of strings
                // the picker shows.
                var listArray: JSONArray? = null
                if (resObj != null) {
                    val jsonObject = resObj.getJSONObject("data")
                    if (jsonObject != null) {
                        listArray = jsonObject.getJSONArray("list")
                    }
                }
                proportionList = JsonUtils.fromJsonList<String>(
                    listArray.toString(),
                    String::class.java
                )
            }
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).setText("")
        // The two requests are sent one after the other without waiting, so their replies can
        // arrive in either order.
        handleMessage2(0)
        handleMessage2(2)
    }

    @OnClick(R.id.btn_submit, R.id.btn_back, R.id.ll_select_service_fee)
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.btn_back -> finish()

            R.id.btn_submit -> {
                // While applying (status 0 or 3), submitting with the switch off only shows a
                // toast and sends nothing.
                if ((applyStatus == 0 || applyStatus == 3) && !(findViewById<View>(R.id.switch_one) as Switch).isChecked()) {
                    ToastUtils.show(this@RecommendSettingActivity, "")
                    return
                }
                handleMessage2(1)
            }

            R.id.ll_select_service_fee -> {
                // cardType "1" is passed through to DeductionRatioAdapter.
                showProportionDialog(this.proportionList, "1")
            }
        }
    }


    /**
     * Builds a new bottom sheet on each call and replaces the field; tapping a row writes
     * "<value>%" into service_fee and closes the sheet.
     */
    fun showProportionDialog(proportions: MutableList<String>?, cardType: String) {
        bottomSheetDialog = BottomSheetDialog(
            (this),
            R.style.BottomSheetDialogTransparentBG
        )
        val view = LayoutInflater.from(activity).inflate(R.layout.view_deduction_ratio, null)
        bottomSheetDialog?.setContentView(view)
        // Tapping this header area closes the sheet without a choice.
        view.findViewById<RelativeLayout>(R.id.rl_my_assistant)
            .setOnClickListener { bottomSheetDialog?.dismiss() }

        val mRecyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        mRecyclerView.setLayoutManager(CustomLinearLayoutManager(this))
        mRecyclerView.setNestedScrollingEnabled(false)
        mRecyclerView.setHasFixedSize(true)
        // With no list the sheet still opens, but its RecyclerView has no adapter.
        if (proportions != null) {
            val adapter = DeductionRatioAdapter(this, proportions, cardType)
            mRecyclerView.setAdapter(adapter)
            adapter.setOnItemClickListener { _, _, position ->
                (findViewById<View>(R.id.service_fee) as TextView).setText(proportions.get(position) + "%")
                bottomSheetDialog?.dismiss()
            }
        }
        bottomSheetDialog?.show()
    }

    /**
     * Holds the latest sheet so that the click listeners can dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null // BottomDialog
}
