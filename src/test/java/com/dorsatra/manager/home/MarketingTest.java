/*
 * Checks the store's marketing QR dialog and a goods share dialog. Native graphics mode gives
 * bitmaps real pixels, so the QR images the app draws can be read back with ZXing and compared
 * with the expected link. The clipboard, the content resolver's shadow and toasts show the effect
 * of the copy, save and share actions.
 */
package com.dorsatra.manager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.GoodsManagerActivity;
import com.dorsatra.manager.activity.HomeActivity;
import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.goods.GoodsManagerTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketingTest extends AppTestCase {

    /** Home with the user's store loaded, as the app opens it after login. */
    static HomeActivity home() throws Exception {
        // Waiting for a day money of 0.0 shows the store data has loaded, since stores made in
        // these tests have no orders.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> "0.0".equals(((TextView) home.findViewById(R.id.today_money)).getText().toString()));
        return home;
    }

    /** Taps the marketing tile and returns the QR code dialog it shows. */
    static Dialog marketing(HomeActivity home) {
        home.findViewById(R.id.btn_marketing).performClick();
        // Idling lets the dialog be created and shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static String decode(Bitmap bitmap) throws Exception {
        // The bitmap's ARGB pixels are copied into a luminance source, binarised and read as a QR
        // code. QRCodeReader throws if it finds none, which fails the test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theStoreQrCodeIsSharedSavedAndCopied() throws Exception {
        String name = "Shop " + System.nanoTime();
        String storeId = HomeTest.logInUser(name, 0);
        HomeActivity home = home();
        // The store link is AppUrls.homeUrl followed by the store id.
        String link = AppUrls.homeUrl + storeId;

        Dialog dialog = marketing(home);
        assertEquals(name, ((TextView) dialog.findViewById(R.id.dialog_code_store_name_tv)).getText().toString());
        ImageView qrCode = dialog.findViewById(R.id.dialog_qrcode_iv);
        assertEquals(link, decode(((BitmapDrawable) qrCode.getDrawable()).getBitmap()));
        // This entry is expected to copy the link and close the dialog.
        dialog.findViewById(R.id.dialog_line_delete_layout).performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each action runs from a newly shown dialog. The save entry must insert the image under
        // the external images URI and toast success.
        marketing(home).findViewById(R.id.dialog_line_down_layout).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(home.getContentResolver()).getInsertStatements().get(0).getUri());

        // Installing a package under this name lets the share find its client, and the share then
        // succeeds at once.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(home.getPackageManager()).installPackage(wechat);
        marketing(home).findViewById(R.id.dialog_wechat_layout).performClick();
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToWechatWithoutItsAppAsksToInstallIt() throws Exception {
        HomeTest.logInUser("Shop " + System.nanoTime(), 0);
        HomeActivity home = home();
        Dialog dialog = marketing(home);
        // Without that package installed, the app asks for it with a toast and closes the dialog.
        dialog.findViewById(R.id.dialog_moment_layout).performClick();
        assertEquals("请安装微信客户端!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aGoodsShareCopiesItsLinkAndShowsItsQrCode() throws Exception {
        String storeId = logInStore();
        String title = "Share " + System.nanoTime();
        String goodsId = GoodsManagerTest.goods(storeId, title, true, null);
        GoodsManagerActivity manager = Robolectric.buildActivity(GoodsManagerActivity.class,
                new Intent().putExtra("storeId", storeId)).setup().get();
        ListView onSale = GoodsManagerTest.goodsList(manager, R.id.goods_vp, 0);
        waitUntil(() -> GoodsManagerTest.texts(onSale, R.id.title).size() == 1);
        GoodsManagerTest.openActions(GoodsManagerTest.row(onSale, R.id.title, title), R.id.action).findViewById(R.id.popup_share).performClick();
        // The expected link is the product address built from the goods id.
        String link = "http://shop.example/product/" + goodsId;

        GridView items = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        // No row view is passed, so the test relies on the position alone; position 5 copies the
        // link.
        items.performItemClick(null, 5, 5);
        ClipboardManager clipboard = (ClipboardManager) manager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Position 4 opens another dialog, whose QR image must decode to the same link.
        items.performItemClick(null, 4, 4);
        ImageView qrCode = ShadowDialog.getLatestDialog().findViewById(R.id.qrcode);
        assertEquals(link, decode(((BitmapDrawable) qrCode.getDrawable()).getBitmap()));
    }
}
