/*
 * Drives the goods manager screen under Robolectric against the REST backend reached through
 * AppTestCase's parse helper. Each test seeds products, store goods and categories with parse,
 * opens GoodsManagerActivity for the store and waits for the pager's lists to fill. It then taps
 * rows, popups, dialogs and the batch bar, and checks both what the screen shows and what the
 * backend stored. The static helpers that build records and find rows, texts and action popups are
 * also used by the search and marketing tests, so their behaviour is part of those tests too.
 */
package com.dorsatra.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.CateDetailActivity;
import com.dorsatra.manager.activity.GoodsManagerActivity;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import me.xiaopan.psts.PagerSlidingTabStrip;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** A screen tall enough for a few rows. */
@Config(qualifiers = "h800dp")
public class GoodsManagerTest extends AppTestCase {

    /** A market product; gives its id. */
    public static String product(String title, double cost) throws Exception {
        // The market product costs cost and suggests twice that, so product(t, 10) gets
        // suggestPrice 20. parse returns the created record, and its objectId is handed back.
        return parse("POST", "/classes/OPProduct", new JSONObject().put("title", title).put("onSale", true)
                .put("cost", cost).put("suggestPrice", cost * 2).put("info", new JSONObject().put("规格", "500g"))
                .toString()).getString("objectId");
    }

    /** The store's goods of a new product of this title, in the category when one is given. */
    public static String goods(String storeId, String title, boolean isSale, String categoryId) throws Exception {
        // Every goods sells at 25.5 on a product costing 10, which is where the rows' expected
        // margin of 15.5 (25.5 - 10) comes from. isSale decides whether the goods lands on the
        // on-sale tab or the off-shelf tab.
        JSONObject goods = new JSONObject().put("store", pointer("OPStore", storeId))
                .put("product", pointer("OPProduct", product(title, 10))).put("salePrice", 25.5).put("isSale", isSale);
        // With a null categoryId the goods gets no category field, and the category list counts it
        // in its uncategorised first row.
        if (categoryId != null) {
            goods.put("category", pointer("OPProductCategory", categoryId));
        }
        return parse("POST", "/classes/OPStoreGoods", goods.toString()).getString("objectId");
    }

    public static String category(String storeId, String name) throws Exception {
        // Categories are created with isTop false and tied to the store by a pointer. The new
        // objectId is returned so goods() can point at it.
        return parse("POST", "/classes/OPProductCategory", new JSONObject().put("name", name).put("isTop", false)
                .put("store", pointer("OPStore", storeId)).toString()).getString("objectId");
    }

    /** The stored object, or null when there is none. */
    public static JSONObject stored(String className, String objectId) throws Exception {
        // Any IllegalStateException from the GET, as for a deleted record, is read as absence, so
        // tests assert deletion by comparing the result with null.
        try {
            return parse("GET", "/classes/" + className + "/" + objectId, null);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** The list of the goods fragment at this page of the activity's pager. */
    public static ListView goodsList(androidx.fragment.app.FragmentActivity activity, int pagerId, int page) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so this finds the page's fragment without going through the adapter. If that page has
        // not been created yet, the lookup gives null and getView throws.
        View view = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + page).getView();
        return ((SwipeRefreshListView) view.findViewById(R.id.swipe_list_view)).getListView();
    }

    /** The texts of the views with this id in the list's rows, top to bottom. */
    public static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows currently laid out are children of the list, so goods past the bottom of the
        // screen are not counted. The tall-screen qualifier keeps each test's few rows in view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without a view of this id are skipped, so the result can be shorter than the
            // child count, as in the category list, whose first row has no cate_title.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row showing this text in the view with this id. */
    public static View row(ListView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // The first row whose text matches exactly is returned. Each test gives its goods
            // distinct titles, so duplicates do not arise.
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The failure lists the texts that were present, which shows whether the row was missing
        // or the list had not loaded yet.
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    /** Taps the row's action icon; gives the action popup it opens. */
    public static View openActions(View row, int iconId) {
        row.findViewById(iconId).performClick();
        // The popup is not reachable from the row, so the latest popup window recorded by the
        // application's shadow is taken. A tap that opens none would leave an earlier popup as the
        // latest, so isShowing is asserted before its content is used.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    public static String tab(PagerSlidingTabStrip tabs, int position) {
        return ((TextView) tabs.getTab(position)).getText().toString();
    }

    static GoodsManagerActivity open(String storeId) {
        // setup runs create, start, resume and visible, so the activity's first load has begun by
        // the time it is returned. The store is passed as the storeId extra.
        return Robolectric.buildActivity(GoodsManagerActivity.class, new Intent().putExtra("storeId", storeId)).setup().get();
    }

    @Test
    public void tabsCountTheGoodsAndOneIsTakenOffSale() throws Exception {
        String storeId = logInStore();
        // Two goods on sale and one off, so the tab titles are expected to carry the counts 2 and
        // 1.
        String a = goods(storeId, "Tea A", true, null);
        goods(storeId, "Tea B", true, null);
        goods(storeId, "Tea C", false, null);

        GoodsManagerActivity manager = open(storeId);
        PagerSlidingTabStrip tabs = manager.findViewById(R.id.sliding_tab_strip);
        ListView onSale = goodsList(manager, R.id.goods_vp, 0);
        ListView offShelf = goodsList(manager, R.id.goods_vp, 1);
        // Loading is asynchronous, so waitUntil polls until both tab labels show their counts and
        // both lists hold their rows.
        waitUntil(() -> "出售中（2）".equals(tab(tabs, 0)) && "已下架（1）".equals(tab(tabs, 1))
                && texts(onSale, R.id.title).size() == 2 && texts(offShelf, R.id.title).size() == 1);
        // Compared as sets because the order of the on-sale rows is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("Tea A", "Tea B")), new HashSet<>(texts(onSale, R.id.title)));
        assertEquals(Arrays.asList("Tea C"), texts(offShelf, R.id.title));
        assertEquals("￥25.5", ((TextView) row(onSale, R.id.title, "Tea A").findViewById(R.id.price)).getText().toString());
        // The margin of 15.5 is the sale price 25.5 less the product cost 10.
        assertEquals("利润: ￥15.5", ((TextView) row(onSale, R.id.title, "Tea A").findViewById(R.id.margin)).getText().toString());

        View actions = openActions(row(onSale, R.id.title, "Tea A"), R.id.action);
        // For a goods on sale, the popup offers the take-off-sale label.
        assertEquals("下架", ((TextView) actions.findViewById(R.id.sale_title)).getText().toString());
        actions.findViewById(R.id.popup_sale).performClick();
        // Polls the backend until the stored record's isSale turns false.
        waitUntil(() -> !stored("OPStoreGoods", a).getBoolean("isSale"));
        // the row now offers to put it back on sale
        shadowOf(Looper.getMainLooper()).idle();
        // After the main looper is idled, the row is still in the on-sale list, but its popup now
        // carries the put-on-sale label and hides the share entry.
        actions = openActions(row(onSale, R.id.title, "Tea A"), R.id.action);
        assertEquals("上架", ((TextView) actions.findViewById(R.id.sale_title)).getText().toString());
        assertEquals(View.GONE, actions.findViewById(R.id.popup_share).getVisibility());
    }

    @Test
    public void deletingOneRemovesItsRow() throws Exception {
        String storeId = logInStore();
        String a = goods(storeId, "Jam A", true, null);
        goods(storeId, "Jam B", true, null);

        GoodsManagerActivity manager = open(storeId);
        ListView onSale = goodsList(manager, R.id.goods_vp, 0);
        waitUntil(() -> texts(onSale, R.id.title).size() == 2);
        // Deleting goes through a confirmation dialog; only its positive button sends the delete.
        openActions(row(onSale, R.id.title, "Jam A"), R.id.action).findViewById(R.id.popup_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast marks that the request finished. Idling the main looper afterwards lets the
        // list drop the row before it is read.
        waitUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Jam B"), texts(onSale, R.id.title));
        assertEquals(null, stored("OPStoreGoods", a));
    }

    @Test
    public void batchModeTakesTheCheckedOffSaleAndDeletesThem() throws Exception {
        String storeId = logInStore();
        String a = goods(storeId, "Rice A", true, null);
        String b = goods(storeId, "Rice B", true, null);
        String c = goods(storeId, "Rice C", true, null);

        GoodsManagerActivity manager = open(storeId);
        ListView onSale = goodsList(manager, R.id.goods_vp, 0);
        waitUntil(() -> texts(onSale, R.id.title).size() == 3);
        // batch_edit turns on batch mode. This shows the bottom bar, whose action on the on-sale
        // tab is to take goods off sale.
        manager.findViewById(R.id.batch_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.rl_batch_edit).getVisibility());
        assertEquals("下架", ((TextView) manager.findViewById(R.id.sale_text)).getText().toString());
        // Ticking A and C leaves B unticked, so after the batch action only B should remain on
        // this tab.
        row(onSale, R.id.title, "Rice A").findViewById(R.id.item_select).performClick();
        row(onSale, R.id.title, "Rice C").findViewById(R.id.item_select).performClick();
        manager.findViewById(R.id.bottom_action).performClick();
        // The test waits for both the toast and the shortened list, since either may come first.
        waitUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast())
                && texts(onSale, R.id.title).equals(Arrays.asList("Rice B")));
        assertFalse(stored("OPStoreGoods", a).getBoolean("isSale"));
        assertTrue(stored("OPStoreGoods", b).getBoolean("isSale"));
        assertFalse(stored("OPStoreGoods", c).getBoolean("isSale"));

        // Batch mode is still on: ticking B and then tapping select_all is expected to delete B. A
        // is already off sale and no longer on this tab, so it must still be stored.
        row(onSale, R.id.title, "Rice B").findViewById(R.id.item_select).performClick();
        manager.findViewById(R.id.select_all).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && texts(onSale, R.id.title).isEmpty());
        assertEquals(null, stored("OPStoreGoods", b));
        assertTrue(stored("OPStoreGoods", a) != null);
    }

    @Test
    public void aBatchActionWithNothingCheckedSaysSo() throws Exception {
        String storeId = logInStore();
        String a = goods(storeId, "Salt A", true, null);
        GoodsManagerActivity manager = open(storeId);
        ListView onSale = goodsList(manager, R.id.goods_vp, 0);
        waitUntil(() -> texts(onSale, R.id.title).size() == 1);
        manager.findViewById(R.id.batch_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing ticked, the action shows a prompt toast at once and leaves the store's
        // goods unchanged.
        manager.findViewById(R.id.bottom_action).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("OPStoreGoods", a).getBoolean("isSale"));
    }

    @Test
    public void theCategoryListCountsGoodsAndOpensACategory() throws Exception {
        String storeId = logInStore();
        // Fruit gets one goods on sale and one off sale, Bread gets none, and Loose has no
        // category. That gives expected counts of 2 for Fruit, 0 for Bread and 1 for the
        // uncategorised row.
        String fruit = category(storeId, "Fruit");
        category(storeId, "Bread");
        goods(storeId, "Apple", true, fruit);
        goods(storeId, "Pear", false, fruit);
        goods(storeId, "Loose", true, null);

        GoodsManagerActivity manager = open(storeId);
        View switcher = manager.findViewById(R.id.view_switch);
        // Robolectric draws nothing: drawing the switch once lays out its two halves, as the screen does
        switcher.draw(new Canvas(Bitmap.createBitmap(switcher.getWidth(), switcher.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // An up event at three quarters of the width and half the height lands in the right half
        // of the switch, which selects the category list.
        switcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                switcher.getWidth() * 3 / 4f, switcher.getHeight() / 2f, 0));
        // Advances the main looper by 400 ms, so work posted with a delay up to that long runs
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        SwipeRefreshListView categories = manager.findViewById(R.id.goods_class_listview);
        assertEquals(View.VISIBLE, categories.getVisibility());
        ListView list = categories.getListView();
        // The first row counts uncategorised goods and has no cate_title, so only the two named
        // categories make up the size. Its count of 1 shows the counts have loaded.
        waitUntil(() -> texts(list, R.id.cate_title).size() == 2 && "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.category_num)).getText().toString()));
        assertEquals("待分类", ((TextView) list.getChildAt(0).findViewById(R.id.category_name)).getText().toString());
        // Fruit's count of 2 includes the off-sale Pear, so the counts cover goods both on and off
        // sale.
        assertEquals("2", ((TextView) row(list, R.id.cate_title, "Fruit").findViewById(R.id.cate_count)).getText().toString());
        assertEquals("0", ((TextView) row(list, R.id.cate_title, "Bread").findViewById(R.id.cate_count)).getText().toString());

        row(list, R.id.cate_title, "Fruit").performClick();
        // Robolectric records the started intent instead of launching it. The intent must target
        // CateDetailActivity and carry the category's id and name and the store.
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(CateDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fruit, next.getStringExtra("cateId"));
        assertEquals("Fruit", next.getStringExtra("cateName"));
        assertEquals(storeId, next.getStringExtra("storeId"));
        list.getChildAt(0).performClick();
        next = shadowOf(manager).getNextStartedActivity();
        // The uncategorised row passes an empty cateId.
        assertEquals("", next.getStringExtra("cateId"));
    }

    @Test
    public void sharingOneSendsItsTitleAndLinkToQq() throws Exception {
        String storeId = logInStore();
        String honey = goods(storeId, "Honey", true, null);
        // Registering this package with the shadow package manager makes the app see that client
        // as installed, so sharing to it can go ahead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.tencent.mobileqq");

        GoodsManagerActivity manager = open(storeId);
        ListView onSale = goodsList(manager, R.id.goods_vp, 0);
        waitUntil(() -> texts(onSale, R.id.title).size() == 1);
        openActions(row(onSale, R.id.title, "Honey"), R.id.action).findViewById(R.id.popup_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        GridView platforms = share.findViewById(R.id.grid_view);
        // Idling lets the grid lay out its children before child 1 is read.
        shadowOf(Looper.getMainLooper()).idle();
        View qq = platforms.getChildAt(1);
        assertTrue(findText(qq, "QQ好友") != null);
        // Position 1 is the entry labelled for that client. The share completes at once, so the
        // success toast is already there.
        platforms.performItemClick(qq, 1, 1);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        // The share library's log line is the record of what was sent. It must name the goods
        // title and a product link ending in the goods id.
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.startsWith("QQ share") && shared.contains("title=Honey")
                && shared.contains("titleUrl=http://shop.example/product/" + honey));
    }
}
