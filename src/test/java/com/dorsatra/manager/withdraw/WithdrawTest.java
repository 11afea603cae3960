/*
 * Drives withdrawal end to end under Robolectric. A store is logged in with given fields, the
 * earnings screen loads its balance, and its cash row starts the withdraw screen, which is built
 * from the recorded intent. Child screens such as the account list and the add-account form are
 * built the same way. Their results are handed back with receiveResult, because the test builds
 * each screen by hand. Tests read store and deposit objects straight from the server through
 * parse() to check what each action saved. Toasts are read from the shadow, so tests reset them,
 * or compare with the previous text, before waiting.
 */
package com.dorsatra.manager.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.AddAliAccoutActivity;
import com.dorsatra.manager.activity.AlipayAccountActivity;
import com.dorsatra.manager.activity.GetMoneyActivity;
import com.dorsatra.manager.activity.GetMoneySuccessActivity;
import com.dorsatra.manager.activity.MyEarningActivity;
import com.dorsatra.manager.widget.TitleBarView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

public class WithdrawTest extends AppTestCase {

    /** The withdraw screen as the earnings screen opens it, once the store has loaded. */
    static GetMoneyActivity openWithdraw(String storeId, String balance) throws Exception {
        return withdrawScreen(storeId, balance).get();
    }

    /**
     * This returns the controller rather than the activity so a test can recreate the screen.
     * balance is the text the earnings screen must show, such as "500.0" for 500, before the cash
     * row is tapped.
     */
    static ActivityController<GetMoneyActivity> withdrawScreen(String storeId, String balance) throws Exception {
        MyEarningActivity earning = Robolectric.buildActivity(MyEarningActivity.class,
                screen(MyEarningActivity.class, storeId)).setup().get();
        // Waiting for the balance text shows the store has loaded before the cash row is tapped.
        waitUntil(() -> balance.equals(text(earning, R.id.tv_account_money)));
        earning.findViewById(R.id.layout_deal_cash).performClick();
        Intent next = shadowOf(earning).getNextStartedActivity();
        ActivityController<GetMoneyActivity> getMoney = Robolectric.buildActivity(GetMoneyActivity.class, next).setup();
        // Idling runs work that setup posted to the main looper before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return getMoney;
    }

    /**
     * This reads the store from the server, not from the app, so assertions see what was actually
     * saved.
     */
    static JSONObject store(String storeId) throws Exception {
        return parse("GET", "/classes/OPStore/" + storeId, null);
    }

    /**
     * Idling after the click runs what the click posted, so a toast or dialog that needs no server
     * reply is in place on return.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of an Alipay account list that shows the account. */
    static View accountRow(ListView list, String account) {
        // Only children with an account-name view are compared, so the footer row is skipped. The
        // method throws rather than returning null, so a missing row fails the test at that point.
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.item_ali_account_name);
            if (name != null && text(list.getChildAt(i), R.id.item_ali_account_name).equals(account)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + account);
    }

    @Test
    public void aVerifiedStoreWithdrawsToItsAccount() throws Exception {
        // Status checked with a balance of 500 is a store allowed to withdraw. Its balance shows
        // as 500.0, and its current account is also its only listed one.
        String storeId = logInStore(new JSONObject().put("level", "小掌柜").put("status", "checked")
                .put("activeMoney", 500).put("alipayAccount", "pay@example.com")
                .put("alipayAccounts", new JSONArray().put("pay@example.com")));
        GetMoneyActivity getMoney = openWithdraw(storeId, "500.0");
        assertEquals("pay@example.com", text(getMoney, R.id.alipay_accout));
        assertEquals("本次最多可提现500.0元", text(getMoney, R.id.max_money_tv));

        ((EditText) getMoney.findViewById(R.id.et_get_money)).setText("200");
        tap(getMoney, R.id.commit);
        // The confirm dialog may appear after the tap returns, so the test waits until one is
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认支付宝账号:pay@example.com", ((TextView) confirm.findViewById(R.id.label)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        // Confirming finishes the withdraw screen and starts the success screen, which shows the
        // chosen account and the amount with a yuan sign.
        waitUntil(getMoney::isFinishing);

        Intent next = shadowOf(getMoney).getNextStartedActivity();
        GetMoneySuccessActivity success = Robolectric.buildActivity(GetMoneySuccessActivity.class, next).setup().get();
        assertEquals("pay@example.com", text(success, R.id.account_tv));
        assertEquals("￥200.0", text(success, R.id.money_tv));
        // 500 minus the 200 withdrawn leaves 300. The balance is polled because the update may
        // land after the success screen opens.
        waitUntil(() -> store(storeId).getDouble("activeMoney") == 300);
        // Deposits are filtered by a where clause on a pointer to this store, so exactly one
        // record must exist, holding the price and the account.
        JSONArray deposits = parse("GET", "/classes/OPDeposit?where=" + URLEncoder.encode(new JSONObject()
                .put("store", pointer("OPStore", storeId)).toString(), "UTF-8"), null).getJSONArray("results");
        assertEquals(1, deposits.length());
        assertEquals(200, deposits.getJSONObject(0).getDouble("price"), 0);
        assertEquals("pay@example.com", deposits.getJSONObject(0).getString("alipayAccount"));
    }

    @Test
    public void aStoreNotVerifiedOrShortOfMoneyIsRefused() throws Exception {
        // There is no status field, so the store is unverified. 150 is within its 300 balance, so
        // only the status can be the reason for refusal.
        String storeId = logInStore(new JSONObject().put("level", "小掌柜").put("activeMoney", 300)
                .put("alipayAccount", "pay@example.com").put("alipayAccounts", new JSONArray().put("pay@example.com")));
        GetMoneyActivity getMoney = openWithdraw(storeId, "300.0");
        ((EditText) getMoney.findViewById(R.id.et_get_money)).setText("150");
        // Each pair holds a status to set and the toast it must bring. null leaves the field
        // unset. The statuses change on the server while the same screen stays open, so each
        // commit must see the current status.
        String[][] statuses = {{null, "尚未身份认证，请在店铺管理中认证后再提现"},
                {"auditing", "身份认证审核中，请在认证完成后再提现"},
                {"failed", "身份认证失败，请在店铺管理中-身份认证查看失败原因"}};
        for (String[] status : statuses) {
            if (status[0] != null) {
                parse("PUT", "/classes/OPStore/" + storeId, new JSONObject().put("status", status[0]).toString());
            }
            // Resetting first lets the wait see only this commit's toast.
            ShadowToast.reset();
            tap(getMoney, R.id.commit);
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(status[1], ShadowToast.getTextOfLatestToast());
        }
        EditText amount = getMoney.findViewById(R.id.et_get_money);
        amount.setText("1.");
        amount.getText().append(new SpannableString("."));
        assertEquals("a second point, typed as an input method hands it on, is refused", "1.", amount.getText().toString());
        // 350 is over the 300 balance. The hint line changes as soon as the text does, and the
        // commit is refused with no confirm dialog and no change to the balance.
        amount.setText("350");
        assertEquals("余额不足，无法提现", text(getMoney, R.id.max_money_tv));
        tap(getMoney, R.id.commit);
        assertEquals("余额不足，请仔细查看", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(300, store(storeId).getDouble("activeMoney"), 0);
    }

    @Test
    public void theScreenOutlivesARotationAndRefusesALonePointOrALostStore() throws Exception {
        // a store with no level, as the earnings screen before it shows too
        String storeId = logInStore(new JSONObject().put("status", "checked").put("activeMoney", 100)
                .put("alipayAccount", "pay@example.com").put("alipayAccounts", new JSONArray().put("pay@example.com")));
        // recreate() destroys and rebuilds the activity as a rotation does. The maximum text must
        // still show afterwards.
        ActivityController<GetMoneyActivity> controller = withdrawScreen(storeId, "100.0");
        controller.recreate();
        GetMoneyActivity getMoney = controller.get();
        assertEquals("本次最多可提现100.0元", text(getMoney, R.id.max_money_tv));

        EditText amount = getMoney.findViewById(R.id.et_get_money);
        amount.setText("5.");
        // Deleting the 5 from "5." leaves a lone point, which must count as no amount.
        amount.getText().delete(0, 1);
        tap(getMoney, R.id.commit);
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());

        amount.setText("50");
        // The store is deleted after the screen has loaded it, so the commit meets a missing
        // object. The toast was not reset, so the wait looks for text other than the previous
        // toast.
        parse("DELETE", "/classes/OPStore/" + storeId, null);
        tap(getMoney, R.id.commit);
        waitUntil(() -> !"请填写提现金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Object not found.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void accountsAreRemovedAndChosen() throws Exception {
        // There are three accounts, and the first is current.
        String storeId = logInStore(new JSONObject().put("level", "小掌柜").put("status", "checked")
                .put("activeMoney", 100).put("alipayAccount", "a@example.com")
                .put("alipayAccounts", new JSONArray().put("a@example.com").put("b@example.com").put("c@example.com")));
        GetMoneyActivity getMoney = openWithdraw(storeId, "100.0");
        tap(getMoney, R.id.alipay_view);
        Intent accountsIntent = shadowOf(getMoney).getNextStartedActivity();
        AlipayAccountActivity accounts = Robolectric.buildActivity(AlipayAccountActivity.class, accountsIntent).setup().get();
        ListView list = accounts.findViewById(R.id.account_list);
        // Three accounts plus the footer. A child count above three shows the rows are laid out,
        // not only held by the adapter.
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() == 3 && list.getChildCount() > 3);

        TitleBarView titleBar = accounts.findViewById(R.id.titleBarView);
        // The first view in the title bar's right area lets rows show a remove icon. The test taps
        // it again before choosing a row.
        titleBar.getRightLinear().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        accountRow(list, "b@example.com").findViewById(R.id.item_ali_account_remove_icon).performClick();
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() == 2);
        // Removing the middle account keeps the order of the other two on the server.
        assertEquals("[\"a@example.com\",\"c@example.com\"]", store(storeId).getJSONArray("alipayAccounts").toString());

        titleBar.getRightLinear().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a row saves it as the store's current account and finishes the list with
        // RESULT_OK. The withdraw screen shows it only after that result is delivered.
        accountRow(list, "c@example.com").performClick();
        waitUntil(accounts::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
        assertEquals("c@example.com", store(storeId).getString("alipayAccount"));
        shadowOf(getMoney).receiveResult(accountsIntent, Activity.RESULT_OK, null);
        waitUntil(() -> "c@example.com".equals(text(getMoney, R.id.alipay_accout)));
    }

    @Test
    public void anAccountAddedFromTheWithdrawScreenBecomesTheCurrentOne() throws Exception {
        String storeId = logInStore(new JSONObject().put("level", "小掌柜").put("status", "checked")
                .put("activeMoney", 100).put("alipayAccounts", new JSONArray().put("old@example.com")));
        GetMoneyActivity getMoney = openWithdraw(storeId, "100.0");
        assertEquals("尚未填写", text(getMoney, R.id.alipay_accout));
        assertEquals(View.VISIBLE, getMoney.findViewById(R.id.add_alipay_view).getVisibility());
        // the account list draws its row though no account is the current one
        tap(getMoney, R.id.alipay_view);
        AlipayAccountActivity accounts = Robolectric.buildActivity(AlipayAccountActivity.class,
                shadowOf(getMoney).getNextStartedActivity()).setup().get();
        ListView list = accounts.findViewById(R.id.account_list);
        // Two children are the one account row and the footer.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, accountRow(list, "old@example.com").findViewById(R.id.item_ali_account_select_icon).getVisibility());
        tap(getMoney, R.id.add_alipay_view);
        Intent addIntent = shadowOf(getMoney).getNextStartedActivity();
        AddAliAccoutActivity add = Robolectric.buildActivity(AddAliAccoutActivity.class, addIntent).setup().get();

        // an account the store has already is refused
        ((EditText) add.findViewById(R.id.et_alipay)).setText("old@example.com");
        // The duplicate is refused straight after the tap, without waiting on the server.
        tap(add, R.id.btnNext);
        assertEquals("该账户已经存在", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_alipay)).setText("new@example.com");
        tap(add, R.id.btnNext);
        // The new account is appended and made current in one save. The withdraw screen shows it
        // and hides the add row once the result reaches it.
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONObject store = store(storeId);
        assertEquals("[\"old@example.com\",\"new@example.com\"]", store.getJSONArray("alipayAccounts").toString());
        assertEquals("new@example.com", store.getString("alipayAccount"));
        shadowOf(getMoney).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitUntil(() -> "new@example.com".equals(text(getMoney, R.id.alipay_accout)));
        assertEquals(View.GONE, getMoney.findViewById(R.id.add_alipay_view).getVisibility());
    }

    @Test
    public void aStoreWithNoAccountsListsNoneAndAddsOne() throws Exception {
        // as registering makes it: no alipayAccounts field
        String storeId = logInStore(new JSONObject().put("level", "小掌柜").put("activeMoney", 0).put("alipayAccount", ""));
        // A zero balance shows as 0.0.
        GetMoneyActivity getMoney = openWithdraw(storeId, "0.0");
        tap(getMoney, R.id.alipay_view);
        Intent accountsIntent = shadowOf(getMoney).getNextStartedActivity();
        AlipayAccountActivity accounts = Robolectric.buildActivity(AlipayAccountActivity.class, accountsIntent).setup().get();
        ListView list = accounts.findViewById(R.id.account_list);
        // loaded: the footer (add an account) only
        waitUntil(() -> ReflectionHelpers.getField(accounts, "store") != null && list.getChildCount() == 1);
        assertEquals(0, list.getCount() - list.getFooterViewsCount());

        // The only child is the footer. Tapping it starts the add screen from the list screen
        // instead of the withdraw screen.
        list.getChildAt(0).performClick();
        Intent addIntent = shadowOf(accounts).getNextStartedActivity();
        AddAliAccoutActivity add = Robolectric.buildActivity(AddAliAccoutActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_alipay)).setText("first@example.com");
        tap(add, R.id.btnNext);
        waitUntil(add::isFinishing);
        // The add screen's own result code is passed back. After that, the list must show one
        // account row plus the footer.
        shadowOf(accounts).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() == 1 && list.getChildCount() == 2);
        assertEquals(View.GONE, accountRow(list, "first@example.com").findViewById(R.id.item_ali_account_select_icon).getVisibility());
        // The store had no accounts field, so the saved array now holds only the new account.
        assertEquals("[\"first@example.com\"]", store(storeId).getJSONArray("alipayAccounts").toString());
    }
}
