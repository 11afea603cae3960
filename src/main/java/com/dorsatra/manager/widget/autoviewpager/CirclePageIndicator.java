/*
 * Draws one dot per adapter page and reads the page count from the pager's adapter on every
 * measure and draw. It highlights the dot at currentPage, which IndicatorPageChangeListener moves
 * as pages are selected. With no pager or no adapter it measures only its padding and draws
 * nothing.
 */
package com.dorsatra.manager.widget.autoviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorsatra.manager.util.DisplayUtil;

/**
 * A row of dots, one per page of the ViewPager given to setViewPager, centred in the view. The
 * current page's dot is filled white, the others grey; each has a grey ring so it shows on light
 * pages too.
 */
public class CirclePageIndicator extends View {
    private final Paint fillPaint;
    private final Paint ringPaint;
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtil.getInstance().dipToPixels(context, 4f);
        gap = DisplayUtil.getInstance().dipToPixels(context, 8f);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1f);
        ringPaint.setColor(Color.parseColor("#999999"));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Each call adds another listener to the pager it is given.
        viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
        // Starts from the pager's current page, since the listener only hears later selections.
        currentPage = viewPager.getCurrentItem();
        // The dot count may have changed, so both the size and the drawing are redone.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // With 3 pages, radius 4 px and gap 8 px, the dots take 3 * 8 + 2 * 8 = 40 px.
        int dotsWidth = (int) (count * 2 * radius + Math.max(0, count - 1) * gap);
        int width = resolveSize(dotsWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The 2 extra pixels leave room for the 1 px ring, whose stroke reaches beyond the dot's
        // radius.
        int height = resolveSize((int) (2 * radius) + 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float dotsWidth = count * 2 * radius + (count - 1) * gap;
        // x starts at the first dot's centre: the row of dots is centred in the space inside the
        // padding, then shifted by one radius.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            fillPaint.setColor(i == currentPage ? Color.WHITE : Color.parseColor("#88999999"));
            canvas.drawCircle(x, y, radius, fillPaint);
            // The ring is drawn after the fill so that it stays on top.
            canvas.drawCircle(x, y, radius, ringPaint);
            // Centres are one diameter plus one gap apart.
            x += 2 * radius + gap;
        }
    }
}
