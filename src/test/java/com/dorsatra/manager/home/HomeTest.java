/*
 * Tests the home screen of a logged-in store owner. logInUser creates a user and an optional store
 * through the REST helper and logs in with the Parse SDK. paidOrder and raw parse calls seed
 * orders, visitor logs, a message and a hot product. The tests then open HomeActivity and check
 * the day's figures, the pull-to-refresh reload, each tile's target screen, the reload after an
 * avatar change, and the redirect to login for a user without a store.
 */
package com.dorsatra.manager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.GoodsManagerActivity;
import com.dorsatra.manager.activity.HomeActivity;
import com.dorsatra.manager.activity.LoginActivity;
import com.dorsatra.manager.activity.MarketActivity;
import com.dorsatra.manager.activity.MessageListActivity;
import com.dorsatra.manager.activity.MyEarningActivity;
import com.dorsatra.manager.activity.OrderManagerActivity;
import com.dorsatra.manager.activity.ReportActivity;
import com.dorsatra.manager.activity.StoreManagerActivity;
import com.linearlistview.LinearListView;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

public class HomeTest extends AppTestCase {

    /** Signs up a user by the REST API, gives it a store when a name is given, and logs it in. */
    static String logInUser(String storeName, double balance) throws Exception {
        // newPhone gives a number that serves as both username and mobile, so each call signs up
        // its own user.
        String phone = newPhone();
        String userId = parse("POST", "/users", new JSONObject().put("username", phone)
                .put("password", "secret1").put("mobile", phone).toString()).getString("objectId");
        String storeId = null;
        // With a null storeName no store is created and null is returned, which is the case that
        // sends home to login.
        if (storeName != null) {
            // The store's activeMoney is set to the given balance, which home is expected to show
            // as its money figure.
            storeId = parse("POST", "/classes/OPStore", new JSONObject().put("name", storeName)
                    .put("avatar", "Fr6ubXxHmEiMm3D9mKivMEND2JUG").put("level", "小掌柜").put("activeMoney", balance)
                    .put("user", pointer("_User", userId)).toString()).getString("objectId");
        }
        // Logging in through the SDK sets the current user that the activities read.
        ParseUser.logIn(phone, "secret1");
        return storeId;
    }

    static void paidOrder(String storeId, double payPrice, double cost) throws Exception {
        // payDate is a REST Date object set to now, so the order counts as today's. Home's day
        // money is expected to be payPrice less cost: 30 and 12 give 18.0.
        parse("POST", "/classes/OPOrder", new JSONObject().put("store", pointer("OPStore", storeId))
                .put("payment", "wx").put("payPrice", payPrice).put("cost", cost)
                .put("payDate", new JSONObject().put("__type", "Date")
                        .put("iso", java.time.Instant.now().toString())).toString());
    }

    @Test
    public void homeShowsTheStoreAndOpensEachTile() throws Exception {
        String storeId = logInUser("Home " + System.nanoTime(), 88.5);
        paidOrder(storeId, 30, 12);
        // Two visitor log entries make the expected customer count 2.
        parse("POST", "/classes/KDTouristLog", new JSONObject().put("store", pointer("OPStore", storeId)).toString());
        parse("POST", "/classes/KDTouristLog", new JSONObject().put("store", pointer("OPStore", storeId)).toString());
        // An unread message is expected to show the new-message dot.
        parse("POST", "/classes/OPStoreMessage", new JSONObject().put("store", pointer("OPStore", storeId))
                .put("title", "hello").put("isRead", false).toString());
        String title = "Hot " + System.nanoTime();
        // The product gets the largest int saleCount, and the test expects it in the first row of
        // the hot list.
        String productId = parse("POST", "/classes/OPProduct", new JSONObject().put("title", title)
                .put("onSale", true).put("saleCount", Integer.MAX_VALUE).put("cost", 5).put("suggestPrice", 9)
                .toString()).getString("objectId");
        // The store already has this product as goods, which is expected to grey out its add
        // button.
        parse("POST", "/classes/OPStoreGoods", new JSONObject().put("store", pointer("OPStore", storeId))
                .put("product", pointer("OPProduct", productId)).toString());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearListView hot = home.findViewById(R.id.linearListView);
        // Waits for both the order count and at least one hot-list row.
        waitUntil(() -> "1".equals(text(home, R.id.today_order)) && hot.getChildCount() > 0);
        assertEquals("18.0", text(home, R.id.today_money));
        assertEquals("2", text(home, R.id.today_customer));
        assertEquals(View.VISIBLE, home.findViewById(R.id.new_msg_dot).getVisibility());
        assertEquals(title, ((TextView) hot.getChildAt(0).findViewById(R.id.productNameText)).getText().toString());
        // the store already sells it: its add button is greyed
        assertNotNull(((ImageView) hot.getChildAt(0).findViewById(R.id.stateImage)).getColorFilter());
        // The balance is read only after the main looper has been advanced three seconds, which
        // lets delayed UI work run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("88.5", text(home, R.id.money_tv));

        // pull to refresh reloads the figures
        paidOrder(storeId, 20, 10);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Calling it
        // directly does what a pull gesture does, which setRefreshing alone would not.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.refresh_view))).onRefresh();
        // The second order adds 20 less 10, so the day money rises from 18.0 to 28.0.
        waitUntil(() -> "2".equals(text(home, R.id.today_order)));
        assertEquals("28.0", text(home, R.id.today_money));

        // tiles and screens are parallel arrays: each tap must start the matching screen with the
        // storeId extra. The avatar and the store manager icon both go to StoreManagerActivity.
        int[] tiles = {R.id.avatar, R.id.my_message, R.id.get_money_view, R.id.home_product_manager_imageview,
                R.id.home_order_manager_imageview, R.id.home_store_manager_imageview, R.id.btn_putaway,
                R.id.home_sale_manager_textview, R.id.btn_statistics};
        Class<?>[] screens = {StoreManagerActivity.class, MessageListActivity.class, MyEarningActivity.class,
                GoodsManagerActivity.class, OrderManagerActivity.class, StoreManagerActivity.class,
                MarketActivity.class, MarketActivity.class, ReportActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own tap.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(storeId, next.getStringExtra("storeId"));
            // Idling between taps lets posted work from one tap finish before the next.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewStoreAvatarReloadsHome() throws Exception {
        String storeId = logInUser("Avatar " + System.nanoTime(), 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The order is added only after home has shown 0.0, so 18.0 can only appear through a
        // reload.
        waitUntil(() -> "0.0".equals(text(home, R.id.today_money)));
        paidOrder(storeId, 30, 12);

        home.findViewById(R.id.avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StoreManagerActivity manager = Robolectric.buildActivity(StoreManagerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // avatar_view opens a photo-source dialog, whose select-photo button starts a picker for a
        // result.
        manager.findViewById(R.id.avatar_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo).performClick();
        // A real 8 by 8 PNG is written, so the store manager has an image file to read.
        File photo = new File(Environment.getExternalStorageDirectory(), "avatar" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's request is answered with RESULT_OK and the file's URI, as if a photo had
        // been chosen.
        shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the saved avatar tells home, which shows the figures again
        waitUntil(() -> "18.0".equals(text(home, R.id.today_money)));
        // The store's avatar field must no longer hold the value it was given at sign-up.
        assertNotEquals("Fr6ubXxHmEiMm3D9mKivMEND2JUG",
                parse("GET", "/classes/OPStore/" + storeId, null).getString("avatar"));
    }

    @Test
    public void aUserWithoutAStoreIsSentToLogin() throws Exception {
        logInUser(null, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no store, home finishes, starts LoginActivity and logs the user out.
        waitUntil(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(ParseUser.getCurrentUser());
    }
}
