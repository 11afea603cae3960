/*
 * Tests the store's message screens against the backend. Messages are posted as OPStoreMessage
 * records pointing at a logged-in store, each screen is built from its start intent, and the test
 * polls until the list and header rows show the data. One test checks the message list's order,
 * its latest return and system rows, where each row leads, and that opening an order message marks
 * it read. The other checks the system list's marking read, pull-to-refresh and load-more. The
 * helpers read list items as ParseObjects, gather shown texts and query stored messages directly
 * to see what the screens wrote back.
 */
package com.dorsatra.manager.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.MessageListActivity;
import com.dorsatra.manager.activity.OrderManagerActivity;
import com.dorsatra.manager.activity.ReturnListActivity;
import com.dorsatra.manager.activity.SystemListActivity;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

public class MessageTest extends AppTestCase {

    /**
     * Builds one message body; the store is a pointer to the store's record, and isRead sets
     * whether the message starts read.
     */
    static JSONObject message(String storeId, String type, String content, boolean read) throws Exception {
        return new JSONObject().put("store", pointer("OPStore", storeId)).put("type", type)
                .put("title", type).put("content", content).put("isRead", read);
    }

    static String post(JSONObject message) throws Exception {
        return parse("POST", "/classes/OPStoreMessage", message.toString()).getString("objectId");
    }

    /**
     * Queries messages by a where object, URL-encoded into the query string. The limit of 100 is
     * above any count these tests create, so the results are complete.
     */
    static JSONArray stored(JSONObject where) throws Exception {
        return parse("GET", "/classes/OPStoreMessage?limit=100&where="
                + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
    }

    /**
     * Each list item is the ParseObject the adapter holds, so its objectId can be compared with
     * the ids post returns.
     */
    static String id(ListView list, int position) {
        return ((ParseObject) list.getItemAtPosition(position)).getObjectId();
    }

    /** Every text a view shows, joined. */
    static String texts(View view) {
        // A TextView's text ends with "|", so the texts of neighbouring views stay apart and
        // contains(...) can't match across two views. Views of other kinds add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Scrolls to the last message, as a user does to load the next page. */
    static void scrollToEnd(ListView list) {
        // getCount includes footer views, so subtracting them and one more selects the last
        // message itself; for example, 20 messages and one footer give 21 - 1 - 1 = 19. Idling the
        // main looper runs what the selection queued before the caller goes on.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling its
        // onRefresh does what a pull gesture would without simulating touches, but it depends on
        // that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void orderMessagesComeUnreadFirstAndTheHeaderShowsTheLatestReturnAndSystemMessage() throws Exception {
        String storeId = logInStore();
        // Posting in this order gives olderUnread the earliest creation time of the three order
        // messages and newerUnread the latest.
        String olderUnread = post(message(storeId, "order", "order 1", false));
        String read = post(message(storeId, "order", "order 2", true));
        String newerUnread = post(message(storeId, "order", "order 3", false));
        post(message(storeId, "return", "return wanted", false));
        post(message(storeId, "system", "system notice", true));

        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                screen(MessageListActivity.class, storeId)).setup().get();
        ListView list = ((SwipeRefreshListView) messages.findViewById(R.id.swipe_listview)).getListView();
        View returnRow = messages.findViewById(R.id.layout_first_order);
        View systemRow = messages.findViewById(R.id.layout_second_msg);
        // The order rows and both header rows load separately, so the wait covers all three.
        waitUntil(() -> rows(list) == 3 && texts(returnRow).contains("return wanted")
                && texts(systemRow).contains("system notice"));
        // Unread messages come before read ones, and among unread the newer comes first; the
        // messages sit at positions 1 to 3.
        assertEquals(newerUnread, id(list, 1));
        assertEquals(olderUnread, id(list, 2));
        assertEquals(read, id(list, 3));
        // The return row shows only the return message's text.
        assertFalse(texts(returnRow).contains("system"));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.iv_second_avatar).getVisibility());
        assertEquals("the system message is read", View.GONE, messages.findViewById(R.id.iv_avatar1).getVisibility());

        // Each header row opens its own list; only the system intent's storeId is checked.
        returnRow.performClick();
        assertEquals(ReturnListActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        systemRow.performClick();
        Intent system = shadowOf(messages).getNextStartedActivity();
        assertEquals(SystemListActivity.class.getName(), system.getComponent().getClassName());
        assertEquals(storeId, system.getStringExtra("storeId"));

        // getView builds the row at position 2, the older unread message, and clicking it opens
        // order management for the store.
        list.getAdapter().getView(2, null, list).performClick();
        Intent orders = shadowOf(messages).getNextStartedActivity();
        assertEquals(OrderManagerActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(storeId, orders.getStringExtra("storeId"));
        // Opening the message also saves it as read; the stored record is polled because the save
        // finishes after the click.
        waitUntil(() -> stored(new JSONObject().put("objectId", olderUnread)).getJSONObject(0).getBoolean("isRead"));
    }

    @Test
    public void systemMessagesAreMarkedReadAndRefreshAndLoadMoreKeepWorking() throws Exception {
        String storeId = logInStore();
        // The 21 read notices, the unread one and the fresh one added later make 23 system
        // messages, which is one page of 20 plus 3.
        for (int i = 0; i < 21; i++) {
            post(message(storeId, "system", "notice " + i, true));
        }
        String unread = post(message(storeId, "system", "unread notice", false));
        // The order message must stay unread, since the system list marks only system messages.
        post(message(storeId, "order", "an order", false));

        SystemListActivity system = Robolectric.buildActivity(SystemListActivity.class,
                screen(SystemListActivity.class, storeId)).setup().get();
        SwipeRefreshListView swipe = system.findViewById(R.id.swipe_listview);
        ListView list = swipe.getListView();
        // The first page holds 20 of the 22 system messages.
        waitUntil(() -> rows(list) == 20);
        // The unread notice was created after the 21 read ones, so it comes first.
        assertEquals(unread, id(list, 0));
        JSONObject unreadSystem = new JSONObject().put("store", pointer("OPStore", storeId))
                .put("type", "system").put("isRead", false);
        // Opening the list marks the store's unread system messages read, so this query empties.
        waitUntil(() -> stored(unreadSystem).length() == 0);

        String fresh = post(message(storeId, "system", "fresh notice", false));
        pullToRefresh(swipe);
        // Refresh reloads from the first page, so the count stays 20 with the new notice first,
        // and the spinner is off afterwards.
        waitUntil(() -> rows(list) == 20 && fresh.equals(id(list, 0)));
        assertFalse(swipe.isRefreshing());
        // The refresh marks the fresh notice read as well.
        waitUntil(() -> stored(unreadSystem).length() == 0);
        scrollToEnd(list);
        // Load-more adds the remaining 3 of the 23.
        waitUntil(() -> rows(list) == 23);
        // Distinct ids show that page two started after row 20; repeating page one would give
        // fewer than 23 ids.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 23; i++) {
            ids.add(id(list, i));
        }
        assertEquals("load-more brings the next page, not the first again", 23, ids.size());
        assertFalse("the order message is not the system list's", stored(new JSONObject()
                .put("store", pointer("OPStore", storeId)).put("type", "order")).getJSONObject(0).getBoolean("isRead"));
    }
}
