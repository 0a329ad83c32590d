package com.gartero.chat.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J072 Pending consultations: the referrals waiting for the doctor (status 0 and 3) are listed in the referral tab. */
@RunWith(RobolectricTestRunner.class)
public class NewConsultActivityTest {

    @Test
    public void pendingReferralsAreListed() {
        TestApp.smsLogin("13800000072");
        String me = UserInfo.getInstance().getUuid();
        long now = System.currentTimeMillis() / 1000;
        BackendStandIn.put("referral", "{\"patName\":\"吴涛\",\"status\":\"0\",\"addTime\":" + now + ",\"endTime\":" + (now + 3600) + ",\"receiverUuid\":\"" + me + "\"}");
        BackendStandIn.put("referral", "{\"patName\":\"郑洁\",\"status\":\"3\",\"addTime\":" + now + ",\"endTime\":" + (now + 3600) + ",\"receiverUuid\":\"" + me + "\"}");
        BackendStandIn.put("referral", "{\"patName\":\"王磊\",\"status\":\"2\",\"addTime\":" + now + ",\"receiverUuid\":\"" + me + "\"}");

        NewConsultActivity inbox = Robolectric.buildActivity(NewConsultActivity.class, new Intent().putExtra("position", 2)).setup().get();
        RecyclerView rv = inbox.referralFrg.getView().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("郑洁", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("吴涛", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
