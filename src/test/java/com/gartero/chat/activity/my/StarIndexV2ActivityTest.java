package com.gartero.chat.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J110 Star index: the index the server computed for the doctor, its days and the level its star value gives. */
@RunWith(RobolectricTestRunner.class)
public class StarIndexV2ActivityTest {

    @Test
    public void showsIndexDaysAndLevel() {
        TestApp.smsLogin("13800000110");
        String uuid = UserInfo.getInstance().getUuid();
        BackendStandIn.put("starindex", "{\"uuid\":\"" + uuid + "\",\"synthesizeNumber\":\"86\",\"freeClinicNumber\":\"12\",\"hyNumber\":\"30\"}");
        BackendStandIn.put("starforme", "{\"uuid\":\"" + uuid + "\",\"days\":12,\"star\":\"150\"}");
        StarIndexV2Activity page = Robolectric.buildActivity(StarIndexV2Activity.class).setup().get();
        TextView level = page.findViewById(R.id.tv_level);
        assertTrue(TestApp.waitUntil(() -> "当前等级:2级".equals(level.getText().toString()), 5000));
        assertEquals("12", ((TextView) page.findViewById(R.id.tv_index_tag)).getText().toString());
        assertTrue(TestApp.waitUntil(() -> ((TextView) page.findViewById(R.id.tv_free_index)).getText().toString().startsWith("公益指数：12"), 5000));
    }
}
