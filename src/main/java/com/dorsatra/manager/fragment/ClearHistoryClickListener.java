/*
 * Click handler that wipes the locally stored search history and then redraws the fragment's
 * history area.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.model.Label;

class ClearHistoryClickListener implements View.OnClickListener {

    final HotSearchFragment fragment;

    ClearHistoryClickListener(HotSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // removes every stored history entry
        org.litepal.crud.DataSupport.deleteAll(Label.class);
        // Reloads type "1" entries, the same type the fragment shows on creation, so the history
        // area is redrawn from the emptied store.
        fragment.loadHistory("1");
    }
}
