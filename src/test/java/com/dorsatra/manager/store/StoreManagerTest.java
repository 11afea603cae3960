/*
 * Robolectric tests for the store management screen and the edit screen it opens, driven against
 * the backend and checked through the saved OPStore record and the CDN bytes of uploaded pictures.
 * The static helpers are shared with StoreLookTest. store builds a full record, and image writes a
 * one-colour PNG where a gallery or camera would leave it. cdn and storeOf read back what was
 * uploaded and saved, tap clicks and then idles the main looper, and open waits until the screen
 * shows the store's name. Picture tests answer the screen's requests through Robolectric's
 * activity-result calls, in the order the system would.
 */
package com.dorsatra.manager.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.FixStoreActivity;
import com.dorsatra.manager.activity.LevelActivity;
import com.dorsatra.manager.activity.SettingActivity;
import com.dorsatra.manager.activity.StoreEditActivity;
import com.dorsatra.manager.activity.StoreManagerActivity;
import com.dorsatra.manager.activity.VertifyActivity;
import com.dorsatra.manager.activity.WebActivity;
import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.widget.TitleBarView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class StoreManagerTest extends AppTestCase {

    /**
     * Every field the screens read is set, with an empty wechat and a fixed avatar key, level,
     * template and styles; callers pass a unique name so open can tell when this store has loaded.
     */
    public static JSONObject store(String name) throws Exception {
        return new JSONObject().put("name", name).put("desc", "old desc").put("wechat", "")
                .put("avatar", "Fr6ubXxHmEiMm3D9mKivMEND2JUG").put("level", "大掌柜")
                .put("templet", "headerTempDeep").put("listStyle", "proList").put("naviStyle", "navMulti");
    }

    /** A small PNG of one colour under external storage, as a gallery or camera leaves it. */
    public static File image(File file, int color) throws Exception {
        // Parent folders are created first so the stream can open a file under external storage.
        file.getParentFile().mkdirs();
        // An 8 by 8 ARGB bitmap in one colour is enough for a real PNG whose bytes can later be
        // compared with what the CDN serves.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static File image(int color) throws Exception {
        // The nanosecond time in the file name keeps each picture distinct between calls and
        // tests.
        return image(new File(Environment.getExternalStorageDirectory(), "pick" + System.nanoTime() + ".png"), color);
    }

    /** What the CDN serves under an uploaded key. */
    public static byte[] cdn(String key) throws Exception {
        // The key is appended to the CDN base address, and the whole response body is returned so
        // a test can compare it byte for byte with a local file.
        try (InputStream in = new URL("http://cdn.app-backend.example/" + key).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toByteArray();
        }
    }

    public static JSONObject storeOf(String storeId) throws Exception {
        // Each call reads the record fresh from the backend, so waits that poll it see later
        // saves.
        return parse("GET", "/classes/OPStore/" + storeId, null);
    }

    /** Clicks the view, running what the click posted (ButterKnife re-enables its clicks so). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the title bar's right-hand text (e.g. "保存"). */
    public static void tapRightText(Activity activity) {
        TitleBarView bar = activity.findViewById(R.id.title_bar);
        // The click is sent to the right-hand view's parent, not to the text view itself.
        tap((View) bar.getRightView().getParent());
    }

    public static StoreManagerActivity open(String storeId, String name) throws Exception {
        StoreManagerActivity manager = Robolectric.buildActivity(StoreManagerActivity.class,
                new Intent().putExtra("storeId", storeId)).setup().get();
        // The name shows only after the store has loaded, so a test that uses open starts from a
        // screen that holds the store's data.
        waitUntil(() -> name.equals(text(manager, R.id.store_name_tv)));
        return manager;
    }

    @Test
    public void theAvatarPickedFromTheGalleryIsUploadedToTheStore() throws Exception {
        String name = "Avatar " + System.nanoTime();
        String storeId = logInStore(store(name));
        StoreManagerActivity manager = open(storeId, name);

        tap(manager.findViewById(R.id.avatar_view));
        // The avatar tap opens a dialog, and its gallery button starts a pick request that the
        // test answers with a file URI for a fresh red picture.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo));
        ShadowActivity.IntentForResult pick = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = image(Color.RED);
        shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = storeOf(storeId).getString("avatar");
        // The avatar key differs from the one store() set, and the CDN serves the picked file's
        // exact bytes.
        assertFalse("Fr6ubXxHmEiMm3D9mKivMEND2JUG".equals(avatar));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), cdn(avatar));
    }

    @Test
    public void aCameraPhotoReturningToARecreatedScreenIsUploaded() throws Exception {
        String name = "Camera " + System.nanoTime();
        String storeId = logInStore(store(name));
        ActivityController<StoreManagerActivity> controller = Robolectric.buildActivity(StoreManagerActivity.class,
                new Intent().putExtra("storeId", storeId)).setup();
        waitUntil(() -> name.equals(text(controller.get(), R.id.store_name_tv)));
        tap(controller.get().findViewById(R.id.avatar_view));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photograph));
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The picture is written at the path the camera intent names as its output, since that is
        // the file the screen later uploads.
        File photo = image(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
        // The screen is recreated before the result arrives, so the new instance must still know
        // the output path or the photo could not be uploaded.
        controller.recreate();
        // callOnActivityResult delivers the camera's request code straight to the new instance,
        // because the camera intent was started by the old one.
        shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), cdn(storeOf(storeId).getString("avatar")));
    }

    @Test
    public void aStoreWithNoLevelOpensAndAFailedAvatarUploadIsReported() throws Exception {
        String name = "NoLevel " + System.nanoTime();
        // This store has only a name, with no level or avatar, and the screen still opens and
        // shows it.
        StoreManagerActivity manager = open(logInStore(new JSONObject().put("name", name)), name);
        tap(manager.findViewById(R.id.avatar_view));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo));
        ShadowActivity.IntentForResult pick = shadowOf(manager).getNextStartedActivityForResult();
        File photo = image(Color.RED);
        // the network drops while the file goes up with a token the app already has
        String token = ImageHelper.uploadToken;
        ImageHelper.uploadToken = "token";
        String port = System.getProperty("https.proxyPort");
        // With the HTTPS proxy port at 1 the upload cannot connect; the finally block restores the
        // port and the token so later tests use the network normally.
        System.setProperty("https.proxyPort", "1");
        try {
            shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("https.proxyPort", port);
            ImageHelper.uploadToken = token;
        }
        // After the failure toast, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theNameAndDescriptionAreEditedAndShown() throws Exception {
        String name = "Edit " + System.nanoTime();
        String storeId = logInStore(store(name));
        StoreManagerActivity manager = open(storeId, name);

        // The four arrays are index-aligned: entry 0 covers the name row, edit box, label and
        // record field, and entry 1 covers the description.
        int[] rows = {R.id.store_name_view, R.id.store_desc_view};
        int[] edits = {R.id.store_name_edit, R.id.store_desc_edit};
        int[] shown = {R.id.store_name_tv, R.id.store_desc_tv};
        String[] fields = {"name", "desc"};
        for (int i = 0; i < rows.length; i++) {
            tap(manager.findViewById(rows[i]));
            ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
            assertEquals(StoreEditActivity.class.getName(), started.intent.getComponent().getClassName());
            StoreEditActivity edit = Robolectric.buildActivity(StoreEditActivity.class, started.intent).setup().get();
            EditText box = edit.findViewById(edits[i]);
            // The edit screen opens filled with the current value: the unique name for entry 0,
            // and "old desc" from store() for entry 1.
            assertEquals(i == 0 ? name : "old desc", box.getText().toString());
            String value = fields[i] + " " + System.nanoTime();
            box.setText(value);
            tapRightText(edit);
            // The edit screen saves to the backend before it finishes, so once it is finishing the
            // record already holds the new value.
            waitUntil(edit::isFinishing);
            assertEquals(value, storeOf(storeId).getString(fields[i]));
            // The edit screen's result is handed back to the manager, which shows the new value in
            // its label.
            shadowOf(manager).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertEquals(value, text(manager, shown[i]));
        }
    }

    @Test
    public void anEmptyNameIsNotSaved() throws Exception {
        String name = "Empty " + System.nanoTime();
        String storeId = logInStore(store(name));
        StoreEditActivity edit = Robolectric.buildActivity(StoreEditActivity.class, new Intent()
                .putExtra("type", "name").putExtra("storeId", storeId).putExtra("name", name)).setup().get();
        ((EditText) edit.findViewById(R.id.store_name_edit)).setText("   ");
        // A name of only spaces counts as empty: the screen shows the toast, stays open and leaves
        // the stored name unchanged.
        tapRightText(edit);
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(name, storeOf(storeId).getString("name"));
    }

    @Test
    public void eachRowOpensItsScreenAndTheQrCodeShowsTheStore() throws Exception {
        String name = "Rows " + System.nanoTime();
        String storeId = logInStore(store(name));
        StoreManagerActivity manager = open(storeId, name);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.store_invented_view).getVisibility());

        // rows and screens are index-aligned, so each tapped row must start the screen at the same
        // index.
        int[] rows = {R.id.vertify_view, R.id.store_level_view, R.id.unkonw_view, R.id.setting_view, R.id.setting_tv};
        Class<?>[] screens = {VertifyActivity.class, LevelActivity.class, WebActivity.class,
                FixStoreActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(manager.findViewById(rows[i]));
            Intent next = shadowOf(manager).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The web screen gets the invitation address ending in the store id, the settings
            // screen's extras are not checked, and each other screen gets the store id.
            if (screens[i] == WebActivity.class) {
                assertEquals(AppUrls.invitationUrl + storeId, next.getStringExtra("url"));
            } else if (screens[i] != SettingActivity.class) {
                assertEquals(storeId, next.getStringExtra("storeId"));
            }
        }

        tap(manager.findViewById(R.id.store_qrcode_view));
        Dialog qrcode = ShadowDialog.getLatestDialog();
        assertTrue(qrcode.isShowing());
        assertEquals(name, ((TextView) qrcode.findViewById(R.id.store_name_tv)).getText().toString());
        // The QR bitmap is taken from the dialog's image view and decoded with ZXing: its pixels
        // feed a luminance source, the hybrid binarizer turns them black and white, and the reader
        // returns the text, which must be the home address plus the store id.
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable)
                ((ImageView) qrcode.findViewById(R.id.barcode_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(AppUrls.homeUrl + storeId, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }
}
