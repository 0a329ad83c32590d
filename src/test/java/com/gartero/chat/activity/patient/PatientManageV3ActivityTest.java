package com.gartero.chat.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J054 Patient hub: the doctor's groups are listed with the number of patients in each; a group opens the patient list with its id. */
@RunWith(RobolectricTestRunner.class)
public class PatientManageV3ActivityTest {

    @Test
    public void groupsShowTheirPatients() {
        TestApp.smsLogin("13800000054");
        PersonGroupV2Activity groups = Robolectric.buildActivity(PersonGroupV2Activity.class).setup().get();
        TestApp.waitUntil(() -> false, 300);
        PersonGroupV2ActivityTest.addGroup(groups, "术后复查");
        PersonGroupV2ActivityTest.addGroup(groups, "孕产随访");
        RecyclerView labels = groups.findViewById(R.id.rv_group);
        assertTrue(TestApp.waitUntil(() -> PersonGroupV2ActivityTest.items(labels) == 2, 20000));
        String groupId = ((com.gartero.chat.entity.NewLabelEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((com.github.nukc.LoadMoreWrapper.LoadMoreAdapter) labels.getAdapter()).getOriginalAdapter()).getItem(1)).getGroupId();
        BackendStandIn.put("patient", "{\"patNo\":\"p541\",\"addTime\":0,\"patName\":\"王芳\",\"groupId\":\"" + groupId + "\"}");
        BackendStandIn.put("patient", "{\"patNo\":\"p542\",\"addTime\":0,\"patName\":\"李丽\",\"groupId\":\"" + groupId + "\"}");

        PatientManageV3Activity hub = Robolectric.buildActivity(PatientManageV3Activity.class).setup().get();
        RecyclerView rv = hub.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3
                && rv.findViewHolderForAdapterPosition(2) != null
                && ((TextView) rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_tag_name)).getText().toString().equals("术后复查（2）"), 20000));
        assertEquals("孕产随访（0）", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tag_name)).getText().toString());

        while (shadowOf(hub).getNextStartedActivity() != null) { }
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent list = shadowOf(hub).getNextStartedActivity();
        assertEquals(PatientListNewV2Activity.class.getName(), list.getComponent().getClassName());
        assertEquals("术后复查", list.getStringExtra("labelName"));
        assertEquals(groupId, list.getStringExtra("labelId"));
    }
}
