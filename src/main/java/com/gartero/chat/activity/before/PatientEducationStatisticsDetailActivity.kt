/*
 * Shows read and report statistics for one team task as counts and two line charts. initView2
 * takes teamId, taskId and article from the launching intent and calls loadStatistics. On success,
 * loadStatistics stores the parsed entity, reveals both charts and calls fillStatistics.
 * fillStatistics fills the count views and turns each series into parallel label and value lists.
 * It then sets readValues/readMax or reportValues/reportMax before calling the matching setup
 * method, which reads those fields, so that order must be kept.
 */
package com.gartero.chat.activity.before

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.gartero.chat.R
import com.gartero.chat.activity.before.pop.EduReadMarkerView
import com.gartero.chat.activity.before.pop.EduReportMarkerView
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEducationStatisticsEntity
import com.gartero.chat.utils.StringUtils

import json.JsonUtils

import kotlin.collections.mapOf
import kotlin.collections.reverse

import network.HttpClient

import api.ApiUrls

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class PatientEducationStatisticsDetailActivity : BaseCommonActivity<Any>() {
    private var teamId: String? = null
    private var taskId: String? = null
    private var article: String? = null
    private var entity: PatientEducationStatisticsEntity? = null
    private var typeface: Typeface? = null

    /**
     * Largest value of each series, set in fillStatistics; the left axis tops out at this plus 5.
     * If the value is 0 it becomes 100, and it keeps its old value when a new series is empty.
     */
    private var readMax: Float = 0f
    private var reportMax: Float = 0f
    /**
     * Copies of the plotted series; index i becomes chart x = i.
     */
    private var readValues: FloatArray? = null
    private var reportValues: FloatArray? = null

    override fun getLayoutId(): Int = R.layout.activity_patient_education_statistics_detail

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "统计详情"
        typeface = Typeface.createFromAsset(assets, "OpenSans-Light.ttf")

        teamId = intent.getStringExtra("teamId")
        taskId = intent.getStringExtra("taskId")
        article = intent.getStringExtra("article")

        findViewById<TextView>(R.id.tv_article_title).text = article
        loadStatistics()
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            else -> {}
        }
    }

    /**
     * Reads the fields set by loadStatistics and must run before either setup method, because
     * those methods read readValues/readMax and reportValues/reportMax.
     */
    fun fillStatistics() {
        val e = entity
        // Each count view shows the text "null" when entity or that field is null, since a Kotlin
        // null's toString gives "null".
        findViewById<TextView>(R.id.tv_week_read_num).text = e?.weekRead.toString()
        findViewById<TextView>(R.id.tv_last_week_read_num).text = e?.lastweekRead.toString()
        findViewById<TextView>(R.id.tv_month_read_num).text = e?.mounthRead.toString()
        findViewById<TextView>(R.id.tv_last_month_read_num).text = e?.lastmounthRead.toString()

        findViewById<TextView>(R.id.tv_week_sign_num).text = e?.weekReport.toString()
        findViewById<TextView>(R.id.tv_last_week_sign_num).text = e?.lastweekReport.toString()
        findViewById<TextView>(R.id.tv_month_sign_num).text = e?.monthReport.toString()
        findViewById<TextView>(R.id.tv_last_month_sign_num).text = e?.lastmonthReport.toString()

        val readNumList = ArrayList<String>()
        val readNumData = ArrayList<Float>()
        // A null entity also takes this branch, because isNullOrEmpty is true for a null list.
        if (e?.readQs.isNullOrEmpty()) {
            // No data: label the five months before the current one with zero values
            val sdf = SimpleDateFormat("M")
            val month = sdf.format(Date()).toInt()
            // For example, in March month is 3 and i runs from -2 to 2, giving the labels 10月,
            // 11月, 12月, 1月 and 2月, each with value 0.
            for (i in month - 5 until month) {
                readNumList.add(((if (i <= 0) 12 + i else i)).toString() + "月")
                readNumData.add(0f)
            }
        } else {
            // Each readmt is parsed as year-month text and relabelled "M月", so month 07 shows as
            // 7月.
            for (qs in e?.readQs!!) {
                try {
                    val sdfOut = SimpleDateFormat("M月")
                    val sdfIn = SimpleDateFormat("yyyy-MM")
                    val label = sdfOut.format(sdfIn.parse(qs?.readmt))
                    val value = qs?.num?.toFloat()!!
                    readNumList.add(label)
                    readNumData.add(value)
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
            // Both lists are reversed together, so the chart plots them in the opposite order from
            // the response while keeping each label with its value.
            readNumList.reverse()
            readNumData.reverse()
        }

        readValues = FloatArray(readNumData.size)
        for (i in readValues!!.indices) readValues!![i] = readNumData[i]
        // For example, values 3, 8 and 2 give readMax 8 and an axis top of 13, while all zeros
        // give 100 and a top of 105.
        if (readValues!!.isNotEmpty()) readMax = readValues!!.max()
        if (readMax == 0f) readMax = 100f
        setupReadChart(readNumList)

        val reportNumList = ArrayList<String>()
        val reportNumData = ArrayList<Float>()
        // Same fallback and parsing as the read series, but it uses reportQs and the rt text of
        // each entry.
        if (e?.reportQs.isNullOrEmpty()) {
            // No data: label the five months before the current one with zero values
            val sdf = SimpleDateFormat("M")
            val month = sdf.format(Date()).toInt()
            for (i in month - 5 until month) {
                reportNumList.add(((if (i <= 0) 12 + i else i)).toString() + "月")
                reportNumData.add(0f)
            }
        } else {
            for (qs in e?.reportQs!!) {
                try {
                    val sdfOut = SimpleDateFormat("M月")
                    val sdfIn = SimpleDateFormat("yyyy-MM")
                    val label = sdfOut.format(sdfIn.parse(qs?.rt))
                    val value = qs?.num?.toFloat()!!
                    reportNumList.add(label)
                    reportNumData.add(value)
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
            reportNumList.reverse()
            reportNumData.reverse()
        }

        reportValues = FloatArray(reportNumData.size)
        for (i in reportValues!!.indices) reportValues!![i] = reportNumData[i]
        // An empty array leaves reportMax unchanged from any earlier fill.
        if (reportValues!!.isNotEmpty()) reportMax = reportValues!!.max()
        if (reportMax == 0f) reportMax = 100f
        setupReportChart(reportNumList)
    }

    fun loadStatistics() {
        showLoading()
        // The ids go in as they came from the intent and may be null if the extras were missing.
        HttpClient.post(activity, ApiUrls.teamTaskStatisticsUrl, mapOf(
            "teamId" to teamId,
            "taskId" to taskId
        ), object : HttpClient.Listener {
            // On failure only the loading indicator is hidden; entity and the charts stay as they
            // were.
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // getString throws JSONException when "data" is absent, after dismissLoading has
                // already run, so fillStatistics is not reached.
                val dataStr = jsonObject.getString("data")
                entity = JsonUtils.fromJson(dataStr, PatientEducationStatisticsEntity::class.java)
                // Both charts are made visible before fillStatistics gives them data.
                findViewById<LineChart>(R.id.chart_line_read).visibility = View.VISIBLE
                findViewById<LineChart>(R.id.chart_line_report).visibility = View.VISIBLE
                fillStatistics()
            }
        })
    }

    fun setupReadChart(readNumList: List<String>) {
        val chart = findViewById<LineChart>(R.id.chart_line_read)
        // An empty no-data text keeps the chart blank instead of showing a message while it has no
        // data.
        chart.setNoDataText("")
        chart.description?.setEnabled(false)
        chart.setDrawGridBackground(false)

        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)

        val leftAxis = chart.axisLeft
        // Five left-axis labels that are not forced, over a range fixed from 0 to readMax + 5.
        leftAxis.setLabelCount(5, false)
        leftAxis.setEnabled(true)
        leftAxis.setAxisMinimum(0f)
        leftAxis.setAxisMaximum(readMax + 5)

        val rightAxis = chart.axisRight
        rightAxis.setLabelCount(5, false)
        rightAxis.setDrawGridLines(false)
        // Only the left axis is drawn; the right axis is configured but disabled.
        rightAxis.setEnabled(false)
        rightAxis.setAxisMinimum(0f)

        val lists = ArrayList<List<String>>().apply { add(readNumList) }
        // The marker receives the month labels wrapped in a one-element list.
        val markerView = EduReadMarkerView(this, R.layout.char_line_read_markerview, lists)
        markerView.setChartView(chart)
        chart.setMarker(markerView)
        chart.legend?.setEnabled(false)
        chart.setScaleEnabled(false)
        chart.setTouchEnabled(true)
        xAxis.setTypeface(typeface)

        // Entries use x = index and y = value, so x runs 0..n-1, matching the label indices that
        // ReadLabelFormatter looks up.
        val values = arrayListOf<Entry>()
        if (readValues != null && readValues!!.isNotEmpty()) {
            for (i in readValues!!.indices) values.add(Entry(i.toFloat(), readValues!![i]))
        }
        val set1 = LineDataSet(values, "")
        // Forcing exactly n labels across an x range of 0..n-1 spaces them one index apart, so
        // each index gets its own month label.
        xAxis.setLabelCount(readNumList.toTypedArray().size, true)
        xAxis.setValueFormatter(ReadLabelFormatter(readNumList.toTypedArray()))
        set1.setLineWidth(2.5f)
        set1.setCircleRadius(4.5f)
        set1.setColor(Color.parseColor("#2c74fe"))
        set1.setCircleColor(Color.parseColor("#2c74fe"))
        set1.setDrawValues(false)
        // Cubic Bézier mode draws a smooth curve through the points; setDrawValues(false) hides
        // the number above each point.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set1.setHighlightEnabled(true)
        val dataSets = ArrayList<ILineDataSet>().apply { add(set1) }
        chart.setData(LineData(*dataSets.toTypedArray()))
        // The data is set first, then drawn with a 750 ms horizontal animation.
        chart.animateX(750)
    }

    /**
     * Mirrors setupReadChart but uses reportValues, reportMax and EduReportMarkerView; the left
     * axis is not explicitly enabled here.
     */
    fun setupReportChart(reportNumList: List<String>) {
        val chart = findViewById<LineChart>(R.id.chart_line_report)
        chart.setNoDataText("")
        chart.description?.setEnabled(false)
        chart.setDrawGridBackground(false)

        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)

        val leftAxis = chart.axisLeft
        leftAxis.setLabelCount(5, false)
        leftAxis.setAxisMinimum(0f)
        // The axis top is reportMax + 5, so the highest point sits below the top edge.
        leftAxis.setAxisMaximum(reportMax + 5)

        val rightAxis = chart.axisRight
        rightAxis.setLabelCount(5, false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setEnabled(false)
        rightAxis.setAxisMinimum(0f)

        val lists = ArrayList<List<String>>().apply { add(reportNumList) }
        val markerView = EduReportMarkerView(this, R.layout.char_line_report_markerview, lists)
        markerView.setChartView(chart)
        chart.setMarker(markerView)
        chart.legend?.setEnabled(false)
        chart.setScaleEnabled(false)
        chart.setTouchEnabled(true)
        xAxis.setTypeface(typeface)

        val values = arrayListOf<Entry>()
        if (reportValues != null && reportValues!!.isNotEmpty()) {
            for (i in reportValues!!.indices) values.add(Entry(i.toFloat(), reportValues!![i]))
        }
        val set1 = LineDataSet(values, "")
        xAxis.setLabelCount(reportNumList.toTypedArray().size, true)
        // The label array comes from the same list as the values, in the same reversed order.
        xAxis.setValueFormatter(ReportLabelFormatter(reportNumList.toTypedArray()))
        set1.setLineWidth(2.5f)
        set1.setCircleRadius(4.5f)
        set1.setColor(Color.parseColor("#2c74fe"))
        set1.setCircleColor(Color.parseColor("#2c74fe"))
        set1.setDrawValues(false)
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set1.setHighlightEnabled(true)
        val dataSets = ArrayList<ILineDataSet>().apply { add(set1) }
        chart.setData(LineData(*dataSets.toTypedArray()))
        chart.animateX(750)
    }
}
