package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What a user does in the authentication forms: a wheel picker's 确定, a label sheet's row, a picker screen's row, a common-user form sent. */
public final class AuthForms {
    private AuthForms() {
    }

    /** Taps 确定 on the option picker shown (a dialog, or laid over the screen), taking the option shown first. */
    public static void confirm(Activity activity) {
        View[] ok = new View[1];
        TestApp.waitUntil(() -> { // a loading dialog may stand over the picker until its list is back
            Dialog d = ShadowDialog.getLatestDialog();
            View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
            return (ok[0] = find(root, "确定")) != null;
        }, 15000);
        assertNotNull("no picker shown", ok[0]);
        ok[0].performClick();
    }

    /** Taps a view a user can tap (shown and enabled), and lets the app run on (ButterKnife takes the next click only then). */
    public static void tap(View v) {
        assertTrue("not tappable", v.isShown() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the label sheet's first row and submits the sheet with its button (tv_submit or tv_save). */
    static void pickFirstLabel(int submitId) {
        assertTrue("no label sheet", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_jobs) != null, 5000));
        assertTrue("no label listed", TestApp.waitUntil(() ->
                ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_jobs)).getChildCount() > 0, 3000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(((RecyclerView) sheet.findViewById(R.id.rv_jobs)).getChildAt(0));
        tap(sheet.findViewById(submitId));
    }

    /** The next screen the app started of this class, waited for (screens started earlier, such as the login's home, are passed over). */
    public static Intent started(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        TestApp.waitUntil(() -> {
            for (Intent i; next[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (screen.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        }, 20000);
        assertNotNull(screen.getSimpleName() + " did not open", next[0]);
        return next[0];
    }

    /** Hands a picker screen's result back to the form that started it. */
    static void returnTo(Activity form, Intent request, Activity picker) {
        assertTrue("the picker did not close", picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Waits for a list's first row and taps it. */
    static void tapFirstRow(RecyclerView rv) {
        assertTrue("the list shows nothing", TestApp.waitUntil(() -> rv.getChildCount() > 0, 5000));
        tap(rv.getChildAt(0));
    }

    /** Sends the common-user form (label, name, ID, organisation, department) and waits until it is submitted. */
    public static void submitCommonAuth(String company, String dept) {
        AuthCommonUserActivity auth = Robolectric.buildActivity(AuthCommonUserActivity.class,
                new Intent().putExtra("authType", "3")).setup().get();
        auth.findViewById(R.id.ctrl_label).performClick();
        pickFirstLabel(R.id.tv_confirm);
        ((EditText) auth.findViewById(R.id.et_name)).setText("李明");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        ((EditText) auth.findViewById(R.id.et_company)).setText(company);
        ((EditText) auth.findViewById(R.id.et_dept)).setText(dept);
        auth.findViewById(R.id.btn_next).performClick();
        assertTrue("not submitted", TestApp.waitUntil(auth::isFinishing, 5000));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }
}
