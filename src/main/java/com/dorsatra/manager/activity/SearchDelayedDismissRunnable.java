/*
 * Closes the search field's suggestion dropdown. SearchEditorActionListener posts this 250 ms
 * after a search is submitted.
 */
package com.dorsatra.manager.activity;

class SearchDelayedDismissRunnable implements Runnable {
    final SearchEditorActionListener listener;

    SearchDelayedDismissRunnable(final SearchEditorActionListener searchEditorActionListener) {
        listener = searchEditorActionListener;
    }

    @Override
    public void run() {
        listener.activity.editText.dismissDropDown();
    }
}
