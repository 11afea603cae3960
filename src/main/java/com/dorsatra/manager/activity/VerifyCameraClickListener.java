/*
 * Starts the system camera for one side of the identity card. A separate instance is built for
 * each side. It records the pending side on the activity, creates the target folder under external
 * storage if needed, and stores the new file as the front or back photo file before launching.
 * This lets the activity find the picture when the result comes back with request code 2.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class VerifyCameraClickListener implements android.view.View.OnClickListener {
    final VertifyActivity activity;
    final boolean isFront;

    VerifyCameraClickListener(VertifyActivity activity, boolean isFront) {
        this.activity = activity;
        this.isFront = isFront;
    }

    @Override
    public void onClick(View v) {
        this.activity.isFrontPhoto = this.isFront;
        this.activity.photoDialog.dismiss();
        File storageDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + this.activity.getPackageName() + "/file");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the String hashCode of the current time in milliseconds, an int that can be
        // negative, followed by .jpg.
        File imageFile = new File(storageDir.getAbsolutePath() + "/" + ((System.currentTimeMillis() + "").hashCode() + ".jpg"));
        if (this.isFront) {
            this.activity.frontPhotoFile = imageFile;
        } else {
            this.activity.backPhotoFile = imageFile;
        }
        // With EXTRA_OUTPUT set, the full-size photo is written to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        this.activity.startActivityForResult(intent, 2);
    }
}
