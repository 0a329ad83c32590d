/*
 * Shows the details of one order. initView2 reads orderId and source from the intent and calls
 * handleMessage2(0), which posts them to the detail endpoint and passes the raw reply to
 * handleResponseString with the same tag. onSuccess2, for tag 0, parses the reply's data object
 * into mEntity and fills the views. Which views are shown depends on the order type. mEntity is
 * the only state shared with the click handler, which checks that it has been set before using it.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.OrderEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import java.math.BigDecimal
import org.json.JSONObject

/**
 * 订单详情页
 */
class OrderDetailActivity : BaseCommonActivity<Any>() {
    /**
     * Taken from the "orderId" intent extra and sent unchanged in the request body. It is null
     * when the extra is absent.
     */
    private var orderId: String? = null
    /**
     * Read with a default of 0, so a missing extra is sent as 0. handleMessage2 rewrites this
     * field itself, not a copy, so any later call sends the already-normalized value.
     */
    private var source: Int? = null
    /**
     * Holds the parsed order. The type, prices, settlement fields, chat ids and order number shown
     * on screen are all read from it.
     */
    private lateinit var mEntity: OrderEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * Shows the loading state and starts a fresh request map on every call. Only tag 0 fills the
     * map and sets cachedString. For any other tag, the map stays empty and cachedString keeps
     * whatever value it last held.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        showLoading()
        dataMap = HashMap()
        if (tag == 0) {
            dataMap["arg"] = "z"
            dataMap["orderId"] = orderId
            // Collapses source ranges onto one code before sending. For example, 505 becomes 401,
            // 403 becomes 401 and 607 becomes 600. Values outside all three ranges, such as 0 or
            // 509, are sent as they are.
            if (source in 503..508) {
                source = 401
            } else if (source in 401..406) {
                source = 401
            } else if (source in 600..608) {
                source = 600
            }
            dataMap["source"] = source
            cachedString = ApiUrls.getDetailUrl
        }

        // The callback runs asynchronously. onError logs the body and shows the network-error
        // state. onSuccess hides the loading state and then forwards the body.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                LogUtils.log(simpleName, "onError:${response.body()}")
                super.onError(response)
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                // Passes the original tag and strings along, so the result reaches onSuccess2's
                // when block under the same tag that built the request.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    /**
     * Sets the fixed title, fills the two request fields and fires the tag-0 request at once. The
     * page has no data until that reply arrives.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "订单详情"
        // orderId and source must be read before handleMessage2(0), because the request body is built
        // from them.
        orderId = intent.getStringExtra("orderId")
        source = intent.getIntExtra("source", 0)
        handleMessage2(0)
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?
    ) {
        // Only tag 0 is handled. Any other tag reaching this method changes nothing.
        when (tag) {
            0 -> {
                // mEntity is only assigned here. Until the first successful response arrives, the
                // detail and copy clicks below do nothing.
                mEntity = JsonUtils.fromJson(
                    jsonObject?.getJSONObject("data").toString(), OrderEntity::class.java
                )
                // Each type branch sets the category label and chooses between the general block
                // (constraint) and the recommendation block (constraint2). It then shows or hides
                // the price, duration, deduction and settlement-time rows. A type matching no
                // branch keeps the layout's default visibility but still gets the shared fields
                // filled below.
                if (mEntity.type == 2) {
                    findViewById<TextView>(R.id.textView).text = "图文咨询"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.VISIBLE
                    // The price text is replaced only when the field is non-empty. Otherwise the
                    // row keeps whatever text the layout gave it.
                    if (!TextUtils.isEmpty(mEntity.twPrice)) {
                        findViewById<TextView>(R.id.tv_service_price).text =
                            "服务价格：${mEntity.twPrice}元/次"
                    }
                } else if (mEntity.type == -110) {
                    findViewById<TextView>(R.id.textView).text = "多学科会诊-图文咨询"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.VISIBLE
                    if (!TextUtils.isEmpty(mEntity.twPrice)) {
                        findViewById<TextView>(R.id.tv_service_price).text =
                            "服务价格：${mEntity.twPrice}元/次"
                    }
                } else if (mEntity.type == 3) {
                    findViewById<TextView>(R.id.textView).text = "预约电话"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.VISIBLE
                    // Telephone appointments read their price from appointmentTelPrice rather than
                    // twPrice.
                    if (!TextUtils.isEmpty(mEntity.appointmentTelPrice)) {
                        findViewById<TextView>(R.id.tv_service_price).text =
                            "服务价格：${mEntity.appointmentTelPrice}元/次"
                    }
                } else if (mEntity.type == 4) {
                    findViewById<TextView>(R.id.textView).text = "直通电话"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.VISIBLE
                    // Type 4 is the only branch that shows the call-duration row, whose text is
                    // filled later from thTime.
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.VISIBLE
                    if (!TextUtils.isEmpty(mEntity.quickTelPrice)) {
                        findViewById<TextView>(R.id.tv_service_price).text =
                            "服务价格：${mEntity.quickTelPrice}元/次"
                    }
                } else if (mEntity.type == 514) {
                    // Video orders use videoPrice for the per-use price line.
                    findViewById<TextView>(R.id.textView).text = "视频咨询"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.VISIBLE
                    if (!TextUtils.isEmpty(mEntity.videoPrice)) {
                        findViewById<TextView>(R.id.tv_service_price).text =
                            "服务价格：${mEntity.videoPrice}元/次"
                    }
                } else if (mEntity.type == 401) {
                    // Gift orders show no service price. Only the amount, split and settlement
                    // rows of the general block remain.
                    findViewById<TextView>(R.id.textView).text = "暖心礼物"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                } else if (mEntity.type == 501) {
                    findViewById<TextView>(R.id.textView).text = "推荐服务"
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_recommend_expert).text =
                        "推荐专家：${mEntity.recommendName}"
                    // The recommendType codes are the same numbers as the order types 2, 3, 4 and
                    // 514 used above. Any other non-empty code leaves the type row with its layout
                    // text.
                    if (!TextUtils.isEmpty(mEntity.recommendType)) {
                        if (mEntity.recommendType == "2") {
                            findViewById<TextView>(R.id.tv_recommend_type).text =
                                "推荐类型：图文咨询"
                        } else if (mEntity.recommendType == "3") {
                            findViewById<TextView>(R.id.tv_recommend_type).text =
                                "推荐类型：预约电话"
                        } else if (mEntity.recommendType == "4") {
                            findViewById<TextView>(R.id.tv_recommend_type).text =
                                "推荐类型：直通电话"
                        } else if (mEntity.recommendType == "514") {
                            findViewById<TextView>(R.id.tv_recommend_type).text =
                                "推荐类型：视频咨询"
                        }
                    }

                    // Rounded to two decimals, half up: "12.345" shows as "12.35" and "7" as
                    // "7.00". A non-empty value that is not a number makes the BigDecimal
                    // constructor throw NumberFormatException.
                    findViewById<TextView>(R.id.tv_recommend_deduction).text =
                        if (!TextUtils.isEmpty(mEntity.fcPrice))
                            "推荐收入：" + BigDecimal(mEntity.fcPrice).setScale(
                                2,
                                BigDecimal.ROUND_HALF_UP
                            ) + "元"
                        else "推荐收入：-元"

                    // TextUtils.equals accepts null, so a missing settlement value falls through
                    // to the bare label, as does any value other than "1" or "0".
                    findViewById<TextView>(R.id.tv_recom_settlement_status).text = if (
                        TextUtils.equals(
                            "1",
                            mEntity.settlement
                        )
                    ) {
                        "结算状态：已结算"
                    } else if (TextUtils.equals("0", mEntity.settlement)) {
                        "结算状态：未结算"
                    } else {
                        "结算状态："
                    }
                    if (!TextUtils.isEmpty(mEntity.settlementTime)) {
                        // The fractional part is dropped before formatting: "123.9" becomes 123.
                        // Non-numeric text throws, as with the prices.
                        val time = BigDecimal(mEntity.settlementTime)
                            .setScale(0, BigDecimal.ROUND_DOWN)
                            .toLong()
                        findViewById<TextView>(R.id.tv_recom_settlement_time).text =
                            "结算时间：" + DateUtils2.formatDateTimeFromSeconds(time)
                    }
                } else if (mEntity.type == 509) {
                    // Unlike most branches, 509 and 510 do not set the settlement-time row here.
                    // Its visibility is decided only by the settlement check further down.
                    findViewById<TextView>(R.id.textView).text = "私人医生"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                } else if (mEntity.type == 510) {
                    findViewById<TextView>(R.id.textView).text = "绿通门诊服务"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                } else if (mEntity.type in 600..608) {
                    findViewById<TextView>(R.id.textView).text = "直播礼物"
                    findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_service_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_duration_price).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_deduction).visibility = View.GONE
                }
                // The name is written into both blocks, so it appears whichever block the type
                // branch made visible.
                if (!TextUtils.isEmpty(mEntity.realName)) {
                    findViewById<TextView>(R.id.tv_name).text =
                        "患者姓名：${mEntity.realName}"
                    findViewById<TextView>(R.id.tv_recommend_real_name).text =
                        "患者姓名：${mEntity.realName}"
                }
                // The same two-decimal rule applies here: "30" shows as "30.00", and more than two
                // decimals are rounded half up.
                if (!TextUtils.isEmpty(mEntity.price)) findViewById<TextView>(R.id.tv_amount).text =
                    "订单金额：" + BigDecimal(mEntity.price).setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ) + "元"
                // Written for every type, even when the row is hidden. A missing thTime shows "-"
                // in place of the minutes.
                findViewById<TextView>(R.id.tv_duration_price).text =
                    if (!TextUtils.isEmpty(mEntity.thTime))
                        "通话时长：" + mEntity.thTime + "分钟"
                    else "通话时长：-分钟"
                findViewById<TextView>(R.id.tv_deduction).text =
                    if (!TextUtils.isEmpty(mEntity.integralJe)) {
                        // Only the exact strings "0" and "0.00" are shown without a minus sign.
                        // For example, "0" shows "0.00元", while "5" shows "-5.00元".
                        if (mEntity.integralJe.equals("0")
                            || mEntity.integralJe.equals("0.00")
                        ) {
                            "积分抵扣：" + BigDecimal(mEntity.integralJe).setScale(
                                2,
                                BigDecimal.ROUND_HALF_UP
                            ) + "元"
                        } else {
                            "积分抵扣：-" + BigDecimal(mEntity.integralJe).setScale(
                                2,
                                BigDecimal.ROUND_HALF_UP
                            ) + "元"
                        }
                    } else "积分抵扣：-元"
                // The proportion is shown as received, with no rounding or unit added.
                findViewById<TextView>(R.id.tv_divide_proportion).text =
                    if (!TextUtils.isEmpty(mEntity.proportion)) "分成比例：" + mEntity.proportion else "分成比例：-"
                // Uses the same fcPrice as the recommendation income row, with the same
                // two-decimal rounding and "-" fallback.
                findViewById<TextView>(R.id.tv_divide_price).text =
                    if (!TextUtils.isEmpty(mEntity.fcPrice)) "分成金额：" + BigDecimal(mEntity.fcPrice)
                        .setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ) + "元" else "分成金额：-元"
                // Same mapping as the recommendation block: "1" is settled, "0" is unsettled,
                // anything else leaves the label empty.
                findViewById<TextView>(R.id.tv_settlement_status).text = if (
                    TextUtils.equals(
                        "1",
                        mEntity.settlement
                    )
                ) {
                    "结算状态：已结算"
                } else if (TextUtils.equals("0", mEntity.settlement)) {
                    "结算状态：未结算"
                } else {
                    "结算状态："
                }
                // Only the general block's time row is written here. The recommendation block's
                // time row was filled inside the 501 branch.
                if (!TextUtils.isEmpty(mEntity.settlementTime)) {
                    val time = BigDecimal(mEntity.settlementTime)
                        .setScale(0, BigDecimal.ROUND_DOWN)
                        .toLong()
                    findViewById<TextView>(R.id.tv_settlement_time).text =
                        "结算时间：" + DateUtils2.formatDateTimeFromSeconds(time)
                }
                // This runs after the type branches and overrides them. The settlement-time row
                // stays visible only when settlement is exactly "1". An empty, null or other value
                // hides it even where a branch set it to VISIBLE.
                if (!TextUtils.isEmpty(mEntity.settlement)) {
                    if (mEntity.settlement.equals("1")) findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.VISIBLE
                    else findViewById<TextView>(R.id.tv_settlement_time).visibility =
                        View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_settlement_time).visibility = View.GONE
                }
                // Kotlin string templates print a null orderId as "null".
                findViewById<TextView>(R.id.tv_order_no).text =
                    "订单号：${mEntity.orderId}"
            }
        }
    }

    /**
     * Handles the back arrow, the open-chat link and the copy-order link through this one method,
     * switching on the clicked view's id.
     */
    @OnClick(R.id.iv_back, R.id.tv_check_detail, R.id.tv_copy_order)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_check_detail -> {
                // Clicks before the first successful reply are ignored. Without this check,
                // reading the lateinit property would throw.
                if (!::mEntity.isInitialized) return
                // A non-empty groupId opens the group chat. Otherwise the private chat with
                // patUuid is opened, even if patUuid itself is empty.
                if (!TextUtils.isEmpty(mEntity.groupId)) {
                    ChatUiUtils.openGroupChat(mEntity.groupId, this)
                } else {
                    ChatUiUtils.openPrivateChat(mEntity.patUuid, this, null)
                }
            }

            R.id.tv_copy_order -> {
                // Copies the order number from the parsed entity, not the orderId extra this
                // screen was opened with.
                if (::mEntity.isInitialized) ChatUiUtils.copyToClipboard(this, mEntity.orderId)
            }
        }
    }
}
