package com.gartero.chat.activity.work;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J072 Pending consultations: the consultations waiting for a reply (state 1) are listed, the answered ones are not; 全部 lists all. */
@RunWith(RobolectricTestRunner.class)
public class NewConsultActivityTest {

    @Test
    public void pendingConsultationsAreListed() {
        TestApp.smsLogin("13800000072");
        BackendStandIn.put("consultOrder", "{\"patName\":\"窦明\",\"orderId\":\"o721\",\"type\":3,\"state\":\"1\",\"addTime\":0}");
        BackendStandIn.put("consultOrder", "{\"patName\":\"章琴\",\"orderId\":\"o722\",\"type\":3,\"state\":\"1\",\"addTime\":0}");
        BackendStandIn.put("consultOrder", "{\"patName\":\"云飞\",\"orderId\":\"o723\",\"type\":3,\"state\":\"2\",\"addTime\":0}");
        NewConsultActivity inbox = Robolectric.buildActivity(NewConsultActivity.class).setup().get();
        RecyclerView rv = inbox.consultFrg.getView().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rv); return TestApp.rows(rv.getAdapter()).contains("窦明") && TestApp.rows(rv.getAdapter()).contains("章琴"); }, 20000));
        assertFalse(TestApp.rows(rv.getAdapter()).contains("云飞"));

        // 全部 (as the points page opens it) lists them all
        com.gartero.chat.activity.consult.AllConsultActivity all = Robolectric.buildActivity(com.gartero.chat.activity.consult.AllConsultActivity.class).setup().get();
        RecyclerView every = all.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(every); String r = TestApp.rows(every.getAdapter()); return r.contains("窦明") && r.contains("章琴") && r.contains("云飞"); }, 20000));
    }
}
