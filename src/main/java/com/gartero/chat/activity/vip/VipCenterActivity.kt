/*
 * Runs the membership purchase screen: it loads the user's membership status, point balance, plan
 * prices, benefits and FAQ, and then pays for the chosen plan through Alipay or WeChat. Each
 * request is built in handleMessage2 from a request code, and onSuccess2 branches on the same
 * codes to fill the views and to chain follow-up requests. The price shown is rebuilt in
 * refreshPriceSummary from three pieces of shared state: the single checked plan, the single
 * checked coupon and the point balance. Alipay results come back through payHandler and WeChat
 * results through an EventBus event, and both call resetPayState before showing success or
 * failure.
 */
package com.gartero.chat.activity.vip

import json.AppUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.my.CustomerActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.CommonDialog
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.CouponEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.VipPriceEntity
import com.gartero.chat.entity.VipRightEntity
import com.gartero.chat.event.PayCacheEvent
import com.gartero.chat.event.WeChatPayEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import java.io.Serializable
import java.math.BigDecimal
import api.ApiUrls
import api.AppConstants
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.gartero.chat.adapter.CheckCouponAdapter
import com.gartero.chat.adapter.CouponAdapter
import com.gartero.chat.adapter.VipPriceAdapter
import com.gartero.chat.adapter.VipRightAdapter
import com.gartero.chat.activity.pay.AlipayResult

class VipCenterActivity : BaseCommonActivity<Any>() {
    /**
     * indicatorWidth is the pixel width of one column's share of the scroll indicator, and
     * indicatorScale is the scroll offset that moves the bar by one indicatorWidth. Both are set
     * in setupIndicator and read by the scroll listener installed there.
     */
    private var indicatorWidth = 0
    private var indicatorScale = 0f

    /**
     * Built the first time showPayDialog runs and then reused, so the radio listener is attached
     * once and payTypeGroup keeps its checked state between openings.
     */
    private var payDialog: BottomSheetDialog? = null
    private var payTypeGroup: RadioGroup? = null
    /**
     * Built on first use in showCouponSelectDialog; couponRecycler receives its adapter later, in
     * showCouponList.
     */
    private var couponDialog: BottomSheetDialog? = null
    private var couponRecycler: RecyclerView? = null
    private var vipPriceAdapter: VipPriceAdapter? = null
    private var rightAdapter: VipRightAdapter? = null
    private var couponAdapter: CouponAdapter? = null
    /**
     * Replaced on every price, benefit or coupon response; the click handlers keep at most one
     * plan and at most one coupon checked.
     */
    private var vipPriceList: MutableList<VipPriceEntity>? = null
    private var vipRightList: MutableList<VipRightEntity>? = null
    private var couponList: MutableList<CouponEntity>? = null
    private var wxApi: IWXAPI? = null
    /**
     * Point balance read from the account response. The price code treats every 10 units as 1
     * yuan, so a balance of 50 can take off at most 5.
     */
    private var xingdouBalance = 0
    /**
     * 1 selects Alipay and 2 selects WeChat, with WeChat as the default; showPayDialog(true) sets
     * -1, so the pay button first asks for a payment method.
     */
    private var payType = 2
    /**
     * Coupon number of the user's pick, kept so refreshCouponSelection can re-check the same
     * coupon after couponList is reloaded from JSON.
     */
    private var selectedCouponNo: String? = null
    /**
     * 1 while the points checkbox is ticked. It is sent as "discount" with pay requests and gates
     * the points part of refreshPriceSummary.
     */
    private var xingdouDiscountEnabled = 0
    private var useIntegral = 0

    /**
     * Request codes shared by handleMessage2, which picks the URL and parameters, and onSuccess2,
     * which picks the handling; the values must stay distinct.
     */
    val REQ_TYPE_ORDER: Int = 12
    val REQ_WECHAT_PAY: Int = 6
    val REQ_ALI_PAY: Int = 7
    val REQ_PRICE_PAGE: Int = 9
    val REQ_RIGHTS: Int = 10
    val REQ_ACCOUNT: Int = 11
    val REQ_VIP_STATUS: Int = 13
    val REQ_PROTOCOL: Int = 14
    val REQ_FAQ: Int = 15

    private val MSG_PAY_RESULT = 1
    /**
     * Bound to the main looper, so the Alipay result posted from the worker thread in startAliPay
     * is handled where views can be touched. Returning false lets other handling of the message go
     * on.
     */
    private val payHandler =
        Handler(Looper.getMainLooper()) { msg ->
            if (MSG_PAY_RESULT == msg.what) {
                resetPayState()
                val payResult = AlipayResult(msg.obj as Map<String?, String?>)
                val resultStatus = payResult.resultStatus

                // Only the status "9000" counts as success and shows the result dialog; every
                // other status offers to pay again. The coupon and points state has already been
                // reset either way.
                if (TextUtils.equals("9000", resultStatus)) {
                    showOpenVipResult()
                } else {
                    showPayFailDialog()
                }
            }
            false
        }

    //region start ali pay

    private fun startAliPay(orderInfo: String?) {
        if (null != orderInfo) {
            // PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread and
            // hands the result map back through payHandler.
            Thread {
                val alipay = PayTask(this)
                val result = alipay.payV2(orderInfo, true)

                val msg = Message()
                msg.what = MSG_PAY_RESULT
                msg.obj = result
                payHandler.sendMessage(msg)
            }.start()
        }
    }

    //endregion

    //region start wechat pay

    private fun sendWxPayRequest(result: JSONObject?) {
        // The caller has already checked that the response has "data". Each getString throws a
        // JSONException if the field is missing, so every one of the seven payment fields must be
        // present before sendReq is reached.
        val resultObject = result?.getJSONObject("data")
        if (result == null || resultObject == null) {
            return
        }

        val request = PayReq()
        request.appId = resultObject.getString("appid")
        request.partnerId = resultObject.getString("partnerid")
        request.prepayId = resultObject.getString("prepayid")
        request.packageValue = resultObject.getString("packageStr")
        request.nonceStr = resultObject.getString("nonceStr")
        request.timeStamp = resultObject.getString("timestamp")
        request.sign = resultObject.getString("sign")
        wxApi?.sendReq(request)
    }

    //endregion

    //region cache pay status

    private fun cachePayStatus(
        orderNo: String?,
        payType: Int,
    ) {
        val eventCache = PayCacheEvent()
        eventCache.setFlag(1)
        eventCache.setOrderId(orderNo)
        eventCache.setPayType(payType)
        eventCache.payTime = System.currentTimeMillis() / 1000
        PrefUtils.putString2("SP_PAY_CHECK_STATUS_CACHE", JsonUtils.toJson(eventCache))
    }

    //endregion

    private fun showCouponListDialog(list: MutableList<CouponEntity>) {
        // One-time coupon notice shown when the coupon list is loaded with the "0" extra. It
        // cannot be cancelled by back or by an outside touch, only by its two close controls.
        val root = LayoutInflater.from(this).inflate(R.layout.view_check_coupon, null, false)
        val dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(root)
            .create()

        val recycle = root.findViewById<RecyclerView>(R.id.rv_recycle)
        recycle.layoutManager = CustomLinearLayoutManager(this)
        recycle.adapter = CheckCouponAdapter(list)

        root.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Both close controls set this flag, and onSuccess2 reads it so the notice is not
            // shown again on later "0" loads.
            PrefUtils.putBoolean2("SP_VIP_CHECK_COUPON", true)
            dialog.dismiss()
        }
        root.findViewById<Button>(R.id.btn_close).setOnClickListener {
            PrefUtils.putBoolean2("SP_VIP_CHECK_COUPON", true)
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The layout is set after show(), when the window exists. Integer division comes first: a
        // 1080-px screen gives 1080/5*4 = 864 px, and -2 is WRAP_CONTENT for the height.
        dialog.window!!.setLayout(ScreenUtils.getScreenWidth(this) / 5 * 4, -2)
    }

    private fun enablePayButton() {
        // Runs on every protocol checkbox change, ticked or unticked; the pay click itself still
        // checks the box before paying.
        findViewById<TextView>(R.id.btn_pay).isEnabled =
            true
    }

    /**
     * Rebuilds the coupon label, the points line and the amount due from the checked plan.
     * vipPriceList must be non-null, and price, deduct and perIntegral must parse as decimals or
     * BigDecimal throws. Example: price 100, coupon 10, perIntegral 0.1, balance 50 and the box
     * ticked gives total 90 and a points cost of 9. The balance is worth 5, so 5 is taken off and
     * "￥85" is shown.
     */
    private fun refreshPriceSummary() {
        val checked = vipPriceList!!.firstOrNull { it.isChecked }
        var baseAmount = "0"
        val priceText = if (checked != null) checked.price!! else baseAmount
        val selectedUseIntegral = checked?.useIntegral ?: 0
        if (checked != null) {
            useIntegral = checked.useIntegral
        }
        val perIntegral = if (checked != null) checked.perIntegral else baseAmount
        var couponDeduct: String? = null
        // The coupon is read from the adapter's data, so no deduction applies until showCouponList
        // has created couponAdapter.
        if (!couponList.isNullOrEmpty() && couponAdapter != null) {
            couponDeduct = couponAdapter!!.getData()
                .firstOrNull { it.isChecked }
                ?.deduct
            if (couponDeduct.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_coupon).text = "请选择优惠券"
            } else {
                findViewById<TextView>(R.id.tv_coupon).text = "已减 $couponDeduct 元"
            }
        } else {
            findViewById<TextView>(R.id.tv_coupon).text = "请选择优惠券"
        }

        var totalAmount = BigDecimal(priceText)
        if (!couponDeduct.isNullOrEmpty()) {
            totalAmount = totalAmount.subtract(BigDecimal(couponDeduct))
        }

        // Points apply only when the plan allows them (useIntegral 1) and the user ticked the
        // checkbox. The points cost is the post-coupon total times perIntegral, and a missing
        // perIntegral counts as zero.
        if (1 == selectedUseIntegral && 1 == xingdouDiscountEnabled) {
            val baseDiscount = if (!perIntegral.isNullOrEmpty()) perIntegral else baseAmount
            val xingdouCost = totalAmount.multiply(BigDecimal(baseDiscount))
            var appliedValue: BigDecimal
            // Compares the balance in yuan with the points cost. With a balance of 200 (worth 20)
            // against a cost of 9, the full 9 is taken and appliedValue is 90. With a balance of
            // 50 (worth 5), only the balance is used and appliedValue is 50.
            if (BigDecimal(xingdouBalance).divide(BigDecimal(10)).compareTo(xingdouCost) >= 0) {
                appliedValue = xingdouCost.multiply(BigDecimal(10))
                totalAmount = totalAmount.subtract(xingdouCost)
            } else {
                appliedValue = BigDecimal(xingdouBalance)
                totalAmount = totalAmount.subtract(BigDecimal(xingdouBalance).divide(BigDecimal(10)))
            }

            if (appliedValue.compareTo(BigDecimal.ZERO) > 0) {
                val spanBuilder = SpannableStringBuilder("（积分已抵扣 ")
                val discountYuan = appliedValue.divide(BigDecimal(10)).toString()
                spanBuilder.append(discountYuan)
                // The prefix "（积分已抵扣 " is 7 characters long, so index 7 to 7 plus the length of
                // the number colours just the yuan amount red.
                spanBuilder.setSpan(
                    ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.red)),
                    7,
                    7 + discountYuan.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                spanBuilder.append(" 元）")
                findViewById<TextView>(R.id.tv_discount_desc).text = spanBuilder
                findViewById<TextView>(R.id.tv_discount_desc).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_discount_desc).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_discount_desc).visibility = View.GONE
        }

        // compareTo > -1 means zero or more. A coupon larger than the price would make the total
        // negative, and that case shows "￥0" instead.
        findViewById<TextView>(R.id.tv_real_amount).text =
            if (totalAmount.compareTo(BigDecimal.ZERO) > -1) {
                "￥$totalAmount"
            } else {
                "￥0"
            }
    }

    /**
     * Gives the largest points deduction for the checked plan, in balance units, for the "可抵…元"
     * label; callers divide by 10. Unlike refreshPriceSummary it ignores the checkbox state. With
     * the example numbers (total 90, rate 0.1, balance 50) it returns "50", which is shown as 5
     * yuan.
     */
    private fun calcXingdouDiscount(): String {
        var discountTotal = "0"
        val checked = vipPriceList!!.firstOrNull { it.isChecked }
        val priceText = if (checked != null) checked.price!! else "0"
        val selectedUseIntegral = checked?.useIntegral ?: 0
        if (checked != null) {
            useIntegral = checked.useIntegral
        }
        val perIntegral = if (checked != null) checked.perIntegral else "0"
        // Plans that do not allow points, and an empty list with nothing checked, report "0".
        if (selectedUseIntegral == 0) {
            return discountTotal
        }

        var couponDeduct: String? = null
        if (!couponList.isNullOrEmpty() && couponAdapter != null) {
            couponDeduct = couponAdapter!!.getData()
                .firstOrNull { it.isChecked }
                ?.deduct
        }

        var total = BigDecimal(priceText)
        if (!couponDeduct.isNullOrEmpty()) {
            total = total.subtract(BigDecimal(couponDeduct))
        }
        // A coupon larger than the price leaves nothing to pay with points, so the result is "0"
        // rather than a negative amount.
        if (total.compareTo(BigDecimal.ZERO) < 0) {
            return discountTotal
        }

        val perUse = if (!perIntegral.isNullOrEmpty()) perIntegral else "0"
        val xingdouCost = total.multiply(BigDecimal(perUse))
        var applied: BigDecimal
        // Same cap as refreshPriceSummary: the cost times 10 if the balance covers it, otherwise
        // the whole balance.
        if (BigDecimal(xingdouBalance).divide(BigDecimal(10)).compareTo(xingdouCost) >= 0) {
            applied = xingdouCost.multiply(BigDecimal(10))
        } else {
            applied = BigDecimal(xingdouBalance)
        }
        discountTotal = applied.toString()
        return discountTotal
    }

    /**
     * The sheet and its RecyclerView are created once, and the list is rebound on every opening so
     * it shows the latest couponList.
     */
    private fun showCouponSelectDialog() {
        if (couponDialog == null) {
            val root = LayoutInflater.from(this).inflate(R.layout.view_bottom_pay_select_coupon, null)
            couponDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            couponDialog!!.setContentView(root)

            couponRecycler = root.findViewById<RecyclerView>(R.id.rv_recycle)
            couponRecycler?.setHasFixedSize(true)
            couponRecycler?.setNestedScrollingEnabled(false)
            couponRecycler?.setLayoutManager(LinearLayoutManager(this))
        }

        couponDialog?.show()
        showCouponList()
    }

    /**
     * Width in pixels of one benefit cell: the screen width minus three 16-dp gaps, shared between
     * two columns. The +0.5f rounds the dp conversion. At density 3 on a 1080-px screen: gap 48,
     * giving (1080 - 144) / 2 = 468.
     */
    fun calcRightItemWidth(): Int {
        val dividerWidth = ((16 * resources.displayMetrics.density) + 0.5f).toInt()

        val display = windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        return (screenSize.x - dividerWidth * 3) / 2
    }

    /**
     * Null or empty data hides the FAQ block completely.
     */
    private fun showFaqList(list: MutableList<DictionaryEntity>?) {
        if (null == list || list.isEmpty()) {
            findViewById<LinearLayoutCompat>(R.id.ll_faq).visibility = View.GONE
            return
        }

        if (findViewById<LinearLayoutCompat>(R.id.ll_faq).visibility != View.VISIBLE) {
            findViewById<LinearLayoutCompat>(R.id.ll_faq).visibility = View.VISIBLE
        }
        // The first child of ll_faq is kept and every later child is removed, so a repeated
        // response replaces the entries instead of adding to them.
        if (findViewById<LinearLayoutCompat>(R.id.ll_faq).childCount > 1) {
            findViewById<LinearLayoutCompat>(R.id.ll_faq).removeViews(
                1,
                findViewById<LinearLayoutCompat>(R.id.ll_faq).childCount - 1,
            )
        }

        for (item in list) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_vip_faq, null)
            val tvQuestion = itemView.findViewById<TextView>(R.id.tv_question)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tv_anwser)

            tvQuestion.text = item.dictLabel
            tvAnswer.text = item.remark
            findViewById<LinearLayoutCompat>(R.id.ll_faq).addView(itemView)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_vip_center

    override fun initView2(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; this registration is how wechatPayEvent
        // receives the WeChat result.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        setupHeader()
        bindProtocolListeners()
        registerWxApi()
        setupVipRecycler()
        setupProtocolSpan()
        // The price list is not requested here. It follows the REQ_ACCOUNT response, so the point
        // balance is known before the first price summary is worked out.
        handleMessage2(type = REQ_VIP_STATUS)
        handleMessage2(type = REQ_ACCOUNT)
        handleMessage2(type = REQ_RIGHTS)
        handleMessage2(type = REQ_FAQ)
    }

    private fun registerWxApi() {
        // The receiver registers the app ID again each time the refresh broadcast in the
        // IntentFilter arrives.
        val api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID")
        wxApi = api
        api?.registerApp("WECHAT_APP_ID")
        // re-register the app whenever WeChat asks for a refresh
        registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    wxApi?.registerApp("WECHAT_APP_ID")
                }
            },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
        )
    }

    private fun setupHeader() {
        findViewById<TextView>(R.id.tv_title).text = "会员中心"
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.WHITE)
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).imageTintList = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, R.color.white))

        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        findViewById<ImageView>(R.id.iv_right).drawable.mutate().setTint(Color.WHITE)
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_name).text = UserInfo.getInstance().realname
        Glide.with(this).load(
            ApiUrls.getFullUrl(UserInfo.getInstance().imgUrl),
        ).apply(ImageOptions.avatarOptions(UserInfo.getInstance().sex))
            .into(findViewById<CircleImageView>(R.id.iv_avatar))
    }

    /**
     * More than two benefits give a horizontal grid with two rows that scrolls sideways; two or
     * fewer give a vertical grid with two columns.
     */
    private fun setupRightGrid(count: Int = 0) {
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.setOrientation(if (count > 2) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL)

        findViewById<RecyclerView>(R.id.rv_right).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_right).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rv_right).setHasFixedSize(true)
    }

    /**
     * The indicator is set up before the adapter is created or refreshed. The cell width comes
     * from calcRightItemWidth only on first creation, and later responses just replace the list.
     */
    private fun setupRightList() {
        setupIndicator()

        if (rightAdapter == null) {
            val itemWidth = calcRightItemWidth()
            rightAdapter = VipRightAdapter(this, itemWidth, vipRightList)
            findViewById<RecyclerView>(R.id.rv_right).adapter = rightAdapter
            // The detail screen gets the tapped position and the whole benefit list, so
            // vipRightList must be Serializable at runtime for the cast to hold.
            rightAdapter!!.setOnItemClickListener { _, _, position ->
                val intent = Intent(this, VipRightDetailActivity::class.java).putExtra("position", position)
                startActivity(intent.putExtra("data", vipRightList as Serializable))
            }
        } else {
            rightAdapter!!.setList(vipRightList)
        }
    }

    private fun setupIndicator() {
        // vipRightList must be non-null here. Fewer than 5 benefits hide both indicator views, and
        // no scroll listener is installed.
        val maxSize = vipRightList?.size!!
        if (maxSize < 5) {
            findViewById<View>(R.id.view_indicator_bg).visibility = View.GONE
            findViewById<View>(R.id.view_indicator_progress).visibility = View.GONE
            return
        }

        findViewById<View>(R.id.view_indicator_bg).visibility = View.VISIBLE
        findViewById<View>(R.id.view_indicator_progress).visibility = View.VISIBLE

        // Number of grid columns, rounded up: 7 benefits give 4 columns. At density 3, 28 dp is 84
        // px, so indicatorWidth is 21 and the bar is 42 px wide.
        val maxColumns = (vipRightList?.size ?: 0).let {
            if (it % 2 == 0) it / 2 else it / 2 + 1
        }
        indicatorWidth = DensityUtils.dp2px(this, 28f) / maxColumns
        val layoutParams = findViewById<View>(R.id.view_indicator_progress).layoutParams
        layoutParams.width = indicatorWidth * 2
        findViewById<View>(R.id.view_indicator_progress).layoutParams = layoutParams

        val display = windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        indicatorScale = screenSize.x / 2f

        // Moves the bar in proportion to the horizontal scroll. On a 1080-px screen indicatorScale
        // is 540, so a 540-px scroll shifts the bar by one indicatorWidth (21 px in the example
        // above).
        findViewById<RecyclerView>(R.id.rv_right).setOnScrollChangeListener { _, _, _, _, _ ->
            val offset = findViewById<RecyclerView>(R.id.rv_right).computeHorizontalScrollOffset()
            val distance = offset / indicatorScale
            findViewById<View>(R.id.view_indicator_progress).translationX = distance * indicatorWidth
        }
    }

    private fun bindProtocolListeners() {
        findViewById<CheckBox>(R.id.tv_protocol).setOnCheckedChangeListener { _, _ -> enablePayButton() }

        // Safe call because the points checkbox may be missing from the layout. Each change
        // re-runs the price summary with the new flag.
        findViewById<CheckBox>(R.id.cb_xingdou_discount)?.setOnCheckedChangeListener { _, isChecked ->
            xingdouDiscountEnabled = if (isChecked) 1 else 0
            refreshPriceSummary()
        }
    }

    private fun setupProtocolSpan() {
        // The agreement link is added to the checkbox's own text; a tap opens the membership
        // agreement page in MyWebViewActivity.
        val spannable = SpannableString("《会员协议》")
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@VipCenterActivity, MyWebViewActivity::class.java)
                    intent.putExtra("url", AppConstants.appServiceUrl)
                    intent.putExtra("hasMore", false)
                    intent.putExtra("title", "会员协议")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                    ds.setColor(androidx.core.content.ContextCompat.getColor(this@VipCenterActivity, R.color.vip_protocol))
                }
            },
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        findViewById<CheckBox>(R.id.tv_protocol).append(spannable)
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        findViewById<CheckBox>(R.id.tv_protocol).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupVipRecycler() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        findViewById<RecyclerView>(R.id.rv_vip).layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.HORIZONTAL,
        )
        val divider = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.shape_white_divider_h16)
        // Every plan card is separated by this drawable, which must exist or the !! throws.
        dividerItemDecoration.setDrawable(divider!!)
        findViewById<RecyclerView>(R.id.rv_vip).addItemDecoration(dividerItemDecoration)
    }

    override fun initStatusBar(
        color: Int,
        defaultImageView: Boolean,
    ) {
        // The passed arguments are ignored; the status bar always uses the dark colour with false.
        super.initStatusBar(R.color.dark_212227, false)
    }

    /**
     * Handles each successful response by request code; extra holds the strings passed to
     * handleMessage2 for that request.
     */
    override fun onSuccess2(
        type: Int,
        `object`: JSONObject?,
        msg: String?,
        vararg extra: String,
    ) {
        if (type == REQ_WECHAT_PAY) {
            // A pay response without "data" is treated as paid: the state is reset and the success
            // dialog is shown without opening WeChat or Alipay.
            if (`object` == null || !`object`.has("data")) {
                resetPayState()
                showOpenVipResult()
            } else {
                sendWxPayRequest(`object`)
            }
        } else if (type == REQ_ALI_PAY) {
            if (`object` == null || !`object`.has("data")) {
                resetPayState()
                showOpenVipResult()
            } else {
                val param = `object`.getJSONObject("data")?.getString("param")
                // The data object's "param" string is the order info handed to PayTask; a null
                // value throws here.
                startAliPay(param!!)
            }
        } else if (type == REQ_PRICE_PAGE) {
            // The first plan is pre-checked and its store type is passed to the coupon adapter (if
            // it exists), so only matching coupons can be picked. The summary is refreshed before
            // refreshVipPriceList creates the plan adapter.
            var dataList = `object`?.getJSONObject("data")?.getString("list")
            vipPriceList = JsonUtils.fromJsonList(dataList, VipPriceEntity::class.java)
            if (!vipPriceList.isNullOrEmpty()) {
                couponAdapter?.setStoreType(vipPriceList!![0].storeType)
                vipPriceList!![0].isChecked = true
                useIntegral = vipPriceList!![0].useIntegral
                if (!TextUtils.isEmpty(vipPriceList!![0].remark)) {
                    findViewById<TextView>(R.id.tv_vip_tip).text = "* " + vipPriceList!![0].remark
                } else {
                    findViewById<TextView>(R.id.tv_vip_tip).text = ""
                }
                refreshPriceSummary()
            }
            refreshVipPriceList()
            // The points label is refreshed after the list. The value comes back in balance units
            // and is divided by 10 for display, so "50" becomes "可抵5元".
            dataList = calcXingdouDiscount()
            val discountYuan = BigDecimal(dataList).divide(BigDecimal(10)).toString()
            findViewById<TextView>(R.id.tv_xingdou_discount).text = "可抵${discountYuan}元"
        } else if (type == REQ_RIGHTS) {
            val dataList = `object`?.getJSONObject("data")?.getString("list")
            // The tag text shows the benefit count; the grid direction and indicator follow from
            // the same count, so vipRightList must not be null.
            vipRightList = JsonUtils.fromJsonList(dataList, VipRightEntity::class.java)
            if (!vipRightList.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_right_tag).text = "${vipRightList?.size}大专属权益"
            }
            setupRightGrid(vipRightList?.size!!)
            setupRightList()
        } else if (type == REQ_ACCOUNT) {
            // The !! throws if any level of the data, accountInfo or jfAccount path is missing.
            xingdouBalance = `object`?.getJSONObject("data")?.getJSONObject("accountInfo")?.getInt("jfAccount")!!
            // No extras means the startup call, which goes on to load the price page;
            // resetPayState passes "1" so only the balance is refreshed.
            if (extra.isEmpty()) {
                handleMessage2(type = REQ_PRICE_PAGE)
            }
        } else if (type == REQ_TYPE_ORDER) {
            val dataList = `object`?.getJSONObject("data")?.getString("list")
            couponList = JsonUtils.fromJsonList(dataList, CouponEntity::class.java)
            // An empty or null coupon list hides the coupon row.
            if (!couponList.isNullOrEmpty()) {
                findViewById<ConstraintLayout>(R.id.ctrl_coupon).visibility = View.VISIBLE

                if (extra.isNotEmpty()) {
                    // "0" shows the one-time coupon notice unless it was closed before, and "1"
                    // (sent by the coupon row click) opens the selection sheet.
                    if (TextUtils.equals("0", extra[0]) && !PrefUtils.getBoolean2("SP_VIP_CHECK_COUPON", false)) {
                        showCouponListDialog(couponList!!)
                    } else if (TextUtils.equals("1", extra[0])) {
                        showCouponSelectDialog()
                    } else if (TextUtils.equals("2", extra[0])) {
                    }
                }
            } else {
                findViewById<ConstraintLayout>(R.id.ctrl_coupon).visibility = View.GONE
            }
        } else if (type == REQ_VIP_STATUS) {
            // Runs only when the response carries a non-null "data" object; a missing or null
            // "data" shows the not-member state.
            if (`object`?.has("data") != false && `object`?.isNull("data") != true) {
                val userInfo = `object`?.getJSONObject("data")
                val time = userInfo?.getLong("nowTime")
                val expireTime = userInfo?.getLong("expireTime")
                val status = userInfo?.getInt("status")

                // A member is shown as active only when the server's expireTime is later than the
                // server's nowTime, so the device clock plays no part.
                if (expireTime!! > time!!) {
                    findViewById<ImageView>(R.id.iv_level).visibility = View.VISIBLE
                    // The times are multiplied by 1000 before formatting, so the server value is
                    // in seconds.
                    findViewById<TextView>(R.id.tv_date).text =
                        "有效期：${DateUtils2.formatSlashDate(`object`?.getJSONObject("data")?.getLong("expireTime")!! * 1000)}"
                } else {
                    showNotOpenedVip()
                }
            } else {
                showNotOpenedVip()
            }
        } else if (type == REQ_PROTOCOL) {
        } else if (type == REQ_FAQ) {
            // The FAQ entries sit under the key "infomation_viper", the same name as the dictType
            // sent in the request.
            var dataList = `object`?.getJSONObject("data")?.getString("infomation_viper")
            val list = JsonUtils.fromJsonList(dataList, DictionaryEntity::class.java)
            showFaqList(list)
        }
    }

    /**
     * Each call starts a new parameter map and sets cachedString to the URL for the request code,
     * then posts both. Loading is shown only for price and coupon requests and is dismissed in
     * onSuccess; extras are passed through to the response handler unchanged.
     */
    override fun handleMessage2(
        type: Int,
        vararg extra: String,
    ) {
        dataMap = HashMap<String, Any>()
        if (type == REQ_WECHAT_PAY) {
            // Both pay requests send the points flag, the payment channel, the checked plan's id
            // and, if any coupon in couponList is checked, its number and amount. With no plan
            // checked, productId is left out.
            cachedString = ApiUrls.openDoctorVipUrl
            dataMap!!.put("discount", xingdouDiscountEnabled)
            dataMap!!.put("type", "wx")
            vipPriceList?.firstOrNull { it.isChecked }?.let {
                dataMap!!.put("productId", it.id)
            }
            if (!couponList.isNullOrEmpty()) {
                couponList!!.firstOrNull { it.isChecked }?.let {
                    dataMap!!.put("couponNo", it.couponNo)
                    dataMap!!.put("couponPrice", it.deduct)
                }
            }
        } else if (type == REQ_ALI_PAY) {
            cachedString = ApiUrls.openDoctorVipUrl
            dataMap!!.put("discount", xingdouDiscountEnabled)
            dataMap!!.put("type", "ali")
            vipPriceList?.firstOrNull { it.isChecked }?.let {
                dataMap!!.put("productId", it.id)
            }
            if (!couponList.isNullOrEmpty()) {
                couponList!!.firstOrNull { it.isChecked }?.let {
                    dataMap!!.put("couponNo", it.couponNo)
                    dataMap!!.put("couponPrice", it.deduct)
                }
            }
        } else if (type == REQ_PRICE_PAGE) {
            showLoading()
            cachedString = ApiUrls.productViperUrl
            dataMap!!.put("page", 1)
        } else if (type == REQ_RIGHTS) {
            cachedString = ApiUrls.productRightsListUrl
            dataMap!!.put("page", 1)
        } else if (type == REQ_ACCOUNT) {
            cachedString = ApiUrls.myPageUrl
        } else if (type == REQ_TYPE_ORDER) {
            showLoading()
            cachedString = ApiUrls.viperCouponListUrl
            dataMap!!.put("type", 1)
        } else if (type == REQ_VIP_STATUS) {
            cachedString = ApiUrls.userViperInfoUrl
        } else if (type == REQ_PROTOCOL) {
            cachedString = ApiUrls.payInitUrl
        } else if (type == REQ_FAQ) {
            cachedString = ApiUrls.dictListUrl
            dataMap!!.put("dictType", "infomation_viper")
        }
        // The response body is logged on success and on error before it is handled.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                LogUtils.log(this@VipCenterActivity.simpleName, "onError:" + response.body())
                super.onError(response)
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@VipCenterActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The request code and the original extras go with the body, so onSuccess2 can
                // tell a startup account load from a refresh after payment.
                handleResponseString(type, response.body(), *extra)
            }
        })
    }

    /**
     * Click handler for the listed view ids. The back arrow finishes with RESULT_OK, and both help
     * icons open CustomerActivity.
     */
    @OnClick(
        R.id.iv_back,
        R.id.iv_right,
        R.id.iv_kefu,
        R.id.btn_pay,
        R.id.tv_right_end,
        R.id.ctrl_pay,
        R.id.tv_open_vip,
        R.id.tv_coupon,
    )
    fun onClick(view: View) {
        val id = view.id
        if (id == R.id.iv_back) {
            setResult(RESULT_OK)
            finish()
        } else if (id == R.id.iv_right || id == R.id.iv_kefu) {
            startActivity(Intent(this, CustomerActivity::class.java))
        } else if (id == R.id.btn_pay) {
            // payType is -1 after a failed payment cleared the choice, so the user must pick a
            // method again.
            if (payType != 1 && payType != 2) {
                ToastUtils.show(this, "请选择支付方式")
                return
            }

            // Paying also requires the agreement checkbox; picking another plan unticks it.
            if (!findViewById<CheckBox>(R.id.tv_protocol).isChecked) {
                ToastUtils.show(this, "请先阅读并同意《会员协议》")
                return
            }

            // The matching app must be installed before startPay runs; otherwise only a toast is
            // shown.
            if (payType == 1) {
                if (ChatUiUtils.isAlipayInstalled(this)) {
                    startPay(payType)
                } else {
                    ToastUtils.show(this, "未检测到支付宝")
                }
            } else if (payType == 2) {
                if (wxApi != null && wxApi!!.isWXAppInstalled) {
                    startPay(payType)
                } else {
                    ToastUtils.show(this, "未检测到微信")
                }
            }
        } else if (id == R.id.ctrl_pay) {
            showPayDialog()
        } else if (id == R.id.tv_right_end) {
            val intent = Intent(this, VipRightDetailActivity::class.java)
            startActivity(intent.putExtra("data", vipRightList as Serializable))
        } else if (id == R.id.tv_open_vip) {
            startActivity(Intent(this, VipRecordActivity::class.java))
        } else if (id == R.id.tv_coupon) {
            // Loads coupons with "1", so the selection sheet opens once the list arrives.
            handleMessage2(type = REQ_TYPE_ORDER, "1")
        }
    }

    override fun onBackPressed() {
        // The system back also returns RESULT_OK, the same as the back arrow.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Shown after a failed or cancelled payment. Blank msg or title fall back to the built-in
     * text, and choosing to pay again reopens the pay sheet with the payment method cleared.
     */
    private fun showPayFailDialog(
        msg: String? = null,
        title: String? = null,
    ) {
        val dialog = CommonDialog(this)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setDialogTitle(if (TextUtils.isEmpty(title)) "开通失败" else title)
            .setMessage(if (TextUtils.isEmpty(msg)) "是否继续付款？" else msg)
            .setPositiveText("继续付款")
            .setNegativeText("放弃")
            .setListener(object : CommonDialog.ButtonClickListener {
                override fun onNegtiveClick() {
                    dialog.dismiss()
                }

                override fun onPositiveClick() {
                    dialog.dismiss()
                    this@VipCenterActivity.showPayDialog(true)
                }
            })
            .show()
    }

    /**
     * Runs after every payment result. It clears the coupon choice in the adapter, recalculates
     * the price, and reloads the membership status and the balance; the "1" extra keeps the price
     * list from being fetched again.
     */
    private fun resetPayState() {
        selectedCouponNo = null
        findViewById<TextView>(R.id.tv_coupon).text = "请选择优惠券"

        // When the adapter has not been created, getData() is null and the loop is skipped.
        if (couponAdapter?.getData().isNullOrEmpty() != true) {
            couponAdapter!!.getData().forEach {
                it.isChecked = false
            }
        }

        refreshPriceSummary()
        handleMessage2(type = REQ_VIP_STATUS)
        handleMessage2(type = REQ_ACCOUNT, "1")
    }

    /**
     * The first call creates the adapter and its click handling; later calls restore the saved
     * selection and then swap in the new list.
     */
    private fun showCouponList() {
        if (couponAdapter == null) {
            couponAdapter = CouponAdapter(this, couponList)
            refreshCouponSelection()
            couponRecycler?.adapter = couponAdapter
            couponAdapter!!.setOnItemClickListener({ adapter, view, position ->
                val currentType = vipPriceList?.firstOrNull { it.isChecked }?.let { it.storeType!! }
                // Coupons whose storeType differs from the checked plan's cannot be chosen, and
                // the tap is ignored.
                if (!TextUtils.equals(currentType, couponAdapter!!.getData()[position].storeType)) {
                    return@setOnItemClickListener
                }

                val data = couponAdapter!!.getData()[position]
                // A tap on the checked coupon unchecks it and clears selectedCouponNo; any other
                // checked coupon is unchecked, so at most one stays selected.
                data.isChecked = !data.isChecked
                selectedCouponNo = if (data.isChecked) data.couponNo else null
                couponAdapter!!.notifyItemChanged(position)

                for (i in couponAdapter!!.getData().indices) {
                    if (i != position) {
                        val itemData = couponAdapter!!.getData()[i]
                        if (itemData.isChecked) {
                            itemData.isChecked = false
                            couponAdapter!!.notifyItemChanged(i)
                        }
                    }
                }

                refreshPriceSummary()
                // The sheet closes after every accepted tap, after the summary shows the new
                // deduction.
                couponDialog?.dismiss()
            })
        } else {
            refreshCouponSelection()
            couponAdapter!!.setList(couponList)
        }
    }

    /**
     * Does nothing until plans are loaded. Otherwise it gives the adapter the checked plan's store
     * type and re-checks the coupon with the saved number, because coupons parsed from a new
     * response arrive unchecked.
     */
    private fun refreshCouponSelection() {
        if (vipPriceList.isNullOrEmpty()) {
            return
        }

        for (item in vipPriceList!!) {
            if (!item.isChecked) {
                continue
            }

            couponAdapter?.setStoreType(item.storeType)
            break
        }

        if (!TextUtils.isEmpty(selectedCouponNo)) {
            if (!couponList.isNullOrEmpty()) {
                val data = couponList!!.firstOrNull {
                    TextUtils.equals(selectedCouponNo, it.couponNo)
                }
                if (data != null) {
                    data.isChecked = true
                }
            }
        }
    }

    /**
     * The first call creates the plan adapter and its click handling; later responses only replace
     * its data.
     */
    private fun refreshVipPriceList() {
        if (vipPriceAdapter == null) {
            vipPriceAdapter = VipPriceAdapter(this, vipPriceList)
            findViewById<RecyclerView>(R.id.rv_vip).adapter = vipPriceAdapter
            vipPriceAdapter!!.setOnItemClickListener({ adapter, view, position ->
                val entries = vipPriceAdapter!!.getData()
                // Tapping the checked plan changes nothing except the points label below. Tapping
                // another plan makes it the only checked one.
                if (!entries[position].isChecked) {
                    entries[position].isChecked = true
                    vipPriceAdapter!!.notifyItemChanged(position)

                    for (i in entries.indices) {
                        if (i != position) {
                            val entry = entries[i]
                            if (entry.isChecked) {
                                entry.isChecked = false
                                vipPriceAdapter!!.notifyItemChanged(i)
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(entries[position].remark)) {
                        findViewById<TextView>(R.id.tv_vip_tip).text = "* " + entries[position].remark
                    } else {
                        findViewById<TextView>(R.id.tv_vip_tip).text = ""
                    }

                    // Changing plans unticks the agreement and drops the coupon choice, because
                    // coupons are tied to a store type; the summary is then rebuilt.
                    findViewById<CheckBox>(R.id.tv_protocol).isChecked = false
                    findViewById<TextView>(R.id.tv_coupon).text = "请选择优惠券"
                    selectedCouponNo = null
                    couponAdapter?.setStoreType(entries[position].storeType)
                    if (!couponList.isNullOrEmpty()) {
                        couponList!!.forEach {
                            if (it.isChecked) {
                                it.isChecked = false
                            }
                        }
                        couponAdapter?.notifyDataSetChanged()
                    }
                    refreshPriceSummary()
                }

                // Runs on every tap, including a tap on the plan that is already checked.
                val value = calcXingdouDiscount()
                val discountYuan = BigDecimal(value).divide(BigDecimal(10)).toString()
                findViewById<TextView>(R.id.tv_xingdou_discount).text = "可抵${discountYuan}元"
            })
        } else {
            vipPriceAdapter!!.setList(vipPriceList)
        }
    }

    /**
     * When a coupon is checked, or the plan allows points with a perIntegral of zero or more, a
     * notice is shown and the order is sent only after it is confirmed. Otherwise the order goes
     * out at once. type 1 uses Alipay and 2 uses WeChat.
     */
    private fun startPay(type: Int) {
        val hasSelectedCoupon = !couponList.isNullOrEmpty() &&
            couponAdapter?.getData()?.any { it.isChecked } == true

        val selectedPrice = vipPriceList!!.firstOrNull { it.isChecked }
        val selectedUseIntegral = selectedPrice?.useIntegral ?: 0
        val selectedPerIntegral = if (selectedPrice != null) selectedPrice.perIntegral else "0"

        if (hasSelectedCoupon ||
            (selectedUseIntegral != 0 && !selectedPerIntegral.isNullOrEmpty() && BigDecimal(selectedPerIntegral).compareTo(BigDecimal.ZERO) > -1)
        ) {
            val dialog = CommonDialog(this)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setMessage("若该笔订单未能完成支付，则该订单使用的优惠券或积分会在5分钟内返还至您的账户。")
                .setHideButtons(true)
                .setPositiveText("我知道了")
                .setListener(object : CommonDialog.ButtonClickListener {
                    override fun onNegtiveClick() {
                        dialog.dismiss()
                    }

                    override fun onPositiveClick() {
                        dialog.dismiss()
                        if (type == 1) {
                            handleMessage2(type = REQ_ALI_PAY)
                        } else if (type == 2) {
                            handleMessage2(type = REQ_WECHAT_PAY)
                        }
                    }
                })
                .show()
        } else {
            if (type == 1) {
                handleMessage2(type = REQ_ALI_PAY)
            } else if (type == 2) {
                handleMessage2(type = REQ_WECHAT_PAY)
            }
        }
    }

    /**
     * The sheet is built on the first call only. Selecting a radio button sets payType and updates
     * the label and icon of the pay row.
     */
    private fun showPayDialog(clearSelection: Boolean = false) {
        val root = if (payDialog == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_bottom_pay, null)
            payDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            payDialog!!.setContentView(view)
            payTypeGroup = view.findViewById<RadioGroup>(R.id.group)
            payTypeGroup?.setOnCheckedChangeListener({ group, checkedId ->
                if (checkedId == R.id.rb_alipay) {
                    payType = 1
                    findViewById<TextView>(R.id.tv_pay).text = "支付宝"
                    findViewById<TextView>(R.id.tv_pay).setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_pay_ali),
                        null,
                        null,
                        null,
                    )
                } else if (checkedId == R.id.rb_wechat) {
                    payType = 2
                    findViewById<TextView>(R.id.tv_pay).text = "微信支付"
                    findViewById<TextView>(R.id.tv_pay).setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_pay_wechat),
                        null,
                        null,
                        null,
                    )
                }
            })
            // root is the confirm view only on the first call, so its dismiss listener is attached
            // once, along with the sheet.
            view.findViewById<TextView>(R.id.tv_confirm)
        } else {
            null
        }

        root?.setOnClickListener {
            payDialog?.dismiss()
        }

        // Used after a failed payment: it clears the radio selection and payType, so the pay
        // button will demand a method before retrying.
        if (clearSelection) {
            payTypeGroup?.clearCheck()
            payType = -1
            findViewById<TextView>(R.id.tv_pay).text = "请选择支付方式"
            findViewById<TextView>(R.id.tv_pay).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        payDialog?.show()
    }

    /**
     * Success dialog that cannot be cancelled by back or an outside tap. Its button finishes the
     * screen with RESULT_OK; the width is three quarters of the screen, and -2 wraps the height.
     */
    private fun showOpenVipResult() {
        val root = LayoutInflater.from(this).inflate(R.layout.view_open_vip_result, null, false)
        val dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(root)
            .create()

        root.findViewById<Button>(R.id.btn_confirm).setOnClickListener({ v ->
            dialog.dismiss()
            setResult(RESULT_OK)
            finish()
        })

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.window!!.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, -2)
    }

    fun showNotOpenedVip() {
        // Hides the level badge and replaces the expiry date with the not-opened text.
        findViewById<ImageView>(R.id.iv_level).visibility = View.GONE
        findViewById<TextView>(R.id.tv_date).text = "您还未开通云帆会员"
    }

    //region wechat pay event

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatPayEvent(event: WeChatPayEvent) {
        // Delivered on the main thread. The state is reset for every error code; 0 shows success,
        // -1 and -2 offer to pay again, and any other code shows nothing.
        resetPayState()
        if (event.errCode == 0) {
            showOpenVipResult()
        } else if (-1 == event.errCode) {
            showPayFailDialog()
        } else if (-2 == event.errCode) {
            showPayFailDialog()
        }
    }

    //endregion
}
