/*
 * Shows the per-minute rate of a phone consultation and the account balance, works out how many
 * minutes the balance covers, and enables or disables the call button from that. Two requests
 * share one sender: tag 0 loads the rate from a dictionary list, tag 1 loads the balance, and each
 * reply lands in the matching branch of onSuccess2. Those branches store perMinutePrice or balance
 * and then call updateCallState, so the result does not depend on which reply arrives first. Both
 * requests are sent again on resume and after a successful return for request code 4360.
 */
package com.gartero.chat.activity.patient.pacase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.ConfirmBookCallServicePhoneActivity
import com.gartero.chat.activity.pay.ChargeActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

/**
 * 虚拟拨打
 */
class VirtualPhoneActivity : BaseCommonActivity<Any>() {
    /**
     * orderNo, uuid and patientPhone come from the starting intent and are forwarded unchanged
     * when the call screen opens. perMinutePrice and balance are server strings that
     * updateCallState parses as floats.
     */
    var orderNo: String? = null
    var perMinutePrice: String? = null
    var balance: String? = null
    var uuid: String? = null
    var patientPhone: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_virtual_phone
    }

    override fun handleMessage2(tag: Int, vararg args: String) {
        // dataMap is rebuilt on every call, so the tag 1 request goes out with no parameters, even
        // right after a tag 0 request.
        dataMap = ArrayMap()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "consultation-groble-setting"
            }
            1 -> {
                cachedString = ApiUrls.myAccountUrl
            }
        }
        showLoading()
        // The callback keeps its own tag and args, so two requests in flight at once still reach
        // their own branches.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *args)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "拨打电话"
        orderNo = intent.getStringExtra("orderNo")
        uuid = intent.getStringExtra("uuid")
        patientPhone = intent.getStringExtra("patPhone")
        // Both requests start without waiting for each other, and their replies can come back in
        // either order.
        handleMessage2(0)
        handleMessage2(1)
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, json: JSONObject?, response: String?, vararg args: String) {
        when (tag) {
            0 -> {
                val data = json?.getJSONObject("data")
                // The array is read under the same key that was sent as dictType.
                val list = JsonUtils.fromJsonList(data?.getJSONArray("consultation-groble-setting").toString(), DictionaryEntity::class.java)
                if (list.isNotEmpty()) {
                    for (obj in list!!) {
                        // Only the entry labelled wz_jcthf sets the rate; if several match, the
                        // last one wins.
                        if (obj.dictLabel.equals("wz_jcthf")) {
                            perMinutePrice = obj.dictValue
                            findViewById<TextView>(R.id.tv_phone).text = obj.dictValue + "元/分钟，"
                        }
                    }
                }
                updateCallState()
            }
            1 -> {
                val data = json?.getJSONObject("data")
                balance = data?.getString("account")
                findViewById<TextView>(R.id.tv_balance).text = "${balance}元，"
                updateCallState()
            }
        }
    }

    private fun updateCallState() {
        // Minutes are worked out only once both the rate and the balance are set; otherwise
        // nothing changes here. With a zero or empty value, the tip and call button keep their
        // current state. A non-numeric value makes toFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(perMinutePrice) && !TextUtils.isEmpty(balance)) {
            // Example: balance 10 and rate 3 give 3.33, which toInt shortens to 3, so the screen
            // shows 3 minutes and the call button is enabled. With balance 2 and rate 3, the inner
            // check replaces this with the under-one-minute text and disables the button.
            if (perMinutePrice!!.toFloat() > 0 && balance!!.toFloat() > 0) {
                var minutes = (balance!!.toFloat() / perMinutePrice!!.toFloat()).toDouble()
                findViewById<TextView>(R.id.tv_tip).text = "可支持拨打"
                findViewById<TextView>(R.id.tv_minutes).text = minutes.toInt().toString() + "分钟"
                findViewById<TextView>(R.id.tv_charge).text = "，若不够用可充值更多金额"
                findViewById<TextView>(R.id.tv_call).setEnabled(true)
                if (perMinutePrice!!.toFloat() > balance!!.toFloat()) {
                    findViewById<TextView>(R.id.tv_tip).text = "可支持拨打小于"
                    findViewById<TextView>(R.id.tv_minutes).text = "1分钟"
                    findViewById<TextView>(R.id.tv_charge).text = "，请充值更多金额"
                    findViewById<TextView>(R.id.tv_call).setEnabled(false)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        // Any other result, or any result that is not RESULT_OK, is ignored.
        if (requestCode == 4360) {
            // 刷新费率与余额
            handleMessage2(0)
            handleMessage2(1)
        }
    }

    /**
     * The call button opens the confirm screen with type 1 and the intent values. The recharge
     * screen is opened without a request code, so the fresh balance after a recharge comes from
     * the onResume reload.
     */
    @OnClick(R.id.ib_back, R.id.tv_call, R.id.tv_recharge)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ib_back -> finish()
            R.id.tv_call -> {
                startActivity(Intent(this, ConfirmBookCallServicePhoneActivity::class.java).putExtra("orderNo", orderNo).putExtra("type", "1").putExtra("uuid", uuid).putExtra("patPhone", patientPhone))
            }
            R.id.tv_recharge -> {
                startActivity(Intent(this, ChargeActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on every resume keeps the rate and balance current when the user comes
        // back from another screen.
        handleMessage2(0)
        handleMessage2(1)
    }
}
