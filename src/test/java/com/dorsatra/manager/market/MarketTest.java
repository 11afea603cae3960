/*
 * Covers the market screen: a banner that turns by itself, product-type tabs that rank and page
 * their products, and the action that adds a product to the store. Helpers seed products and store
 * goods on the backend and read RecyclerView rows back by title. openMarket waits for the
 * recommended list, and page finds a pager fragment by the "android:switcher" tag that
 * FragmentPagerAdapter gives it. Each test tells its own rows apart by a nanoTime suffix. The
 * paging test overrides the tall class-wide screen with a short one.
 */
package com.dorsatra.manager.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.EditGoodsActivity;
import com.dorsatra.manager.activity.MarketActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A tall screen, so that a page of products shows at once. */
@Config(qualifiers = "h2000dp")
public class MarketTest extends AppTestCase {

    /** An on-sale market product of the type (none when null); gives its id. */
    static String product(String title, String typeId, int saleCount, int popularity, double cost) throws Exception {
        // suggestPrice is always twice the cost: a cost of 20 gives 40.
        JSONObject product = new JSONObject().put("title", title).put("onSale", true).put("saleCount", saleCount)
                .put("popularity", popularity).put("cost", cost).put("suggestPrice", cost * 2);
        if (typeId != null) {
            product.put("type", pointer("OPProductType", typeId));
        }
        return parse("POST", "/classes/OPProduct", product.toString()).getString("objectId");
    }

    /** Puts the product in the store, as adding it does. */
    static void sell(String storeId, String productId) throws Exception {
        // The goods row only links store and product. It is the same link the market reads to
        // decide that a store already sells a product.
        parse("POST", "/classes/OPStoreGoods", new JSONObject().put("store", pointer("OPStore", storeId))
                .put("product", pointer("OPProduct", productId)).toString());
    }

    /** Opens the market and waits for its recommended list, made once the product types load. */
    static MarketActivity openMarket(String storeId) throws Exception {
        Intent intent = new Intent().putExtra("storeId", storeId);
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, intent).setup().get();
        // findViewById gives null until the list exists, so this returns as soon as it appears
        // rather than after a fixed delay.
        waitUntil(() -> market.findViewById(R.id.product_list) != null);
        return market;
    }

    /** The product titles that a list of product rows shows, top to bottom. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out rows are read. Rows without a title view are skipped.
            TextView title = list.getChildAt(i).findViewById(R.id.product_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The row of a product list that shows this title. */
    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // findText searches the whole row, so a title anywhere inside it counts. The result is
            // null when no laid-out row shows the title.
            if (findText(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of the market's page at this position. */
    static View page(MarketActivity market, int position) {
        // Throws a NullPointerException if the fragment for that position has not been created
        // yet.
        return market.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    @Test
    public void browseTurnsBannersRanksATypeAndAddsAProduct() throws Exception {
        String storeId = logInStore();
        String n = String.valueOf(System.nanoTime());
        parse("POST", "/classes/KDMarketBanner", new JSONObject().put("sort", 1).put("largeImageUrl", "http://cdn.app-backend.example/b1-" + n).toString());
        parse("POST", "/classes/KDMarketBanner", new JSONObject().put("sort", 2).put("largeImageUrl", "http://cdn.app-backend.example/b2-" + n).toString());
        String typeTitle = "Type " + n;
        String typeId = parse("POST", "/classes/OPProductType", new JSONObject().put("title", typeTitle).toString()).getString("objectId");
        product("A " + n, typeId, 9, 1, 20);
        product("B " + n, typeId, 1, 7, 5);
        product("C " + n, typeId, 5, 3, 30);
        // The count covers every banner on the server, not just the two seeded here. limit=1000
        // lifts the default page size of the query.
        int banners = parse("GET", "/classes/KDMarketBanner?limit=1000", null).getJSONArray("results").length();

        MarketActivity market = openMarket(storeId);
        ViewGroup tabs = market.findViewById(R.id.tabs);
        waitUntil(() -> findText(tabs, typeTitle) != null);
        // the recommended tab shows the newest products
        RecyclerView recommended = market.findViewById(R.id.product_list);
        waitUntil(() -> titles(recommended).contains("C " + n));

        // the banner turns by itself
        ViewPager banner = market.findViewById(R.id.pager_banner);
        assertEquals(banners, banner.getAdapter().getCount());
        int shown = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of virtual time move the banner one page, wrapping after the last: with 5
        // banners, item 4 goes to 0.
        assertEquals((shown + 1) % banners, banner.getCurrentItem());

        // the type's tab ranks its products by sales, then by popularity, then by price
        findText(tabs, typeTitle).performClick();
        RecyclerView ranked = page(market, 1).findViewById(R.id.recycler_view);
        // By sales: A (9), C (5), B (1).
        waitUntil(() -> titles(ranked).equals(Arrays.asList("A " + n, "C " + n, "B " + n)));
        ranked.findViewById(R.id.tab_popular).performClick();
        // By popularity: B (7), C (3), A (1).
        waitUntil(() -> titles(ranked).equals(Arrays.asList("B " + n, "C " + n, "A " + n)));
        ranked.findViewById(R.id.tab_price).performClick();
        // By price, highest first: C (30), A (20), B (5).
        waitUntil(() -> titles(ranked).equals(Arrays.asList("C " + n, "A " + n, "B " + n)));
        // a tab tapped while another tab's ranking still loads ranks by the tab tapped last
        ranked.findViewById(R.id.tab_popular).performClick();
        ranked.findViewById(R.id.tab_sale).performClick();
        waitUntil(() -> titles(ranked).equals(Arrays.asList("A " + n, "C " + n, "B " + n)));
        // A further second lets the popularity reply from the earlier tap arrive. The order must
        // still be by sales.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("A " + n, "C " + n, "B " + n), titles(ranked));

        // adding a product opens the goods editor for this store
        row(ranked, "A " + n).findViewById(R.id.add_to_market_img).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(storeId, next.getStringExtra("storeId"));
    }

    @Test
    public void addingAProductTheStoreAlreadySellsIsRefused() throws Exception {
        String storeId = logInStore();
        String title = "Sold " + System.nanoTime();
        sell(storeId, product(title, null, 0, 0, 8));

        MarketActivity market = openMarket(storeId);
        RecyclerView recommended = market.findViewById(R.id.product_list);
        waitUntil(() -> row(recommended, title) != null);
        View row = row(recommended, title);
        // The label shows 1 even though the product's saleCount is 0, so it counts the one store
        // selling it, added by sell.
        assertEquals("1人在售", ((TextView) row.findViewById(R.id.sale_count)).getText().toString());
        row.findViewById(R.id.add_to_market_img).performClick();
        // The toast is read without waiting, so the refusal comes from data the screen already
        // holds.
        assertEquals("该商品已经在添加过了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(market).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void aTypeLoadsItsNextPageWhenScrolledToTheEnd() throws Exception {
        String storeId = logInStore();
        String n = String.valueOf(System.nanoTime());
        String typeTitle = "Many " + n;
        String typeId = parse("POST", "/classes/OPProductType", new JSONObject().put("title", typeTitle).toString()).getString("objectId");
        // Sales run from 100 down to 90, so M0 ranks first and M10 last. A page of ten leaves M10
        // for the second page.
        for (int i = 0; i < 11; i++) {
            product("M" + i + " " + n, typeId, 100 - i, 0, 1);
        }

        MarketActivity market = openMarket(storeId);
        ViewGroup tabs = market.findViewById(R.id.tabs);
        waitUntil(() -> findText(tabs, typeTitle) != null);
        findText(tabs, typeTitle).performClick();
        RecyclerView ranked = page(market, 1).findViewById(R.id.recycler_view);
        // the header and a page of ten
        waitUntil(() -> ranked.getAdapter().getItemCount() == 11 && titles(ranked).contains("M0 " + n));
        // M9 is in the adapter, but on this short screen it lies below the laid-out rows.
        assertFalse(titles(ranked).contains("M9 " + n));

        // Scrolling to the end triggers the next page. The count of 12 means M10 has been added.
        ranked.smoothScrollToPosition(10);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ranked.getAdapter().getItemCount() == 12;
        });
        ranked.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling to the new last item, the bottom two rows are M9 and M10, in sales
        // order.
        assertEquals(Arrays.asList("M9 " + n, "M10 " + n), titles(ranked).subList(titles(ranked).size() - 2, titles(ranked).size()));
    }
}
