package com.dorsatra.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view that buttons, tags and badges are laid out with; their look comes from the
 * layout.
 */
public class StrokeColorText extends TextView {

    /**
     * Only the constructor used by layout inflation is provided. Code that creates this view must
     * pass an AttributeSet or null.
     */
    public StrokeColorText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
