/*
 * Tests the order screens against the backend. Each test builds orders from OPProduct,
 * OPOrderProduct and OPOrder records through the REST interface, opens a screen with the store's
 * start intent and polls until the lists load. They cover the order management tabs by status with
 * load-more, the order detail and its courier trace, and the return list. They also cover the
 * monthly order list with its month picker, including a page request that fails because the
 * session ended and is asked for again. After a tap, the next screen is built from the intent
 * Robolectric recorded, so opened screens get the same extras the app passed.
 */
package com.dorsatra.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.LogisticsTrackActivity;
import com.dorsatra.manager.activity.OrderDetailActivity;
import com.dorsatra.manager.activity.OrderListActivity;
import com.dorsatra.manager.activity.OrderManagerActivity;
import com.dorsatra.manager.activity.ReturnListActivity;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.linearlistview.LinearListView;
import com.parse.ParseObject;
import com.parse.ParseUser;

import me.xiaopan.psts.PagerSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;

public class OrderTest extends AppTestCase {

    /** An order of one product ("Tea", 2 at 12.5), paying 25, with the given fields over these; returns its id. */
    static String order(String storeId, int status, JSONObject fields) throws Exception {
        // Each call creates its own product and order line, so orders never share product records.
        // The given fields are copied over the defaults last, so a key such as payPrice replaces
        // the 25.
        String productId = parse("POST", "/classes/OPProduct", new JSONObject().put("title", "Tea")
                .put("images", new JSONArray().put("Fr6ubXxHmEiMm3D9mKivMEND2JUG")).toString()).getString("objectId");
        String orderProductId = parse("POST", "/classes/OPOrderProduct", new JSONObject()
                .put("product", pointer("OPProduct", productId)).put("count", 2).put("price", 12.5).toString())
                .getString("objectId");
        JSONObject body = new JSONObject().put("store", pointer("OPStore", storeId))
                .put("status", status).put("totalPrice", 25).put("payPrice", 25).put("cost", 15)
                .put("orderProducts", new JSONArray().put(pointer("OPOrderProduct", orderProductId)));
        for (java.util.Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            body.put(key, fields.get(key));
        }
        return parse("POST", "/classes/OPOrder", body.toString()).getString("objectId");
    }

    /**
     * The pay date is sent in Parse's Date form, an object with "__type" and an ISO-8601 "iso"
     * string, which Instant.toString produces.
     */
    static JSONObject paidOn(Instant payDate) throws Exception {
        return new JSONObject().put("payment", "wx")
                .put("payDate", new JSONObject().put("__type", "Date").put("iso", payDate.toString()));
    }

    static String idAt(SwipeRefreshListView list, int row) {
        return ((ParseObject) list.getListView().getItemAtPosition(row)).getObjectId();
    }

    /**
     * Pager pages carry tags ending in a colon and their position, so ":2" finds the third tab's
     * fragment, and ":1" does not match ":11". A tab never shown has no fragment yet, which is why
     * the tests click a tab before reading its list.
     */
    static SwipeRefreshListView tabList(OrderManagerActivity manager, int tab) {
        List<Fragment> fragments = manager.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getTag() != null && fragment.getTag().endsWith(":" + tab)) {
                return fragment.getView().findViewById(R.id.swipe_list_view);
            }
        }
        throw new AssertionError("tab " + tab + " has no page");
    }

    /** The screen the row's tap started, built as the app starts it. */
    static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> cls) {
        // The assertion fails with both class names if the tap started a different screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void ordersShowInTabsByStatusAndPageOnLoadMore() throws Exception {
        String storeId = logInStore();
        // Eleven orders with statuses 1, 3, 4, 0, 2, 5 and five more 2s are more than the first
        // page of 10, and they give each checked tab its orders.
        String toShip = order(storeId, 1, new JSONObject());
        String unreviewed = order(storeId, 3, new JSONObject());
        String done = order(storeId, 4, new JSONObject());
        for (int status : new int[] {0, 2, 5, 2, 2, 2, 2, 2}) {
            order(storeId, status, new JSONObject());
        }

        OrderManagerActivity manager = Robolectric.buildActivity(OrderManagerActivity.class,
                screen(OrderManagerActivity.class, storeId)).setup().get();
        SwipeRefreshListView all = tabList(manager, 0);
        // The all tab lists every status; its first page has 10 rows.
        waitUntil(() -> rows(all) == 10);
        // to the last order: the list shows its footer and asks for the next page
        all.getListView().setSelection(rows(all) - 1);
        waitUntil(() -> rows(all) == 11);
        // Eleven distinct ids show that the second page brought the one order missing from the
        // first, not a repeat.
        assertEquals(11, ids(all.getListView(), 0, 11).size());

        PagerSlidingTabStrip tabs = manager.findViewById(R.id.tabs);
        // Tab 2 holds only the status-1 order, so the tab index is not the status, and the row
        // shows that status's text.
        tabs.getTab(2).performClick();
        SwipeRefreshListView shipping = tabList(manager, 2);
        waitUntil(() -> rows(shipping) == 1);
        assertEquals(toShip, idAt(shipping, 0));
        assertEquals("待发货", text(shipping.getListView().getChildAt(0), R.id.order_status));

        tabs.getTab(4).performClick();
        SwipeRefreshListView finished = tabList(manager, 4);
        // Tab 4 holds the status-3 and status-4 orders; the test does not fix their order, so the
        // ids are compared as sets.
        waitUntil(() -> rows(finished) == 2);
        assertEquals(new HashSet<>(List.of(unreviewed, done)),
                new HashSet<>(List.of(idAt(finished, 0), idAt(finished, 1))));
    }

    @Test
    public void anOrderShowsItsDetailAndItsCourierTrace() throws Exception {
        String storeId = logInStore();
        String number = "SF" + System.nanoTime();
        // The courier's code matches the trace's shipperCode, and the order's number matches its
        // logisticCode; the trace's three entries are the steps checked on both screens.
        String courierId = parse("POST", "/classes/OPExpressCompany", new JSONObject().put("name", "顺丰")
                .put("code", "SF").toString()).getString("objectId");
        parse("POST", "/classes/ExpressTrace", new JSONObject().put("shipperCode", "SF").put("logisticCode", number)
                .put("entries", new JSONArray()
                        .put(new JSONObject().put("name", "2024-05-01 09:00").put("value", "已揽件"))
                        .put(new JSONObject().put("name", "2024-05-02 10:00").put("value", "运输中"))
                        .put(new JSONObject().put("name", "2024-05-03 11:00").put("value", "已签收")))
                .toString());
        // A status-2 order that adds buyer, address and shipment fields to the defaults from
        // order(...).
        order(storeId, 2, new JSONObject().put("username", "Li Lei").put("mobile", "13800000000")
                .put("address", "1 Garden Road").put("expressNumber", number)
                .put("expressCompany", pointer("OPExpressCompany", courierId)));

        OrderManagerActivity manager = Robolectric.buildActivity(OrderManagerActivity.class,
                screen(OrderManagerActivity.class, storeId)).setup().get();
        SwipeRefreshListView all = tabList(manager, 0);
        waitUntil(() -> rows(all) == 1);
        all.getListView().getChildAt(0).performClick();
        OrderDetailActivity detail = open(manager, OrderDetailActivity.class);
        LinearListView products = detail.findViewById(R.id.product_list);
        // The products and the trace load separately. The view tv_order_number receives the latest
        // trace entry's name and tv_buyer_name its value, so both are polled for.
        waitUntil(() -> products.getChildCount() == 1 && text(detail, R.id.tv_order_number).equals("2024-05-03 11:00"));
        assertEquals("已签收", text(detail, R.id.tv_buyer_name));
        assertEquals("等待确认收货", text(detail, R.id.tv_order_state));
        // The payPrice of 25 shows without decimals.
        assertEquals("￥25", text(detail, R.id.tv_payment));
        // tv_courier_name shows the order's username, and tv_system_message shows its address.
        assertEquals("Li Lei", text(detail, R.id.tv_courier_name));
        assertEquals("1 Garden Road", text(detail, R.id.tv_system_message));
        assertEquals("Tea", text(products.getChildAt(0), R.id.settle_product_name));
        // The order line's count of 2 shows as "x2".
        assertEquals("x2", text(products.getChildAt(0), R.id.settle_product_num));

        detail.findViewById(R.id.row_tracking_no).performClick();
        LogisticsTrackActivity track = open(detail, LogisticsTrackActivity.class);
        SwipeRefreshListView trace = track.findViewById(R.id.list_view);
        // One row for each of the three trace entries.
        waitUntil(() -> rows(trace) == 3);
        // the first, gold row is the latest step, as the detail shows it
        int first = trace.getListView().getHeaderViewsCount();
        // Rows start after the list's headers, so the header count is the index of the first entry
        // row.
        TextView latest = trace.getListView().getChildAt(first).findViewById(R.id.text_value);
        assertEquals("已签收", latest.getText().toString());
        assertEquals(track.getColor(R.color.glod), latest.getCurrentTextColor());
        // first + 2 is the third row, the earliest entry, because the latest comes first.
        assertEquals("已揽件", text(trace.getListView().getChildAt(first + 2), R.id.text_value));
        assertEquals("顺丰", text(track, R.id.express_company));
        assertEquals(number, text(track, R.id.express_number));

        // a reload after a change that fails closes its dialog and says why
        endSession();
        // The result reaches the detail as if a screen it started had returned OK. Its reload then
        // fails because the session has ended, and the backend's error text is shown in a toast.
        shadowOf(detail).callOnActivityResult(200, Activity.RESULT_OK, null);
        waitUntil(() -> "Invalid session token".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is dismissed on failure too, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void returnRequestsListTheStoresReturnsAndOpenTheirOrder() throws Exception {
        String storeId = logInStore();
        // A second store whose return must not appear in the first store's list.
        String otherStoreId = logInStore();
        // Ten returns come first, then one on the order paid 42 and created last. With the newest
        // first, that return leads the list and one return falls to page two.
        for (int i = 0; i < 10; i++) {
            parse("POST", "/classes/OPOrderReturn", new JSONObject()
                    .put("order", pointer("OPOrder", order(storeId, 4, new JSONObject()))).toString());
        }
        String returned = order(storeId, 4, new JSONObject().put("payPrice", 42));
        parse("POST", "/classes/OPOrderReturn", new JSONObject().put("order", pointer("OPOrder", returned)).toString());
        parse("POST", "/classes/OPOrderReturn", new JSONObject()
                .put("order", pointer("OPOrder", order(otherStoreId, 4, new JSONObject()))).toString());

        ReturnListActivity returns = Robolectric.buildActivity(ReturnListActivity.class,
                screen(ReturnListActivity.class, storeId)).setup().get();
        SwipeRefreshListView list = returns.findViewById(R.id.swipe_list_view);
        // The first page shows 10 of this store's 11 returns.
        waitUntil(() -> rows(list) == 10);
        // to the end: the next page brings the oldest return, and each return shows once
        list.getListView().setSelection(rows(list) - 1);
        waitUntil(() -> rows(list) == 11);
        // Eleven distinct ids show that page two added the missing return instead of repeating
        // one.
        assertEquals(11, ids(list.getListView(), 0, 11).size());
        // Back to the top; idling lays out row 0, so getChildAt(0) is the newest return's row.
        list.getListView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getListView().getChildAt(0).performClick();
        OrderDetailActivity detail = open(returns, OrderDetailActivity.class);
        // ￥42 identifies the order behind the last return posted, and status 4 shows the completed
        // text.
        assertEquals("￥42", text(detail, R.id.tv_payment));
        assertEquals("订单已完成", text(detail, R.id.tv_order_state));
    }

    @Test
    public void aMonthsPageThatFailsIsAskedForAgainAndARowWithoutProductsShowsNoOtherTitle() throws Exception {
        String storeId = logInStore();
        // The Tea order was paid 60 seconds ago, earlier than the 20 productless orders paid 0 to
        // 19 seconds ago. With the latest payment first, it is the 21st row, on page two.
        String tea = order(storeId, 4, paidOn(Instant.now().minusSeconds(60)));
        for (int i = 0; i < 20; i++) {
            // These orders have an empty orderProducts array, the case the last assertion covers.
            parse("POST", "/classes/OPOrder", paidOn(Instant.now().minusSeconds(i)).put("store", pointer("OPStore", storeId))
                    .put("status", 4).put("orderProducts", new JSONArray()).toString());
        }
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                screen(OrderListActivity.class, storeId)).setup().get();
        SwipeRefreshListView swipe = list.findViewById(R.id.swipe_listview);
        // The first page of 20.
        waitUntil(() -> rows(swipe) == 20);
        // Ending the session makes the next page request fail, and the backend's error text is
        // shown as a toast.
        endSession();
        scrollToEnd(swipe);
        waitUntil(() -> "Invalid session token".equals(ShadowToast.getTextOfLatestToast()));
        // Logging the same user in again restores a working session. Scrolling again must ask for
        // the failed page once more, giving 21 rows with Tea last.
        ParseUser.logIn(ParseUser.getCurrentUser().getUsername(), "secret1");
        scrollToEnd(swipe);
        waitUntil(() -> rows(swipe) == 21);
        assertEquals(tea, idAt(swipe, 20));

        ListView listView = swipe.getListView();
        // getView with no view to reuse builds a new row for Tea, which shows its product title.
        View teaRow = listView.getAdapter().getView(20, null, listView);
        assertEquals("Tea", text(teaRow, R.id.order_title));
        // Passing teaRow as the view to reuse makes the adapter fill it for a productless order;
        // the title must be emptied, not left as "Tea".
        assertEquals("", text(listView.getAdapter().getView(0, teaRow, listView), R.id.order_title));
    }

    @Test
    public void monthlyOrdersShowTheChosenMonthAndItsCount() throws Exception {
        String storeId = logInStore();
        // Starting from the first day of the month lets minusMonths step whole months for both the
        // orders and the picker labels.
        LocalDate thisMonth = LocalDate.now().withDayOfMonth(1);
        LocalDate lastMonth = thisMonth.minusMonths(1);
        // This month gets a status-4 order paid now and a status-1 order paid 5 seconds before,
        // and both are listed. The status-0 order without a pay date is not listed. Last month
        // holds one status-4 order.
        String recent = order(storeId, 4, paidOn(Instant.now()));
        order(storeId, 1, paidOn(Instant.now().minusSeconds(5)));
        order(storeId, 0, new JSONObject());
        String old = order(storeId, 4, paidOn(lastMonth.plusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        for (LocalDate month : new LocalDate[] {thisMonth, lastMonth}) {
            // The month key is the last two digits of the year times 100 plus the month number.
            // The totals shown come from these logs: 2 for this month and 1 for last month.
            parse("POST", "/classes/KDTradeMonthLog", new JSONObject().put("store", pointer("OPStore", storeId))
                    .put("month", month.getYear() % 100 * 100 + month.getMonthValue())
                    .put("orderCount", month == thisMonth ? 2 : 1).toString());
        }

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                screen(OrderListActivity.class, storeId)).setup().get();
        SwipeRefreshListView swipe = list.findViewById(R.id.swipe_listview);
        // The rows and the total text load separately, so both are waited on.
        waitUntil(() -> rows(swipe) == 2 && text(list, R.id.tv_total_earnings).equals("本月总订单:2"));
        // The order paid most recently comes first.
        assertEquals(recent, idAt(swipe, 0));

        TitleBarView titleBar = list.findViewById(R.id.titlebar);
        View picker = monthPicker(titleBar);
        // The picker offers four months, this month and the three before it, each formatted as
        // year and month.
        int[] labels = {R.id.month_first_tv, R.id.month_second_tv, R.id.month_third_tv, R.id.month_fourth_tv};
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy年MM月");
        for (int i = 0; i < labels.length; i++) {
            assertEquals(thisMonth.minusMonths(i).format(format), text(picker, labels[i]));
        }
        // The second label is last month, showing only the old order and the log's count of 1.
        picker.findViewById(R.id.month_second_tv).performClick();
        waitUntil(() -> rows(swipe) == 1 && text(list, R.id.tv_total_earnings).equals("本月总订单:1"));
        assertEquals(old, idAt(swipe, 0));

        // A row opens the order detail.
        swipe.getListView().getChildAt(0).performClick();
        assertEquals(OrderDetailActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // a month with no record has 0 orders
        monthPicker(titleBar).findViewById(R.id.month_third_tv).performClick();
        // The third month has no orders and no log, so the list empties and the total shows 0.
        waitUntil(() -> rows(swipe) == 0 && text(list, R.id.tv_total_earnings).equals("本月总订单:0"));
    }
}
