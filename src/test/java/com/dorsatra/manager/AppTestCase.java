package com.dorsatra.manager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import com.parse.ParseObject;
import com.parse.ParseUser;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * What the tests share: the app as Robolectric starts it (MyApplication from the manifest), running
 * the main looper while the app's background work talks to the backend stand-in (stubs/backend,
 * started by its start.sh), and the stand-in's REST API with the master key, to put data in place
 * and read it back. The Parse SDK keeps its state between tests of a run: each test ends logged out,
 * and with ButterKnife's clicks enabled again (its debounce waits for a post to a view that may be
 * gone by then).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String PARSE = "http://parse.app-backend.example/parse";

    @After
    public void logOut() throws Exception {
        // Runs what the test left queued while its user is still logged in, before the session is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        ParseUser.logOut();
        // The flag is static and shared by every view. A click turns it off until a post turns it
        // on again, so one test's last click could block the next test's first.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is in wall-clock time because the backend replies in real time. The looper
        // is idled and the condition polled every 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 30 s");
    }

    /** A phone number of its own for each test: the stand-in keeps its data between runs. */
    public static String newPhone() {
        // For example, nextInt 42 gives 13900000042: "139" plus 8 zero-padded digits, 11 in all.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Calls the Parse REST API with the master key, e.g. ("POST", "/classes/OPStore", "{...}"). */
    public static JSONObject parse(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(PARSE + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "PARSE_APP_ID");
        connection.setRequestProperty("X-Parse-Master-Key", "PARSE_MASTER_KEY");
        connection.setRequestProperty("Content-Type", "application/json");
        // GET and DELETE pass null and send no body.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Read before the status is checked, so an error's body goes into the exception message.
        String answer = read(connection);
        // Any status of 300 or more fails, redirects included.
        if (connection.getResponseCode() >= 300) {
            throw new IllegalStateException(method + " " + path + ": " + answer);
        }
        return new JSONObject(answer);
    }

    /** A pointer to the object, as a field's value in the REST API, e.g. ("OPStore", storeId). */
    public static JSONObject pointer(String className, String objectId) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", className).put("objectId", objectId);
    }

    /** Signs up and logs in a user owning a new store of these fields ("Shop ..." its name unless given); gives its id. */
    public static String logInStore(JSONObject storeFields) throws Exception {
        String phone = newPhone();
        // The username and mobile are both the phone. The same password is used for the log-in
        // below.
        String userId = parse("POST", "/users", new JSONObject().put("username", phone)
                .put("password", "secret1").put("mobile", phone).toString()).getString("objectId");
        // The caller's object is changed in place. A name it already holds is kept.
        if (!storeFields.has("name")) {
            storeFields.put("name", "Shop " + System.nanoTime());
        }
        String storeId = parse("POST", "/classes/OPStore", storeFields.put("user", pointer("_User", userId)).toString())
                .getString("objectId");
        // Logged in last, so the current user owns this store. A later call switches to that
        // call's new user.
        ParseUser.logIn(phone, "secret1");
        return storeId;
    }

    /** Signs up and logs in a user owning a new store with no other fields; returns the store's id. */
    public static String logInStore() throws Exception {
        return logInStore(new JSONObject());
    }

    /** The text of the TextView with this id under the root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The intent a store's screen is opened with: the store's id as "storeId". */
    public static Intent screen(Class<?> cls, String storeId) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("storeId", storeId);
    }

    /** The rows a list shows, without its header and footer rows. */
    public static int rows(ListView list) {
        // For example, 10 items with 1 header and 1 footer gives 8.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    public static int rows(SwipeRefreshListView list) {
        return rows(list.getListView());
    }

    /** Scrolls the list to its end, as a user does to load the next page, and lays it out. */
    public static void scrollToEnd(SwipeRefreshListView list) {
        ListView listView = list.getListView();
        // Selects the last own row, just above the footer. For example, count 21 with one footer
        // selects position 19.
        listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - 1);
        // Measured and laid out at its current size. The layout pass reports the scroll to the
        // list's listener, which reaches checkLoadMore.
        listView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(listView.getHeight(), View.MeasureSpec.EXACTLY));
        listView.layout(listView.getLeft(), listView.getTop(), listView.getRight(), listView.getBottom());
    }

    /** What a pull on the layout calls once it lets go. */
    public static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout refresh) throws Exception {
        // mListener is the library's private field. For a SwipeRefreshListView it holds the
        // SwipeRefreshStartListener wrapper, not the screen's own listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);
    }

    /** Ends the logged-in user's session on the server, as when it runs out: the app's next request fails. */
    public static void endSession() throws Exception {
        // Looks the session up by its token, then deletes it by id. getJSONObject(0) throws if no
        // session matches.
        JSONObject where = new JSONObject().put("sessionToken", ParseUser.getCurrentUser().getSessionToken());
        String id = parse("GET", "/sessions?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null)
                .getJSONArray("results").getJSONObject(0).getString("objectId");
        parse("DELETE", "/sessions/" + id, null);
    }

    /** The ParseObject ids of count rows of the list from position first on, each once. */
    public static Set<String> ids(ListView list, int first, int count) {
        // A set, so ids that repeat make it smaller than count. Comparing its size with count
        // shows the repeats.
        Set<String> ids = new HashSet<>();
        for (int i = first; i < first + count; i++) {
            ids.add(((ParseObject) list.getItemAtPosition(i)).getObjectId());
        }
        return ids;
    }

    /** Taps the title bar's last right-hand view. */
    public static void clickRightText(TitleBarView titleBar) {
        // Taps the last child, whatever kind of view it is.
        titleBar.getRightLinear().getChildAt(titleBar.getRightLinear().getChildCount() - 1).performClick();
    }

    /** Opens the month picker from the title bar; gives the picker's view. */
    public static View monthPicker(TitleBarView titleBar) {
        clickRightText(titleBar);
        // The latest popup of the whole app. No other popup may open between the click and this
        // call.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The view showing exactly this text, or null. */
    public static TextView findText(View view, String text) {
        // Exact match only, searched depth-first. The first match found is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last SMS code the stand-in would have texted to the phone. */
    public static String smsCode(String phone) throws Exception {
        // No Parse keys are sent with this request.
        return read((HttpURLConnection) new URL("http://parse.app-backend.example/sms/" + phone).openConnection());
    }

    private static String read(HttpURLConnection connection) throws Exception {
        // Statuses of 300 or more have their body on the error stream.
        InputStream in = connection.getResponseCode() >= 300 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
