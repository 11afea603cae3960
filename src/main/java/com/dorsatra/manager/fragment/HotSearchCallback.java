/*
 * Receives the Parse query result for hot keywords and draws each keyword as a tag in the
 * fragment's hot area. Each tag is wired to HotKeywordClickListener.
 */
package com.dorsatra.manager.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.StrokeColorText;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class HotSearchCallback implements FindCallback<ParseObject> {
    final HotSearchFragment fragment;

    HotSearchCallback(HotSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        showHotSearch(list, e);
    }

    public void showHotSearch(List<ParseObject> list, ParseException e) {
        // On an error the list is ignored and any tags already shown stay as they were.
        if (e == null) {
            fragment.hotLayout.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(fragment.activity);
            // Results are appended to fragment.hotKeywords, which is not cleared here, and the
            // loop draws that whole list.
            fragment.hotKeywords.addAll(list);
            for (ParseObject word : fragment.hotKeywords) {
                // Inflated without a parent, so the margin params passed to addView below decide
                // the tag's size.
                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.word_tag_item, null);
                layout.findViewById(R.id.action).setVisibility(View.GONE);
                StrokeColorText text = (StrokeColorText) layout.findViewById(R.id.title);
                text.setText(word.getString("keywords"));
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // Gives 8 dp of left spacing, converted to pixels for the current screen density.
                layoutParams.leftMargin = DisplayUtil.getInstance().dipToPixels(fragment.activity, 8.0F);
                text.setOnClickListener(new HotKeywordClickListener(this, word));
                fragment.hotLayout.addView(layout, layoutParams);
            }
        }
    }
}
