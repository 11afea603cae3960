/*
 * Tests the store's earnings screens under Robolectric. Each test first posts its data through
 * parse calls: a logged-in store with chosen money fields, plus orders, month logs, team rewards
 * or deposits. It then builds the activity and polls with waitUntil, because the screens load
 * their data asynchronously. Finally it checks the text shown, how lists page and refresh, and
 * which screen each tap starts. The date and order helpers build the Parse date values and OPOrder
 * rows that several tests reuse.
 */
package com.dorsatra.manager.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.DealMoneyActivity;
import com.dorsatra.manager.activity.EarningsListActivity;
import com.dorsatra.manager.activity.GetMoneyActivity;
import com.dorsatra.manager.activity.MyEarningActivity;
import com.dorsatra.manager.activity.OutMoneyActivity;
import com.dorsatra.manager.activity.PaymentDetailActivity;
import com.dorsatra.manager.activity.TeamActivity;
import com.dorsatra.manager.activity.WebActivity;
import com.dorsatra.manager.app.AppSettings;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EarningTest extends AppTestCase {

    /**
     * Parse stores a date as an object tagged "__type":"Date" with its ISO-8601 text under "iso".
     * Instant.toString gives that text in UTC.
     */
    static JSONObject date(Instant instant) throws Exception {
        return new JSONObject().put("__type", "Date").put("iso", instant.toString());
    }

    /**
     * Returns the new order's objectId. The tests treat status 4 as counted in the monthly list,
     * and statuses 1 and 2 as in progress, while 0 and 3 are not. The shown earning is payPrice
     * minus cost, e.g. 12.5 and 8 give +4.5.
     */
    static String order(String storeId, int status, double payPrice, double cost, Instant payDate) throws Exception {
        return parse("POST", "/classes/OPOrder", new JSONObject().put("store", pointer("OPStore", storeId))
                .put("status", status).put("payment", "wx").put("payPrice", payPrice).put("cost", cost)
                .put("payDate", date(payDate)).toString()).getString("objectId");
    }

    @Test
    public void theOverviewShowsTheMoneyAndOpensEachScreen() throws Exception {
        // The expected total of 120.0 matches totalMoney 100 plus delegateMoney 20, while the
        // account money shows activeMoney 120.5 as it is. This level leaves layout_vertify
        // visible; the 小掌柜 store in the next test has it gone.
        String storeId = logInStore(new JSONObject().put("level", "大掌柜").put("activeMoney", 120.5)
                .put("totalMoney", 100).put("delegateMoney", 20).put("unConfirmMoney", 30).put("removedMoney", 50));
        MyEarningActivity earning = Robolectric.buildActivity(MyEarningActivity.class,
                screen(MyEarningActivity.class, storeId)).setup().get();
        // The account money is the first value awaited, so the asserts below only run after the
        // store has loaded.
        waitUntil(() -> "120.5".equals(text(earning, R.id.tv_account_money)));
        assertEquals("店铺收入：100.0", text(earning, R.id.tv_store_salary));
        assertEquals("邀请奖励：20.0", text(earning, R.id.tv_code_earn));
        assertEquals("30.0", text(earning, R.id.tv_ongoing_price));
        assertEquals("50.0", text(earning, R.id.tv_getted_money));
        assertEquals("累计收入 120.0", text(earning, R.id.tv_total_price));
        assertEquals(View.VISIBLE, earning.findViewById(R.id.layout_vertify).getVisibility());

        // rows and screens are parallel arrays, so a tap on rows[i] must start screens[i]; keep
        // the two in the same order.
        int[] rows = {R.id.layout_deal_cash, R.id.layout_total_money, R.id.layout_in_deal, R.id.layout_out_cash,
                R.id.layout_vertify};
        Class<?>[] screens = {GetMoneyActivity.class, PaymentDetailActivity.class, DealMoneyActivity.class,
                OutMoneyActivity.class, TeamActivity.class};
        for (int i = 0; i < rows.length; i++) {
            earning.findViewById(rows[i]).performClick();
            Intent next = shadowOf(earning).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only indices 1 to 3 (PaymentDetail, DealMoney and OutMoney) are checked for the
            // storeId extra.
            if (i >= 1 && i <= 3) {
                assertEquals(storeId, next.getStringExtra("storeId"));
            }
            // getNextStartedActivity removes the intent it returns. Idling the main looper runs
            // each click's posted work before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        TitleBarView titleBar = earning.findViewById(R.id.titlebar);
        // The title bar's right text opens the income help page in a WebActivity.
        clickRightText(titleBar);
        Intent help = shadowOf(earning).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(AppSettings.INCOME_FAQ_URL, help.getStringExtra("url"));
    }

    @Test
    public void cashOutBeforeTheStoreHasLoadedAsksToWait() throws Exception {
        String storeId = logInStore(new JSONObject().put("level", "小掌柜").put("activeMoney", 10));
        // Only create() runs here, so the store has not loaded when the tap below happens.
        ActivityController<MyEarningActivity> controller = Robolectric.buildActivity(MyEarningActivity.class,
                screen(MyEarningActivity.class, storeId)).create();
        MyEarningActivity earning = controller.get();
        // a tap while the store is still on its way
        earning.findViewById(R.id.layout_deal_cash).performClick();
        // The toast is checked without waiting, because the tap answers at once rather than after
        // a load.
        assertEquals("加载中，请稍后点击..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(earning).getNextStartedActivity());
        // Running the rest of the lifecycle lets the store load, and then activeMoney 10 shows as
        // "10.0".
        controller.start().resume().visible();
        waitUntil(() -> "10.0".equals(text(earning, R.id.tv_account_money)));
        assertEquals(View.GONE, earning.findViewById(R.id.layout_vertify).getVisibility());
    }

    @Test
    public void monthlyEarningsPageThroughTheChosenMonth() throws Exception {
        String storeId = logInStore(new JSONObject().put("level", "小掌柜"));
        // There are 21 orders, one more than a first page of 20, so one load-more is needed. Each
        // payDate is one second earlier than the last, which gives the rows a stable order.
        for (int i = 0; i < 21; i++) {
            order(storeId, 4, 12.5, 8, Instant.now().minusSeconds(i));
        }
        // This is the first day of the previous month.
        LocalDate lastMonth = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        // Midnight on that month's second day, in the system zone, is well inside the month, so
        // this order belongs only to last month.
        String old = order(storeId, 4, 30, 10,
                lastMonth.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
        LocalDate today = LocalDate.now();
        // The month == today identity check works because the loop hands back the very LocalDate
        // objects placed in the array.
        for (LocalDate month : new LocalDate[] {today, lastMonth}) {
            // The month key is the two-digit year times 100 plus the month, e.g. year 30 and month
            // 4 give 3004.
            parse("POST", "/classes/KDTradeMonthLog", new JSONObject().put("store", pointer("OPStore", storeId))
                    .put("month", month.getYear() % 100 * 100 + month.getMonthValue())
                    .put("income", month == today ? 94.5 : 20).toString());
        }

        EarningsListActivity list = Robolectric.buildActivity(EarningsListActivity.class,
                screen(EarningsListActivity.class, storeId)).setup().get();
        SwipeRefreshListView swipe = list.findViewById(R.id.swipe_listview);
        // The first page holds 20 of the 21 orders. The total 94.5 is this month's log income,
        // which also equals 21 orders times 4.5.
        waitUntil(() -> rows(swipe) == 20 && text(list, R.id.total_earnings).equals("本月总收益:94.5"));
        // The first row's amount is 12.5 minus 8.
        assertEquals("+4.5", text(swipe.getListView().getChildAt(0), R.id.amount_earning_item));
        // a page that fails says why and is asked for again
        endSession();
        scrollToEnd(swipe);
        waitUntil(() -> "Invalid session token".equals(ShadowToast.getTextOfLatestToast()));
        // Logging the same user in again gives a live session, so the repeated scroll can load.
        ParseUser.logIn(ParseUser.getCurrentUser().getUsername(), "secret1");
        scrollToEnd(swipe);
        waitUntil(() -> rows(swipe) == 21);
        // 21 distinct ids over all the rows prove that the retried load added the second page
        // rather than repeating the first.
        assertEquals("load-more brings the next page, not the first again", 21, ids(swipe.getListView(), 0, 21).size());

        // the month before, from the title bar's month picker
        TitleBarView titleBar = list.findViewById(R.id.title_bar);
        // The second entry in the month picker is the previous month, whose log says 20 and whose
        // only order is the old one.
        monthPicker(titleBar).findViewById(R.id.month_second_tv).performClick();
        waitUntil(() -> rows(swipe) == 1 && text(list, R.id.total_earnings).equals("本月总收益:20.0"));
        // The only row listed is the order placed in last month.
        assertEquals(old, ((ParseObject) swipe.getListView().getItemAtPosition(0)).getObjectId());

        // a month with no record has earned 0
        monthPicker(titleBar).findViewById(R.id.month_third_tv).performClick();
        // No KDTradeMonthLog or order exists for this month, so the list is empty and the total
        // reads 0.0.
        waitUntil(() -> rows(swipe) == 0 && text(list, R.id.total_earnings).equals("本月总收益:0.0"));
    }

    @Test
    public void moneyInProgressListsTheOpenOrders() throws Exception {
        String storeId = logInStore(new JSONObject().put("level", "小掌柜"));
        // A product with one image, linked to the first order through an OPOrderProduct, gives
        // that order's row a product to show.
        String productId = parse("POST", "/classes/OPProduct", new JSONObject().put("title", "Tea")
                .put("images", new JSONArray().put("Fr6ubXxHmEiMm3D9mKivMEND2JUG")).toString()).getString("objectId");
        String orderProductId = parse("POST", "/classes/OPOrderProduct", new JSONObject()
                .put("product", pointer("OPProduct", productId)).put("count", 1).toString()).getString("objectId");
        Instant now = Instant.now();
        String paid = parse("POST", "/classes/OPOrder", new JSONObject().put("store", pointer("OPStore", storeId))
                .put("status", 1).put("payPrice", 25).put("cost", 18.5).put("payDate", date(now))
                .put("orderProducts", new JSONArray().put(pointer("OPOrderProduct", orderProductId))).toString())
                .getString("objectId");
        // The sent order's payDate is 60 seconds earlier, so the paid order is expected first, in
        // newest-first order.
        String sent = order(storeId, 2, 10, 4, now.minusSeconds(60));
        // Orders with status 0 and 3 must stay off the in-progress list, leaving exactly 2 rows.
        order(storeId, 0, 10, 4, now);
        order(storeId, 3, 10, 4, now);

        DealMoneyActivity deal = Robolectric.buildActivity(DealMoneyActivity.class,
                screen(DealMoneyActivity.class, storeId)).setup().get();
        SwipeRefreshListView swipe = deal.findViewById(R.id.swipe_listView);
        waitUntil(() -> rows(swipe) == 2);
        assertEquals(paid, ((ParseObject) swipe.getListView().getItemAtPosition(0)).getObjectId());
        assertEquals(sent, ((ParseObject) swipe.getListView().getItemAtPosition(1)).getObjectId());
        assertEquals("+6.5", text(swipe.getListView().getChildAt(0), R.id.tv_account_money));
    }

    @Test
    public void paymentDetailShowsIncomeRewardsAndWithdrawals() throws Exception {
        String storeId = logInStore(new JSONObject().put("level", "大掌柜"));
        order(storeId, 4, 40, 30, Instant.now());
        // The child store points to this store as its parentStore. The rewards posted on the child
        // should then show in this store's rewards tab, with the nanoTime suffix keeping the name
        // unique.
        String childId = parse("POST", "/classes/OPStore", new JSONObject().put("name", "Child " + System.nanoTime())
                .put("parentStore", pointer("OPStore", storeId)).toString()).getString("objectId");
        // There are 11 rewards, one more than the first page of 10 that the rewards tab shows.
        for (int i = 0; i < 11; i++) {
            parse("POST", "/classes/OPTeamReward", new JSONObject().put("store", pointer("OPStore", childId))
                    .put("money", 6.5).toString());
        }
        // A withdrawal with isSuccess false should show as -100.0 with the payment_issue view
        // visible.
        parse("POST", "/classes/OPDeposit", new JSONObject().put("store", pointer("OPStore", storeId))
                .put("price", 100).put("isSuccess", false).put("alipayAccount", "a@example.com").toString());

        PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class,
                screen(PaymentDetailActivity.class, storeId)).setup().get();
        List<Fragment> tabs = detail.getSupportFragmentManager().getFragments();
        // The tabs come in the order income, rewards, withdrawals, and the lookups below rely on
        // that order.
        assertEquals(3, tabs.size());
        SwipeRefreshListView income = tabs.get(0).getView().findViewById(R.id.swiperefreshlistview);
        SwipeRefreshListView rewards = tabs.get(1).getView().findViewById(R.id.exchange_list);
        SwipeRefreshListView deposits = tabs.get(2).getView().findViewById(R.id.exchange_list);
        waitUntil(() -> rows(income) == 1 && rows(rewards) == 10 && rows(deposits) == 1);
        // a pull while the next page of rewards loads starts the list over with the first page
        scrollToEnd(rewards);
        rewards.setRefreshing(true);
        refreshListener(rewards).onRefresh();
        waitUntil(() -> !rewards.isRefreshing());
        scrollToEnd(rewards);
        // After the refresh, one more scroll must end at 11 rows. 11 distinct ids mean no page was
        // added twice.
        waitUntil(() -> rows(rewards) == 11);
        assertEquals(11, ids(rewards.getListView(), 0, 11).size());
        View reward = rewards.getListView().getChildAt(0);
        // A reward row shows the child store's name, which starts with "Child ".
        assertTrue(text(reward, R.id.order_no).startsWith("Child "));
        assertEquals("+6.5", text(reward, R.id.money));
        View deposit = deposits.getListView().getChildAt(0);
        assertEquals("-100.0", text(deposit, R.id.record_price));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.payment_issue).getVisibility());
    }

    @Test
    public void moneyWithdrawnListsTheSuccessfulWithdrawalsPageByPage() throws Exception {
        String storeId = logInStore(new JSONObject().put("level", "小掌柜"));
        // This posts 12 withdrawals priced 100 to 111. Only i = 5, priced 105, is marked failed,
        // which leaves 11 to list: a page of 10 and then 1.
        for (int i = 0; i < 12; i++) {
            parse("POST", "/classes/OPDeposit", new JSONObject().put("store", pointer("OPStore", storeId))
                    .put("price", 100 + i).put("isSuccess", i != 5).toString());
        }
        OutMoneyActivity out = Robolectric.buildActivity(OutMoneyActivity.class,
                screen(OutMoneyActivity.class, storeId)).setup().get();
        SwipeRefreshListView swipe = out.findViewById(R.id.swipe_listview);
        waitUntil(() -> rows(swipe) == 10);
        scrollToEnd(swipe);
        // Waiting for at least 11 rows, and then idling, lets any extra page land before the exact
        // count is asserted.
        waitUntil(() -> rows(swipe) >= 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("load-more keeps the list where it was", swipe.getListView().getFirstVisiblePosition() > 0);
        // Collecting the prices into a set finds repeats: 11 rows with 11 distinct prices mean no
        // withdrawal was listed twice.
        Set<Double> prices = new HashSet<>();
        for (int i = 0; i < rows(swipe); i++) {
            prices.add(((ParseObject) swipe.getListView().getItemAtPosition(i)).getDouble("price"));
        }
        assertEquals(11, rows(swipe));
        assertEquals(11, prices.size());
        assertFalse("the failed withdrawal is left out", prices.contains(105.0));
    }

}
