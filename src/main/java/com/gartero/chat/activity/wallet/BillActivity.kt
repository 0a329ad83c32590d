/*
 * Shows a paged list of account bill entries, filterable by month and by bill category. initView2
 * builds the list, requests page 1 (handler type 2) and loads the category dictionary in a
 * separate request. handleMessage2 sends the request and hands the response, with its handler
 * type, to the base class's handleResponseString. onSuccess2 merges each page into bills and
 * stamps a month label on the first bill of each month. The month picker and the category popup
 * write the shared filter state (startTime, source) and then call onRefreshData, and load-more
 * bumps page, so every request reads these fields at the moment it is built.
 */
package com.gartero.chat.activity.wallet

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.pop.PopBillTypeConsult
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.BillDictionEntity
import com.gartero.chat.entity.BillEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import com.lxj.xpopup.XPopup
import androidx.core.content.ContextCompat
import com.lxj.xpopup.interfaces.SimpleCallback
import com.bigkoo.pickerview.builder.TimePickerBuilder
import json.JsonUtils
import api.ApiUrls
import network.HttpClient
import com.gartero.chat.adapter.BillAdapter

import kotlinx.android.synthetic.main.activity_bill.*

import org.json.JSONObject

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class BillActivity : BaseRefreshActivity(), PopFilterCallback {

    /**
     * Month chosen in the picker, formatted "yyyy-MM". It is null until a month is picked, so the
     * first requests send no startTime.
     */
    private var startTime: String? = null

    /**
     * One-based page index sent with each list request. onRefreshData resets it to 1 and the
     * load-more listener increments it.
     */
    private var page = 1

    /**
     * Bills accumulated across pages. A page-1 result replaces the list and later pages append to
     * it. It stays null until the first non-empty page arrives.
     */
    private var bills: MutableList<BillEntity>? = null
    /**
     * Options for the category popup. The popup is given this same list instance. loadDictionaries
     * fills it, with "全部" (empty value) at index 0.
     */
    private var billTypes:MutableList<DictionaryEntity> = ArrayList()

    private var billAdapter: BillAdapter? = null

    /**
     * Built on the first open and reused afterwards.
     */
    private var billTypePopup: PopBillTypeConsult? = null

    private var calendar: Calendar? = null

    /**
     * Category value sent as "source". It is null before any choice and empty after "全部" is
     * picked, in which case the parameter is left out.
     */
    private var source: String? = null

    private var type:String? = null;

    override fun getLayoutId(): Int = R.layout.activity_bill

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.setText("账户明细")
        // Read before the first request below, because handleMessage2 checks it to pick the
        // default source.
        type = intent.getStringExtra("type")
        title_bottom_divider.visibility = View.GONE
        calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so April (3) shows as "4".
        tv_month.text = (calendar?.get(Calendar.MONTH)!! + 1).toString()

        // The adapter must exist before the request, so that onSuccess2 has something to fill.
        setupRecyclerView()

        handleMessage2(2)

        loadDictionaries()
    }

    /**
     * Fetches bill categories and fills billTypes only when the reply code is 200. Until then
     * billTypes is empty and tapping the category label does nothing.
     */
    fun loadDictionaries() {
        HttpClient.getRaw(this, ApiUrls.getDetailsParamUrl, HashMap<String, String>(), object: StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoading()
                val rstObj = JSONObject(response?.body())
                val code = rstObj.getInt("code")
                val msg = rstObj.getString("msg")
                if(200 == code) {
                    val rstArray = rstObj.getJSONArray("data")
                    val rstList = JsonUtils.fromJsonList<BillDictionEntity>(rstArray.toString(), BillDictionEntity::class.java)
                    val allDict = DictionaryEntity("全部", "")
                    billTypes.add(0,allDict)
                    if(!rstList.isEmpty()) {
                        val accountTypes = rstList
                        for(accountType in accountTypes) {
                            // Each returned category becomes a popup entry built from its name and
                            // id.
                            val oneType = DictionaryEntity(accountType.name, accountType.id)
                            // The same "1" prefix as in the request builder. The type label reads
                            // 提现 and the entry whose value is "99" is pre-selected, matching the
                            // source the request uses until a category is picked.
                            if(!TextUtils.isEmpty(type) && type!!.startsWith("1")) {
                                findViewById<TextView>(R.id.tv_all_type).text ="提现"
                                if(oneType.dictValue == "99") {
                                    oneType.isSelected = true
                                }

                            }
                            billTypes.add(oneType)
                        }
                    }
                }else{
                     ToastUtils.show(this@BillActivity, "数据错误，请稍候再试")
                 }
            }
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                dismissLoading()
            }
        })
    }

    /**
     * Builds the URL (cachedString) and parameters for a handler type. Type 1 asks for income and
     * payout totals with no parameters. Type 2 asks for one page of bills with the current
     * filters. dataMap is recreated on every call, so parameters from the previous request never
     * carry over.
     */
    override fun handleMessage2(handlerType: Int, vararg values: String) {
        dataMap = HashMap()
        when (handlerType) {
            1 -> {
                cachedString = ApiUrls.storePayTotalAmountUrl
            }
            2 -> {
                cachedString = ApiUrls.accountDetailsUrl
                dataMap["plate"] = "app"
                if (!TextUtils.isEmpty(startTime)) {
                    dataMap["startTime"] = "${startTime}"
                }
                // When type starts with "1", source defaults to "99" until a category is picked
                // from the popup.
                if(!TextUtils.isEmpty(type) && type!!.startsWith("1") && source == null) {
                    source = "99"
                }
                // After "全部" is picked, source is "" rather than null. The "99" default above then
                // no longer applies and no source is sent.
                if(!TextUtils.isEmpty(source)) {
                    dataMap["source"] = "${source}"
                }
                // Page size is fixed at 10, one request per page.
                dataMap["page"] = page
                dataMap["pageSize"] = 10
            }
        }

        // The handler type travels with the response so that onSuccess2 can tell the totals reply
        // from the list reply.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(handlerType, response.body(), *values)
            }

            override fun onError(response: Response<String>) {
                LogUtils.log(simpleName, "onError:" + response.body())
                super.onError(response)
                showNetworkError()
            }
        })
    }

    /**
     * Type 1 writes the income and payout strings into their views. Type 2 parses data.list into
     * bills and updates the adapter.
     */
    override fun onSuccess2(handlerType: Int, response: JSONObject?, msg: String?, vararg values: String) {
        when (handlerType) {
            1 -> {
                val dataJson = response?.getJSONObject("data")
                val incomeStr = dataJson?.getString("income")
                val payoutStr = dataJson?.getString("payout")
                findViewById<TextView>(R.id.tv_amount_in).text = incomeStr
                findViewById<TextView>(R.id.tv_amount_out).text = payoutStr
            }
            2 -> {
                val list = response?.getJSONObject("data")?.getJSONArray("list")
                val billsTmp = JsonUtils.fromJsonList<BillEntity>(
                    list.toString(),
                    BillEntity::class.java
                )
                // An empty page-1 result clears the list and shows the empty view. On later pages
                // it only marks loading as finished, and the bills already shown are kept.
                if (billsTmp == null || billsTmp.size <= 0) {
                    if (page == 1) {
                        findViewById<SwipeRefreshLayout>(R.id.grl_refresh)?.isRefreshing = false
                        billAdapter?.setList(null)
                        billAdapter?.setEmptyView(createEmptyView())
                    }
                    billAdapter?.getLoadMoreModule()?.loadMoreEnd()
                    return
                }
                grl_refresh?.isRefreshing = false
                if (page == 1) {
                    bills = billsTmp
                } else {
                    bills?.addAll(billsTmp!!)
                }

                // Month labels are recomputed over the whole list on every page, because a new
                // page may continue the month the previous page ended on. Bills in months A, A, B
                // get time "A", "", "B", so only the first bill of each month carries a header.
                if ((bills?.size ?: 0) > 0) {
                    var oldCreateTime = ""
                    for (index in bills!!.indices) {
                        if (TextUtils.isEmpty(bills!![index].createTime)) {
                            continue
                        }
                        // createTime is a numeric string and is truncated toward zero before use,
                        // e.g. "12.9" becomes 12.
                        val createTime = BigDecimal(bills!![index].createTime)
                            .setScale(0, BigDecimal.ROUND_DOWN)
                            .toLong()
                        try {
                            // The timestamp is turned into text by DateUtils2.formatIsoDate, read
                            // back as yyyy-MM-dd and re-rendered as a yyyy/MM label.
                            val createTimeObj = SimpleDateFormat("yyyy-MM-dd")
                                .parse(DateUtils2.formatIsoDate(createTime))
                            val newCreateTime = SimpleDateFormat("yyyy/MM").format(createTimeObj)
                            if (newCreateTime == oldCreateTime) {
                                bills!![index].time = ""
                            } else {
                                oldCreateTime = newCreateTime
                                bills!![index].time = newCreateTime
                            }
                        } catch(e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                }

                billAdapter?.setList(bills!!)
                // Load-more is enabled again after each filled page and the current load is marked
                // complete, so the next scroll to the end can trigger another page.
                billAdapter!!.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
                billAdapter!!.getLoadMoreModule().setEnableLoadMore(true)
                billAdapter!!.getLoadMoreModule().loadMoreComplete()
            }
        }
    }

    @OnClick(R.id.iv_left, R.id.add_bt_left,R.id.tv_month, R.id.tv_all_type, R.id.tv_unit)
    fun onClick(v: View?) {
        // Both tv_month and tv_unit open the same month picker.
        when(v?.id) {
            R.id.tv_month -> {
                showDatePicker()
            }
            R.id.tv_unit -> {
                showDatePicker()
            }
            R.id.tv_all_type -> {
                // Empty until loadDictionaries has succeeded.
                if (billTypes.isEmpty()) {
                    return
                }
                showBillTypePopup(v)
            }
            R.id.iv_left -> {
                finish()
            }
        }
    }

    /**
     * Restarts from page 1 with whatever startTime and source hold now. The month picker and the
     * category popup call it after changing a filter.
     */
    override fun onRefreshData() {
        page = 1
        handleMessage2(2)
    }

    fun setupRecyclerView() {
        rv_recycle.layoutManager = CustomLinearLayoutManager(this)
        // bills is still null here, so the adapter starts empty.
        billAdapter = BillAdapter(this, bills)
        billAdapter?.setOnItemClickListener { _, v, position ->
            val intent = Intent(this@BillActivity, BillDetailActivity::class.java)
            // The tapped bill's orderId is the only thing passed to the detail screen.
            val billEntity = billAdapter?.getItem(position) as BillEntity?
            intent.putExtra("orderId", billEntity?.orderId)
            startActivity(intent)
        }
        billAdapter?.getLoadMoreModule()?.setEnableLoadMore(true)
        billAdapter?.getLoadMoreModule()?.setOnLoadMoreListener {
            // The page is incremented before the request, so the reply is appended as the next
            // page.
            page += 1
            handleMessage2(2)
        }
        rv_recycle.adapter = billAdapter
    }

    fun createEmptyView(): View {
        val inflate = layoutInflater
            .inflate(R.layout.layout_empty, rv_recycle?.parent as ViewGroup, false)
        val img = inflate.findViewById<ImageView>(R.id.empty_img)
        val text = inflate.findViewById<TextView>(R.id.errorMessage)
        img.setImageResource(R.drawable.img_none_balance)
        text.text = "暂无账单明细呦~"
        return inflate
    }

    // 账单类型的弹框
    fun showBillTypePopup(v: View?) {
        // Created once. Later taps reuse the same popup, which keeps the billTypes instance it was
        // given. The callback colors the label and arrow while the popup is open and restores them
        // on dismiss.
        if (null == billTypePopup) {
            val popBuilder = XPopup.Builder(this)
                .atView(v)
                .isClickThrough(true)
                .isViewMode(true)
                .isRequestFocus(false)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object: SimpleCallback(){
                    override fun onShow(popupView: BasePopupView?) {
                        tv_all_type.setTextColor(ContextCompat.getColor(this@BillActivity, R.color.colorAccent))
                        tv_all_type.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@BillActivity, R.drawable.ic_triangle_accent),
                            null
                        )
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        tv_all_type.setTextColor(ContextCompat.getColor(this@BillActivity, R.color.text_dark))
                        tv_all_type.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@BillActivity, R.drawable.ic_triangle_drak),
                            null
                        )
                    }
                })
                .asCustom(PopBillTypeConsult(this, billTypes, this))
            billTypePopup = popBuilder as PopBillTypeConsult
        }
        billTypePopup?.show()
    }

    // 日期时间起始时间 span
    fun showDatePicker() {
        // The picker shows only year and month, and its range ends at the current date, so future
        // months cannot be chosen. Confirming sets startTime, updates the month label and reloads
        // from page 1.
        val dateFormat = SimpleDateFormat("yyyy-MM")
        val selectedDate: Calendar = Calendar.getInstance()
        //时间选择器
        val pvTime = TimePickerBuilder(this) { date, v ->
            //选中事件回调
            startTime = dateFormat.format(date)
            findViewById<TextView>(R.id.tv_all_month).text = dateFormat.format(date)
            onRefreshData()
        }
            .setDate(selectedDate)
            .setRangDate(
                Calendar.getInstance().apply { set(1970, 0, 1) },
                selectedDate
            )
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isCyclic(false)
            .setTitleText("选择时间")
            .setContentTextSize(17)
            .setLineSpacingMultiplier(2.0f)
            .setTitleColor(ContextCompat.getColor(this, R.color.gray_c))
            .setTitleColor(ContextCompat.getColor(this, R.color.gray_c))
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.gray_b))
            .isDialog(true)
            .build()

        pvTime.show()
    }

    /**
     * Shows the chosen label, stores its value as source and reloads. A null popData leaves source
     * null, which brings back the "99" default when type starts with "1".
     */
    override fun onPopItemAction(index: Int, tag: Int, popData: DictionaryEntity?) {
        findViewById<TextView>(R.id.tv_all_type).text = popData?.dictLabel
        source = popData?.dictValue
        onRefreshData()
    }
}
