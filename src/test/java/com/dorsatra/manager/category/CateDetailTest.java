/*
 * Tests a category's screen and the two screens it opens, for renaming the category and for adding
 * goods to it, against the backend. Each test logs in a new store through AppTestCase, puts
 * categories and goods in place, builds the activity with the extras that screen reads, then runs
 * the main looper with waitUntil until the app's answers show. Results are checked on screen
 * (title, tab labels, list rows, toasts) and on the server's copy of the objects. Robolectric does
 * not start a screen a tap opens, so a test takes the next started intent, builds that activity
 * itself and hands back any result by hand.
 */
package com.dorsatra.manager.category;

import static com.dorsatra.manager.goods.GoodsManagerTest.category;
import static com.dorsatra.manager.goods.GoodsManagerTest.goods;
import static com.dorsatra.manager.goods.GoodsManagerTest.goodsList;
import static com.dorsatra.manager.goods.GoodsManagerTest.row;
import static com.dorsatra.manager.goods.GoodsManagerTest.stored;
import static com.dorsatra.manager.goods.GoodsManagerTest.tab;
import static com.dorsatra.manager.goods.GoodsManagerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.AddCateGoodsActivity;
import com.dorsatra.manager.activity.CateDetailActivity;
import com.dorsatra.manager.activity.EditCateActivity;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import me.xiaopan.psts.PagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * A screen 800dp tall leaves room for every row these tests make, so each row can be laid out and
 * found among the list's views.
 */
@Config(qualifiers = "h800dp")
public class CateDetailTest extends AppTestCase {

    /** A category's screen as the goods screen's category list opens it. */
    static CateDetailActivity detail(String storeId, String cateId, String cateName) {
        // These are the extras the category screen is given: the store, the category's id and its
        // name, which is the title until a rename comes back.
        Intent intent = new Intent().putExtra("storeId", storeId).putExtra("cateId", cateId).putExtra("cateName", cateName);
        // setup() takes the activity through create, start and resume; anything it fetches shows
        // only after the main looper runs.
        return Robolectric.buildActivity(CateDetailActivity.class, intent).setup().get();
    }

    /**
     * The title bar's id differs between screens (titleBarView here, title_bar on the edit
     * screen), so the caller passes it.
     */
    static String title(Activity activity, int titleBarId) {
        return ((TitleBarView) activity.findViewById(titleBarId)).getTitleView().getText().toString();
    }

    /**
     * Taps the container of the title bar's right-hand view, which is how both the edit screen and
     * the add-goods screen are confirmed in these tests.
     */
    static void tapRightText(Activity activity, int titleBarId) {
        ((View) ((TitleBarView) activity.findViewById(titleBarId)).getRightView().getParent()).performClick();
    }

    @Test
    public void aCategoryShowsItsGoodsOnSaleAndOffTheShelf() throws Exception {
        String storeId = logInStore();
        String soup = category(storeId, "Soup");
        goods(storeId, "Miso", true, soup);
        goods(storeId, "Borscht", false, soup);
        // Loose has no category, so it must raise neither tab's count.
        goods(storeId, "Loose", true, null);

        CateDetailActivity detail = detail(storeId, soup, "Soup");
        assertEquals("Soup", title(detail, R.id.titleBarView));
        PagerSlidingTabStrip tabs = detail.findViewById(R.id.sliding_tabs);
        // Page 0 of the view pager holds the on-sale goods and page 1 those off the shelf.
        ListView onSale = goodsList(detail, R.id.viewpager, 0);
        ListView offShelf = goodsList(detail, R.id.viewpager, 1);
        // Waits on the tab labels and on the rows together, since they may fill in at different
        // times; each count is 1 because Loose is left out.
        waitUntil(() -> "出售中（1）".equals(tab(tabs, 0)) && "已下架（1）".equals(tab(tabs, 1))
                && texts(onSale, R.id.title).size() == 1 && texts(offShelf, R.id.title).size() == 1);
        assertEquals(Arrays.asList("Miso"), texts(onSale, R.id.title));
        assertEquals(Arrays.asList("Borscht"), texts(offShelf, R.id.title));
    }

    @Test
    public void renamingACategoryRetitlesItsScreen() throws Exception {
        String storeId = logInStore();
        String soup = category(storeId, "Soup");
        CateDetailActivity detail = detail(storeId, soup, "Soup");
        detail.findViewById(R.id.btn_edit_name).performClick();
        // Robolectric only records the intent, so the edit screen is built from it below.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditCateActivity.class.getName(), next.getComponent().getClassName());

        EditCateActivity edit = Robolectric.buildActivity(EditCateActivity.class, next).setup().get();
        EditText name = edit.findViewById(R.id.cate_name);
        // The edit screen starts from the name carried in the intent.
        assertEquals("Soup", name.getText().toString());
        name.setText("Soups");
        tapRightText(edit, R.id.title_bar);
        // Waits for the edit screen to finish before reading the toast and the server's copy.
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Soups", stored("OPProductCategory", soup).getString("name"));
        // Results are not delivered by Robolectric, so the edit screen's result code and intent
        // are fed to the category screen by hand; only then does it retitle.
        shadowOf(detail).receiveResult(next, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Soups", title(detail, R.id.titleBarView));
    }

    @Test
    public void renamingToANameInUseIsRefused() throws Exception {
        String storeId = logInStore();
        String soup = category(storeId, "Soup");
        category(storeId, "Stew");
        // The edit screen is built directly with the extras the category screen would pass.
        Intent intent = new Intent().putExtra("storeId", storeId).putExtra("cateId", soup).putExtra("cateName", "Soup");
        EditCateActivity edit = Robolectric.buildActivity(EditCateActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.cate_name)).setText("Stew");
        tapRightText(edit, R.id.title_bar);
        waitUntil(() -> "分类重复".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and the stored name is unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("Soup", stored("OPProductCategory", soup).getString("name"));
    }

    @Test
    public void uncategorisedGoodsOfTheStoreAreAddedByKeyword() throws Exception {
        String storeId = logInStore();
        String soup = category(storeId, "Soup");
        // One nanoTime suffix makes every goods name unique to this run.
        String n = String.valueOf(System.nanoTime());
        String tomato = goods(storeId, "Tomato " + n, true, null);
        String carrot = goods(storeId, "Carrot " + n, false, null);
        goods(storeId, "Leek " + n, true, soup);
        // another store's goods without a category is not offered
        goods(logInStore(), "Onion " + n, true, null);

        // logInStore logs in each owner it creates, so from here the second store's owner is the
        // logged-in user; the screen still gets the first store's id.
        CateDetailActivity detail = detail(storeId, soup, "Soup");
        detail.findViewById(R.id.btn_add_goods).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddCateGoodsActivity.class.getName(), next.getComponent().getClassName());
        AddCateGoodsActivity add = Robolectric.buildActivity(AddCateGoodsActivity.class, next).setup().get();
        ListView list = ((SwipeRefreshListView) add.findViewById(R.id.swipe_listView)).getListView();
        // all of this store's goods that have no category
        waitUntil(() -> texts(list, R.id.title).size() == 2);
        // Compared as sets, since the rows' order is not part of the check.
        assertEquals(new HashSet<>(Arrays.asList("Tomato " + n, "Carrot " + n)), new HashSet<>(texts(list, R.id.title)));

        EditText search = add.findViewById(R.id.search_value);
        search.setText("Carrot");
        // onEditorAction(3) delivers EditorInfo.IME_ACTION_SEARCH, as the keyboard's search key
        // would.
        search.onEditorAction(3);
        waitUntil(() -> texts(list, R.id.title).equals(Arrays.asList("Carrot " + n)));
        // Only Carrot is ticked, so only it should get the category.
        row(list, R.id.title, "Carrot " + n).findViewById(R.id.check_box).performClick();
        tapRightText(add, R.id.titleBarView);
        waitUntil(add::isFinishing);
        assertEquals("成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(soup, stored("OPStoreGoods", carrot).getJSONObject("category").getString("objectId"));
        // Tomato was listed but not ticked, so it still has no category field.
        assertFalse(stored("OPStoreGoods", tomato).has("category"));
    }
}
