package com.gartero.chat.activity.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J074 Referrals: the referrals sent to the doctor are listed under 转入, the ones the doctor started under 转出. */
@RunWith(RobolectricTestRunner.class)
public class MyReferralActivityTest {

    static TextView row(Fragment tab, int position, int id) {
        RecyclerView rv = tab.getView().findViewById(R.id.rv_recycle);
        return rv.findViewHolderForAdapterPosition(position) == null ? null
                : (TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void bothTabsListTheirReferrals() {
        TestApp.smsLogin("13800000074");
        String me = UserInfo.getInstance().getUuid();
        long now = System.currentTimeMillis() / 1000;
        BackendStandIn.put("referral", "{\"patName\":\"赵强\",\"realName\":\"刘医生\",\"status\":\"2\",\"addTime\":" + now + ",\"receiverUuid\":\"" + me + "\",\"imGroupId\":\"g741\"}");
        BackendStandIn.put("referral", "{\"patName\":\"钱敏\",\"realName\":\"陈医生\",\"status\":\"4\",\"addTime\":" + now + ",\"receiverUuid\":\"" + me + "\",\"imGroupId\":\"g742\"}");
        BackendStandIn.put("referral", "{\"patName\":\"孙悦\",\"realName\":\"周医生\",\"status\":\"2\",\"addTime\":" + now + ",\"initiatorUuid\":\"" + me + "\",\"imGroupId\":\"g743\"}");

        MyReferralActivity referrals = Robolectric.buildActivity(MyReferralActivity.class, new Intent().putExtra("position", 0)).setup().get();
        assertTrue(TestApp.waitUntil(() -> row(referrals.intoFrg, 1, R.id.tv_name) != null && row(referrals.outFrg, 0, R.id.tv_name) != null, 5000));
        assertEquals("赵强", row(referrals.intoFrg, 1, R.id.tv_name).getText().toString());
        assertEquals("发起人：陈医生", row(referrals.intoFrg, 0, R.id.tv_content).getText().toString());
        assertEquals("孙悦", row(referrals.outFrg, 0, R.id.tv_name).getText().toString());
        assertEquals("接收人：周医生", row(referrals.outFrg, 0, R.id.tv_content).getText().toString());
    }
}
