package com.gartero.chat.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J117 Points: opening the points page checks in once a day; the day's cell and the points show it on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class BananaPointActivityTest {

    @Test
    public void dailyCheckInCountsOnce() {
        TestApp.smsLogin("13800000117");
        BananaPointActivity first = Robolectric.buildActivity(BananaPointActivity.class).setup().get();
        TestApp.waitUntil(() -> false, 1500);
        first.finish();
        for (int visit = 0; visit < 2; visit++) { // a second visit the same day adds nothing
            BananaPointActivity page = Robolectric.buildActivity(BananaPointActivity.class).setup().resume().get();
            TextView points = page.findViewById(R.id.tv_points);
            RecyclerView week = page.findViewById(R.id.recycler);
            int today = LocalDate.now().getDayOfWeek().getValue() - 1;
            assertTrue("today's check-in is not shown", TestApp.waitUntil(() -> week.getChildCount() == 7
                    && week.getChildAt(today).isSelected() && "1".equals(points.getText().toString()), 5000));
            assertEquals(1, countSelected(week));
            page.finish();
        }
    }

    private static int countSelected(RecyclerView week) {
        int n = 0;
        for (int i = 0; i < week.getChildCount(); i++) if (week.getChildAt(i).isSelected()) n++;
        return n;
    }
}
