/*
 * Shows a data-analysis screen with two pie charts, one bar chart and three lists, all filled from
 * values fixed in this class. initView2 sets the title, builds the item, gender and age charts,
 * and fills the lists last. onSuccess2 and handleMessage2 are empty, so nothing delivered to them
 * changes the screen. Chart and list views arrive through @BindView fields and are usable only
 * after binding. The back button is the only wired click, and it closes the screen.
 */
package com.gartero.chat.activity.mcase;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.core.content.ContextCompat;

import com.gartero.chat.adapter.StringListAdapter;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseDataAnalysisActivity extends BaseCommonActivity {
    /**
     * Each RecyclerView gets its own layout manager in initRecyclerViews and its own adapter in
     * loadData.
     */
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;

    /**
     * chartItem and chartGender are the pie charts filled by initItemChart and initGenderChart,
     * and chartAge is the bar chart built by initAgeChart.
     */
    @BindView(R.id.chart_item)
    PieChart chartItem;
    @BindView(R.id.chart_gender)
    PieChart chartGender;
    @BindView(R.id.chart_age)
    BarChart chartAge;
    /**
     * This id comes from the app's R.
     */
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    /**
     * Each list backs one adapter below. loadData replaces all three lists and adapters on every
     * call, so references kept from an earlier call stop matching what is displayed.
     */
    public List<String> labels;
    public List<String> jobs;
    public List<String> titles;
    public StringListAdapter labelAdapter;
    public StringListAdapter jobAdapter;
    public StringListAdapter titleAdapter;

    /**
     * The layout handed to BaseCommonActivity must hold every id bound here and in onClick, or
     * binding throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_case_data_analysis;
    }

    /**
     * Left empty, so any result delivered here is ignored.
     */
    @Override
    public void onSuccess2(int code, JSONObject response, String reason, String... args) throws JSONException {

    }

    /**
     * Also empty, so messages routed here have no effect.
     */
    @Override
    public void handleMessage2(int what, String... tag) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("数据分析");

        // The chart calls can run in any order because each touches only its own view; the lists
        // come last and get layout managers before adapters.
        initItemChart();
        initGenderChart();
        initAgeChart();
        initRecyclerViews();
    }

    /**
     * Only iv_back is bound to this method, so the id check is its sole branch.
     */
    @OnClick({
            R.id.iv_back,
    })
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Builds five bars at x = 1..5 with heights 10..50. For example, i = 3 gives BarEntry(3, 30)
     * and the label "30岁". The formatter below captures datas, so its order must stay matched to
     * the entries.
     */
    public final void initAgeChart() {
        List<BarEntry> entries = new ArrayList<>();
        List<String> datas = new ArrayList<>();
        for (int i = 1; i < 6; i++) {
            entries.add(new BarEntry(i, i * 10));
            datas.add(i * 10 + "岁");
        }

        com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(entries, "BarDataSet1");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(ContextCompat.getColor(this, R.color.colorAccent));
        barDataSet.setColor(ContextCompat.getColor(this, R.color.colorAccent));
        barDataSet.setHighlightEnabled(false);
        // White value text is drawn inside the bars, because setDrawValueAboveBar(false) below
        // puts values under each bar's top.
        barDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.white));

        List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
        // Bar width is in x units, and the bars sit one unit apart, so 0.4 leaves a 0.6 gap
        // between neighbours.
        data.setBarWidth(0.4f);

        XAxis xAxis = chartAge.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Positions without a matching label stay blank
                if (value < 0) {
                    return "";
                }
                // The value < 0 check above keeps negative positions blank. Bars start at x = 1,
                // so x maps to label index x - 1.
                int index = (int) value - 1;
                // Indexes past the list also stay blank. For example, value 6.0 gives index 5, but
                // there are only 5 labels.
                if (index >= 0 && index < datas.size()) {
                    return datas.get(index);
                } else {
                    return "";
                }
            }
        });
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        // Forces exactly six labels, one more than the five bars, spread evenly over the axis
        // range; positions that don't map to a bar get no text from the formatter.
        xAxis.setLabelCount(datas.size() + 1, true);

        // Both y axes are hidden, so bar heights are read only from the value labels.
        chartAge.getAxisLeft().setEnabled(false);
        chartAge.getAxisLeft().setDrawAxisLine(false);
        chartAge.getAxisLeft().setDrawGridLines(false);
        chartAge.getAxisRight().setEnabled(false);
        chartAge.getAxisRight().setDrawAxisLine(false);
        chartAge.getAxisRight().setDrawGridLines(false);
        // Shows at most five x units at once, and with dragging and scaling turned off below, the
        // view stays fixed.
        chartAge.setVisibleXRangeMaximum(5);
        chartAge.setNoDataText("");
        // setFitBars pads the x range by half a bar width so the first and last bars are not cut
        // at the edges.
        chartAge.setFitBars(true);
        chartAge.setDrawValueAboveBar(false);
        chartAge.setDrawGridBackground(false);
        chartAge.setDragYEnabled(false);
        chartAge.setDragXEnabled(false);
        chartAge.setDrawBorders(false);
        chartAge.setScaleEnabled(false);
        chartAge.getLegend().setEnabled(false);
        chartAge.getDescription().setEnabled(false);
        // Data is set after all the styling, and invalidate requests a redraw that uses it.
        chartAge.setData(data);
        chartAge.invalidate();
    }

    /**
     * Two slices of 40 and 60. They total 100, so each raw value already equals its share; for
     * example, 60 is 60% of the pie. Values are not drawn here because setDrawValues is false, so
     * only the white entry labels show.
     */
    public final void initGenderChart() {
        List<PieEntry> list = new ArrayList<>();
        list.add(new PieEntry(40, "男性"));
        list.add(new PieEntry(60, "女性"));
        PieDataSet pieDataSet = new PieDataSet(list, "性别");
        // Colours apply by position: the first entry gets green and the second gets colorAccent.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(this, R.color.green));
        colors.add(ContextCompat.getColor(this, R.color.colorAccent));
        pieDataSet.setColors(colors);
        ChartData<com.github.mikephil.charting.interfaces.datasets.IPieDataSet> data = new PieData(pieDataSet);
        data.setDrawValues(false);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(12);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.white));
        chartGender.setNoDataText("");
        chartGender.setCenterTextColor(ContextCompat.getColor(this, R.color.white));
        chartGender.setEntryLabelColor(ContextCompat.getColor(this, R.color.white));
        // The cast is needed because data is declared as the ChartData supertype.
        chartGender.setData((PieData) data);
        chartGender.invalidate();

        // These settings follow invalidate, which only schedules a redraw on the UI thread, so
        // they still apply to the next frame drawn.
        Description description = new Description();
        description.setText("");
        chartGender.setDescription(description);
        // The hole radius is a percent of the pie radius, so the coloured ring runs from 40% to
        // 100%, and a transparent circle of 0 removes the ring drawn around the hole.
        chartGender.setHoleRadius(40);
        chartGender.setTransparentCircleRadius(0f);
    }

    /**
     * Built the same way as the gender chart, but with 30 and 70 and with values drawn.
     * PercentFormatter adds a percent sign to the raw value, which matches the true share only
     * because the entries sum to 100; for example, 30 shows as 30.0 %.
     */
    public final void initItemChart() {
        List<PieEntry> list = new ArrayList<>();
        list.add(new PieEntry(30, "A"));
        list.add(new PieEntry(70, "B"));
        PieDataSet pieDataSet = new PieDataSet(list, "选项");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(this, R.color.green));
        colors.add(ContextCompat.getColor(this, R.color.colorAccent));
        pieDataSet.setColors(colors);
        ChartData<com.github.mikephil.charting.interfaces.datasets.IPieDataSet> data = new PieData(pieDataSet);
        data.setDrawValues(true);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(12);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.white));
        chartItem.setNoDataText("");
        chartItem.setCenterTextColor(ContextCompat.getColor(this, R.color.white));
        chartItem.setEntryLabelColor(ContextCompat.getColor(this, R.color.white));
        chartItem.setData((PieData) data);
        chartItem.invalidate();

        Description description = new Description();
        description.setText("");
        chartItem.setDescription(description);
        chartItem.setHoleRadius(40);
        chartItem.setTransparentCircleRadius(0f);
    }

    /**
     * Layout managers must be in place before loadData sets the adapters, or the RecyclerViews lay
     * out nothing.
     */
    public final void initRecyclerViews() {
        rvLabel.setLayoutManager(new CustomLinearLayoutManager(this));
        rvJob.setLayoutManager(new CustomLinearLayoutManager(this));
        rvTitle.setLayoutManager(new CustomLinearLayoutManager(this));
        loadData();
    }

    /**
     * Fills each list with twenty entries and wraps it in a new StringListAdapter, which is given
     * the list and this activity. Calling it again replaces the adapters instead of updating them.
     */
    public final void loadData() {
        labels = new ArrayList<>();
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");
        labels.add("");

        jobs = new ArrayList<>();
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");
        jobs.add("");

        titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");

        // Each adapter is attached right after it is created, pairing labels with rvLabel, jobs
        // with rvJob and titles with rvTitle.
        labelAdapter = new StringListAdapter(labels, this);
        rvLabel.setAdapter(labelAdapter);
        jobAdapter = new StringListAdapter(jobs, this);
        rvJob.setAdapter(jobAdapter);
        titleAdapter = new StringListAdapter(titles, this);
        rvTitle.setAdapter(titleAdapter);
    }
}
