/*
 * Tests the store report and its visitor list. Orders and visit logs are posted with chosen pay
 * and visit times, and the screens' figures and charts are compared with sums worked out from
 * those records. The report test also records ApiClient's HTTP requests while the report loads and
 * follows the links to the earnings, order and customer lists. The visitor test checks this
 * month's visitors, their visit counts, the month total from the month log, and load-more. Chart
 * points are read through reflection on LineChart's private fields.
 */
package com.dorsatra.manager.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.CustomerListActivity;
import com.dorsatra.manager.activity.EarningsListActivity;
import com.dorsatra.manager.activity.OrderListActivity;
import com.dorsatra.manager.activity.ReportActivity;
import com.dorsatra.manager.model.Item;
import com.dorsatra.manager.util.ApiClient;
import com.dorsatra.manager.widget.chart.LineChart;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReportTest extends AppTestCase {

    /**
     * Parse's Date form, with the instant as an ISO-8601 string.
     */
    static JSONObject date(Instant instant) throws Exception {
        return new JSONObject().put("__type", "Date").put("iso", instant.toString());
    }

    /**
     * Each paid order has status 4 and only a pay price, a cost and a pay date, with no products.
     */
    static void paidOrder(String storeId, double payPrice, double cost, Instant payDate) throws Exception {
        parse("POST", "/classes/OPOrder", new JSONObject().put("store", pointer("OPStore", storeId)).put("status", 4)
                .put("payment", "wx").put("payPrice", payPrice).put("cost", cost).put("payDate", date(payDate)).toString());
    }

    /**
     * A null userId leaves the user pointer out, giving a visit with no user, like the report
     * test's visits.
     */
    static void visit(String storeId, String userId, Instant time) throws Exception {
        JSONObject log = new JSONObject().put("store", pointer("OPStore", storeId)).put("time", date(time));
        if (userId != null) {
            log.put("user", pointer("_User", userId));
        }
        parse("POST", "/classes/KDTouristLog", log.toString());
    }

    /** The labels and value texts a chart was given, "label=value" each. */
    static List<String> chart(LineChart lineChart) throws Exception {
        // The points and each point's label and valueText are private fields read by name, so
        // renaming any of them breaks this helper.
        Field pointsField = LineChart.class.getDeclaredField("points");
        pointsField.setAccessible(true);
        List<String> shown = new ArrayList<>();
        for (Object point : (List<?>) pointsField.get(lineChart)) {
            Field label = point.getClass().getDeclaredField("label");
            Field valueText = point.getClass().getDeclaredField("valueText");
            label.setAccessible(true);
            valueText.setAccessible(true);
            shown.add(label.get(point) + "=" + valueText.get(point));
        }
        return shown;
    }

    @Test
    public void fiveDayChartsShowTodayAndLinkToEachList() throws Exception {
        String storeId = logInStore();
        LocalDate today = LocalDate.now();
        // Noon keeps yesterday's order and visit well inside that local day.
        Instant yesterday = today.minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant();
        // Today's earnings are pay price minus cost, summed: (30 - 12) + (20 - 8.5) = 29.5.
        // Yesterday's are 10 - 4 = 6.0.
        paidOrder(storeId, 30, 12, Instant.now());
        paidOrder(storeId, 20, 8.5, Instant.now());
        paidOrder(storeId, 10, 4, yesterday);
        // Two visits today and one yesterday.
        visit(storeId, null, Instant.now());
        visit(storeId, null, Instant.now());
        visit(storeId, null, yesterday);
        // the store figures come (over TLS, which the stand-in asks for) without the master key
        List<Request> sent = new ArrayList<>();
        // Keeps each request the client sends and passes it on unchanged.
        Interceptor record = chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        };
        // httpClient is a static field, so the interceptor is removed once the report has loaded;
        // otherwise later tests' requests would be recorded too.
        ApiClient.httpClient.interceptors().add(record);

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                screen(ReportActivity.class, storeId)).setup().get();
        // The report loads after setup, so its earnings text is polled first and the other figures
        // are read after it.
        waitUntil(() -> text(report, R.id.todayEarnings).equals("今日收益：29.5"));
        ApiClient.httpClient.interceptors().remove(record);
        assertFalse(sent.isEmpty());
        for (Request request : sent) {
            // No request may carry the master key header.
            assertNull(request.header("X-Parse-Master-Key"));
        }
        assertEquals("今日订单：2", text(report, R.id.orderCount));
        assertEquals("今日访客：2", text(report, R.id.todayCustomer));
        List<String> money = new ArrayList<>();
        List<String> orders = new ArrayList<>();
        // The expected points run from four days back to today, labelled by day of month. Money is
        // 29.5 today and 6.0 yesterday, orders 2.0 and 1.0, and other days are 0.0, so values are
        // shown as doubles.
        for (int back = 4; back >= 0; back--) {
            String day = today.minusDays(back).getDayOfMonth() + "日=";
            money.add(day + (back == 0 ? "29.5" : back == 1 ? "6.0" : "0.0"));
            orders.add(day + (back == 0 ? "2.0" : back == 1 ? "1.0" : "0.0"));
        }
        assertEquals(money, chart(report.findViewById(R.id.moneyChart)));
        assertEquals(orders, chart(report.findViewById(R.id.orderChart)));
        // The visitor chart also has five points; its values are not compared.
        assertEquals(5, chart(report.findViewById(R.id.customChart)).size());

        int[] links = {R.id.moreEarnings, R.id.moreOrder, R.id.moreCustomer};
        Class<?>[] lists = {EarningsListActivity.class, OrderListActivity.class, CustomerListActivity.class};
        for (int i = 0; i < links.length; i++) {
            report.findViewById(links[i]).performClick();
            Intent next = shadowOf(report).getNextStartedActivity();
            assertEquals(lists[i].getName(), next.getComponent().getClassName());
            assertEquals(storeId, next.getStringExtra("storeId"));
            // Idling between taps lets each click's work finish before the next.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void visitorsOfThisMonthShowWithTheMonthsCount() throws Exception {
        String storeId = logInStore();
        // Each user gets a fresh phone number as username and a nickname, which the list shows as
        // the name.
        String often = parse("POST", "/users", new JSONObject().put("username", newPhone()).put("password", "secret1")
                .put("nickname", "Han Meimei").toString()).getString("objectId");
        String once = parse("POST", "/users", new JSONObject().put("username", newPhone()).put("password", "secret1")
                .put("nickname", "Li Lei").toString()).getString("objectId");
        LocalDate thisMonth = LocalDate.now().withDayOfMonth(1);
        LocalDate lastMonth = thisMonth.minusMonths(1);
        // This month "once" visits once and "often" twice, most recently; once's visit last month
        // falls outside this month.
        visit(storeId, once, Instant.now().minusSeconds(60));
        visit(storeId, often, Instant.now().minusSeconds(30));
        visit(storeId, often, Instant.now());
        visit(storeId, once, lastMonth.plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant());
        // ten who came earlier this month: the second page
        for (int i = 0; i < 10; i++) {
            // Visits 120 + i seconds back put the ten behind the first two visitors.
            visit(storeId, parse("POST", "/users", new JSONObject().put("username", newPhone()).put("password", "secret1")
                    .put("nickname", "Visitor " + i).toString()).getString("objectId"), Instant.now().minusSeconds(120 + i));
        }
        for (LocalDate month : new LocalDate[] {thisMonth, lastMonth}) {
            // The header total comes from the month log: 12 this month, which matches the 12
            // distinct visitors, and 7 last month.
            parse("POST", "/classes/KDTradeMonthLog", new JSONObject().put("store", pointer("OPStore", storeId))
                    .put("month", month.getYear() % 100 * 100 + month.getMonthValue())
                    .put("userCount", month == thisMonth ? 12 : 7).toString());
        }

        CustomerListActivity customers = Robolectric.buildActivity(CustomerListActivity.class,
                screen(CustomerListActivity.class, storeId)).setup().get();
        SwipeRefreshListView swipe = customers.findViewById(R.id.swipe_listView);
        ListView list = swipe.getListView();
        // The first page holds 10 visitors, and the header shows this month's log count.
        waitUntil(() -> rows(swipe) == 10 && text(customers, R.id.total_earnings).equals("本月总访客:12"));
        assertEquals("Han Meimei", text(list.getChildAt(0), R.id.name));
        // Counts cover this month's visits only: 2 for often, and 1 for once, whose visit last
        // month is not counted.
        assertEquals("2次浏览", text(list.getChildAt(0), R.id.count));
        assertEquals("Li Lei", text(list.getChildAt(1), R.id.name));
        assertEquals("1次浏览", text(list.getChildAt(1), R.id.count));

        // the end of the list brings the second page: all twelve, each once
        scrollToEnd(swipe);
        waitUntil(() -> rows(swipe) == 12);
        // Titles are the visitor names; 12 distinct names mean the second page added the last two
        // visitors without repeating any.
        Set<Object> shown = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            shown.add(((Item) list.getItemAtPosition(i)).getTitle());
        }
        assertEquals(12, shown.size());
    }
}
