/*
 * Checks the real-name step. The two fields are filled and the next button sends them, and the
 * activity finishing is taken as the sign that the save completed. The saved values are then read
 * from the UserInfo singleton, the next started activity is checked to be the upload step, and a
 * fresh hub is built to read its real-name status label.
 */
package com.gartero.chat.activity.auth;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-name authentication: the name and ID number are saved, read back from the server, the upload step opens and the hub shows the real name as authenticated. */
@RunWith(RobolectricTestRunner.class)
public class AuthRealnameActivityTest {

    @Test
    public void nameAndIdAreSaved() {
        TestApp.smsLogin("13800000014");
        AuthRealnameActivity auth = Robolectric.buildActivity(AuthRealnameActivity.class).setup().get();
        // Both hints are joined with a space so that one assertion covers the two fields.
        assertEquals("请输入姓名 请输入身份证号", ((EditText) auth.findViewById(R.id.et_name)).getHint() + " " + ((EditText) auth.findViewById(R.id.et_id)).getHint());
        ((EditText) auth.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002x");
        tap(auth.findViewById(R.id.btn_next));
        assertTrue("the name was not saved", TestApp.waitUntil(auth::isFinishing, 5000));
        // The ID was typed with a lowercase final letter but is expected back in uppercase, so
        // this holds only if that case change happens on the way to the stored value.
        assertEquals("11010519491231002X", UserInfo.getInstance().getCardid());
        assertEquals("王芳", UserInfo.getInstance().getRealname());
        // getNextStartedActivity removes the intent it returns from the queue, so this reads the
        // first activity that auth started after the save.
        assertEquals(UploadAuthRealnameActivity.class.getName(),
                shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        assertEquals("已实名认证", ((TextView) hub.findViewById(R.id.tv_realname_auth_status)).getText().toString());
    }
}
