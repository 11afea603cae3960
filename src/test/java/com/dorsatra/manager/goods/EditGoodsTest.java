/*
 * Tests editing a store's goods and putting a market product on sale, driven from the screens as a
 * user would. The static helpers open the goods manager, open the editor from a row's action
 * popup, press Done on the title bar, and choose a category on SelectCateActivity. When a category
 * is chosen, its result is handed back to the editor. Data is seeded and checked through parse
 * calls and the helpers from GoodsManagerTest. The results asserted are the stored OPStoreGoods
 * fields, the shown texts and the toasts.
 */
package com.dorsatra.manager.goods;

import static com.dorsatra.manager.goods.GoodsManagerTest.category;
import static com.dorsatra.manager.goods.GoodsManagerTest.goods;
import static com.dorsatra.manager.goods.GoodsManagerTest.goodsList;
import static com.dorsatra.manager.goods.GoodsManagerTest.openActions;
import static com.dorsatra.manager.goods.GoodsManagerTest.row;
import static com.dorsatra.manager.goods.GoodsManagerTest.stored;
import static com.dorsatra.manager.goods.GoodsManagerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.EditGoodsActivity;
import com.dorsatra.manager.activity.GoodsManagerActivity;
import com.dorsatra.manager.activity.MarketActivity;
import com.dorsatra.manager.activity.SelectCateActivity;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * The 800dp-high screen decides how many list rows get views, and the row and findText lookups
 * here search only views that exist.
 */
@Config(qualifiers = "h800dp")
public class EditGoodsTest extends AppTestCase {

    /**
     * The goods manager reads its store from the storeId extra.
     */
    static GoodsManagerActivity manager(String storeId) {
        return Robolectric.buildActivity(GoodsManagerActivity.class, new Intent().putExtra("storeId", storeId)).setup().get();
    }

    static ActivityController<EditGoodsActivity> editFromList(String storeId, String title) throws Exception {
        // This opens a fresh goods manager for the store and opens the editor from it.
        return editFromList(manager(storeId), title);
    }

    /** Opens the editor from the goods' action popup, as the goods screen does. */
    static ActivityController<EditGoodsActivity> editFromList(GoodsManagerActivity manager, String title) throws Exception {
        // This is the goods list on the pager's first page. A row for the title must appear before
        // its action popup can be opened.
        ListView onSale = goodsList(manager, R.id.goods_vp, 0);
        waitUntil(() -> texts(onSale, R.id.title).contains(title));
        openActions(row(onSale, R.id.title, title), R.id.action).findViewById(R.id.popup_edit).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned, not the activity, so callers can read its intent and take
        // the editor down.
        return Robolectric.buildActivity(EditGoodsActivity.class, next).setup();
    }

    static void tapDone(Activity editor) {
        TitleBarView bar = editor.findViewById(R.id.title_bar);
        ((View) bar.getRightView().getParent()).performClick();
    }

    /** Picks the category on the category screen, which hands it back to the editor. */
    static void pickCategory(EditGoodsActivity editor, String name) throws Exception {
        editor.findViewById(R.id.rl_cate).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectCateActivity.class.getName(), pick.getComponent().getClassName());
        SelectCateActivity select = Robolectric.buildActivity(SelectCateActivity.class, pick).setup().get();
        ListView categories = ((SwipeRefreshListView) select.findViewById(R.id.swipe_listview)).getListView();
        waitUntil(() -> texts(categories, R.id.category_name).contains(name));
        row(categories, R.id.category_name, name).performClick();
        // Choosing a row finishes the category screen at once. Its result code and intent are then
        // handed to the editor, as the framework would.
        assertTrue(select.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(name, text(editor, R.id.cate_name));
    }

    @Test
    public void editingSetsTheSalePriceAndTheCategory() throws Exception {
        String storeId = logInStore();
        // The Drinks category is made first so it can be chosen in the editor.
        String drinks = category(storeId, "Drinks");
        String milk = goods(storeId, "Milk", true, null);

        GoodsManagerActivity manager = manager(storeId);
        ActivityController<EditGoodsActivity> controller = editFromList(manager, "Milk");
        EditGoodsActivity editor = controller.get();
        assertEquals("编辑商品", ((TitleBarView) editor.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        // The price 25.5, cost 10.0 and spec 500g come from the goods helper's data.
        assertEquals("25.5", text(editor, R.id.sale_price));
        assertEquals("￥10.0", text(editor, R.id.goods_cost));
        assertEquals("500g", text(editor, R.id.goods_spec));
        // The count of sellers loads after the editor opens, so the test waits for it.
        waitUntil(() -> "1人在售".equals(text(editor, R.id.sale_num)));

        pickCategory(editor, "Drinks");

        ((EditText) editor.findViewById(R.id.sale_price)).setText("30");
        tapDone(editor);
        waitUntil(editor::isFinishing);
        assertEquals("修改成功。", ShadowToast.getTextOfLatestToast());
        // Passing the editor's result back to the manager makes the goods list reload, as checked
        // below.
        shadowOf(manager).receiveResult(controller.getIntent(), shadowOf(editor).getResultCode(), null);
        controller.pause().stop().destroy();
        JSONObject saved = stored("OPStoreGoods", milk);
        // The saved goods now has sale price 30 and points to the Drinks category.
        assertEquals(30, saved.getDouble("salePrice"), 0);
        assertEquals(drinks, saved.getJSONObject("category").getString("objectId"));

        // the list reloads: its row shows the saved price, and a second edit opens with the category
        ListView onSale = goodsList(manager, R.id.goods_vp, 0);
        // The reloaded row shows the saved price as ￥30.0.
        waitUntil(() -> "￥30.0".equals(((TextView) row(onSale, R.id.title, "Milk").findViewById(R.id.price)).getText().toString()));
        EditGoodsActivity again = editFromList(manager, "Milk").get();
        assertEquals("Drinks", text(again, R.id.cate_name));
        assertEquals("30.0", text(again, R.id.sale_price));
    }

    @Test
    public void aPriceNotAboveTheCostShakesTheCostHint() throws Exception {
        String storeId = logInStore();
        String bread = goods(storeId, "Bread", true, null);
        String product = stored("OPStoreGoods", bread).getJSONObject("product").getString("objectId");
        // A Parse Delete op removes the product's info field, so the editor has no specification
        // to show.
        parse("PUT", "/classes/OPProduct/" + product, "{\"info\":{\"__op\":\"Delete\"}}");

        ActivityController<EditGoodsActivity> controller = editFromList(storeId, "Bread");
        EditGoodsActivity editor = controller.get();
        assertEquals("a product with no info has no specification", "", text(editor, R.id.goods_spec));
        // The cost hint is hidden until a price is rejected.
        assertEquals(View.GONE, editor.findViewById(R.id.rl_cost).getVisibility());
        ((EditText) editor.findViewById(R.id.sale_price)).setText(".");
        tapDone(editor);
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.sale_price)).setText("10");
        tapDone(editor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_cost).getVisibility());
        // Idling the main looper runs any posted work, proving that the editor stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        // left unsaved, as the back button does
        editor.finish();
        controller.pause().stop().destroy();
        // The stored price is still 25.5, so the rejected edits saved nothing.
        assertEquals(25.5, stored("OPStoreGoods", bread).getDouble("salePrice"), 0);
    }

    @Test
    public void aMarketProductIsPutOnSaleInTheStore() throws Exception {
        String storeId = logInStore();
        // The nanoTime suffix makes the type and title unique, so the tab and row lookups cannot
        // match data from other runs.
        String n = String.valueOf(System.nanoTime());
        String type = "Oils " + n;
        String typeId = parse("POST", "/classes/OPProductType", new JSONObject().put("title", type).toString()).getString("objectId");
        String title = "Olive oil " + n;
        // The product is on sale in the market and carries the new type, so it is listed under
        // that type's tab.
        String oil = parse("POST", "/classes/OPProduct", new JSONObject().put("title", title).put("onSale", true)
                .put("cost", 40).put("suggestPrice", 80).put("saleCount", 1).put("popularity", 1)
                .put("info", new JSONObject().put("规格", "1L")).put("type", pointer("OPProductType", typeId))
                .toString()).getString("objectId");

        // the goods screen's add button opens the market, where the product's type tab lists it
        GoodsManagerActivity manager = manager(storeId);
        manager.findViewById(R.id.add_goods).performClick();
        Intent toMarket = shadowOf(manager).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), toMarket.getComponent().getClassName());
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, toMarket).setup().get();
        ViewGroup tabs = market.findViewById(R.id.tabs);
        waitUntil(() -> findText(tabs, type) != null);
        findText(tabs, type).performClick();
        ViewPager pager = market.findViewById(R.id.pager);
        // A FragmentPagerAdapter tags each page's fragment "android:switcher:" + pager id + ":" +
        // position. This finds the current tab's fragment.
        String tag = "android:switcher:" + R.id.pager + ":" + pager.getCurrentItem();
        waitUntil(() -> market.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView ranked = market.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> findText(ranked, title) != null);
        View row = findText(ranked, title);
        // This climbs from the matched text up to the recycler view's direct child, which is the
        // row that holds the add button.
        while (row.getParent() != ranked) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.add_to_market_img).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<EditGoodsActivity> controller = Robolectric.buildActivity(EditGoodsActivity.class, next).setup();
        EditGoodsActivity editor = controller.get();
        // When adding, the title is 上架商品, not the 编辑商品 shown when editing goods the store already
        // has.
        assertEquals("上架商品", ((TitleBarView) editor.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        assertEquals(title, text(editor, R.id.goods_name));
        ((EditText) editor.findViewById(R.id.sale_price)).setText("59");
        tapDone(editor);
        waitUntil(editor::isFinishing);
        assertEquals("添加成功。", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        // The query matches the store and product pointers, so exactly one OPStoreGoods row must
        // have been made for this pair.
        String where = new JSONObject().put("store", pointer("OPStore", storeId)).put("product", pointer("OPProduct", oil)).toString();
        JSONArray added = parse("GET", "/classes/OPStoreGoods?where=" + URLEncoder.encode(where, "UTF-8"), null).getJSONArray("results");
        assertEquals(1, added.length());
        // The new goods is on sale at the price typed in, 59.
        assertTrue(added.getJSONObject(0).getBoolean("isSale"));
        assertEquals(59, added.getJSONObject(0).getDouble("salePrice"), 0);
    }
}
