/*
 * Tests the category screen both as a manager of the store's categories and as a picker for one
 * goods: creating, refusing a name in use, deleting, and setting and clearing a goods' category.
 * Each test logs in a new store, builds SelectCateActivity with the extras its caller would pass,
 * and runs the main looper with waitUntil until a list row or a toast shows the backend's answer.
 * What was stored is read back through the REST API, by counting the store's categories with a
 * name or by reading one object by id.
 */
package com.dorsatra.manager.category;

import static com.dorsatra.manager.goods.GoodsManagerTest.category;
import static com.dorsatra.manager.goods.GoodsManagerTest.goods;
import static com.dorsatra.manager.goods.GoodsManagerTest.goodsList;
import static com.dorsatra.manager.goods.GoodsManagerTest.openActions;
import static com.dorsatra.manager.goods.GoodsManagerTest.row;
import static com.dorsatra.manager.goods.GoodsManagerTest.stored;
import static com.dorsatra.manager.goods.GoodsManagerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.GoodsManagerActivity;
import com.dorsatra.manager.activity.SelectCateActivity;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * A screen 800dp tall leaves room for every category row a test makes, so each can be found among
 * the list's views.
 */
@Config(qualifiers = "h800dp")
public class SelectCateTest extends AppTestCase {

    /** The category screen as the goods screen opens it to manage the categories (type 2). */
    static SelectCateActivity manage(String storeId) {
        Intent intent = new Intent().putExtra("storeId", storeId).putExtra("type", 2);
        return Robolectric.buildActivity(SelectCateActivity.class, intent).setup().get();
    }

    static ListView list(SelectCateActivity select) {
        // The list inside the screen's SwipeRefreshListView; its id here is swipe_listview, unlike
        // swipe_listView on the add-goods screen.
        return ((SwipeRefreshListView) select.findViewById(R.id.swipe_listview)).getListView();
    }

    static int named(String storeId, String name) throws Exception {
        // The filter matches on both the store pointer and the name, so the same name in another
        // store is not counted.
        String where = new JSONObject().put("store", pointer("OPStore", storeId)).put("name", name).toString();
        // count=1 with limit=0 asks for the number of matches without any objects; one create of
        // Snacks gives 1, and a refused second create leaves it at 1.
        return parse("GET", "/classes/OPProductCategory?count=1&limit=0&where=" + URLEncoder.encode(where, "UTF-8"), null).getInt("count");
    }

    static void create(SelectCateActivity select, String name) {
        EditText keyword = select.findViewById(R.id.keyword);
        keyword.setText(name);
        // The done action on the keyword field submits the name; the test below expects the field
        // to be cleared afterwards.
        keyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static void deleteRow(ListView list, String name) {
        // A long press on the row opens a confirm dialog, and its positive button asks for the
        // delete.
        row(list, R.id.category_name, name).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aNewCategoryIsCreatedAndListed() throws Exception {
        String storeId = logInStore();
        SelectCateActivity select = manage(storeId);
        create(select, "Snacks");
        waitUntil(() -> texts(list(select), R.id.category_name).contains("Snacks"));
        assertEquals("", ((EditText) select.findViewById(R.id.keyword)).getText().toString());
        // Exactly one object with this name is stored, so the create was sent once.
        assertEquals(1, named(storeId, "Snacks"));
    }

    @Test
    public void aNameInUseIsRefused() throws Exception {
        String storeId = logInStore();
        category(storeId, "Snacks");
        SelectCateActivity select = manage(storeId);
        // Waiting until Snacks is listed means the screen has its first answer before the same
        // name is submitted.
        waitUntil(() -> texts(list(select), R.id.category_name).contains("Snacks"));
        create(select, "Snacks");
        waitUntil(() -> "分类重复".equals(ShadowToast.getTextOfLatestToast()));
        // Still one, so the refused name created nothing.
        assertEquals(1, named(storeId, "Snacks"));
    }

    @Test
    public void onlyACategoryWithoutGoodsIsDeleted() throws Exception {
        String storeId = logInStore();
        String full = category(storeId, "Full");
        String empty = category(storeId, "Empty");
        // Full holds one goods and Empty none.
        goods(storeId, "Nuts", true, full);
        SelectCateActivity select = manage(storeId);
        ListView list = list(select);
        waitUntil(() -> texts(list, R.id.category_name).size() == 2);

        deleteRow(list, "Full");
        waitUntil(() -> "该分类下还有商品!".equals(ShadowToast.getTextOfLatestToast()));
        // The refused delete leaves the category on the server.
        assertTrue(stored("OPProductCategory", full) != null);

        deleteRow(list, "Empty");
        waitUntil(() -> !texts(list, R.id.category_name).contains("Empty"));
        assertTrue(texts(list, R.id.category_name).contains("Full"));
        // Empty leaves the list while Full stays, and reading Empty back gives null.
        assertNull(stored("OPProductCategory", empty));
    }

    @Test
    public void aGoodsGetsACategoryAndLosesIt() throws Exception {
        String storeId = logInStore();
        String fruit = category(storeId, "Fruit");
        String plum = goods(storeId, "Plum", true, null);
        GoodsManagerActivity manager = Robolectric.buildActivity(GoodsManagerActivity.class,
                new Intent().putExtra("storeId", storeId)).setup().get();
        ListView onSale = goodsList(manager, R.id.goods_vp, 0);
        waitUntil(() -> texts(onSale, R.id.title).contains("Plum"));
        // The row's action view opens a menu whose category entry starts the picker.
        openActions(row(onSale, R.id.title, "Plum"), R.id.action).findViewById(R.id.popup_category).performClick();
        Intent pick = shadowOf(manager).getNextStartedActivity();
        assertEquals(SelectCateActivity.class.getName(), pick.getComponent().getClassName());

        // Built from the goods screen's intent, the picker sets the goods' category when a row is
        // tapped, then finishes.
        SelectCateActivity select = Robolectric.buildActivity(SelectCateActivity.class, pick).setup().get();
        waitUntil(() -> texts(list(select), R.id.category_name).contains("Fruit"));
        row(list(select), R.id.category_name, "Fruit").performClick();
        waitUntil(select::isFinishing);
        assertEquals("设置分类成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(fruit, stored("OPStoreGoods", plum).getJSONObject("category").getString("objectId"));

        // the "待分类" row above the list takes the category away
        SelectCateActivity again = Robolectric.buildActivity(SelectCateActivity.class, pick).setup().get();
        // The first picker has finished, so a second is built from the same intent; unlike the
        // category rows, this row is found without waiting for the list to load.
        row(list(again), R.id.cate_name, "待分类").findViewById(R.id.category).performClick();
        waitUntil(again::isFinishing);
        // The goods no longer has a category field on the server.
        assertFalse(stored("OPStoreGoods", plum).has("category"));
    }
}
