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

/** Star index: the index the server computed for the doctor, its days and the level its star value gives; 选择日期 picks last month, and the picker's 查看总星指数 goes back to the total. */
@RunWith(RobolectricTestRunner.class)
public class StarIndexV2ActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a tap finds its link)
    public void showsIndexDaysAndLevel() {
        // The login has to come first: it fills UserInfo with the uuid read on the next line, and
        // both seeded records carry that uuid so the page finds them.
        TestApp.smsLogin("13800000110");
        String uuid = UserInfo.getInstance().getUuid();
        BackendStandIn.put("starindex", "{\"uuid\":\"" + uuid + "\",\"synthesizeNumber\":\"86\",\"freeClinicNumber\":\"12\",\"hyNumber\":\"30\"}");
        BackendStandIn.put("starforme", "{\"uuid\":\"" + uuid + "\",\"days\":12,\"star\":\"150\"}");
        StarIndexV2Activity page = Robolectric.buildActivity(StarIndexV2Activity.class).setup().get();
        TextView level = page.findViewById(R.id.tv_level);
        assertTrue(TestApp.waitUntil(() -> "当前等级:2级".equals(level.getText().toString()), 5000));
        assertEquals("12", ((TextView) page.findViewById(R.id.tv_index_tag)).getText().toString());
        assertTrue(TestApp.waitUntil(() -> ((TextView) page.findViewById(R.id.tv_free_index)).getText().toString().startsWith("公益指数：12"), 5000));
        // 累计服务好评数量 > (a link in the service lines, StarIndexV2Activity.kt:378-384) opens the patients' reviews, whose level chips read on white (CommentLevelAdapter.kt:18-23)
        TextView serve = page.findViewById(R.id.tv_serve_value);
        // A TextView has no Layout until it is measured and laid out; the offsets read below need
        // one.
        TestApp.layOut(page.getWindow().getDecorView());
        android.text.Layout lines = serve.getLayout();
        // at is the character offset of the link's first word within the whole text, and line is
        // the text line that offset falls on.
        int at = serve.getText().toString().indexOf("累计服务好评数量"), line = lines.getLineForOffset(at);
        // Layout coordinates are relative to the text area, so the total paddings are added. x
        // lands 4 px inside the link's first glyph rather than on its left edge, and y is the
        // line's vertical middle. For example, a line from 40 to 80 with 10 px top padding gives y
        // = 70.
        float x = lines.getPrimaryHorizontal(at) + 4 + serve.getTotalPaddingLeft(), y = (lines.getLineTop(line) + lines.getLineBottom(line)) / 2f + serve.getTotalPaddingTop();
        assertTrue("the link is not shown", serve.isShown() && at >= 0);
        // A down followed by an up at the same point is what the text's link handling takes as a
        // click. Both events carry time 0.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) serve.onTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        // The reviews screen is built from the intent that TestApp.started returns for that class,
        // which is the one the tap started.
        com.gartero.chat.activity.patient.PatientCommentListActivity reviews = Robolectric.buildActivity(com.gartero.chat.activity.patient.PatientCommentListActivity.class, TestApp.started(com.gartero.chat.activity.patient.PatientCommentListActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView chips = reviews.findViewById(R.id.comment_list);
        assertTrue("the review levels are not listed", TestApp.waitUntil(() -> TestApp.laidOut(chips).getChildCount() == 4, 5000));
        // The first chip's colour stands for the checked state. Each other chip must differ from
        // it and reach at least 4.5:1 contrast on white, the WCAG level for normal text.
        int checked = ((TextView) chips.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor();
        for (int i = 1; i < 4; i++) {
            int word = ((TextView) chips.getChildAt(i).findViewById(R.id.tv_name)).getCurrentTextColor();
            assertTrue("a review level can't be read, or looks checked", word != checked && androidx.core.graphics.ColorUtils.calculateContrast(word, 0xFFFFFFFF) >= 4.5);
        }
        TextView date = page.findViewById(R.id.tv_date);
        TestApp.tap(page.findViewById(R.id.v_date_bg)); // 选择日期
        android.view.View picker = page.findViewById(android.R.id.content);
        TestApp.tap(picker.findViewById(R.id.tv_finish));
        // The expected label is computed from today minus one month, so the check holds on any
        // date; Calendar.add also rolls the year back in January.
        java.util.Calendar lastMonth = java.util.Calendar.getInstance();
        lastMonth.add(java.util.Calendar.MONTH, -1);
        assertEquals(new java.text.SimpleDateFormat("yyyy年M月").format(lastMonth.getTime()), date.getText().toString());
        // The loading dialog covers the screen, so the next tap on the date would not reach the
        // page until it closes.
        assertTrue("the month's index did not load", TestApp.waitUntil(() -> !page.loadingDialog.isShowing(), 20000)); // its loading covers the screen till then
        TestApp.tap(page.findViewById(R.id.v_date_bg));
        TestApp.tap(picker.findViewById(R.id.btn_submit));
        assertEquals("查看总星指数", date.getText().toString());
    }
}
