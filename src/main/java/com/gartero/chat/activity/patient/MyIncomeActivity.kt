/*
 * Shows a doctor's income screen with a monthly income line chart, a pie chart of income by source
 * for one chosen month, and an order list filtered by month and service type. initView2 sets both
 * month labels to the current month, embeds OrderListFragment for the list and fires requests 3, 4
 * and 5 through handleMessage2. Each request posts the inherited dataMap to the inherited
 * cachedString URL and hands the reply to the base class's handleResponseString under the same
 * code, which onSuccess2 branches on. onSuccess2 stores chart inputs in fields (values, axisMax,
 * amount, month, incomeList, dictList) and then draws. Picker and popup choices either trigger
 * request 5 again or push the new month and type to the fragment through updateParams.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.OrderListFragment
import com.gartero.chat.activity.patient.pop.PopServiceTypeConsult
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.BillDictionEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.IncomeEntity
import com.gartero.chat.entity.IncomeMonthEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

import com.lxj.xpopup.core.BasePopupView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis

import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

import com.github.mikephil.charting.formatter.ValueFormatter

import org.json.JSONObject

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 我的收入
 */
class MyIncomeActivity : BaseRefreshActivity(), PopFilterCallback {

    /**
     * Created in initView2 before any request is sent; the date picker, the type popup and
     * pull-to-refresh all reach the list only through its updateParams.
     */
    private lateinit var incomeFragment: OrderListFragment
    private var lastUpdateTime: Long = 0
    private var lastRefreshTime: Long = 0
    /**
     * Light font loaded from assets in initView2 and applied to the line chart's x-axis labels.
     */
    var typeface: Typeface? = null
    private var servicePopup: PopServiceTypeConsult? = null
    /**
     * Currently selected service type value, or null until a type is picked; the "全部" entry sets
     * it to an empty string. Sent to the fragment together with the month text.
     */
    private var selectedDictValue: String? = null
    /**
     * Top of the line chart's data range, set in onSuccess2 code 3 before drawLineChart reads it;
     * a result of 0 is replaced by 100 so an all-zero chart still has a usable scale.
     */
    private var axisMax: Float = 0f
    /**
     * One income value per month label, filled in onSuccess2 code 3; its index becomes the x
     * position of each line chart point.
     */
    private var values: FloatArray? = null
    /**
     * Pie chart centre amount and month number from the last income ratio reply, both filled
     * before setupPieChart is called.
     */
    private var amount: String? = null
    private var month: String? = null
    /**
     * Pie slices to draw, either from the server or the five placeholder sources built by
     * initDefaultIncomeList.
     */
    private var incomeList: MutableList<IncomeEntity.ListBean>? = null
    private var timeMode: String? = null
    /**
     * Service type options for the popup; empty until the order type request (code 4) returns, and
     * the popup is only offered once it holds entries.
     */
    private val dictList: MutableList<DictionaryEntity> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_my_income

    /**
     * Order matters: both month labels must hold text before the fragment is created and before
     * request 5 reads select_time.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        ChatUiUtils.setStatusBarPlaceholder(this, findViewById(R.id.view_bar))
        findViewById<TextView>(R.id.tv_title).text = "我的收入"
        typeface = Typeface.createFromAsset(assets, "OpenSans-Light.ttf")
        findViewById<TextView>(R.id.text)?.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    CommonProblemActivity::class.java
                ).putExtra("type", 0)
            )
        }

        // Both pickers start at the current month in yyyy-MM form, the same form the date picker
        // writes back and the requests send.
        val sdf = SimpleDateFormat("yyyy-MM")
        findViewById<TextView>(R.id.select_time).text = sdf.format(Date())
        findViewById<TextView>(R.id.select_month).text = sdf.format(Date())

        // The fragment starts with an empty first argument and the current month text.
        incomeFragment = OrderListFragment.newInstance("", findViewById<TextView>(R.id.select_month).text.toString())
        // The RecyclerView only exists once the fragment has built its list, so the scroll
        // listener is attached from this callback rather than here.
        incomeFragment.setListReadyCallback { rv ->
            attachScrollListener(rv)
        }
        replaceFragment(R.id.fl_content, incomeFragment)

        // Requests 3, 4 and 5 are fired together; their replies may arrive in any order, and each
        // one updates only its own chart or list.
        timeMode = "0"
        handleMessage2(3) // 获取收入
        handleMessage2(4) // 获取订单类型
        handleMessage2(5) // 获取收入占比
    }


    /**
     * A null list is ignored, so the callback may fire before the fragment has a view.
     */
    private fun attachScrollListener(rv: RecyclerView?) {
        if (rv == null) return

        // 列表滚动时逐渐隐藏顶部背景
        rv.setOnScrollChangeListener { _, _, _, _, _ ->
            val scrollDistance = rv.computeVerticalScrollOffset()
            val maxDistance = 300f
            val topBg = findViewById<ImageView>(R.id.iv_top_bg)
            topBg.alpha = if (scrollDistance > maxDistance) 0f
            else (maxDistance - scrollDistance) / maxDistance
        }
    }

    /**
     * 绘制折线图
     */
    private fun drawLineChart(xValues: List<String>) {

        // 获取折线图的描述
        val description: ComponentBase? = findViewById<LineChart>(R.id.chart1)?.getDescription()
        // Styling is applied on every call, so a redraw after new data resets axes, labels and
        // animation together.
        description?.setEnabled(false) // 隐藏描述

        findViewById<LineChart>(R.id.chart1)?.setDrawGridBackground(false)
        findViewById<LineChart>(R.id.chart1)!!.getXAxis().apply {
            // 设置 x 轴的位置为底部
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawGridLines(false)
            setDrawAxisLine(true)
        }
        // The left axis runs from 0 to axisMax + 5; when every month is 0, axisMax becomes 100 and
        // the axis tops out at 105.
        findViewById<LineChart>(R.id.chart1).getAxisLeft().apply {
            setLabelCount(5, false)
            setAxisMinimum(0.0f)
            // 设置最大值
            setAxisMaximum(axisMax + 5)
        }
        // y轴外观
        findViewById<LineChart>(R.id.chart1).getAxisRight().apply {
            setLabelCount(5, false)
            setDrawGridLines(false)
            setEnabled(false)
            setAxisMinimum(0.0f)
        }
        findViewById<LineChart>(R.id.chart1).getLegend()?.setEnabled(false)
        // Zoom and touch are off, so the chart is a static picture with no highlighting.
        findViewById<LineChart>(R.id.chart1).setScaleEnabled(false)
        findViewById<LineChart>(R.id.chart1).setTouchEnabled(false)

        val xAxis: XAxis? = findViewById<LineChart>(R.id.chart1).getXAxis()
        xAxis?.setTypeface(typeface)

        // 创建数据点
        val entries: MutableList<Entry?> = ArrayList<Entry?>()
        // With values null or empty, the data set gets no entries and the chart draws only axes.
        if (values != null) {
            if (values!!.isNotEmpty()) {
                for (i in values!!.indices) {
                    entries.add(Entry(i.toFloat(), values!![i]))
                }
            }
        }

        // 创建数据集
        val dataSet = LineDataSet(entries, "")

        // 设置x轴数据
        xAxis?.setLabelCount(xValues.size, true)
        xAxis?.setValueFormatter(StringAxisFormatter(xValues.toTypedArray()))

        // 可以设置数据集的线条样式、点的样式、颜色、填充等
        dataSet.setLineWidth(2.5f)
        dataSet.setCircleRadius(4.5f)

        // 可以设置数据点的圆圈样式、颜色、大小等
        dataSet.setColor(Color.parseColor("#2c74fe"))
        dataSet.setCircleColor(Color.parseColor("#2c74fe"))
        // Point values are not drawn; only the line and circles show.
        dataSet.setDrawValues(false)

        // 创建 LineData 对象
        val lineData = LineData(dataSet)

        // 将数据集设置到图表中
        findViewById<LineChart>(R.id.chart1).setData(lineData)
        // Animates the line drawing in from left to right over 750 ms.
        findViewById<LineChart>(R.id.chart1).animateX(750)
    }

    /**
     * x轴字符串格式化
     */
    class StringAxisFormatter(private val labels: Array<String>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return labels[value.toInt() % labels.size]
        }
    }

    /**
     * 设置顶部栏是否收起
     */
    private fun setAppBarExpanded(expanded: Boolean) {
        val layoutParams =
            findViewById<AppBarLayout>(R.id.app_bar).getLayoutParams() as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.getBehavior()
        if (behavior is AppBarLayout.Behavior) {
            if (expanded) {
                // 展开
                behavior.setTopAndBottomOffset(0)
            } else {
                // 收起
                val height = findViewById<AppBarLayout>(R.id.app_bar).height
                // An offset equal to the negative height slides the whole bar out of view, so the
                // filter row shows near the top before a picker or popup opens.
                behavior.setTopAndBottomOffset(-height)
            }
        }
    }

    /**
     * 显示时间选择器
     */
    private fun showDatePicker(type: String) {
        val sdf2 = SimpleDateFormat("yyyy-MM")
        //选中当前时间
        val selectedDate = Calendar.getInstance()

        // 设置开始时间为1970-01-01
        val startDate = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, day); month 0 is January, so the
        // earliest selectable month is January 1970.
        startDate[1970, 0] = 1

        // The range ends at now, so future months cannot be picked, and the picker opens on the
        // current month rather than on the label's current value.
        val pvTime =
            com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date: Date, v: View? ->
                if (type == "0") {
                    findViewById<TextView>(R.id.select_time).text = sdf2.format(date)
                    // 使用所选择的时间
                    timeMode = "1"
                    handleMessage2(5)
                } else {
                    findViewById<TextView>(R.id.select_month).text = sdf2.format(date)

                    incomeFragment.updateParams(
                        findViewById<TextView>(R.id.select_month).text.toString(),
                        selectedDictValue
                    )
                }
            }
                .setDate(selectedDate
                ) // 默认选中的时间
                .setRangDate(startDate, selectedDate) // 可选日期范围
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setLabel(
                    "年",
                    "月",
                    "日",
                    "时",
                    "分",
                    "秒"
                ) // 后缀
                .isCenterLabel(false)
                .isCyclic(false)
                .setTitleText("选择时间") // 标题
                .setContentTextSize(Gravity.CENTER)
                .setLineSpacingMultiplier(2f)
                .setTitleColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_c)) // 分割线颜色
                .setTitleColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_c)) // 分割线颜色
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(this, R.color.white)) // 标题栏的背景颜色
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent)) // 按钮文字颜色
                .setCancelColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_b))
                .isDialog(true) // 开启Loop循环
                .build() // 创建 TimePicker
        pvTime.show()
    }

    /**
     * dataMap is replaced on every call, so parameters from an earlier request never leak into the
     * next one; the request code also tells onSuccess2 how to parse the reply.
     */
    override fun handleMessage2(msgWhat: Int, vararg args: String) {
        dataMap = HashMap<String, Any?>()
        when (msgWhat) {
            0 -> cachedString = ApiUrls.incomeOverviewUrl
            1 -> {
                // The time parameter is added only when select_time has text; otherwise the
                // request goes without it.
                if (!TextUtils.isEmpty(findViewById<TextView>(R.id.select_time).text.toString())) {
                    dataMap?.put("time", findViewById<TextView>(R.id.select_time).text.toString())
                }
                cachedString = ApiUrls.incomeByTimeUrl
            }

            2 -> cachedString = ApiUrls.incomeStatisticsUrl
            3 -> {
                cachedString = ApiUrls.incomeMonthlyUrl
                // Requests 3, 4 and 5 each send a different fixed "arg" value with the same key.
                dataMap?.put("arg", "x")
            }

            4 -> {
                dataMap?.put("arg", "aa")
                cachedString = ApiUrls.orderTypesUrl
            }

            5 -> {
                cachedString = ApiUrls.incomeRatioUrl
                dataMap?.put("arg", "y")
                // Request 5 sends the month picked for the pie chart, so a new pick in
                // showDatePicker("0") reloads just this chart.
                if (!TextUtils.isEmpty(findViewById<TextView>(R.id.select_time).text.toString())) {
                    dataMap?.put("time", findViewById<TextView>(R.id.select_time).text.toString())
                }
            }
        }
        HttpClient.postRaw(
            this@MyIncomeActivity,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String?>?) {
                    // On failure the error body is logged and the base class shows its network
                    // error state; no chart is redrawn.
                    LogUtils.log(simpleName, "onError:" + response!!.body())
                    super.onError(response)
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    // The reply body is passed on unparsed with the original code and arguments.
                    dismissLoading()
                    handleResponseString(msgWhat, response.body(), *args)
                }
            })
    }

    /**
     * Receives a parsed reply and branches on the request code used in handleMessage2; codes 3, 4
     * and 5 are handled and other codes are ignored.
     */
    override fun onSuccess2(
        msgWhat: Int,
        obj: JSONObject?, msg: String?,
        vararg args: String?
    ) {
        when (msgWhat) {
            3 -> {
                val entity: IncomeMonthEntity? = JsonUtils.fromJson<IncomeMonthEntity?>(
                    obj?.getJSONObject("data").toString(),
                    IncomeMonthEntity::class.java
                )
                // A missing data object leaves the totals and line chart untouched.
                if (entity != null) {
                    if (entity.count != null) {
                        // Totals are rounded half-up to two decimals, so a count of 12.345 shows
                        // as 12.35. unCount is only read when count is non-null.
                        if (!TextUtils.isEmpty(entity.count)) {
                            findViewById<TextView>(R.id.tv_total_price).text =
                                "累计已结算：" + BigDecimal(entity.count).setScale(
                                    2,
                                    BigDecimal.ROUND_HALF_UP
                                ) + "元"
                        }

                        if (!TextUtils.isEmpty(entity.unCount)) {
                            findViewById<TextView>(R.id.tv_price).text =
                                BigDecimal(entity.unCount).setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .toString()
                        }
                    }
                    val monthList = ArrayList<String>()
                    val valuesList = ArrayList<Float?>()
                    // Server months in yyyy-MM form are relabelled as month numbers; when two
                    // entries give the same label, as the same month in different years would,
                    // only the first entry and its price are kept.
                    if (entity.fiveMonth.isNotEmpty()) {
                        for (bean in entity.fiveMonth) {
                            val sdf1 = SimpleDateFormat("M月")
                            val sdf2 = SimpleDateFormat("yyyy-MM")
                            val format1 = sdf1.format(sdf2.parse(bean.month))
                            if (!monthList.contains(format1)) {
                                monthList.add(format1)
                                valuesList.add(bean.price.toFloat())
                            }
                        }
                    } else {
                        //当前月份上面五个月
                        val sdf1 = SimpleDateFormat("M")
                        val date = Date()
                        val format1 = sdf1.format(date)
                        var temp = format1.toInt() - 4
                        while (temp < format1.toInt() + 1) {
                            monthList.add((if (temp <= 0) temp + 12 else temp).toString() + "月")
                            valuesList.add(0.0f)
                            temp++
                        }
                    }
                    // Copies the labels' matching values into the float array drawLineChart reads;
                    // both lists grow together, so indices line up.
                    values = FloatArray(valuesList.size)
                    for (i in valuesList.indices) {
                        values!![i] = valuesList[i]!!
                    }
                    axisMax = StringUtils.getMaxValue(values)
                    if (axisMax == 0f) {
                        axisMax = 100f
                    }
                    drawLineChart(monthList)
                }
            }

            4 -> {
                val arr: MutableList<BillDictionEntity?> = JsonUtils.fromJsonList<BillDictionEntity?>(
                    obj?.getJSONArray("data").toString(),
                    BillDictionEntity::class.java
                )
                // The "全部" entry with an empty value is put first so the popup lists an all-types
                // option before the server types; each server entry maps name to label and id to
                // value.
                val allBean = DictionaryEntity("全部", "")
                dictList.add(0, allBean)
                if (arr.isNotEmpty()) {
                    for (entity in arr) {
                        val tempBean = DictionaryEntity(entity!!.name, entity.id)
                        dictList.add(tempBean)
                    }
                }
            }

            // Fills amount, month and incomeList on every path, then draws the pie chart with
            // them.
            5 -> {
                val entity: IncomeEntity? = JsonUtils.fromJson<IncomeEntity?>(
                    obj?.getJSONObject("data").toString(),
                    IncomeEntity::class.java
                )
                if (entity != null) {
                    amount = entity.amount
                    val sdf1 = SimpleDateFormat("M")
                    val sdf2 = SimpleDateFormat("yyyy-MM")
                    // The server's yyyy-MM month is reduced to its number without a leading zero
                    // for the centre text.
                    month = sdf1.format(sdf2.parse(entity.month))
                    if (!TextUtils.isEmpty(month) && month!!.startsWith("0")) {
                        month = sdf1.format(Date())
                    }
                    // An empty server list and a missing data object both fall back to the
                    // placeholder sources.
                    if (entity.list.isNotEmpty()) {
                        incomeList = entity.list
                    } else {
                        initDefaultIncomeList()
                    }
                } else {
                    // Without data the centre reads 0 for the current month.
                    amount = "0"
                    month = SimpleDateFormat("M").format(Date())
                    initDefaultIncomeList()
                }
                setupPieChart(amount, month, incomeList)
            }
        }
    }

    /**
     * Builds five sources with a fixed colour and label and a tiny amount each, so the pie chart
     * still shows all of them when there is no income.
     */
    private fun initDefaultIncomeList() {
        incomeList = ArrayList<IncomeEntity.ListBean>()
        incomeList!!.add(IncomeEntity.ListBean("#2c74fe", "0.00001f", "图文咨询"))
        incomeList?.add(IncomeEntity.ListBean("#FF7F1C", "0.00001f", "预约电话"))
        incomeList?.add(IncomeEntity.ListBean("#FFC400", "0.00001f", "直通电话"))
        incomeList?.add(IncomeEntity.ListBean("#25D49D", "0.00001f", "推荐服务"))
        incomeList?.add(IncomeEntity.ListBean("#FF99A5", "0.00001f", "暖心礼物"))
    }

    /**
     * Applies all pie styling and then draws, so every new income ratio reply fully reconfigures
     * the chart.
     */
    private fun setupPieChart(
        amount: String?,
        month: String?,
        list: List<IncomeEntity.ListBean>?
    ) {
        findViewById<PieChart>(R.id.pc)?.setUsePercentValues(false)

        val description: ComponentBase? = findViewById<PieChart>(R.id.pc)?.getDescription()
        description?.setEnabled(false) // 隐藏默认的 Description

        // This offset is overwritten by the later setExtraOffsets call, so the 30/0/30/10 values
        // are the ones in effect.
        findViewById<PieChart>(R.id.pc)?.setExtraOffsets(5f, 10f, 5f, 5f)

        findViewById<PieChart>(R.id.pc)
            ?.setDragDecelerationFrictionCoef(0.95f)

        findViewById<PieChart>(R.id.pc)
            ?.setCenterTextTypeface(
                Typeface.createFromAsset(
                    getAssets(),
                    "OpenSans-Light.ttf"
                )
            )

        // Both arguments are non-null asserted, so they must be set before this runs; onSuccess2
        // code 5 assigns them on both of its paths first.
        findViewById<PieChart>(R.id.pc)
            ?.setCenterText(buildCenterText(amount!!, month!!))

        findViewById<PieChart>(R.id.pc)
            ?.setExtraOffsets(30f, 0f, 30f, 10f)

        findViewById<PieChart>(R.id.pc)
            ?.setDrawHoleEnabled(true)
        findViewById<PieChart>(R.id.pc)
            ?.setHoleColor(Color.WHITE)

        findViewById<PieChart>(R.id.pc)
            ?.setTransparentCircleColor(Color.WHITE)
        findViewById<PieChart>(R.id.pc)
            ?.setTransparentCircleAlpha(110)

        // The hole at 58 percent of the radius, with a translucent ring to 61 percent, leaves room
        // for the two-line centre text.
        findViewById<PieChart>(R.id.pc)
            ?.setHoleRadius(58f)
        findViewById<PieChart>(R.id.pc)
            ?.setTransparentCircleRadius(61f)

        findViewById<PieChart>(R.id.pc)
            ?.setDrawCenterText(true)

        findViewById<PieChart>(R.id.pc)?.setRotationAngle(0f)
        // enable rotation of the chart by touch
        findViewById<PieChart>(R.id.pc)
            ?.setRotationEnabled(true)
        findViewById<PieChart>(R.id.pc)
            ?.setHighlightPerTapEnabled(true)


        // 设置扇形的最小角度
        findViewById<PieChart>(R.id.pc)
            .setMinAngleForSlices(7f)

        val l: Legend = findViewById<PieChart>(R.id.pc)!!.getLegend()
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        l.setOrientation(Legend.LegendOrientation.VERTICAL)
        l.setDrawInside(false)
        // The legend is configured but turned off, so sources are named only by the slice labels.
        l.setEnabled(false)

        drawPieChart(list!!, findViewById<PieChart>(R.id.pc))
    }

    /**
     * Builds one slice per list entry and a colour list in the same order, since the data set
     * pairs colours with slices by position.
     */
    private fun drawPieChart(list: List<IncomeEntity.ListBean>, chart: PieChart?) {
        val entries: MutableList<PieEntry?> = ArrayList<PieEntry?>()
        val cols: MutableList<Int?> = ArrayList<Int?>()
        for (entity in list) {
            // An empty, zero or negative amount becomes 0.0001, so every source still gets a slice
            // and the minimum slice angle can apply.
            val value =
                if (!TextUtils.isEmpty(entity.revenueAmount) && entity.revenueAmount!!
                        .toFloat() > 0f
                ) entity.revenueAmount!!.toFloat() else 0.0001f
            entries.add(
                PieEntry(
                    value, "",
                    if (!TextUtils.isEmpty(entity.sourceName)) entity.sourceName else ""
                )
            )
            // An empty colour falls back to the same blue as the line chart.
            val colorStr =
                if (!TextUtils.isEmpty(entity.sourceColor)) entity.sourceColor else "#2c74fe"
            cols.add(Color.parseColor(colorStr))
        }

        val dataSet = PieDataSet(entries, "Election Results")

        dataSet.setSliceSpace(3f)
        dataSet.setSelectionShift(5f)

        // add a lot of colors
        dataSet.setColors(cols)

        // Value labels sit outside the slices and are joined to them by two-part lines drawn in
        // each slice's colour.
        dataSet.setValueLinePart1OffsetPercentage(80f)
        dataSet.setValueLinePart1Length(0.3f)
        dataSet.setValueLinePart2Length(0.3f)


        chart!!.setEntryLabelTextSize(15f)
        dataSet.setValueTextSize(15f)
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        dataSet.setUsingSliceColorAsValueLineColor(true)

        val data: PieData = PieData(dataSet)
        // Values are formatted by PercentFormatter bound to this chart, and the text size set here
        // replaces the data set's size of 15.
        data.setValueFormatter(com.github.mikephil.charting.formatter.PercentFormatter(chart))
        data.setValueTextSize(10f)

        chart.setData(data)
        // Clearing highlights and invalidating make the new data draw without a slice left
        // selected from the last render.
        chart.highlightValues(null)
        chart.invalidate()
    }

    /**
     * The passed colour and font flag are ignored; the status bar always gets dark icons over the
     * layout's own background.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 构建中心文字
     */
    private fun buildCenterText(price: String, month: String): SpannableString {
        val s = SpannableString(
            """
            $price 元
            $month${"月收入"}
            """.trimIndent()
        )
        // Spans up to the first "元" cover the amount and its trailing space, so "12.50 " is drawn
        // 1.7 times larger, bold and dark.
        s.setSpan(
            RelativeSizeSpan(1.7f),
            0,
            s.indexOf("元"),
            0
        )
        // Set the style to bold and set the color
        s.setSpan(StyleSpan(Typeface.BOLD), 0, s.indexOf("元"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        s.setSpan(
            ForegroundColorSpan(Color.parseColor("#1C1C1C")),
            0,
            s.indexOf("元"),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The second line, from the line break to the end, stays normal weight in the same dark
        // colour.
        s.setSpan(StyleSpan(Typeface.NORMAL), s.indexOf("\n"), s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Set the color for the second line
        s.setSpan(
            ForegroundColorSpan(Color.parseColor("#1C1C1C")),
            s.indexOf("\n"),
            s.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return s
    }

    /**
     * ButterKnife binds these view ids to onClick, so the handler works only once the base
     * activity has bound views.
     */
    @OnClick(
        R.id.linearLayout,
        R.id.tv_problem,
        R.id.ll_0,
        R.id.ll_2,
        R.id.new_pelvic_btn
    )
    fun onClick(v: View) {
        // Receives each filter row's screen position.
        val location = IntArray(2)
        when (v.getId()) {
            // The back row closes the screen.
            R.id.linearLayout -> finish()

            R.id.tv_problem -> {
                val intent = Intent(this@MyIncomeActivity, SettlementRecordsActivity::class.java)
                startActivity(intent)
            }

            //时间筛选
            R.id.ll_0 -> {
                // The month filter collapses the header and then opens the picker for the order
                // list month.
                setAppBarExpanded(false)
                findViewById<LinearLayout>(R.id.ll_0).getLocationOnScreen(location)
                showDatePicker("1")
            }

            R.id.ll_2 -> {
                // Collapses the header so the popup drops below the filter row while it sits near
                // the top.
                setAppBarExpanded(false)
                findViewById<View>(R.id.ll_2).getLocationOnScreen(location)
                // The type popup opens only after the order types have loaded. It is anchored
                // directly below the row, with no extra offset.
                if (!dictList.isEmpty()) {
                    showServicePopup(findViewById<LinearLayout>(R.id.ll_2))
                }
            }

            // This button picks the pie chart's month rather than the list's.
            R.id.new_pelvic_btn -> // 选择时间
                showDatePicker("0")
        }
    }


    /**
     * The popup is built once and reused, so the anchor view, offset and type list captured on the
     * first call stay in effect afterwards.
     */
    private fun showServicePopup(v: View, offset: Int = 0) {
        if (servicePopup == null) {
            servicePopup = com.lxj.xpopup.XPopup.Builder(this@MyIncomeActivity)
                .atView(v)
                .offsetX(offset)
                .offsetY(0)
                .isClickThrough(true)
                .isViewMode(true)
                .isRequestFocus(false)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom)
                .setPopupCallback(object : com.lxj.xpopup.interfaces.SimpleCallback() {
                    // While the popup is open the type label and its arrow switch to the accent
                    // colour; onDismiss puts back the dark colour and dark arrow.
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.select_type)
                            .setTextColor(androidx.core.content.ContextCompat.getColor(
                                this@MyIncomeActivity,
                                R.color.colorAccent
                            ))
                        findViewById<TextView>(R.id.select_type)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                androidx.core.content.ContextCompat.getDrawable(
                                    this@MyIncomeActivity,
                                    R.drawable.ic_triangle_accent
                                ),
                                null
                            )
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.select_type)
                            .setTextColor(androidx.core.content.ContextCompat.getColor(
                                this@MyIncomeActivity,
                                R.color.text_dark
                            ))
                        findViewById<TextView>(R.id.select_type)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                androidx.core.content.ContextCompat.getDrawable(
                                    this@MyIncomeActivity,
                                    R.drawable.ic_triangle_drak
                                ),
                                null
                            )
                    }
                })
                .asCustom(PopServiceTypeConsult(this@MyIncomeActivity, dictList, this))
                .let { it as PopServiceTypeConsult }
        }
        // Shows the popup whether it was just built or reused.
        servicePopup?.show()
    }

    /**
     * Called by the type popup on a pick: the label shows the chosen type and the list reloads
     * with the current list month and the new type value.
     */
    override fun onPopItemAction(
        tag: Int,
        itemPosition: Int,
        data: DictionaryEntity?
    ) {
        val serviceType = findViewById<TextView>(R.id.select_type)
        serviceType.text = data?.dictLabel
        selectedDictValue = data?.dictValue
        incomeFragment.updateParams(
            findViewById<TextView>(R.id.select_month).text.toString(),
            selectedDictValue
        )
    }

    /**
     * Pull-to-refresh reloads only the order list with the current month and type; the charts are
     * not requested again.
     */
    override fun onRefreshData() {
        incomeFragment.updateParams(
            findViewById<TextView>(R.id.select_month).text.toString(),
            selectedDictValue
        )
    }
}
