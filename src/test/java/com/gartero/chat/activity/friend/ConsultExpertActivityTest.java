package com.gartero.chat.activity.friend;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J073 Consult an expert: the experts on the platform are listed, a search by name finds the one whose name holds it, and its row opens the expert's page. */
@RunWith(RobolectricTestRunner.class)
public class ConsultExpertActivityTest {

    @Test
    public void expertsAreListedAndFound() {
        TestApp.smsLogin("13800000731");
        BackendStandIn.put("expert", "{\"uuid\":\"expert731\",\"realName\":\"王建国\",\"countPatNumber\":\"12\",\"subjectName\":\"胸外科\",\"compName\":\"某人民医院\"}");
        BackendStandIn.put("expert", "{\"uuid\":\"expert732\",\"realName\":\"李春华\",\"countPatNumber\":\"8\",\"subjectName\":\"肿瘤科\",\"compName\":\"某肿瘤医院\"}");
        ConsultExpertActivity experts = Robolectric.buildActivity(ConsultExpertActivity.class).setup().get();
        View list = experts.findViewById(R.id.fl_content);
        TestApp.layOut(list);
        assertTrue("the experts are not listed", TestApp.waitUntil(() -> holds(list, "王建国") && holds(list, "李春华"), 15000));
        ((TextView) experts.findViewById(R.id.et_search)).setText("春华");
        assertTrue("the search does not find just the expert named", TestApp.waitUntil(() -> holds(list, "李春华") && !holds(list, "王建国"), 15000));

        // the expert's row opens the expert's page
        TestApp.tap(((android.view.ViewGroup) list.findViewById(R.id.rv_recycle)).getChildAt(0));
        FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, TestApp.started(FriendCircleV2Activity.class)).setup().get();
        assertTrue("the expert's name is not shown", TestApp.waitUntil(() -> "李春华".contentEquals(page.binding.textLabelQ.getText()), 15000));
    }
}
