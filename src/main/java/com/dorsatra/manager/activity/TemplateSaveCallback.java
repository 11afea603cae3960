/*
 * Result handler for the template save started by TemplateSaveClickListener. On success it shows a
 * confirmation toast and swaps the use button for the unuse button. On failure it shows nothing
 * and leaves both buttons as they were.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.parse.ParseException;

class TemplateSaveCallback implements com.parse.SaveCallback {
    final TemplateSaveClickListener clickListener;

    TemplateSaveCallback(TemplateSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void done(ParseException e) {
        handleSaveResult(e);
    }

    public void handleSaveResult(ParseException e) {
        if (e == null) {
            this.clickListener.activity.showToast("设置成功");
            this.clickListener.activity.useTemplate.setVisibility(View.GONE);
            this.clickListener.activity.unUseTemplate.setVisibility(View.VISIBLE);
        }
    }
}
