/*
 * Covers market search, reached from the market's title bar. The first test seeds on-sale products
 * that share a unique word, plus one off-sale product. It opens search with the intent the market
 * really started and checks the suggestions while typing and the three sort orders of the results.
 * The second checks search history across visits: newest first, each keyword once, and a clear
 * that lasts. names and tags read rows back from the views, so results must be laid out to be
 * seen.
 */
package com.dorsatra.manager.market;

import static com.dorsatra.manager.market.MarketTest.openMarket;
import static com.dorsatra.manager.market.MarketTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.MarketActivity;
import com.dorsatra.manager.activity.MarketSearchActivity;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tall screen lets every result row lay out, because names sees only children that are attached.
 */
@Config(qualifiers = "h2000dp")
public class MarketSearchTest extends AppTestCase {

    static MarketSearchActivity openSearch(String storeId) {
        return Robolectric.buildActivity(MarketSearchActivity.class, new Intent().putExtra("storeId", storeId)).setup().get();
    }

    /** The product names that the result list shows, top to bottom. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The words of a row of tags. */
    static List<String> tags(ViewGroup tags) {
        List<String> words = new ArrayList<>();
        // Every child needs a title TextView. A tag built any other way would throw here.
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return words;
    }

    @Test
    public void searchSuggestsAsTypedThenFindsOnSaleProductsAndSortsThem() throws Exception {
        String storeId = logInStore();
        // The nanoTime suffix makes the word unique, so only this test's products match it.
        String word = "Tea" + System.nanoTime();
        // market products carry a country, which the search also looks in
        String a = product(word + " A", null, 2, 0, 10);
        // Sales and cost: A sells 2 at 10, B sells 8 at 3, C sells 5 at 20. They are created A, B,
        // C, so C is the newest.
        product(word + " B", null, 8, 0, 3);
        product(word + " C", null, 5, 0, 20);
        parse("PUT", "/classes/OPProduct/" + a, new JSONObject().put("country", "日本").toString());
        // The off-sale product would head both the sales order (9) and the price order (50). So
        // its absence from every list below shows that only on-sale products are searched.
        parse("POST", "/classes/OPProduct", new JSONObject().put("title", word + " off").put("onSale", false)
                .put("saleCount", 9).put("cost", 50).toString());

        MarketActivity market = openMarket(storeId);
        ((TitleBarView) market.findViewById(R.id.title_bar)).getRightView().performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(MarketSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(storeId, next.getStringExtra("storeId"));
        MarketSearchActivity search = Robolectric.buildActivity(MarketSearchActivity.class, next).setup().get();

        // suggestions while typing: the products on sale
        AutoCompleteTextView edit = search.findViewById(R.id.search_edit);
        edit.setText(word);
        // Each poll advances 50 ms of virtual time so delayed suggestion work can run. The count
        // of 3 excludes the off-sale product.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return edit.getAdapter() != null && edit.getAdapter().getCount() == 3;
        });
        ListAdapter suggestions = edit.getAdapter();
        List<String> suggested = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            suggested.add(((ParseObject) suggestions.getItem(i)).getString("title"));
        }
        assertTrue(suggested.containsAll(Arrays.asList(word + " A", word + " B", word + " C")));
        assertTrue(edit.isPopupShowing());

        // the results: newest first, then by sales, then by price
        search.findViewById(R.id.right_layout).performClick();
        waitUntil(() -> search.findViewById(R.id.list) != null);
        ListView results = ((SwipeRefreshListView) search.findViewById(R.id.list)).getListView();
        // Newest first gives C, B, A, the reverse of creation order.
        waitUntil(() -> names(results).equals(Arrays.asList(word + " C", word + " B", word + " A")));
        search.findViewById(R.id.sort_by_sale).performClick();
        // By sales: B (8), C (5), A (2).
        waitUntil(() -> names(results).equals(Arrays.asList(word + " B", word + " C", word + " A")));
        search.findViewById(R.id.sort_by_price).performClick();
        // By price, highest first: C (20), A (10), B (3).
        waitUntil(() -> names(results).equals(Arrays.asList(word + " C", word + " A", word + " B")));
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirstUntilCleared() throws Exception {
        String storeId = logInStore();
        // Both keywords carry nanoTime suffixes, so history left by other tests cannot match them.
        String hot = "Hot" + System.nanoTime();
        String typed = "Typed" + System.nanoTime();
        parse("POST", "/classes/PYHotSearch", new JSONObject().put("type", "shopping").put("keywords", hot).toString());

        // a hot word, then a typed word, are searched
        MarketSearchActivity search = openSearch(storeId);
        ViewGroup hotWords = search.findViewById(R.id.hot_keywords);
        waitUntil(() -> findText(hotWords, hot) != null);
        findText(hotWords, hot).performClick();
        // Idling runs the posted work, so the hot-word search is saved before the typed word is
        // entered.
        shadowOf(Looper.getMainLooper()).idle();
        ((AutoCompleteTextView) search.findViewById(R.id.search_edit)).setText(typed);
        search.findViewById(R.id.right_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the search screen lists them newest first; searching one again moves it up
        search = openSearch(storeId);
        ViewGroup history = search.findViewById(R.id.search_history_items);
        // The reopened screen reads history afresh. The typed word was searched last, so it comes
        // first.
        assertEquals(Arrays.asList(typed, hot), tags(history));
        findText(history, hot).performClick();
        // Searching a history word again moves it to the top in place, without duplicating it and
        // without reopening the screen.
        assertEquals(Arrays.asList(hot, typed), tags(history));

        // clearing empties it, also for the next visit
        search = openSearch(storeId);
        history = search.findViewById(R.id.search_history_items);
        // The reordered history has persisted into the new visit.
        assertEquals(Arrays.asList(hot, typed), tags(history));
        search.findViewById(R.id.search_history_clear).performClick();
        assertEquals(0, history.getChildCount());
        // A further visit also finds the history empty, so the clear was stored and not just
        // applied to the views.
        assertEquals(0, ((ViewGroup) openSearch(storeId).findViewById(R.id.search_history_items)).getChildCount());
    }
}
