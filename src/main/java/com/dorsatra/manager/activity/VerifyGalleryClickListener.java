package com.dorsatra.manager.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick one side of the ID card; the pick comes back under request code 1.
 */
class VerifyGalleryClickListener implements android.view.View.OnClickListener {
    /**
     * isFront is fixed per instance, so the front and back choices each need their own listener.
     */
    final VertifyActivity activity;
    final boolean isFront;

    VerifyGalleryClickListener(VertifyActivity activity, boolean isFront) {
        this.activity = activity;
        this.isFront = isFront;
    }

    @Override
    public void onClick(View v) {
        // The side is recorded before the gallery opens, because the result does not say which
        // side was picked.
        this.activity.isFrontPhoto = this.isFront;
        this.activity.photoDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.activity.startActivityForResult(intent, 1);
    }
}
