/*
 * Checks the market's product detail screen under Robolectric. Each test creates a product through
 * the backend's REST interface, opens the market for a logged-in store, taps that product's row
 * and builds the detail screen from the intent the tap started. The detail is checked for its
 * title, cost, price, sell count, banner, tabs and pages. Its title-bar add action then either
 * starts goods editing for the store or, when the store already sells the product, shows a toast
 * and starts nothing.
 */
package com.dorsatra.manager.market;

import static com.dorsatra.manager.market.MarketTest.openMarket;
import static com.dorsatra.manager.market.MarketTest.row;
import static com.dorsatra.manager.market.MarketTest.sell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.EditGoodsActivity;
import com.dorsatra.manager.activity.MarketActivity;
import com.dorsatra.manager.activity.MarketProductDetailActivity;
import com.dorsatra.manager.widget.TitleBarView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The 2000dp-tall screen gives the lists and pages room to lay out their content.
 */
@Config(qualifiers = "h2000dp")
public class ProductDetailTest extends AppTestCase {

    /** Opens the market and taps the product's row in the recommended list. */
    static MarketProductDetailActivity openDetail(String storeId, String title) throws Exception {
        MarketActivity market = openMarket(storeId);
        RecyclerView recommended = market.findViewById(R.id.product_list);
        // The recommended list fills in only after the market has loaded, so the row is polled
        // for; clicking earlier would find no row to click.
        waitUntil(() -> row(recommended, title) != null);
        row(recommended, title).performClick();
        // Robolectric records the started intent instead of launching it, so the detail is built
        // from that same intent and gets whatever extras the market put in.
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(MarketProductDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MarketProductDetailActivity.class, next).setup().get();
    }

    static void tapAdd(MarketProductDetailActivity detail) {
        // The add action is handled by the container that holds the title bar's right view, so the
        // click goes to that parent.
        TitleBarView titleBar = detail.findViewById(R.id.title_bar);
        ((View) titleBar.getRightView().getParent()).performClick();
    }

    static View page(MarketProductDetailActivity detail, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, so position 0 is the first tab's fragment. A page that was never created has
        // no fragment, and getView then fails on null.
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    @Test
    public void detailShowsImagesPricesAndSpecificationAndAddsTheProduct() throws Exception {
        String storeId = logInStore();
        // The nanoTime suffix keeps this title apart from other products' titles, so row(...)
        // finds this product.
        String title = "Detail " + System.nanoTime();
        // The two images, the three detail images with their three size strings, and the two info
        // entries are what the assertions below count.
        parse("POST", "/classes/OPProduct", new JSONObject().put("title", title).put("onSale", true)
                .put("cost", 12.5).put("suggestPrice", 19.9)
                .put("images", new JSONArray().put("http://cdn.app-backend.example/i1").put("http://cdn.app-backend.example/i2"))
                .put("detailImages", new JSONArray().put("http://cdn.app-backend.example/d1")
                        .put("http://cdn.app-backend.example/d2").put("http://cdn.app-backend.example/d3"))
                .put("imageInfo", new JSONArray().put("750*400").put("750*1000").put("750*400"))
                .put("info", new JSONObject().put("产地", "云南").put("净含量", "500g")).toString());

        MarketProductDetailActivity detail = openDetail(storeId, title);
        assertEquals(title, text(detail, R.id.product_title));
        // The cost 12.5 shows as written after the cost label and currency sign, and the price
        // 19.9 shows the same way in the price view.
        assertEquals("成本 ￥12.5", text(detail, R.id.cost));
        assertEquals(" ￥19.9", text(detail, R.id.price));
        // No store sells the new product yet, so the count is 0.
        assertEquals("0人在售", text(detail, R.id.sell_count));
        // The banner pages the two "images" entries, not the three detail images.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager_banner)).getAdapter().getCount());
        assertNotNull(findText(detail.findViewById(R.id.tabs), "商品详情"));
        assertNotNull(findText(detail.findViewById(R.id.tabs), "商品规格"));
        // the detail images, then the specification
        assertEquals(3, ((RecyclerView) page(detail, 0).findViewById(R.id.list)).getAdapter().getItemCount());
        // Page 1 lists the info object's keys and values.
        View specification = page(detail, 1);
        assertNotNull(findText(specification, "产地"));
        assertNotNull(findText(specification, "云南"));
        assertNotNull(findText(specification, "500g"));

        tapAdd(detail);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), next.getComponent().getClassName());
        // Adding starts goods editing for the same store, passed as the "storeId" extra.
        assertEquals(storeId, next.getStringExtra("storeId"));
    }

    @Test
    public void addingFromTheDetailOfAProductTheStoreSellsIsRefused() throws Exception {
        String storeId = logInStore();
        String title = "Detail sold " + System.nanoTime();
        // sell(...) links the new product to this store before the detail opens, and the empty
        // detail image and size arrays leave the pages with nothing to list.
        sell(storeId, parse("POST", "/classes/OPProduct", new JSONObject().put("title", title).put("onSale", true)
                .put("cost", 3).put("detailImages", new JSONArray()).put("imageInfo", new JSONArray()).toString())
                .getString("objectId"));

        MarketProductDetailActivity detail = openDetail(storeId, title);
        // The store's own sale makes the count 1.
        assertEquals("1人在售", text(detail, R.id.sell_count));
        tapAdd(detail);
        // The refusal is only the toast; no editing screen is started.
        assertEquals("已经添加过了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
