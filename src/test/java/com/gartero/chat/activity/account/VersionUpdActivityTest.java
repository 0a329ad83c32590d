/*
 * Checks the version notice that HomeActivity opens on start. Each test logs in, puts two version
 * records into BackendStandIn, builds HomeActivity, and polls with the opened helper until the
 * next started intent targets VersionUpdActivity. It then builds the notice from that intent. The
 * first test expects the newer, unforced 9.1.0 record to fill the notice, and a tap on cl_root to
 * finish it with RESULT_OK. The second expects a tap on tv_right in a forced notice to bring up a
 * ProgressDialog for the download.
 */
package com.gartero.chat.activity.account;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.app.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Version notice: the home's start-up chain opens the notice of the newest version the server gives; a notice that is not forced closes on a tap outside it. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdActivityTest {

    @Test
    public void newerVersionOpensTheNotice() {
        TestApp.smsLogin("13800000007");
        // The two records differ in version, versionV and remark; the assertions below expect the
        // one with versionV 91000 to be shown.
        BackendStandIn.put("version", "{\"version\":\"9.0.0\",\"versionV\":90000,\"isForce\":\"N\",\"remark\":\"修复已知问题\"}");
        BackendStandIn.put("version", "{\"version\":\"9.1.0\",\"versionV\":91000,\"isForce\":\"N\",\"remark\":\"新增病例讨论\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue("no version notice", TestApp.waitUntil(() -> opened(home, VersionUpdActivity.class), 20000));
        // This takes the intent that opened only peeked at, so it is consumed once the wait has
        // succeeded.
        Intent open = shadowOf(home).getNextStartedActivity();
        VersionUpdActivity notice = Robolectric.buildActivity(VersionUpdActivity.class, open).setup().get();
        assertEquals("v9.1.0", ((TextView) notice.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("新增病例讨论", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("以后再说", ((TextView) notice.findViewById(R.id.tv_left)).getText().toString());
        tap(notice.findViewById(R.id.cl_root)); // a tap outside the notice
        assertTrue(notice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
    }

    /** forced notice: 下载 fetches the new version's package (a forced notice has no other way on). */
    @Test
    public void forcedNoticeDownloadsThePackage() {
        TestApp.smsLogin("13800000017");
        BackendStandIn.put("version", "{\"version\":\"9.0.0\",\"versionV\":90000,\"isForce\":\"N\",\"remark\":\"修复已知问题\"}");
        // downurl is built on TestApp.backend(), so the package is requested from the same backend
        // address the rest of the test uses.
        BackendStandIn.put("version", "{\"version\":\"9.2.0\",\"versionV\":92000,\"isForce\":\"Y\",\"remark\":\"必须更新\",\"downurl\":\"" + TestApp.backend() + "/files/app-9.2.0.apk\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue("no version notice", TestApp.waitUntil(() -> opened(home, VersionUpdActivity.class), 20000));
        VersionUpdActivity notice = Robolectric.buildActivity(VersionUpdActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestApp.allowMedia();
        tap(notice.findViewById(R.id.tv_right));
        // The download is detected only by a ProgressDialog appearing among the shown dialogs
        // within 10000 ms.
        assertTrue("the package is not fetched", TestApp.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog), 10000));
    }

    /**
     * Peeks without consuming, so the check can be polled again and again and the intent remains
     * for getNextStartedActivity. It returns true only when the next started intent names the
     * given class.
     */
    static boolean opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }
}
