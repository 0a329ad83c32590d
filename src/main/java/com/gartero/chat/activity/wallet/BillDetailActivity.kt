/*
 * Shows the details of one bill. On creation the activity reads an order id from the launching
 * intent and posts it to the bill-detail endpoint. onSuccess2 maps the response's data object to a
 * BillEntity. The prefix of its sourceCode picks the labels, status wording and payment method for
 * the screen. The branch leaves its choices in statusText and payStyle, which are written to views
 * after all branches finish. onClick handles going back, opening customer service and, for failed
 * withdrawals, starting a new withdrawal.
 */
package com.gartero.chat.activity.wallet

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.pay.WithdrawalActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.BillEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ViewUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

import json.JsonUtils

import org.json.JSONObject

import network.HttpClient

import api.ApiUrls

/**
 * Extends BaseCommonActivity, which supplies dataMap, cachedString, activity, the loading and
 * error helpers, and the response handling that these overrides plug into.
 */
class BillDetailActivity : BaseCommonActivity<Any>() {
    /**
     * 订单ID
     */
    private var orderId: String? = null

    /**
     * 支付状态
     */
    private var statusText: String? = null

    /**
     * 支付方式
     */
    private var payStyle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bill_detail
    }

    /**
     * Each call replaces dataMap with a new empty map. Only what == 0 sets the URL and the orderId
     * parameter. Any other value posts an empty map to whatever cachedString already holds. The
     * extra strings are forwarded unchanged to handleResponseString.
     */
    override fun handleMessage2(what: Int, vararg str: String) {
        dataMap = HashMap()
        if (what == 0) {
            cachedString = ApiUrls.accountListDetailsUrl
            dataMap.put("orderId", orderId)
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            // Errors are logged with the response body and then passed to the superclass before
            // the network-error view is shown.
            override fun onError(response: Response<String>) {
                LogUtils.log(this@BillDetailActivity.simpleName, "onError:${response.body()}")
                super.onError(response)
                showNetworkError()
            }

            // The loading indicator is dismissed before handleResponseString, so it closes even if
            // handling the body fails.
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@BillDetailActivity.simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                handleResponseString(what, response.body(), *str)
            }
        })
    }

    /**
     * The order id comes from the "orderId" extra and may be null, in which case null is put in
     * the request map. The detail request is sent right away, so every bill is loaded once per
     * creation.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "账单详情"
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        orderId = intent.getStringExtra("orderId")
        handleMessage2(0)
    }

    override fun onSuccess2(what: Int, json: JSONObject?, data: String?, vararg str: String) {
        // If json is null, the safe call yields null and toString() produces the text "null". If
        // json lacks a "data" object, getJSONObject throws JSONException.
        val dataStr = json?.getJSONObject("data").toString()
        val bill: BillEntity? = JsonUtils.fromJson<BillEntity>(dataStr, BillEntity::class.java)
        if (bill != null) {
            // Replaces the id from the intent with the one the server returned; that value is
            // shown in tv_order_no below.
            orderId = bill.orderId
            val sourceCode = bill.sourceCode
            if (!TextUtils.isEmpty(sourceCode)) {
                // The checks run in a fixed order. "100" and "99" are tested before the
                // single-digit branch, so "99…" is treated as a withdrawal and "9…" as a payment.
                // For example, "9901" becomes a withdrawal and "901" becomes a payment. Codes
                // starting with anything else, such as "1" or "4" without "07", fall to the
                // generic branch.
                if (sourceCode.startsWith("100")) {
                    findViewById<Group>(R.id.group).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_tag_status).text = "充值状态"
                    findViewById<TextView>(R.id.tv_tag_pay_time).text = "充值时间"
                    findViewById<TextView>(R.id.tv_tag_pay_style).text = "充值方式"

                    // A status of "1" means success and exactly "2" means failure. Anything else,
                    // including null or empty, reads as processing, since TextUtils.equals accepts
                    // nulls.
                    if (TextUtils.equals("1", bill.status)) {
                        statusText = "充值成功"
                    } else if (TextUtils.equals("2", bill.status)) {
                        statusText = "充值失败"
                    } else {
                        statusText = "处理中"
                    }
                    if (TextUtils.equals("1", bill.transType)) {
                        payStyle = "支付宝"
                    } else if (TextUtils.equals("0", bill.transType)) {
                        payStyle = "微信"
                    } else if (TextUtils.equals("2", bill.transType)) {
                        payStyle = "余额支付"
                    } else {
                        payStyle = ""
                    }
                } else if (sourceCode.startsWith("99")) {
                    findViewById<Group>(R.id.group).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_tag_status).text = "提现状态"
                    findViewById<TextView>(R.id.tv_tag_pay_time).text = "提现时间"
                    findViewById<TextView>(R.id.tv_tag_pay_style).text = "提现方式"
                    if (TextUtils.equals("1", bill.status)) {
                        statusText = "提现成功"
                    } else if (TextUtils.equals("2", bill.status)) {
                        statusText = "提现失败"
                    } else {
                        statusText = "处理中"
                    }
                    // Any status beginning with "2" reveals the divider and the button that opens
                    // WithdrawalActivity. So "21" shows the button even though its text above is
                    // "处理中".
                    if (!TextUtils.isEmpty(bill.status) && bill.status.startsWith("2")) {
                        findViewById<LinearLayout>(R.id.line).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                    }
                    // A non-empty bank name takes precedence over the transType mapping for
                    // withdrawals.
                    if (!TextUtils.isEmpty(bill.bankName)) {
                        payStyle = bill.bankName
                    } else {
                        if (TextUtils.equals("1", bill.transType)) {
                            payStyle = "支付宝"
                        } else if (TextUtils.equals("0", bill.transType)) {
                            payStyle = "微信"
                        } else if (TextUtils.equals("2", bill.transType)) {
                            payStyle = "余额支付"
                        } else {
                            payStyle = ""
                        }
                    }
                } else if (sourceCode.startsWith("407")) {
                    findViewById<Group>(R.id.group).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_tag_status).text = "结算状态"
                    findViewById<TextView>(R.id.tv_tag_pay_time).text = "结算时间"
                    findViewById<TextView>(R.id.tv_tag_pay_style).text = "结算方式"

                    if (TextUtils.equals("1", bill.status)) {
                        statusText = "已结算"
                    } else if (TextUtils.equals("2", bill.status)) {
                        statusText = "结算失败"
                    } else {
                        statusText = "处理中"
                    }
                    // Settlements always show this fixed method, whatever transType holds.
                    payStyle = "平台结算"
                } else if (sourceCode.startsWith("6") || sourceCode.startsWith("7") || sourceCode.startsWith("8") || sourceCode.startsWith("9")) {
                    findViewById<Group>(R.id.group).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_tag_status).text = "支付状态"
                    findViewById<TextView>(R.id.tv_tag_pay_time).text = "支付时间"
                    findViewById<TextView>(R.id.tv_tag_pay_style).text = "充值方式"

                    if (TextUtils.equals("1", bill.status)) {
                        statusText = "交易成功"
                    } else if (TextUtils.equals("2", bill.status)) {
                        statusText = "交易失败"
                    } else {
                        statusText = "处理中"
                    }

                    if (TextUtils.equals("1", bill.transType)) {
                        payStyle = "支付宝"
                    } else if (TextUtils.equals("0", bill.transType)) {
                        payStyle = "微信"
                    } else if (TextUtils.equals("2", bill.transType)) {
                        payStyle = "余额支付"
                    } else {
                        payStyle = ""
                    }
                } else {
                    // This branch leaves the pay-style label as the layout defines it and hides
                    // the group instead of showing it.
                    findViewById<TextView>(R.id.tv_tag_status).text = "订单状态"
                    findViewById<TextView>(R.id.tv_tag_pay_time).text = "订单时间"

                    if (TextUtils.equals("1", bill.status)) {
                        statusText = "成功"
                    } else if (TextUtils.equals("2", bill.status)) {
                        statusText = "失败"
                    } else {
                        statusText = "处理中"
                    }
                    payStyle = ""
                    findViewById<Group>(R.id.group).visibility = View.GONE
                }
            }

            // When failure is empty, textView keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(bill.failure)) {
                findViewById<TextView>(R.id.textView).text = "失败原因：${bill.failure}"
            }

            // The status text turns orange for any status starting with "2" and dark otherwise.
            // This holds even when sourceCode is empty.
            if (!TextUtils.isEmpty(bill.status) && bill.status.startsWith("2")) {
                findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(activity, R.color.orange_dark))
            } else {
                findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(activity, R.color.text_dark))
            }
            // If sourceCode is empty, no branch ran and both fields are still null, so the two
            // views show no text.
            findViewById<TextView>(R.id.tv_status).text = statusText
            findViewById<TextView>(R.id.tv_pay_style).text = payStyle
            if (!TextUtils.isEmpty(sourceCode)) {
                // The membership prefixes map to a month, a quarter, half a year and a year. "99"
                // is excluded from the yearly case so withdrawals show bill.source like every
                // other code.
                if (sourceCode.startsWith("6")) {
                    findViewById<TextView>(R.id.tv_product_name).text = "购买会员-包月"
                } else if (sourceCode.startsWith("7")) {
                    findViewById<TextView>(R.id.tv_product_name).text = "购买会员-季度"
                } else if (sourceCode.startsWith("8")) {
                    findViewById<TextView>(R.id.tv_product_name).text = "购买会员-半年"
                } else if (sourceCode.startsWith("9") && !sourceCode.startsWith("99")) {
                    findViewById<TextView>(R.id.tv_product_name).text = "购买会员-年包"
                } else {
                    findViewById<TextView>(R.id.tv_product_name).text = bill.source
                }
            }

            findViewById<TextView>(R.id.tv_consume_style).text = bill.source

            if (!TextUtils.isEmpty(bill.createTime)) {
                // createTime is read as seconds, possibly fractional. It is truncated toward zero
                // and then multiplied by 1000 before formatting. For example, "12.7" becomes 12
                // and then 12000. A non-numeric value throws NumberFormatException.
                val ms = BigDecimal(bill.createTime).setScale(0, RoundingMode.DOWN).toLong()
                findViewById<TextView>(R.id.tv_pay_time).text = DateUtils2.formatSlashDateTime(ms * 1000)
            }
            findViewById<TextView>(R.id.tv_order_no).text = bill.orderId
            // Type "0" shows a "+" in orange and type "1" shows a "-". Any other type, or a zero
            // price at any scale such as "0.00", shows the bare amount. The price must be a numeric
            // string, or BigDecimal throws NumberFormatException.
            if (TextUtils.equals("0", bill.type) && BigDecimal(bill.price).compareTo(BigDecimal.ZERO) != 0) {
                // The price is padded to two places, so "12.5" becomes "12.50", and a value like
                // "12.345" is rounded half up to "12.35". The same rule applies to the other two
                // amount branches.
                findViewById<TextView>(R.id.tv_amount).text = "+${BigDecimal(bill.price).setScale(2, RoundingMode.HALF_UP)}"
                findViewById<TextView>(R.id.tv_amount)
                        .setTextColor(ContextCompat.getColor(this, R.color.orange_dark))
            } else if (TextUtils.equals("1", bill.type) && BigDecimal(bill.price).compareTo(BigDecimal.ZERO) != 0) {
                findViewById<TextView>(R.id.tv_amount).text = "-${BigDecimal(bill.price).setScale(2, RoundingMode.HALF_UP)}"
                findViewById<TextView>(R.id.tv_amount)
                        .setTextColor(ContextCompat.getColor(this, R.color.text_dark))
            } else {
                findViewById<TextView>(R.id.tv_amount).text = BigDecimal(bill.price).setScale(2, RoundingMode.HALF_UP).toString()
                findViewById<TextView>(R.id.tv_amount)
                        .setTextColor(ContextCompat.getColor(this, R.color.text_dark))
            }

            // The merchant image is loaded asynchronously with the shared default options; a null
            // or failing image is handled by Glide and those options.
            Glide.with(this)
                    .load(bill.image)
                    .apply(ImageOptions.defaultOptions())
                    .into(findViewById<ImageView>(R.id.iv_business))

        }
    }

    /**
     * Bound through ButterKnife to the back button, the right-hand icon and the submit button. A
     * null view gives a null id, which matches no branch, so nothing happens.
     */
    @OnClick(R.id.iv_back, R.id.iv_right, R.id.btn_submit)
    fun onClick(v: View?) {
        val vId = v?.id
        if (vId == com.gartero.chat.R.id.btn_submit) {
            // Opens the withdrawal screen with no extras and leaves this detail screen on the back
            // stack.
            startActivity(Intent(this, WithdrawalActivity::class.java))
        } else if (vId == R.id.iv_back) {
            finish()
        } else if (vId == R.id.iv_right) {
            // The right-hand icon was made visible in initView2 and leads to customer service.
            ViewUtils.openCustomerService(this)
        }
    }
}
