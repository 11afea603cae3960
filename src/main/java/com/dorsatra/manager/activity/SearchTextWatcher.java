package com.dorsatra.manager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Looks up product suggestions a short while after the user types in the search field.
 */
class SearchTextWatcher implements TextWatcher {
    final MarketSearchActivity activity;

    SearchTextWatcher(final MarketSearchActivity marketSearchActivity) {
        activity = marketSearchActivity;
    }

    /**
     * Only afterTextChanged acts. This callback and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    /**
     * Each edit posts another runnable without removing earlier ones, so a burst of typing queues
     * several, each 250 ms after its own edit.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        // The runnable reads the field when it runs and skips text already searched, so quick
        // typing sends one query for the latest text.
        activity.handler.postDelayed(new SearchQueryRunnable(this), 250);
    }
}
