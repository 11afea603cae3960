/*
 * Drives the identity-verification flow end to end under Robolectric. A store is logged in through
 * AppTestCase and its manager page opened with StoreManagerTest helpers, and the verification
 * screen is built from the intent that page starts. Images reach the screen as activity results
 * from a gallery pick or a camera capture, and each result triggers an upload whose loading dialog
 * the test waits out. Assertions then read the saved store back from the server and compare
 * uploaded bytes through cdn(). The helpers run in order: verify() first, then pick(), then
 * uploaded() straight after a result is delivered.
 */
package com.dorsatra.manager.verify;

import static com.dorsatra.manager.store.StoreManagerTest.cdn;
import static com.dorsatra.manager.store.StoreManagerTest.image;
import static com.dorsatra.manager.store.StoreManagerTest.open;
import static com.dorsatra.manager.store.StoreManagerTest.store;
import static com.dorsatra.manager.store.StoreManagerTest.storeOf;
import static com.dorsatra.manager.store.StoreManagerTest.tap;
import static com.dorsatra.manager.store.StoreManagerTest.tapRightText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.StoreManagerActivity;
import com.dorsatra.manager.activity.VertifyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class VerifyTest extends AppTestCase {

    /** Opens verification from the store page's row, once the store has loaded into the form. */
    static VertifyActivity verify(StoreManagerActivity manager, String phone) throws Exception {
        // The tap only records a started activity. The screen is then built by hand from that
        // intent.
        tap(manager.findViewById(R.id.vertify_view));
        // peek leaves the request queued, so the first test can later take it with getNext and
        // send the verification result back to the manager page.
        Intent intent = shadowOf(manager).peekNextStartedActivityForResult().intent;
        VertifyActivity verify = Robolectric.buildActivity(VertifyActivity.class, intent).setup().get();
        // The phone field is filled from the loaded store, so seeing the expected phone shows the
        // form has loaded before the test types into it.
        waitUntil(() -> phone.equals(text(verify, R.id.phone)));
        return verify;
    }

    /** Taps an ID card side, then the pick dialog's button; returns the request it starts. */
    static ShadowActivity.IntentForResult pick(VertifyActivity verify, int side, int button) {
        // side is the ID card view to tap, and button is the dialog's gallery or camera button.
        // getNext removes the request from the queue, so each call sees only its own.
        tap(verify.findViewById(side));
        tap(ShadowDialog.getLatestDialog().findViewById(button));
        return shadowOf(verify).getNextStartedActivityForResult();
    }

    static void uploaded() throws Exception {
        // Call this right after a result is delivered, while the upload's loading dialog is still
        // the latest dialog. It returns once that dialog is hidden, whether the upload worked or
        // failed.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void bothSidesArePickedUploadedAndSubmittedForAudit() throws Exception {
        // nanoTime keeps each run's store name distinct.
        String name = "Verify " + System.nanoTime();
        String phone = newPhone();
        String storeId = logInStore(store(name).put("phone", phone));
        StoreManagerActivity manager = open(storeId, name);
        VertifyActivity verify = verify(manager, phone);

        // the front from the gallery: an image that can't be read fails to upload
        ShadowActivity.IntentForResult gallery = pick(verify, R.id.idCardFront, R.id.dialog_select);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The file named here is never created, so reading it fails, the upload fails and the
        // failure toast shows.
        shadowOf(verify).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "gone.png"))));
        uploaded();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // A failed upload leaves the front pickable again. A second pick with a real red image
        // succeeds and hides the front's tip.
        gallery = pick(verify, R.id.idCardFront, R.id.dialog_select);
        File front = image(Color.RED);
        shadowOf(verify).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(front)));
        uploaded();
        assertEquals(View.GONE, verify.findViewById(R.id.tipsFront).getVisibility());

        // the back from the camera, which writes the photo where it was told
        ShadowActivity.IntentForResult camera = pick(verify, R.id.idCardBehind, R.id.dialog_camera);
        // The camera intent carries the output URI, and the test writes a green image at that path
        // itself. The result it returns has no data, so the screen must read the photo from the
        // path it passed.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File back = image(new File(output.getPath()), Color.GREEN);
        shadowOf(verify).receiveResult(camera.intent, Activity.RESULT_OK, null);
        uploaded();
        assertEquals(View.GONE, verify.findViewById(R.id.tipsBack).getVisibility());

        ((EditText) verify.findViewById(R.id.name)).setText("Li Lei");
        ((EditText) verify.findViewById(R.id.idCard)).setText("110101199001011234");
        // Tapping the title bar's right text submits the form. The screen finishing marks the save
        // as done.
        tapRightText(verify);
        waitUntil(verify::isFinishing);

        JSONObject saved = storeOf(storeId);
        assertEquals("auditing", saved.getString("status"));
        assertEquals("Li Lei", saved.getString("ownerName"));
        assertEquals("110101199001011234", saved.getString("IdCardNumber"));
        assertEquals(phone, saved.getString("phone"));
        // The CDN keys saved on the store must fetch back the exact bytes of each picked image.
        assertArrayEquals(Files.readAllBytes(front.toPath()), cdn(saved.getString("forwardIdCard")));
        assertArrayEquals(Files.readAllBytes(back.toPath()), cdn(saved.getString("backIdCard")));

        // This takes the request queued in verify() and feeds it the verification screen's result
        // code. The manager page's status text must then change.
        ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        shadowOf(manager).receiveResult(started.intent, shadowOf(verify).getResultCode(), null);
        waitUntil(() -> "审核中".equals(text(manager, R.id.vertify_tv)));
    }

    @Test
    public void aFailedSaveCanBeSubmittedAgain() throws Exception {
        String name = "Failed " + System.nanoTime();
        String phone = newPhone();
        String storeId = logInStore(store(name).put("phone", phone).put("ownerName", "Han Meimei")
                .put("IdCardNumber", "110101199001014321").put("forwardIdCard", "front-key").put("backIdCard", "back-key"));
        VertifyActivity verify = verify(open(storeId, name), phone);
        ((EditText) verify.findViewById(R.id.name)).setText("Li Lei");
        // The store is deleted after the form has loaded, so the save meets a missing object and
        // the server's error text appears as a toast.
        parse("DELETE", "/classes/OPStore/" + storeId, null);
        // Two rounds show that a failed save leaves the screen able to submit again. The toast is
        // reset each round so the wait sees only the new one.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            tapRightText(verify);
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Object not found.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void savingIsRefusedWhileAuditing() throws Exception {
        String name = "Auditing " + System.nanoTime();
        String phone = newPhone();
        // The store is already under audit and has full identity fields, so the form opens filled
        // with the saved owner name.
        String storeId = logInStore(store(name).put("phone", phone).put("status", "auditing")
                .put("ownerName", "Han Meimei").put("IdCardNumber", "110101199001014321")
                .put("forwardIdCard", "front-key").put("backIdCard", "back-key"));
        VertifyActivity verify = verify(open(storeId, name), phone);
        assertEquals("Han Meimei", text(verify, R.id.name));

        ((EditText) verify.findViewById(R.id.name)).setText("Someone Else");
        // The refusal shows straight after the tap. The screen stays open and the stored owner
        // name is untouched.
        tapRightText(verify);
        assertEquals("身份认证正在审核中，暂时无法更改", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
        assertEquals("Han Meimei", storeOf(storeId).getString("ownerName"));
    }
}
