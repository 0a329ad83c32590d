/*
 * Robolectric tests drive the wallet, bill, withdrawal, pay-password and bank-card screens against
 * BackendStandIn, which is seeded with JSON records before each screen is built. Every test logs
 * in by SMS first. The two tests that seed account and bill data read the uuid from UserInfo, so
 * those records belong to the logged-in user. Each next screen is built from the intent the
 * previous one started, taken with shadowOf(...).getNextStartedActivity,
 * getNextStartedActivityForResult or TestApp.started, so extras pass along as in the app.
 * Asynchronous loads are polled with TestApp.waitUntil against a timeout in milliseconds.
 */
package com.gartero.chat.activity.wallet;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.pay.AddBankCardActivity;
import com.gartero.chat.activity.pay.MyBankCardActivity;
import com.gartero.chat.activity.pay.WithdrawalActivity;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** wallet and withdrawals: the balance the server keeps, its bills (with their time and status in words) and a bill's detail (提现 only on a failed withdrawal's), the withdrawal limit, a withdrawal in 提现记录 (as 提现) and its detail (提现方式 支付宝), and the bank card, which 提现's 支付类型 offers once added from it. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the type filter's words read as drawn
    public void walletShowsBalanceAndBills() {
        TestApp.smsLogin("13800000119");
        // Read after smsLogin, because the uuid only exists once the login has answered.
        String uuid = UserInfo.getInstance().getUuid();
        // The balance is seeded as "12.5"; the wait below expects "12.50", so the wallet must show
        // two decimals.
        BackendStandIn.put("account", "{\"uuid\":\"" + uuid + "\",\"account\":\"12.5\",\"jfAccount\":\"0\"}");
        BackendStandIn.put("billtype", "{\"id\":\"1\",\"name\":\"充值\"}"); // the platform's bill types, 账户明细's type filter
        BackendStandIn.put("billtype", "{\"id\":\"2\",\"name\":\"咨询收入\"}");
        // createTime is in seconds (currentTimeMillis / 1000), so the record shares the format of
        // the fixed-time bills.
        BackendStandIn.put("bill", "{\"uuid\":\"" + uuid + "\",\"orderId\":\"R1004\",\"source\":\"1\",\"transType\":\"充值\",\"price\":\"9.00\",\"createTime\":\"" + System.currentTimeMillis() / 1000 + "\"}"); // this month's, the others of 2023-11
        BackendStandIn.put("bill", "{\"uuid\":\"" + uuid + "\",\"orderId\":\"R1001\",\"source\":\"1\",\"transType\":\"充值\",\"price\":\"20.00\",\"createTime\":\"1700000000\"}");
        // The half-second fraction is deliberate: the time assertion below expects the text
        // formatted from 1700100000000L, so the shown time must drop the fraction rather than fail
        // on it.
        BackendStandIn.put("bill", "{\"uuid\":\"" + uuid + "\",\"orderId\":\"R1002\",\"transType\":\"咨询收入\",\"type\":\"0\",\"price\":\"7.50\",\"createTime\":\"1700100000.5\"}");
        // Status "2" on a 提现 bill is what the list and detail must render as 提现失败.
        BackendStandIn.put("bill", "{\"uuid\":\"" + uuid + "\",\"orderId\":\"W1003\",\"sourceCode\":\"99\",\"status\":\"2\",\"transType\":\"提现\",\"price\":\"5.00\",\"createTime\":\"1700200000\"}");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView amount = wallet.findViewById(R.id.tv_amount);
        // The balance arrives asynchronously, so the text is polled for up to 5000 ms instead of
        // read once.
        assertTrue(TestApp.waitUntil(() -> "12.50".equals(amount.getText().toString()), 5000));

        View details = wallet.findViewById(R.id.tv_account_details);
        assertTrue(details.isShown() && details.isEnabled());
        tap(details);
        // Building BillActivity from the intent the tap fired gives it whatever extras the wallet
        // put on it.
        Intent started = shadowOf(wallet).getNextStartedActivity();
        BillActivity bills = Robolectric.buildActivity(BillActivity.class, started).setup().get();
        assertEquals("全部", ((TextView) bills.findViewById(R.id.tv_all_type)).getText().toString()); // the type filter before a pick
        RecyclerView rv = bills.findViewById(R.id.rv_recycle);
        // The adapter count and the laid-out child count are both awaited, because
        // getChildAt(0..2) is read below and an adapter holding items does not yet mean the rows
        // exist as views.
        assertTrue("the bills are not listed", TestApp.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3 && laidOut(rv).getChildCount() >= 3, 5000));
        assertTrue("账户明细's title bar is not above the bills", TestApp.above(rv, bills.findViewById(R.id.tv_title), bills.findViewById(R.id.iv_left), bills.findViewById(R.id.tv_month)));
        assertFalse("the empty view's picture and words stand over the bills", TestApp.outsideRows(bills.getWindow().getDecorView(), R.id.empty_img) || TestApp.outsideRows(bills.getWindow().getDecorView(), R.id.errorMessage));
        // By these assertions row 0 is W1003, row 1 is R1002 and row 2 is R1001.
        assertEquals("咨询收入", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("20.00", ((TextView) rv.getChildAt(2).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(com.gartero.chat.utils.DateUtils2.formatSlashDateTime(1700100000000L), ((TextView) rv.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("提现失败", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // R1002 is an income bill, so its detail shows "+7.50" and hides btn_submit; only a failed
        // withdrawal's detail offers 提现.
        tap(rv.getChildAt(1));
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, TestApp.started(BillDetailActivity.class)).setup().get();
        assertTrue("the bill's detail is not shown", TestApp.waitUntil(() -> "R1002".equals(((TextView) bill.findViewById(R.id.tv_order_no)).getText().toString())
                && "+7.50".equals(((TextView) bill.findViewById(R.id.tv_amount)).getText().toString()), 5000));
        assertFalse(bill.findViewById(R.id.btn_submit).isShown());
        // Row 0 is the failed withdrawal W1003; its detail's btn_submit must start
        // WithdrawalActivity, which TestApp.started checks.
        tap(rv.getChildAt(0));
        BillDetailActivity failed = Robolectric.buildActivity(BillDetailActivity.class, TestApp.started(BillDetailActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> "提现失败".equals(((TextView) failed.findViewById(R.id.tv_status)).getText().toString()), 5000));
        tap(failed.findViewById(R.id.btn_submit)); // 提现
        TestApp.started(WithdrawalActivity.class);
        tap(bills.findViewById(R.id.tv_all_type)); // the type filter (PopBillTypeConsult): a type's word read on its own panel, 充值 lists the recharges alone
        RecyclerView types = bills.getWindow().getDecorView().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(types, "充值") != null, 5000));
        // 4.5 is the WCAG AA contrast ratio for normal text, measured against the popup's own
        // panel rather than the screen behind it.
        assertTrue("充值 is not read on the filter's own panel", TestApp.contrastOn((View) types.getParent(), TestApp.row(types, "充值").findViewById(R.id.tv_title_item)) >= 4.5);
        tap(TestApp.row(types, "充值"));
        // Picking 充值 must keep R1001 (source 1, 充值) and drop R1002 (咨询收入); the rows are matched by
        // the order ids in the adapter's text.
        assertTrue("the type picked lists other bills", TestApp.waitUntil(() -> TestApp.shows(bills.findViewById(R.id.tv_all_type), "充值")
                && TestApp.rows(rv.getAdapter()).contains("R1001") && !TestApp.rows(rv.getAdapter()).contains("R1002"), 5000));
        assertTrue("选择时间 is not shown, or a line nothing handles", TestApp.shows(bills.findViewById(R.id.tv_unit), "选择时间") && !bills.findViewById(R.id.add_bt_left).isShown());
        tap(bills.findViewById(R.id.tv_unit)); // the month picker opens on this month: 确定 lists its bills only
        Dialog months = ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> confirm = new java.util.ArrayList<>();
        // The dialog's 确定 is found by its text, since the month picker's buttons are not reached
        // by an id here; the first match is tapped.
        months.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        tap(confirm.get(0));
        // Confirming the month the picker opens on must keep R1004, created now, and drop R1001
        // from the older month.
        assertTrue("the month picked lists other months' bills", TestApp.waitUntil(() -> TestApp.rows(rv.getAdapter()).contains("R1004") && !TestApp.rows(rv.getAdapter()).contains("R1001"), 5000));
        assertTrue("账户明细 is drawn under the status bar, or its back takes the row", TestApp.belowStatusBar(bills, bills.findViewById(R.id.iv_left)) && TestApp.wraps(bills.findViewById(R.id.iv_left)));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        TestApp.smsLogin("13800000120");
        String uuid = UserInfo.getInstance().getUuid();
        // Balance "10" must show as the limit "可提现金额 ¥10.00" below.
        BackendStandIn.put("account", "{\"uuid\":\"" + uuid + "\",\"account\":\"10\",\"jfAccount\":\"0\"}");
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        TextView limit = withdrawal.findViewById(R.id.tv_money);
        assertTrue(TestApp.waitUntil(() -> "可提现金额 ¥10.00".equals(limit.getText().toString()), 5000));
        tap(withdrawal.findViewById(R.id.ll_pay_type));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.rb_wechat));
        tap(sheet.findViewById(R.id.tv_confirm));
        // The sheet's choice is written back to tv_pay as 微信.
        assertEquals("微信", ((TextView) withdrawal.findViewById(R.id.tv_pay)).getText().toString());
        assertEquals("提现金额", ((EditText) withdrawal.findViewById(R.id.et_amount)).getHint().toString());
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("10.01");
        View submit = withdrawal.findViewById(R.id.btn_submit);
        assertTrue(submit.isShown() && submit.isEnabled());
        // 10.01 is one cent above the 10.00 limit, so the tap must be refused with the toast and
        // the screen stays open.
        tap(submit);
        assertEquals("超出本次可提现金额", ShadowToast.getTextOfLatestToast());
        // tv_all fills the field with the whole balance, formatted to two decimals.
        tap(withdrawal.findViewById(R.id.tv_all));
        assertEquals("10.00", ((EditText) withdrawal.findViewById(R.id.et_amount)).getText().toString());
        assertFalse(withdrawal.isFinishing());
        tap(submit); // no pay password yet: the phone is verified first (then one is set)
        TestApp.started(com.gartero.chat.activity.pay.UniversalPhoneVerificationActivity.class);
        // With a pay password now stored for this uuid, the next submit goes to password entry
        // instead of phone verification.
        BackendStandIn.put("paypwd", "{\"uuid\":\"" + uuid + "\",\"paypwd\":\"123456\"}"); // the pay password, as setPayPwd keeps it
        tap(submit); // the whole balance, after the pay password: 提现记录 lists it, its detail as a withdrawal in progress
        com.gartero.chat.activity.pay.PayPasswordInputActivity pay = Robolectric.buildActivity(com.gartero.chat.activity.pay.PayPasswordInputActivity.class, TestApp.started(com.gartero.chat.activity.pay.PayPasswordInputActivity.class)).setup().get();
        ((com.tuo.customview.VerificationCodeView) pay.findViewById(R.id.vce_text)).getEditText().setText("123456");
        // No button is tapped after the six digits are typed: filling the code view is enough for
        // the withdrawal to go through and its result screen to start.
        TestApp.started(com.gartero.chat.activity.pay.WithdrawalResultActivity.class);
        tap(withdrawal.findViewById(R.id.iv_add));
        // iv_add opens a dialog whose tv_withdrawal_record entry starts BillActivity for the
        // withdrawals.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_withdrawal_record));
        RecyclerView rv = Robolectric.buildActivity(BillActivity.class, TestApp.started(BillActivity.class)).setup().get().findViewById(R.id.rv_recycle);
        // The whole balance must come back as a debit of "-10.00", and the first laid-out row must
        // read 提现.
        assertTrue("the withdrawal is not listed", TestApp.waitUntil(() -> rv.getAdapter() != null && TestApp.rows(rv.getAdapter()).contains("-10.00") && laidOut(rv).getChildCount() >= 1 && TestApp.shows(rv.getChildAt(0), "提现"), 5000));
        tap(rv.getChildAt(0));
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, TestApp.started(BillDetailActivity.class)).setup().get();
        assertTrue("the withdrawal's detail is not shown", TestApp.waitUntil(() -> "提现状态".equals(((TextView) bill.findViewById(R.id.tv_tag_status)).getText().toString())
                && "处理中".equals(((TextView) bill.findViewById(R.id.tv_status)).getText().toString())
                && "支付宝".equals(((TextView) bill.findViewById(R.id.tv_pay_style)).getText().toString()), 5000));
    }

    @Test
    public void shortenedPayPasswordIsNotSubmitted() {
        TestApp.smsLogin("13800002120");
        Intent started = new Intent().putExtra("pwd", "123456"); // as SetPayPasswordActivity starts it
        com.gartero.chat.activity.pay.ConfirmPayPasswordActivity confirm = Robolectric.buildActivity(com.gartero.chat.activity.pay.ConfirmPayPasswordActivity.class, started).setup().get();
        EditText code = ((com.tuo.customview.VerificationCodeView) confirm.findViewById(R.id.vce_text)).getEditText();
        code.setText("123456");
        View submit = confirm.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        // Deleting the range 5..6 removes the sixth digit, leaving "12345"; submit must turn
        // disabled again, so its state follows the current length rather than having once reached
        // six.
        code.getText().delete(5, 6); // one digit taken back
        assertFalse("five digits can be set as the pay password", submit.isEnabled());
    }

    @Test
    public void pickedBankIsKept() {
        TestApp.smsLogin("13800003120");
        // Only the name is seeded, with no bankCode, so the card number below cannot select this
        // bank and the picked one must be what is saved.
        BackendStandIn.put("bank", "{\"bankName\":\"建设银行\"}"); // a bank that the number does not name
        AddBankCardActivity form = Robolectric.buildActivity(AddBankCardActivity.class, new Intent().putExtra("type", "0")).setup().get();
        tap(form.findViewById(R.id.tx_select_bank));
        View[] done = new View[1]; // the picker's 确定
        // A one-element array lets the lambda hand back the found view, since lambdas capture only
        // effectively final locals; the scan covers the touchables of the latest dialog and keeps
        // the last TextView reading 确定.
        assertTrue(TestApp.waitUntil(() -> { for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) done[0] = v; return done[0] != null; }, 15000));
        tap(done[0]);
        ((EditText) form.findViewById(R.id.et_card)).setText("6217000011112222");
        tap(form.findViewById(R.id.btn_submit));
        // The form finishing is the sign that the card was saved.
        assertTrue(TestApp.waitUntil(form::isFinishing, 15000));
        // A fresh screen reloads the cards from the backend, so 建设银行 must come from what was
        // stored, not from the form's state.
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        assertTrue("the bank picked is lost", TestApp.waitUntil(() -> TestApp.shows(cards.findViewById(R.id.tv_bank_name), "建设银行"), 15000));
    }

    @Test
    public void addedBankCardComesBack() {
        TestApp.smsLogin("13800001120");
        // The bankCodes are prefixes of the card numbers typed later: 6225880012345678 must
        // resolve to 招商银行 and 6222020000001111 to 工商银行.
        BackendStandIn.put("bank", "{\"bankName\":\"招商银行\",\"bankCode\":\"622588\"}");
        BackendStandIn.put("bank", "{\"bankName\":\"工商银行\",\"bankCode\":\"622202\"}");
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get(); // as the wallet opens it
        View add = cards.findViewById(R.id.tv_add_bank_card);
        assertTrue(TestApp.waitUntil(add::isShown, 15000));
        assertTrue("我的银行卡's back takes the row", TestApp.wraps(cards.findViewById(R.id.iv_back)));
        assertTrue("我的银行卡's title under its controls", TestApp.above(cards.findViewById(R.id.tv_customer_service), cards.findViewById(R.id.tv_title)));
        tap(add);
        // The add screen is started for a result; the same request intent is passed back to
        // receiveResult below.
        Intent request = shadowOf(cards).getNextStartedActivityForResult().intent;
        AddBankCardActivity form = Robolectric.buildActivity(AddBankCardActivity.class, request).setup().get();
        assertTrue("添加银行卡's back or icon takes the row", TestApp.wraps(form.findViewById(R.id.iv_back)) && TestApp.wraps(form.findViewById(R.id.iv_right)));
        assertEquals("请填写本人银行卡号", ((EditText) form.findViewById(R.id.et_card)).getHint().toString());
        ((EditText) form.findViewById(R.id.et_card)).setText("6225880012345678");
        tap(form.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(form::isFinishing, 15000));
        // Separately built Robolectric activities do not deliver results to each other, so the
        // form's result code and intent are handed to the list by hand.
        shadowOf(cards).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TextView bank = cards.findViewById(R.id.tv_bank_name), no = cards.findViewById(R.id.tv_bank_no);
        // The mask keeps the last four of the sixteen digits: twelve asterisks, then 5678.
        assertTrue("the card does not come back", TestApp.waitUntil(() -> "招商银行".equals(bank.getText().toString()) && "************5678".equals(no.getText().toString()), 15000));
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get(); // 提现: a card added from 支付类型's sheet is offered there
        tap(withdrawal.findViewById(R.id.ll_pay_type));
        Dialog first = ShadowDialog.getLatestDialog();
        tap(first.findViewById(R.id.rl_add)); // 添加银行卡
        // 添加银行卡 in the withdrawal's sheet also starts the form for a result, this time from
        // WithdrawalActivity.
        request = shadowOf(withdrawal).getNextStartedActivityForResult().intent;
        AddBankCardActivity second = Robolectric.buildActivity(AddBankCardActivity.class, request).setup().get();
        ((EditText) second.findViewById(R.id.et_card)).setText("6222020000001111");
        tap(second.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(second::isFinishing, 15000));
        tap(first.findViewById(R.id.tv_confirm));
        shadowOf(withdrawal).receiveResult(request, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        // Up to 20 s is allowed for both the backend answer and the loading dialog closing before
        // the sheet is opened again.
        assertTrue("the card was not asked for again", TestApp.waitUntil(() -> TestApp.answered() && !withdrawal.loadingDialog.isShowing(), 20000)); // the card asked for again is in (the sheet reads it)
        tap(withdrawal.findViewById(R.id.ll_pay_type));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's label joins the bank name with the card's last four digits in full-width
        // parentheses after four asterisks.
        assertTrue("支付类型 does not offer the card", sheet.findViewById(R.id.rb_bank).isShown() && "工商银行（**** 1111）".equals(((TextView) sheet.findViewById(R.id.tv_pay)).getText().toString()));
    }
}
