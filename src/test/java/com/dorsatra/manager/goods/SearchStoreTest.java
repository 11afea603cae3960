/*
 * Covers the store search screen reached from the goods manager. The test seeds goods with
 * GoodsManagerTest's helpers, opens search, edits a goods through its row popup and feeds the
 * editor's result back. It then searches by keyword and uses the row actions to put one goods on
 * sale and delete another, checking both the list and the stored records.
 */
package com.dorsatra.manager.goods;

import static com.dorsatra.manager.goods.EditGoodsTest.pickCategory;
import static com.dorsatra.manager.goods.EditGoodsTest.tapDone;
import static com.dorsatra.manager.goods.GoodsManagerTest.category;
import static com.dorsatra.manager.goods.GoodsManagerTest.goods;
import static com.dorsatra.manager.goods.GoodsManagerTest.openActions;
import static com.dorsatra.manager.goods.GoodsManagerTest.row;
import static com.dorsatra.manager.goods.GoodsManagerTest.stored;
import static com.dorsatra.manager.goods.GoodsManagerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.EditGoodsActivity;
import com.dorsatra.manager.activity.GoodsManagerActivity;
import com.dorsatra.manager.activity.SearchStoreActivity;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@Config(qualifiers = "h800dp")
public class SearchStoreTest extends AppTestCase {

    /**
     * Opens the row's option popup, taps edit, checks that EditGoodsActivity was requested and
     * builds it from that intent. The controller is returned so the caller can read the request
     * intent and drive the editor's lifecycle.
     */
    static ActivityController<EditGoodsActivity> editFromSearch(SearchStoreActivity search, ListView list, String title) {
        openActions(row(list, R.id.store_product_desc, title), R.id.store_product_option).findViewById(R.id.editGoods).performClick();
        Intent edit = shadowOf(search).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditGoodsActivity.class, edit).setup();
    }

    @Test
    public void searchingByTitleListsTheMatchingGoodsWithTheirActions() throws Exception {
        String storeId = logInStore();
        String green = goods(storeId, "Green Tea", true, null);
        String black = goods(storeId, "Black Tea", false, null);
        goods(storeId, "Coffee", true, category(storeId, "Hot"));

        GoodsManagerActivity manager = Robolectric.buildActivity(GoodsManagerActivity.class,
                new Intent().putExtra("storeId", storeId)).setup().get();
        // right_iv requests the search screen. Building the activity from that exact intent keeps
        // whatever extras the manager put on it.
        manager.findViewById(R.id.right_iv).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(SearchStoreActivity.class.getName(), next.getComponent().getClassName());
        SearchStoreActivity search = Robolectric.buildActivity(SearchStoreActivity.class, next).setup().get();
        ListView list = ((SwipeRefreshListView) search.findViewById(R.id.swipe_listview)).getListView();
        // with no keyword it lists all of the store's goods
        waitUntil(() -> texts(list, R.id.store_product_desc).size() == 3);

        // a goods with a category opens in the editor with the category's name; once another
        // category and price are saved, the search reloads and a second edit opens with them
        category(storeId, "Cold");
        // The editor opens with Coffee's current category, Hot. Cold, created just before, is then
        // picked, and the price is changed to 16.5.
        ActivityController<EditGoodsActivity> controller = editFromSearch(search, list, "Coffee");
        EditGoodsActivity editor = controller.get();
        assertEquals("Hot", text(editor, R.id.cate_name));
        pickCategory(editor, "Cold");
        ((EditText) editor.findViewById(R.id.sale_price)).setText("16.5");
        tapDone(editor);
        // Saving is asynchronous; the test waits until the editor has finished.
        waitUntil(editor::isFinishing);
        // Separately built activities are not linked, so the editor's result code is handed to
        // search by hand, together with the original request intent. Search is expected to reload
        // on that result.
        shadowOf(search).receiveResult(controller.getIntent(), shadowOf(editor).getResultCode(), null);
        // The first editor is taken down before a second one is built.
        controller.pause().stop().destroy();
        // The reloaded row must show the new price of 16.5.
        waitUntil(() -> "￥16.5".equals(((TextView) row(list, R.id.store_product_desc, "Coffee")
                .findViewById(R.id.store_product_price)).getText().toString()));
        // A fresh editor reads back the saved category and price, showing both were stored and not
        // only displayed.
        EditGoodsActivity again = editFromSearch(search, list, "Coffee").get();
        assertEquals("Cold", text(again, R.id.cate_name));
        assertEquals("16.5", text(again, R.id.sale_price));

        ((EditText) search.findViewById(R.id.edittext)).setText("Tea");
        // rightTv runs the search for the typed keyword. Coffee drops out, leaving both teas
        // whether or not they are on sale.
        search.findViewById(R.id.rightTv).performClick();
        waitUntil(() -> texts(list, R.id.store_product_desc).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("Green Tea", "Black Tea")), new HashSet<>(texts(list, R.id.store_product_desc)));
        // The profit of 15.5 is the sale price 25.5 less the cost 10, as in the manager's rows.
        assertEquals("利润: ￥15.5", ((TextView) row(list, R.id.store_product_desc, "Green Tea")
                .findViewById(R.id.store_product_profit)).getText().toString());

        // the row actions: put one on sale, delete another
        View actions = openActions(row(list, R.id.store_product_desc, "Black Tea"), R.id.store_product_option);
        // Black Tea is off sale, so its popup offers to put it on sale.
        assertEquals("上架", ((TextView) actions.findViewById(R.id.saleTypeTv)).getText().toString());
        actions.findViewById(R.id.saleGoods).performClick();
        waitUntil(() -> stored("OPStoreGoods", black).getBoolean("isSale"));

        // Delete asks for confirmation; the positive button sends the request, and the toast marks
        // that it finished.
        openActions(row(list, R.id.store_product_desc, "Green Tea"), R.id.store_product_option).findViewById(R.id.delGoods).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Idling lets the list drop Green Tea before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Black Tea"), texts(list, R.id.store_product_desc));
        assertNull(stored("OPStoreGoods", green));
    }
}
