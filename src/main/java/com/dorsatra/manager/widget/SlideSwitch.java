/*
 * Keeps the slider position, its colour alpha and the open state in fields that the animator
 * listeners reach directly; invalidateView lets them ask for a redraw. onSizeChanged sets the
 * travel range from the size. onTouchEvent drags the slider and picks a target on release.
 * moveToDest then animates to that target.
 */
package com.dorsatra.manager.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;

/**
 * An on/off switch: a round-ended track with a round slider. The slider can be dragged or the
 * switch tapped; on release it slides to the nearer end (the other end for a tap), and
 * SlideSwitchAnimationListener then commits isOpen and tells the listener. sliderLeft runs from
 * minLeft (off) to maxLeft (on), and the on colour is laid over the grey track with an alpha that
 * rises with it.
 */
public class SlideSwitch extends View {
    private Paint paint;
    private int onColor;
    private int eventStartX;
    private int touchSlop;
    boolean isOpen;
    SlideSwitchListener listener;
    int sliderLeft;
    int sliderLeftStart;
    int minLeft;
    int maxLeft;
    int alpha;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        onColor = getResources().getColor(R.color.colorAccent);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 50 by 28 dp, used unless the parent's spec fixes it or caps it
        // lower.
        int width = resolveSize(DisplayUtil.getInstance().dipToPixels(getContext(), 50f), widthMeasureSpec);
        int height = resolveSize(DisplayUtil.getInstance().dipToPixels(getContext(), 28f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        minLeft = 0;
        // The knob is as wide as the view is tall, so it travels the width minus the height; 50 by
        // 28 gives 22 of travel.
        maxLeft = w - h;
        sliderLeft = isOpen ? maxLeft : minLeft;
        // Drags are measured from sliderLeftStart, so it is reset together with the slider.
        sliderLeftStart = sliderLeft;
        // The guard covers a view no wider than it is tall, which has no travel.
        alpha = maxLeft > 0 ? (int) (255.0F * sliderLeft / maxLeft) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float radius = height / 2f;
        RectF track = new RectF(0, 0, width, height);
        paint.setColor(Color.parseColor("#dddddd"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(onColor);
        // setColor also sets the colour's own alpha, so the alpha must be applied after it.
        paint.setAlpha(alpha);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is inset by a tenth of the height; at 28 px it has radius 14 - 2.8 = 11.2 px.
        float inset = height / 10f;
        canvas.drawCircle(sliderLeft + radius, radius, radius - inset, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used for DOWN, MOVE and UP alike, so all three compare in the
                // same coordinates.
                eventStartX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger's offset is added to the slider's start position and clamped to the
                // track; from 0 with a 30 px move and maxLeft 22, it stops at 22.
                sliderLeft = Math.max(minLeft, Math.min(maxLeft, sliderLeftStart + (int) event.getRawX() - eventStartX));
                alpha = (int) (255.0F * sliderLeft / maxLeft);
                invalidateView();
                break;
            case MotionEvent.ACTION_UP:
                boolean toOpen;
                // A move shorter than the system touch slop counts as a tap and flips the state
                // wherever the slider is.
                if (Math.abs(event.getRawX() - eventStartX) < touchSlop) {
                    toOpen = !isOpen;
                } else {
                    // Otherwise the slider goes to the end whose half it has passed; with maxLeft
                    // 22 it opens from sliderLeft 12 upward.
                    toOpen = sliderLeft > maxLeft / 2;
                }
                moveToDest(toOpen);
                break;
        }
        // Consuming every event, DOWN included, is what keeps MOVE and UP coming to this view.
        return true;
    }

    private void moveToDest(boolean toOpen) {
        // The animation starts where the slider is, so a release mid-drag continues from there; it
        // lasts 200 ms whatever the distance.
        ValueAnimator animator = ValueAnimator.ofInt(sliderLeft, toOpen ? maxLeft : minLeft);
        animator.setDuration(200);
        animator.addUpdateListener(new SlideSwitchUpdateListener(this));
        animator.addListener(new SlideSwitchAnimationListener(this, toOpen));
        animator.start();
    }

    void invalidateView() {
        invalidate();
    }
}
