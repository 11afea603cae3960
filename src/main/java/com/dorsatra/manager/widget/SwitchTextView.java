/*
 * Draws a two-label toggle: a rounded track with a left and a right label, and a filled slider in
 * the thumb color that covers one half, with a round cap on its right. The labels are drawn twice:
 * first in the thumb color everywhere, then in the track color, clipped to the slider's shape, so
 * the text under the slider appears inverted. A tap released on the unselected half starts a 300
 * ms animator whose listeners get this view. The touch rectangles exist only after the first draw.
 */
package com.dorsatra.manager.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;

public class SwitchTextView extends View {
    private Paint paint;
    /**
     * How far the slider is drawn to the left of the right half, in pixels; at 0 the slider covers
     * the right half.
     */
    float sliderOffset = 0;
    OnCheckListener checkListener;
    boolean animating;
    float endInset = 0;
    private int trackColor;
    private int thumbColor;
    private float strokeWidth;
    private final int leftState = 0;
    private final int rightState = 1;
    int state = leftState; //默认状态为左边
    String leftText = "左边";
    String rightText = "右边";
    private int textSize;
    float trackWidth = 0;
    private Paint textPaint;
    RectF leftRect;
    RectF rightRect;
    RectF sliderRect;

    public SwitchTextView(Context context) {
        this(context, null);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTextView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchTextView);
        trackColor = ta.getColor(R.styleable.SwitchTextView_switchTrackColor, getContext().getResources().getColor(R.color.colorPrimary));
        thumbColor = ta.getColor(R.styleable.SwitchTextView_switchThumbColor, getContext().getResources().getColor(R.color.colorAccent));
        strokeWidth = ta.getDimension(R.styleable.SwitchTextView_switchStrokeWidth, 4f);
        // A label the layout doesn't set keeps its default.
        leftText = ta.hasValue(R.styleable.SwitchTextView_leftText) ? ta.getString(R.styleable.SwitchTextView_leftText) : leftText;
        rightText = ta.hasValue(R.styleable.SwitchTextView_rightText) ? ta.getString(R.styleable.SwitchTextView_rightText) : rightText;
        textSize = ta.getDimensionPixelSize(R.styleable.SwitchTextView_switchTextSize, DisplayUtil.getInstance().dipToPixels(getContext(), 14f));
        ta.recycle();
        initPaints();
    }

    private void initPaints() {
        paint = new Paint();
        textPaint = new Paint();
        paint.setColor(Color.WHITE);
        // The track outline is stroked at double width, and because a stroke is centred on the
        // edge, half of it extends outside the filled track.
        paint.setStrokeWidth(strokeWidth * 2);
        paint.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only the release is acted on. The rects are null until the first onDraw, so
                // earlier taps are ignored. A tap on the half that is already selected, or during
                // an animation, does nothing.
                if (leftRect != null && leftRect.contains(event.getX(), event.getY())) {
                    if (state != leftState && !animating) {
                        animating = true;
                        animateSlideLeft();
                    }
                } else if (rightRect != null && rightRect.contains(event.getX(), event.getY())) {
                    if (state != rightState && !animating) {
                        animating = true;
                        animateSlideRight();
                    }
                }
                break;
        }
        // Returning true for every event claims the gesture, which Android needs so that ACTION_UP
        // reaches this view after ACTION_DOWN.
        return true;
    }

    private void animateSlideRight() {
        // Read as sliderOffset in onDraw, 0 puts the slider over the right half and the right
        // half's width puts it over the left half; the reverse animation below runs the same range
        // back.
        ValueAnimator animator = ValueAnimator.ofFloat(0, rightRect.width());
        animator.addUpdateListener(new SwitchSlideUpdateListener(this));
        animator.addListener(new SwitchSlideEndListener(this));
        animator.setDuration(300);
        animator.start();
    }

    private void animateSlideLeft() {
        ValueAnimator animator = ValueAnimator.ofFloat(rightRect.width(), 0);
        animator.addUpdateListener(new SwitchSlideUpdateListener(this));
        animator.addListener(new SwitchBackEndListener(this));
        animator.setDuration(300);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final int paddingTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        // Half the inner height, divided as an int before it is stored as a float: a height of 61
        // with no padding gives 30.
        final float thumbRadius = (height - paddingTop - paddingBottom) / 2;
        final float leftTrackCap = paddingLeft + thumbRadius;
        final float leftTrackSide = paddingTop + thumbRadius;
        final float rightTrackCap = width - paddingRight - thumbRadius;
        final float rightTrackSide = paddingTop + thumbRadius;
        trackWidth = rightTrackCap - leftTrackCap;
        // Both rects split the inner width at its integer-divided midpoint and run between the two
        // cap centres.
        leftRect = new RectF(leftTrackCap, paddingTop, paddingLeft + (width - paddingLeft - paddingRight) / 2, paddingTop + thumbRadius * 2);
        rightRect = new RectF(paddingLeft + (width - paddingLeft - paddingRight) / 2, paddingTop, rightTrackCap, paddingTop + thumbRadius * 2);
        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.FILL);
        // The fill and the outline share the track color. The rounded rect reaches one radius
        // beyond each cap centre, so it fills the padded area.
        canvas.drawRoundRect(new RectF(leftTrackCap - thumbRadius, leftTrackSide - thumbRadius, rightTrackCap + thumbRadius, rightTrackSide + thumbRadius),
                thumbRadius, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(leftTrackCap - thumbRadius, leftTrackSide - thumbRadius, rightTrackCap + thumbRadius, rightTrackSide + thumbRadius),
                thumbRadius, thumbRadius, paint);
        // The slider spans from the midpoint to the right cap centre, shifted left by
        // sliderOffset. For example, with width 200, height 60 and no padding: the radius is 30,
        // the caps are at 30 and 170, and the midpoint is 100. Offset 0 gives 100 to 170, and
        // offset 70 (rightRect's width) gives 30 to 100, exactly leftRect.
        sliderRect = new RectF(paddingLeft + (width - paddingLeft - paddingRight) / 2 - sliderOffset, paddingTop, rightTrackCap - sliderOffset, paddingTop + thumbRadius * 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        float sliderEnd = rightTrackCap + thumbRadius - endInset;
        float sliderStart = rightTrackCap - thumbRadius - endInset;
        canvas.drawCircle(rightTrackCap - endInset, rightTrackSide, thumbRadius, paint);
        canvas.drawRect(sliderRect, paint);
        drawTextInThumbColor(canvas, leftText, leftRect);
        drawTextInThumbColor(canvas, rightText, rightRect);
        // save and restore keep the clip from outliving this draw.
        canvas.save();
        Path sliderPath = new Path();
        RectF thumbRect = new RectF(rightTrackCap - thumbRadius - endInset, rightTrackSide - thumbRadius,
                rightTrackCap + thumbRadius - endInset, rightTrackSide + thumbRadius);
        // The clip follows the drawn slider. If the cap circle reaches past the rect's right edge,
        // the right half circle (from 270° sweeping 180°) is added. For example, at offset 0 the
        // cap ends at 200, past 170. If the circle starts left of the rect, the left half is added
        // instead; otherwise the rect is used alone.
        if (sliderEnd > sliderRect.right) {
            sliderPath.addRect(sliderRect, Path.Direction.CW);
            sliderPath.addArc(thumbRect, 270, 180);
        } else if (sliderStart < sliderRect.left) {
            sliderPath.addRect(sliderRect, Path.Direction.CCW);
            sliderPath.addArc(thumbRect, 270, -180);
        } else {
            sliderPath.addRect(sliderRect, Path.Direction.CCW);
        }
        canvas.clipPath(sliderPath);
        //滑块区域内的文字使用轨道颜色绘制
        drawTextInTrackColor(canvas, leftText, leftRect);
        drawTextInTrackColor(canvas, rightText, rightRect);
        canvas.restore();
    }

    private void drawTextInThumbColor(Canvas canvas, String text, RectF rect) {
        textPaint.setColor(thumbColor);
        drawCenteredText(canvas, text, rect);
    }

    private void drawTextInTrackColor(Canvas canvas, String text, RectF rect) {
        textPaint.setColor(trackColor);
        drawCenteredText(canvas, text, rect);
    }

    private void drawCenteredText(Canvas canvas, String text, RectF rect) {
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the font's top-to-bottom box on the rect. With top 0, bottom 60, metrics top -20
        // and metrics bottom 5, the baseline is (60 + 20 - 5) / 2 = 37.5, which places the glyph
        // box from 17.5 to 42.5, centred on 30.
        float baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        float textwidth = textPaint.measureText(text);
        float x = rect.left;
        canvas.drawText(text, x + (rect.width() - textwidth) / 2, baseline, textPaint);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }
}
