package com.gartero.chat.app;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.profile.ChangePwdActivity;
import com.lzy.okgo.OkGo;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/**
 * The screens' base (BaseCommonActivity), through the change-password screen: layout, loading dialog
 * around a request, back button, and what the user sees when the server refuses or answers garbage.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCommonActivityTest {

    /**
     * open() logs in with this number and the refusal test looks up the code sent to it, so both
     * refer to the same login.
     */
    private static final String PHONE = "13800000031";

    private static ChangePwdActivity open() {
        TestApp.smsLogin(PHONE);
        return Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
    }

    @Test
    public void opensWithLayoutLoadsWithDialogAndBackCloses() {
        ChangePwdActivity screen = open();
        assertEquals("修改密码", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(screen.findViewById(R.id.et_pwd));

        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // With a count of 1 the interceptor blocks until countDown, keeping the request in flight
        // so the loading dialog can be seen while it is up.
        java.util.concurrent.CountDownLatch network = new java.util.concurrent.CountDownLatch(1);
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            // On interruption the flag is set again and the request goes on.
            try { network.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            return chain.proceed(chain.request());
        }).build());
        try {
            tap(screen.findViewById(R.id.tv_send));
            // Read right after the tap, while the interceptor still holds the request.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue("no loading dialog while the code is requested", loading != null && loading.isShowing());
            network.countDown();
            assertTrue("the loading dialog stays after the answer", TestApp.waitUntil(() -> !loading.isShowing(), 5000));
        } finally {
            // Releases the latch if an assertion failed before the first countDown; a
            // CountDownLatch already at zero ignores further calls.
            network.countDown();
            OkGo.getInstance().setOkHttpClient(client);
        }
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedAnswerShowsTheServersMessage() {
        ChangePwdActivity screen = open();
        String wrong = "111111".equals(BackendStandIn.smsCode(PHONE)) ? "222222" : "111111";
        ((EditText) screen.findViewById(R.id.et_sms_code)).setText(wrong);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("abc123");
        tap(screen.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the refusal the loading dialog must be closed and the screen stays open for
        // another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unparsableAnswerShowsNetworkError() {
        ChangePwdActivity screen = open();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // The interceptor never calls proceed, so every request gets a 200 whose body is "<html>",
        // which cannot be parsed as the expected answer.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("<html>", null)).build()).build());
        try {
            tap(screen.findViewById(R.id.tv_send));
            assertTrue(TestApp.waitUntil(() -> "系统开小差了，请稍候再试".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // The loading dialog must also close when the answer cannot be parsed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
    }
}
