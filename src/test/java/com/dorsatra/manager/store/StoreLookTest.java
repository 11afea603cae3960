/*
 * Robolectric tests for choosing a store's header template, its list and navigation styles, and
 * its cover picture, each checked against the store record on the backend. fixStore opens the
 * store-fixing screen and waits until one template is marked. preview taps a template picture and
 * builds the template screen from the intent that tap started. styles and choose open a style
 * screen and hand its result back to the template screen the way Android would. The shared helpers
 * come from StoreManagerTest: store builds the record, tap clicks and idles, storeOf reads the
 * record back and cdn fetches an uploaded picture's bytes.
 */
package com.dorsatra.manager.store;

import static com.dorsatra.manager.store.StoreManagerTest.cdn;
import static com.dorsatra.manager.store.StoreManagerTest.image;
import static com.dorsatra.manager.store.StoreManagerTest.store;
import static com.dorsatra.manager.store.StoreManagerTest.storeOf;
import static com.dorsatra.manager.store.StoreManagerTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.activity.FixStoreActivity;
import com.dorsatra.manager.activity.StoreListStyleActivity;
import com.dorsatra.manager.activity.StoreNaviStyleActivity;
import com.dorsatra.manager.activity.TemplateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class StoreLookTest extends AppTestCase {

    static FixStoreActivity fixStore(String storeId) throws Exception {
        FixStoreActivity fix = Robolectric.buildActivity(FixStoreActivity.class,
                new Intent().putExtra("storeId", storeId)).setup().get();
        // the store has loaded once one template's name takes the highlight colour
        int highlight = fix.getResources().getColor(R.color.app_main_color);
        // Either template name may be the highlighted one, depending on the store's templet, so
        // the wait accepts both.
        waitUntil(() -> ((TextView) fix.findViewById(R.id.text_template)).getCurrentTextColor() == highlight
                || ((TextView) fix.findViewById(R.id.text_template2)).getCurrentTextColor() == highlight);
        return fix;
    }

    /** Taps a template's picture and opens the template screen it starts. */
    static TemplateActivity preview(FixStoreActivity fix, int image) {
        tap(fix.findViewById(image));
        // Robolectric does not start the next activity by itself, so the template screen is built
        // from the intent the tap recorded.
        return Robolectric.buildActivity(TemplateActivity.class, shadowOf(fix).getNextStartedActivity()).setup().get();
    }

    /** Taps a style row of the template and opens the style screen it starts. */
    static Activity styles(TemplateActivity template, int row, Class<? extends Activity> screen) {
        tap(template.findViewById(row));
        // Peeking leaves the started intent queued, so choose can later pop it and deliver the
        // style screen's result against it.
        return Robolectric.buildActivity(screen, shadowOf(template).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Picks a row on the style screen and hands its result back to the template. */
    static void choose(TemplateActivity template, Activity styles, int choice) {
        tap(styles.findViewById(choice));
        ShadowActivity.IntentForResult started = shadowOf(template).getNextStartedActivityForResult();
        // The style screen's result code and data reach the template's onActivityResult as the
        // answer to the request that opened it.
        shadowOf(template).receiveResult(started.intent, shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());
    }

    static void pickStyle(TemplateActivity template, int row, Class<? extends Activity> screen, int choice) {
        // styles must run before choose, because choose pops the intent that styles only peeked
        // at.
        choose(template, styles(template, row, screen), choice);
    }

    @Test
    public void aHeaderTemplateIsPickedAndAnotherPreviewedAndUsedWithItsStyles() throws Exception {
        // a store with no templet has template 1 in use
        assertEquals(View.VISIBLE, fixStore(logInStore(new JSONObject())).findViewById(R.id.check_one).getVisibility());
        // This store gets the full record from store(), whose templet is headerTempDeep, and
        // template 1 is marked again, which agrees with the save checked at the end: template 1 is
        // headerTempDeep.
        String storeId = logInStore(store("Look " + System.nanoTime()));
        FixStoreActivity fix = fixStore(storeId);
        assertEquals(View.VISIBLE, fix.findViewById(R.id.check_one).getVisibility());

        tap(fix.findViewById(R.id.ll_template2));
        // Tapping the second template saves it, and its tick appears once the save is done; the
        // record then holds headerTempPure.
        waitUntil(() -> fix.findViewById(R.id.check_two).getVisibility() == View.VISIBLE);
        assertEquals("headerTempPure", storeOf(storeId).getString("templet"));

        // template 1 is not in use now: its screen offers it with default styles
        TemplateActivity template = preview(fix, R.id.image1);
        assertEquals(View.VISIBLE, template.findViewById(R.id.useTemplate).getVisibility());
        assertEquals("明细列表", text(template, R.id.textListStyle));
        // On the list style screen layout_four maps to proBlock, and on the navigation screen
        // layout_two maps to navSort, as the saved record below shows.
        pickStyle(template, R.id.listStyle, StoreListStyleActivity.class, R.id.layout_four);
        assertEquals("宫格列表", text(template, R.id.textListStyle));
        pickStyle(template, R.id.naviStyle, StoreNaviStyleActivity.class, R.id.layout_two);
        assertEquals("分类导航", text(template, R.id.textNaviStyle));

        tap(template.findViewById(R.id.useTemplate));
        // The save is asynchronous; after its toast the button switches to unUseTemplate, and the
        // record carries the previewed template together with both picked styles.
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, template.findViewById(R.id.unUseTemplate).getVisibility());
        org.json.JSONObject saved = storeOf(storeId);
        assertEquals("headerTempDeep", saved.getString("templet"));
        assertEquals("proBlock", saved.getString("listStyle"));
        assertEquals("navSort", saved.getString("naviStyle"));
    }

    @Test
    public void theTemplateInUseShowsItsStylesAndChangesItsCoverAndStyles() throws Exception {
        // This store already uses template 2 with the proBlock list style, so the template screen
        // opens in its in-use state.
        String storeId = logInStore(store("InUse " + System.nanoTime())
                .put("templet", "headerTempPure").put("listStyle", "proBlock"));
        TemplateActivity template = preview(fixStore(storeId), R.id.image2);
        assertEquals(View.VISIBLE, template.findViewById(R.id.unUseTemplate).getVisibility());
        assertEquals("宫格列表", text(template, R.id.textListStyle));

        // the list style screen shows the style in use as chosen
        Activity styles = styles(template, R.id.listStyle, StoreListStyleActivity.class);
        // proBlock is the fourth list style, so the tick and the in-use label are on row four, and
        // row one is unticked.
        assertEquals(View.VISIBLE, styles.findViewById(R.id.check_four).getVisibility());
        assertEquals("正在使用", text(styles, R.id.text_four));
        assertEquals(View.GONE, styles.findViewById(R.id.check_one).getVisibility());
        choose(template, styles, R.id.layout_three);
        // For the template in use, a chosen style is saved at once, so the test waits on the
        // record: layout_three becomes proMultiImg.
        waitUntil(() -> "proMultiImg".equals(storeOf(storeId).getString("listStyle")));
        pickStyle(template, R.id.naviStyle, StoreNaviStyleActivity.class, R.id.layout_two);
        waitUntil(() -> "navSort".equals(storeOf(storeId).getString("naviStyle")));

        // a new cover from the camera, cropped in place, is uploaded and saved
        tap(template.findViewById(R.id.cover));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_camera));
        ShadowActivity.IntentForResult camera = shadowOf(template).getNextStartedActivityForResult();
        // The picture is written to temp.jpg before the camera result arrives, as a camera would
        // leave it, because that file is what ends up uploaded.
        File photo = image(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), Color.BLUE);
        shadowOf(template).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(template).getNextStartedActivityForResult();
        // The camera result starts the crop action, and only after the crop result does the upload
        // run and the cover key appear.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(template).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitUntil(() -> storeOf(storeId).has("cover"));
        // The CDN serves exactly the file's bytes, so the picture cropped in place is uploaded
        // unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), cdn(storeOf(storeId).getString("cover")));

        // one from the gallery is cropped into the temp file, not over the picked image, and uploaded
        tap(template.findViewById(R.id.cover));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select));
        ShadowActivity.IntentForResult gallery = shadowOf(template).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(template).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop = shadowOf(template).getNextStartedActivityForResult();
        // The crop reads the picked image and writes to a different output, so the gallery's
        // original is not overwritten.
        assertEquals(picked, crop.intent.getData());
        assertNotEquals(picked, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The crop's output is written as a green picture to temp.jpg; the upload must carry these
        // bytes, not the picked image's.
        File cropped = image(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), Color.GREEN);
        shadowOf(template).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The record already has a cover from the camera step, so the wait compares bytes; only
        // the new upload makes them match.
        waitUntil(() -> Arrays.equals(Files.readAllBytes(cropped.toPath()), cdn(storeOf(storeId).getString("cover"))));

        // its process killed in the background, the screen comes back from its saved state
        Bundle state = new Bundle();
        // onSaveInstanceState is called through reflection to fill the bundle as the system would
        // before the process dies.
        ReflectionHelpers.callInstanceMethod(template, "onSaveInstanceState", ClassParameter.from(Bundle.class, state));
        // Clearing the static store field drops what a dead process would lose, so the restored
        // screen has only the bundle to rebuild from.
        ReflectionHelpers.setStaticField(TemplateActivity.class, "store", null);
        TemplateActivity restored = Robolectric.buildActivity(TemplateActivity.class, template.getIntent()).setup(state).get();
        // The label matches the proMultiImg style chosen earlier, so the style survived through
        // saved state alone.
        assertEquals("多图列表", text(restored, R.id.textListStyle));
    }
}
