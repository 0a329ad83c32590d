/*
 * Shows the bill for one VIP purchase. initView2 reads the "orderId" extra and calls
 * handleMessage2(0). That shows a loading indicator and posts the id to the purchase-info
 * endpoint. On failure the network error state is shown. On success the body goes to the base
 * class's handleResponseString. onSuccess2 parses the "data" object into entity, and bindData
 * fills the views from it. If parsing gives no entity, a toast is shown and the screen closes.
 */
package com.gartero.chat.activity.vip

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.VipRecordEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import api.ApiUrls
import network.HttpClient
import org.json.JSONObject

/*
 * 开通记录详情
 */
class VipRecordDetailActivity : BaseCommonActivity<Any>() {

    // 获取布局
    override fun getLayoutId(): Int = R.layout.activity_vip_record_detail

    /**
     * dataMap and cachedString are base-class fields, and each call replaces them.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        showLoading()
        dataMap = HashMap()
        dataMap.put("orderId", orderId)
        cachedString = ApiUrls.payBuyInfoUrl
        HttpClient.postRaw(this@VipRecordDetailActivity, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                LogUtils.log(
                    simpleName, "onError:" + response.body()
                )
                super.onError(response)
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(
                    simpleName, "onSuccess:" + response.body()
                )
                dismissLoading()
                // Passing tag and strings through lets the response be handled under the same tag,
                // which is 0 from initView2.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "账单详情"
        orderId = intent.getStringExtra("orderId")

        // 请求接口
        handleMessage2(0)
    }

    // 服务器接口
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        // If jsonObject is null, the safe call yields null and toString() gives the text "null"
        // instead of throwing.
        entity = JsonUtils.fromJson(
            jsonObject?.getJSONObject("data").toString(),
            VipRecordEntity::class.java
        )
        if (entity == null) {
            ToastUtils.show(this@VipRecordDetailActivity, "系统开小差了，请稍候再试")
            finish()
            return
        }
        bindData()
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.iv_back -> finish()
        }
    }

    // 订单id
    var orderId: String? = null

    // 实体类
    var entity: VipRecordEntity? = null

    fun bindData() {
        findViewById<TextView>(R.id.tv_vip_name).text = entity?.title
        // Only status "1" shows as active. Any other value, including null, shows as expired.
        findViewById<TextView>(R.id.tv_status).text = if (TextUtils.equals(
                "1",
                entity?.status
            )
        ) "生效中" else "已过期"
        findViewById<TextView>(R.id.tv_original_price).text = "￥" + entity?.firstPrice
        findViewById<TextView>(R.id.tv_pay_price).text = "￥" + entity?.price
        findViewById<TextView>(R.id.tv_pay_style).text = entity?.payType
        // The times are in seconds and are scaled to milliseconds, so 60 becomes 60000. A null
        // payTime, startTime or endTime throws at the !! here.
        findViewById<TextView>(R.id.tv_pay_time).text =
            DateUtils2.formatSlashDateTime(entity?.payTime!! * 1000)
        findViewById<TextView>(R.id.tv_validate).text =
            (DateUtils2.formatSlashDate(entity?.startTime!! * 1000) + "-" + DateUtils2.formatSlashDate(
                entity?.endTime!! * 1000))
        findViewById<TextView>(R.id.tv_order_no).text = entity?.orderId
        // A null or empty deduction shows as "￥0".
        val couponPrice = if (TextUtils.isEmpty(entity?.deductionPrice)) "0" else entity?.deductionPrice
        findViewById<TextView>(R.id.tv_coupon).text = "￥$couponPrice"
        // A null or empty points value shows as "0个".
        val xingdouPrice = if (TextUtils.isEmpty(entity?.useIntegeral)) "0" else entity?.useIntegeral
        findViewById<TextView>(R.id.tv_xingdou_amount).text = "${xingdouPrice}个"
        // Free orders are detected by exact text match against "0", "0.00" or "0.0". A price such
        // as "0.000" takes the paid branch.
        if (TextUtils.equals("0", entity?.price) || TextUtils.equals(
                "0.00",
                entity?.price
            ) || TextUtils.equals("0.0", entity?.price)
        ) {
            // For free orders the amount keeps the ￥ sign, and the payment-method and order-number
            // rows are hidden.
            findViewById<TextView>(R.id.tv_amount).text = "￥" + entity?.price
            findViewById<TextView>(R.id.tv_tag_pay_style).visibility = View.GONE
            findViewById<TextView>(R.id.tv_pay_style).visibility = View.GONE
            findViewById<TextView>(R.id.tv_tag_order_no).visibility = View.GONE
            findViewById<TextView>(R.id.tv_order_no).visibility = View.GONE
        } else {
            // For paid orders the amount is shown as a deduction, so "30" becomes "-30". Both rows
            // are made visible again.
            findViewById<TextView>(R.id.tv_amount).text = "-" + entity?.price
            findViewById<TextView>(R.id.tv_tag_pay_style).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_pay_style).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tag_order_no).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_order_no).visibility = View.VISIBLE
        }
    }
}
