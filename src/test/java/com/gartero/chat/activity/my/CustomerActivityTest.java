package com.gartero.chat.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.my.entity.CustomerEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J116 Customer service: the agent's hours, the help topics as tabs and the first topic's articles. */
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
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        TextView hours = customer.findViewById(R.id.tx_data_time);
        assertTrue(TestApp.waitUntil(() -> "09:00~18:00".equals(hours.getText().toString()), 5000));
        View root = customer.getWindow().getDecorView();
        assertTrue(TestApp.waitUntil(() -> texts(root).contains("认证问题"), 5000));
        assertEquals("账号问题", texts(root).get(texts(root).indexOf("认证问题") - 1));
        assertTrue("the first topic's articles are not listed", TestApp.waitUntil(() -> "如何注销账号如何更换手机号".equals(articles(customer)), 5000));
        assertEquals(View.VISIBLE, customer.findViewById(R.id.lin2).getVisibility());
        customer.findViewById(R.id.constraint).performClick(); // the search box
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class, shadowOf(customer).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("密码");
        RecyclerView found = search.findViewById(R.id.rv_recycle);
        assertTrue("the search finds other articles", TestApp.waitUntil(() -> TestApp.rows(found.getAdapter()).contains("忘记密码怎么办") && !TestApp.rows(found.getAdapter()).contains("如何注销账号"), 15000));
    }

    /** The titles of the articles the first topic's page holds. */
    private static String articles(CustomerActivity customer) {
        StringBuilder titles = new StringBuilder();
        for (Fragment f : customer.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CustomerListFragment) || f.getView() == null) continue;
            RecyclerView rv = f.getView().findViewById(R.id.rv_recycler);
            if (rv.getAdapter() != null) for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) titles.append(((CustomerEntity) item).getTitle());
            break;
        }
        return titles.toString();
    }

    /** The texts shown once the window is measured and laid out again (the host lays it out once). */
    private static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return shown(root);
    }

    private static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
