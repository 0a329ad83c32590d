package com.gartero.chat.activity.mdt;

import static com.gartero.chat.TestApp.shows;
import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J077 MDT discussion detail: a colleague's discussion in a team the doctor belongs to opens with its title and the parts of the case. */
@RunWith(RobolectricTestRunner.class)
public class DiscussDetailActivityTest {

    @Test
    public void discussionShowsTitleAndParts() {
        TestApp.smsLogin("13800000771");
        String me = UserInfo.getInstance().getUuid();
        BackendStandIn.put("mdt:team", "{\"groupId\":\"7701\",\"teamName\":\"肺癌MDT团队\",\"uuid\":\"colleague77\",\"uuids\":\"[\\\"" + me + "\\\"]\"}");
        BackendStandIn.put("mdt:order", "{\"orderId\":\"7702\",\"title\":\"右肺结节会诊\",\"uuid\":\"colleague77\",\"consultId\":\"7701\",\"status\":1,\"type\":1}");
        BackendStandIn.put("mdt:detail", "{\"detailId\":\"7703\",\"orderId\":\"7702\",\"name\":\"病史\",\"content\":\"咳嗽两月\"}");
        BackendStandIn.put("mdt:detail", "{\"detailId\":\"7704\",\"orderId\":\"7702\",\"name\":\"影像\",\"content\":\"CT示右肺结节8mm\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class)
                .putExtra("orderId", "7702").putExtra("index", 2); // as DiscussCreateActivity opens it
        DiscussDetailActivity detail = Robolectric.buildActivity(DiscussDetailActivity.class, start).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue("the title is not shown", TestApp.waitUntil(() -> shows(root, "右肺结节会诊"), 5000));
        assertTrue("the parts are not shown", TestApp.waitUntil(() -> holds(root, "咳嗽两月") && holds(root, "CT示右肺结节8mm"), 3000));
    }
}
