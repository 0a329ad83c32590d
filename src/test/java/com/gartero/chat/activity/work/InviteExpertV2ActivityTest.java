package com.gartero.chat.activity.work;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.idea.WorkNoteListTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J105 Invite experts: the experts others invited scroll by on the invite screen. */
@RunWith(RobolectricTestRunner.class)
public class InviteExpertV2ActivityTest {

    @Test
    public void invitedExpertsScrollBy() {
        TestApp.smsLogin("13800000105");
        BackendStandIn.put("shareExpert", "{\"recommendRealName\":\"王强\",\"recommendHospTitleName\":\"主任医师\",\"realName\":\"刘洋\",\"hospTitleName\":\"主治医师\"}");
        BackendStandIn.put("shareExpert", "{\"recommendRealName\":\"陈静\",\"recommendHospTitleName\":\"\",\"realName\":\"周涛\",\"hospTitleName\":\"副主任医师\"}");

        InviteExpertV2Activity invite = Robolectric.buildActivity(InviteExpertV2Activity.class).setup().get();
        RecyclerView experts = invite.findViewById(R.id.rv_experts);
        assertTrue("the list got no experts", TestApp.waitUntil(() -> experts.getAdapter() != null, 5000));
        assertTrue(row(experts, 0).contains("陈静邀请了周涛副主任医师"));
        assertTrue(row(experts, 1).contains("王强主任医师邀请了刘洋主治医师"));
        assertTrue(row(experts, 2).contains("陈静邀请了周涛副主任医师")); // the list loops
    }

    /** The text of a row as the list binds it (the list scrolls by itself, so rows are bound here). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String row(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return WorkNoteListTest.texts(holder.itemView);
    }
}
