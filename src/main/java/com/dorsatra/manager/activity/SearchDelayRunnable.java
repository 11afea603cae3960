/*
 * Closes the search field's suggestion dropdown when run.
 */
package com.dorsatra.manager.activity;

class SearchDelayRunnable implements Runnable {
    final MarketSearchActivity activity;

    SearchDelayRunnable(final MarketSearchActivity marketSearchActivity) {
        activity = marketSearchActivity;
    }

    @Override
    public void run() {
        activity.editText.dismissDropDown();
    }
}
