/*
 * Drives the shipping-address and materials screens under Robolectric, each test after its own SMS
 * login. The first test follows the empty AddressListActivity into AddAddressActivity through a
 * start-for-result, fills the form, picks a region and saves. It then hands RESULT_OK back to the
 * list so the new row appears. The second saves a default address straight from
 * AddAddressActivity, applies for both material offers in MaterialReceiveActivity through
 * TaiQianApplyActivity, and reads the applications back in MaterialRecordActivity.
 */
package com.gartero.chat.activity.work;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Shipping addresses and materials: an address added from the address list is saved and listed there. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    @Test
    public void addedAddressIsListed() {
        TestApp.smsLogin("13800000108");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // A fresh login has no saved address, so no row holding tv_edit is inflated and the lookup
        // returns null; a non-null result means the edit control sits in the screen's own layout.
        assertNull("a row's 编辑 stands on the screen itself", list.findViewById(R.id.tv_edit)); // no address yet, so no row
        tap(list.findViewById(R.id.btn_submit));
        // The captured intent is kept because the same object is handed back with the result
        // further down; the list's reload is keyed to that request.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, started.intent).setup().get();
        assertFalse("an empty address can be saved", add.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("姓名 电话 地址", ((EditText) add.findViewById(R.id.et_name)).getHint() + " " + ((EditText) add.findViewById(R.id.et_phone)).getHint()
                + " " + ((EditText) add.findViewById(R.id.et_address)).getHint());
        ((EditText) add.findViewById(R.id.et_name)).setText("张医生");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000108");
        ((EditText) add.findViewById(R.id.et_address)).setText("人民路1号");
        // Name, phone and street alone leave submit disabled; the region is the last required
        // field.
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        TestApp.tap(add.findViewById(R.id.tv_city));
        // Region is picked through the real picker here, unlike the second test, which feeds the
        // picker's result in directly.
        TestApp.pickRegion(add, "广东省", "广州市", "越秀区");
        assertTrue(add.findViewById(R.id.btn_submit).isEnabled());
        // Turning the switch on makes this the default address, which the list row must then tag
        // as 默认.
        tap(add.findViewById(R.id.switch_one)); // the default address
        tap(add.findViewById(R.id.btn_submit));
        assertTrue("the address was not saved", TestApp.waitUntil(add::isFinishing, 5000));

        // Delivering RESULT_OK with no data is what the list is expected to answer by reloading;
        // without it the new address would not be fetched.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.rv_recycle);
        // Exactly two children: a second address row or a missing list end both fail.
        assertTrue("the address is not listed", TestApp.waitUntil(() -> laidOut(rv).getChildCount() == 2, 5000)); // the row and the list end
        assertEquals("张医生", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The shown address joins province, city, area and street, each separated by one space.
        assertEquals("广东省 广州市 越秀区 人民路1号", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals("默认", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_default)).getText().toString());
        assertTrue("the default tag is not shown", rv.getChildAt(0).findViewById(R.id.tv_default).isShown());
        assertTrue("收货地址 is drawn under the status bar, or its back takes the row", TestApp.belowStatusBar(list, list.findViewById(R.id.tv_title)) && TestApp.wraps(list.findViewById(R.id.img_back)) && TestApp.wraps(add.findViewById(R.id.img_back)));
    }

    /** Materials: a table card and a check-in sheet applied for with the default address are listed as pending. */
    @Test
    public void appliedMaterialsAreListed() {
        TestApp.smsLogin("13800000109");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李医生");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000109");
        ((EditText) add.findViewById(R.id.et_address)).setText("人民路2号");
        tap(add.findViewById(R.id.tv_city));
        // The picker's result is fed in by hand, with ids and names for province, city and area as
        // extras, instead of driving the picker screen.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("provinceId", 440000).putExtra("provinceName", "广东省").putExtra("cityId", 440100)
                .putExtra("cityName", "广州市").putExtra("areaId", 440104).putExtra("areaName", "越秀区"));
        tap(add.findViewById(R.id.switch_one)); // the default address
        tap(add.findViewById(R.id.btn_submit));
        // A successful save is seen as AddAddressActivity starting another screen for a result;
        // the save's network answer must come first.
        assertTrue("the address was not saved", TestApp.waitUntil(() -> shadowOf(add).peekNextStartedActivityForResult() != null, 5000)); // then the list opens

        MaterialReceiveActivity materials = Robolectric.buildActivity(MaterialReceiveActivity.class).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(materials, materials.findViewById(R.id.tv_title)));
        // Splitting with limit -1 keeps trailing empty pieces, so a length of 2 means 返回 occurs
        // exactly once even when the text ends with it.
        assertTrue("a second 返回 or a stray 接收", TestApp.texts(materials.getWindow().getDecorView()).split("返回", -1).length == 2 && !TestApp.shows(materials.getWindow().getDecorView(), "接收"));
        RecyclerView offers = materials.findViewById(R.id.rv_recycle);
        assertTrue("返回 and 领取记录 are not above the list", TestApp.above(offers, materials.findViewById(R.id.back_btn), materials.findViewById(R.id.claim_record_btn)));
        // Both offered materials are applied for, one per pass; each tap starts
        // TaiQianApplyActivity with the intent the materials screen fired.
        for (int row = 0; row < 2; row++) {
            tap(laidOut(offers).getChildAt(row));
            TaiQianApplyActivity apply = Robolectric.buildActivity(TaiQianApplyActivity.class, shadowOf(materials).getNextStartedActivity()).setup().get();
            View submit = apply.findViewById(R.id.btn_submit);
            // Submit becomes enabled only once the default address saved above has been loaded
            // into the form.
            assertTrue("the default address is not offered", TestApp.waitUntil(submit::isEnabled, 5000));
            tap(submit);
            assertTrue(TestApp.waitUntil(apply::isFinishing, 5000));
        }
        tap(materials.findViewById(R.id.claim_record_btn));
        MaterialRecordActivity records = Robolectric.buildActivity(MaterialRecordActivity.class, shadowOf(materials).getNextStartedActivity()).setup().get();
        RecyclerView rv = records.findViewById(R.id.rv_recycle);
        // Waiting also for tv_name on the first child keeps the check off a child that is not an
        // application row.
        assertTrue("the applications are not listed", TestApp.waitUntil(() -> laidOut(rv).getChildCount() >= 2
                && rv.getChildAt(0).findViewById(R.id.tv_name) != null, 5000));
        assertTrue("返回 is not above the records", TestApp.above(rv, records.findViewById(R.id.back_btn)));
        // Each record's name is the applicant's name, a space, then the material's name.
        assertEquals("李医生 报到单", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李医生 台签", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("处理中", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
    }
}
