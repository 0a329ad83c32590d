package com.gartero.chat.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Income: the patients' paid orders are listed with their service and amount, and the settled total is summed; an order opens its detail; a settlement record opens its details. */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeActivityTest {

    @Test
    public void ordersAndTotalsAreShown() {
        TestApp.smsLogin("13800000068");
        // Seconds, the unit the seeded addTime and currentDates fields carry.
        long now = System.currentTimeMillis() / 1000;
        // This order is settled ("1") and the next is not ("0"), which is why the expected total
        // is 30.00 and leaves out the 45.50.
        BackendStandIn.put("incomeOrder", "{\"orderId\":\"o681\",\"realName\":\"蒋丽\",\"source\":2,\"type\":2,\"revenueAmount\":\"30.00\",\"settlement\":\"1\",\"addTime\":\"" + now + "\"}");
        BackendStandIn.put("incomeOrder", "{\"orderId\":\"o682\",\"realName\":\"沈军\",\"source\":3,\"type\":3,\"revenueAmount\":\"45.50\",\"settlement\":\"0\",\"addTime\":\"" + now + "\"}");

        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView rv = income.findViewById(R.id.rv_recycler);
        // Waiting for a bound second row and a non-empty total means both orders and the sum have
        // arrived before any text is read.
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null
                && ((TextView) income.findViewById(R.id.tv_total_price)).getText().length() > 0, 5000));
        assertEquals("累计已结算：30.00元", ((TextView) income.findViewById(R.id.tv_total_price)).getText().toString());
        // tv_price looked up from the activity returns the first match in the hierarchy; 45.50 is
        // o682's amount, the order the list puts on top.
        assertEquals("45.50", ((TextView) income.findViewById(R.id.tv_price)).getText().toString());
        android.view.View bar = income.findViewById(R.id.view_bar), title = income.findViewById(R.id.tv_title); // the phone's bar handed in: the screen's own bar at the top, its title right below
        assertTrue("the title stands under the status bar or below a blank band", TestApp.ownBarFirst(income, bar, title));
        assertTrue("关闭 or the filters are not above the orders", TestApp.above(income.findViewById(R.id.fl_content), income.findViewById(R.id.linearLayout), income.findViewById(R.id.ll_0), income.findViewById(R.id.ll_2)));
        assertTrue("选择时间 and 结算记录 are not above the chart", TestApp.above(income.findViewById(R.id.pc), income.findViewById(R.id.new_pelvic_btn), income.findViewById(R.id.tv_problem)));
        TextView name = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        // Row 0 holds o682, the order seeded second, although both orders carry the same addTime.
        assertEquals("沈军", name.getText().toString());
        assertEquals("预约电话", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("30.00", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_price)).getText().toString());

        // an order's row opens its detail, found by its number
        TestApp.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        // TestApp.started hands over the intent the row tap launched, so the detail receives the
        // extras the list passed.
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, TestApp.started(OrderDetailActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> "订单号：o682".contentEquals(((TextView) order.findViewById(R.id.tv_order_no)).getText()), 20000));
        // its patient's name shows once, in the consultation's fields (the recommendation's stay hidden)
        TestApp.layOut(order.getWindow().getDecorView());
        // seesWhole depends on the sizes the layout pass just above gave every view.
        assertTrue(TestApp.seesWhole(order.findViewById(R.id.constraint), "患者姓名：沈军"));
        assertTrue(TestApp.seesWhole(order.findViewById(R.id.constraint), "结算状态：未结算"));
        assertFalse(TestApp.shows(order.findViewById(R.id.constraint2), "患者姓名"));

        // 结算记录 (the platform's settlements): a record tapped shows its details one under another, each readable
        BackendStandIn.put("settlement", "{\"id\":\"s681\",\"currentMonths\":\"2026-10\",\"settleAmount\":\"33.00\",\"tax\":\"3.00\",\"afterTax\":\"30.00\",\"currentDates\":\"" + now + "\"}");
        BackendStandIn.put("settlement", "{\"id\":\"s682\",\"currentMonths\":\"2026-11\",\"settleAmount\":\"50.00\",\"tax\":\"5.00\",\"afterTax\":\"45.00\",\"currentDates\":\"" + now + "\"}");
        TestApp.tap(income.findViewById(R.id.tv_problem));
        SettlementRecordsActivity records = Robolectric.buildActivity(SettlementRecordsActivity.class, TestApp.started(SettlementRecordsActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler);
        // Waiting on a row's text rather than a count tolerates the records arriving late.
        assertTrue(TestApp.waitUntil(() -> TestApp.row(list, "30.00元") != null, 20000));
        TestApp.tap(TestApp.row(list, "30.00元").findViewById(R.id.tv_price));
        android.view.View open = TestApp.laidOut(list).findViewHolderForAdapterPosition(1).itemView;
        for (String word : new String[] {"30.00元", "2026-10收入结算", "收入金额：33.00元", "税金缴纳：3.00元", "税后收入：30.00元", "结算日期："})
            assertTrue(word + " is not seen whole", TestApp.seesWhole(open, word));
        int[] ids = {R.id.tv_income_money, R.id.tv_taxes_paid, R.id.tv_after_income, R.id.tv_sett_datetime};
        // Each detail must start no higher than the bottom of the one before it: if the previous
        // one has top 100 and height 40, the next must have top 140 or more.
        for (int i = 1; i < ids.length; i++)
            assertTrue("the details are not one under another", TestApp.top(open.findViewById(ids[i])) >= TestApp.top(open.findViewById(ids[i - 1])) + open.findViewById(ids[i - 1]).getHeight());
    }

    /** An order's share of three decimals (12.345) is listed rounded to cents, the list shown (OrderListAdapter.kt:42-45). */
    @Test
    public void anAmountOfThreeDecimalsIsListedInCents() {
        TestApp.smsLogin("13800000068");
        BackendStandIn.put("incomeOrder", "{\"orderId\":\"o683\",\"realName\":\"韩梅\",\"source\":2,\"type\":2,\"revenueAmount\":\"12.345\",\"settlement\":\"0\",\"addTime\":\"" + System.currentTimeMillis() / 1000 + "\"}");

        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView rv = income.findViewById(R.id.rv_recycler);
        assertTrue("the order is not listed", TestApp.waitUntil(() -> TestApp.row(rv, "韩梅") != null, 5000));
        // 12.345 must read 12.35, so a truncating display that shows 12.34 fails.
        assertTrue(TestApp.shows(TestApp.row(rv, "韩梅").findViewById(R.id.tv_price), "12.35"));
    }
}
