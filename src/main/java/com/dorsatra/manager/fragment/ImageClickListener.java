/*
 * Click handler set on each bound image; it keeps the adapter that created it.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageAdapter adapter;

    ImageClickListener(ImageAdapter imageAdapter) {
        this.adapter = imageAdapter;
    }

    @Override
    public void onClick(View v) {

    }
}
