/*
 * Submits a market search from the keyboard's search action or the Enter key.
 */
package com.dorsatra.manager.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MarketSearchActivity activity;

    SearchEditorActionListener(final MarketSearchActivity marketSearchActivity) {
        activity = marketSearchActivity;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // keyEvent can be null when the action comes from the IME, so it is null-checked before
        // its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Empty input starts no search, but the method still returns true, so the key or
            // action counts as handled.
            if (!TextUtils.isEmpty(activity.editText.getText().toString())) {
                activity.keyword = activity.editText.getText().toString();
                // The Handler is created on the calling thread, and the dropdown closes 250 ms
                // later, after saveKeywordAndSearch has run.
                new Handler().postDelayed(new SearchDelayedDismissRunnable(this), 250);
                activity.saveKeywordAndSearch(activity.editText.getText().toString());
            }
            return true;
        }
        return false;
    }
}
