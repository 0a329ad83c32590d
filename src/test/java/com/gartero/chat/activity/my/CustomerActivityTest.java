package com.gartero.chat.activity.my;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Customer service: the agent's hours, the help topics as tabs and the first topic's articles on the page the pager gets (the lists nothing fills take no room), 换一批 showing its next set; search, 在线客服 and 问题反馈 open their screens; a search without a match shows the empty view (a placeholder picture and 暂无数据) without a 确定; its one back, below the status bar, closes it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    @Test
    public void showsHoursTopicsAndArticles() {
        TestApp.smsLogin("13800000116");
        BackendStandIn.put("helpcust", "{\"custId\":1,\"identifier\":\"agent116\",\"custStartTime\":\"09:00\",\"custEndTime\":\"18:00\"}");
        BackendStandIn.put("dict:help_type", "{\"dictLabel\":\"认证问题\",\"dictValue\":\"2\"}");
        BackendStandIn.put("dict:help_type", "{\"dictLabel\":\"账号问题\",\"dictValue\":\"1\"}");
        BackendStandIn.put("help", "{\"title\":\"如何更换手机号\",\"type\":\"1\"}");
        BackendStandIn.put("help", "{\"title\":\"如何注销账号\",\"type\":\"1\"}");
        BackendStandIn.put("help", "{\"title\":\"认证需要多久\",\"type\":\"2\"}");
        BackendStandIn.put("help", "{\"title\":\"忘记密码怎么办\",\"type\":\"2\"}");
        for (int i = 1; i <= 10; i++) BackendStandIn.put("help", "{\"title\":\"常见问题" + i + "\",\"type\":\"1\"}"); // a first set of ten, newest first
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        TextView hours = customer.findViewById(R.id.tx_data_time);
        assertTrue(TestApp.waitUntil(() -> "09:00~18:00".equals(hours.getText().toString()), 5000));
        View root = customer.getWindow().getDecorView();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(root, "账号问题") && TestApp.shows(root, "认证问题"), 5000));
        assertTrue("the topics are not in order", TestApp.texts(root).matches("(?s).*\n账号问题\n.*\n认证问题\n.*"));
        TestApp.tabsReadable(root); // the topics' tabs drawn readable
        assertTrue("the first topic's articles are not listed", TestApp.waitUntil(() -> articles(customer).startsWith("常见问题10常见问题9"), 5000));
        assertTrue("搜索 or 换一批 stands under the articles", TestApp.above(customer.findViewById(R.id.vp_pager), customer.findViewById(R.id.constraint), customer.findViewById(R.id.tx_batch)));
        assertTrue("客服's back takes the row, or stands under the status bar", TestApp.wraps(customer.findViewById(R.id.iv_back)) && TestApp.belowStatusBar(customer, customer.findViewById(R.id.iv_back)));
        View batch = page(customer).findViewById(R.id.tx_batch);
        assertTrue(TestApp.shows(batch, "换一批"));
        tap(batch); // 换一批: the next set
        assertTrue("换一批 does not show the next set", TestApp.waitUntil(() -> "如何注销账号如何更换手机号".equals(articles(customer)), 5000));
        assertEquals(View.VISIBLE, customer.findViewById(R.id.lin2).getVisibility());
        assertTrue(TestApp.shows(customer.findViewById(R.id.constraint), "搜索"));
        tap(customer.findViewById(R.id.constraint)); // the search box
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class, shadowOf(customer).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("密码");
        RecyclerView found = search.findViewById(R.id.rv_recycle);
        tap(customer.findViewById(R.id.lin2)); // 在线客服
        assertEquals("example_support", TestApp.started(com.gartero.chat.im.chat.C2CChatActivity.class).getStringExtra("chatId"));
        assertTrue(TestApp.shows(customer.findViewById(R.id.lin), "问题反馈"));
        tap(customer.findViewById(R.id.lin));
        assertEquals("问题反馈", TestApp.started(com.gartero.chat.activity.common.MyWebViewActivity.class).getStringExtra("title"));
        assertTrue("the search finds other articles", TestApp.waitUntil(() -> TestApp.rows(found.getAdapter()).contains("忘记密码怎么办") && !TestApp.rows(found.getAdapter()).contains("如何注销账号"), 15000));
        assertTrue("返回 is not above the articles", TestApp.above(found, search.findViewById(R.id.iv_back)));
        ((EditText) search.findViewById(R.id.et_search)).setText("发票"); // no article matches: the empty view, without a 确定 that nothing handles
        assertTrue("no empty view", TestApp.waitUntil(() -> TestApp.laidOut(found).findViewById(R.id.empty_img) != null && found.findViewById(R.id.empty_img).isShown(), 15000));
        assertTrue("the empty view shows 确定", !TestApp.shows(found, "确定"));
        assertTrue("the empty view shows no picture or words", found.findViewById(R.id.empty_img).getHeight() > 0 && TestApp.shows(found, "暂无数据"));
        tap(customer.findViewById(R.id.iv_back));
        assertTrue("返回 does not close 客服", customer.isFinishing());
    }

    /** The titles of the articles the first topic's page shows (its rows as the screen lays them out). */
    private static String articles(CustomerActivity customer) {
        StringBuilder titles = new StringBuilder();
        RecyclerView rv = page(customer).findViewById(R.id.rv_recycler);
        for (int i = 0; i < rv.getChildCount(); i++) titles.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText());
        return titles.toString();
    }

    /** The first topic's page. */
    private static View page(CustomerActivity customer) {
        for (Fragment f : customer.getSupportFragmentManager().getFragments())
            if (f instanceof CustomerListFragment && f.getView() != null) return f.getView();
        throw new AssertionError("no topic's page");
    }

    @Test
    public void batchWithoutTopicsKeepsTheScreen() {
        TestApp.smsLogin("13800000216");
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get(); // the platform has no help topics yet
        assertTrue(TestApp.waitUntil(TestApp::answered, 5000));
        tap(customer.findViewById(R.id.tx_batch)); // 换一批 with no topic's page
        assertTrue("换一批 closed 客服", !customer.isFinishing());
    }
}
