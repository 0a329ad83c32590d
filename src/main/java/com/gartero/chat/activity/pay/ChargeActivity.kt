/*
 * Runs a top-up: the user enters an amount, picks WeChat Pay or Alipay, and submits. Submit posts
 * transType, price and plate to the recharge URL. On success, onSuccess2 passes the returned data
 * to the WeChat SDK, or for Alipay runs PayTask on a worker thread whose result comes back through
 * payHandler on the main looper. WeChat outcomes arrive later as a WeChatPayEvent over EventBus.
 * Either success path opens PayResultActivity with request code 4247, and when that returns
 * RESULT_OK the field is cleared and this screen closes with RESULT_OK.
 */
package com.gartero.chat.activity.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.alipay.sdk.app.PayTask
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.WeChatPayEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DecimalInputFilter
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.gartero.chat.activity.pay.AlipayResult

/**
 * 充值
 */
class ChargeActivity : BaseCommonActivity<Any>() {
    /**
     * Created and registered in registerWxApp; WeChat pay requests are sent through it.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Holds "wx" or "ali"; it stays null until a method is picked, which keeps submit disabled.
     */
    private var payType: String? = null
    /**
     * Stays -1 until the dialog returns a choice, and is passed back to the dialog as the current
     * selection; 1 is WeChat and 2 is Alipay.
     */
    private var payChannel = -1
    private val payMessageWhat = 1
    /**
     * Bound to the main looper so the Alipay result, produced on a worker thread, is handled on
     * the UI thread.
     */
    private val payHandler =
        Handler(
            Looper.getMainLooper()
        ) { message ->
            if (payMessageWhat == message.what) {
                val pay = AlipayResult(message.obj as Map<String?, String?>)
                // Only resultStatus "9000" opens the result screen; any other status is dropped
                // without feedback.
                if (TextUtils.equals("9000", pay.resultStatus)) {
                    goToPayResult()
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            false
        }

    override fun getLayoutId(): Int = R.layout.activity_charge

    /**
     * Only request 0 exists: it creates the order with the chosen type and the raw amount text,
     * with "plate" fixed to "app".
     */
    override fun handleMessage2(what: Int, vararg args: String?) {
        dataMap = ArrayMap()
        when (what) {
            0 -> {
                dataMap.put("transType", payType)
                dataMap.put("price", findViewById<EditText>(R.id.et_amount).text.toString())
                dataMap.put("plate", "app")
                cachedString = ApiUrls.paymentRechargeUrl
            }
        }
        showLoading()
        HttpClient.postRaw(this@ChargeActivity, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    /**
     * Whatever color is passed, the bar uses gray_10 with dark text; the WeChat API is also
     * registered from this hook.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        super.initStatusBar(R.color.gray_10, true)
        registerWxApp()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy so that wechatPayEvent can receive results while
        // the screen exists.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_title).text = "充值"

        val amountEt = findViewById<EditText>(R.id.et_amount)
        // Input goes through DecimalInputFilter, and every edit rechecks whether submit may be
        // enabled.
        amountEt.filters = arrayOf<InputFilter>(DecimalInputFilter())
        amountEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
    }

    /**
     * The response is read differently per type: for "wx" the payment fields sit under data.data,
     * and for "ali" the order string is data.data.param.
     */
    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg args: String?) {
        when (what) {
            0 -> {
                if (payType.equals("wx")) {
                    startWechatPay(data)
                } else if (payType.equals("ali")) {
                    val orderInfo =
                        data?.getJSONObject("data")?.getString("param")
                    startAlipay(orderInfo!!)
                }
            }
        }
    }


    /**
     * 4247 matches the request code used in goToPayResult. Only RESULT_OK from that screen clears
     * the amount and closes this one with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                4247 -> {
                    findViewById<EditText>(R.id.et_amount).setText("")
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * The amount is passed as the "money" extra, taken straight from the field text.
     */
    private fun goToPayResult() {
        startActivityForResult(
            Intent(this@ChargeActivity, PayResultActivity::class.java)
                .putExtra("money", findViewById<EditText>(R.id.et_amount).text.toString()),
            4247
        )
    }

    /**
     * Back, like the back icon, reports RESULT_OK whether or not a payment was made.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @OnClick(R.id.btn_submit, R.id.layoutPayStyle, R.id.iv_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                handleMessage2(0)
            }

            R.id.layoutPayStyle -> {
                // The dialog's callback gets the picked channel: 1 maps to "wx", 2 maps to "ali",
                // and any other value leaves payType unchanged.
                ChatUiUtils.showPayStyleSelectDialog(this@ChargeActivity, payChannel) {
                    payChannel = it
                    when (it) {
                        1 -> {
                            payType = "wx"
                            findViewById<TextView>(R.id.tv_pay).text = "微信"
                            findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_pay_wechat)
                        }

                        2 -> {
                            payType = "ali"
                            findViewById<TextView>(R.id.tv_pay).text = "支付宝"
                            findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_pay_ali)
                        }
                    }
                    updateSubmitState()
                }
            }

            R.id.iv_back -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its
     * result map to payHandler under payMessageWhat.
     */
    private fun startAlipay(orderInfo: String?) {
        if (null != orderInfo) {
            val payRunnable =
                Runnable {
                    // 构造PayTask 对象
                    val alipay = PayTask(this@ChargeActivity)
                    // 调用支付接口，获取支付结果
                    val result = alipay.payV2(orderInfo, true)
                    val msg = Message()
                    msg.what = payMessageWhat
                    msg.obj = result
                    payHandler.sendMessage(msg)
                }
            val payThread = Thread(payRunnable)
            payThread.start()
        }
    }

    /**
     * Each field is copied from data.data into a PayReq. The payment's outcome comes back later as
     * a WeChatPayEvent, not here.
     */
    private fun startWechatPay(data: JSONObject?) {
        val json = data?.getJSONObject("data")
        if (null != data && null != json) {
            val req = PayReq()
            req.appId = json.getString("appid")
            req.partnerId = json.getString("partnerid")
            req.prepayId = json.getString("prepayid")
            req.packageValue = json.getString("packageStr")
            req.nonceStr = json.getString("nonceStr")
            req.timeStamp = json.getString("timestamp")
            req.sign = json.getString("sign")
            wxApi?.sendReq(req)
        }
    }

    /**
     * Delivered on the main thread; only error code 0 opens the result screen, and other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatPayEvent(event: WeChatPayEvent) {
        when (event.getErrCode()) {
            0 -> {
                goToPayResult()
            }
        }
    }

    /**
     * Submit is enabled only when the amount is non-blank, parses to more than 0, and a pay type
     * is set. Example: "0.00" with WeChat picked stays disabled, "5" with no method stays
     * disabled, and "5" with Alipay enables it.
     */
    private fun updateSubmitState() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_amount).text.toString().trim())) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_amount).text.toString()) &&
            findViewById<EditText>(R.id.et_amount).text.toString().toFloat() <= 0
        ) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else if (TextUtils.isEmpty(payType)) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
        }
    }

    /**
     * The same app id is registered now, and again each time the refresh broadcast arrives.
     */
    private fun registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        // 将该app注册到微信
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

}
