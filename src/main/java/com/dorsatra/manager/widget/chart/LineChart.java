/*
 * Keeps the points and line style it is given and redraws after each change. onDraw does all the
 * work: it marks off a plot band between room for value text at the top and for labels at the
 * bottom, and scales each value against the largest one. It then joins the points with one path
 * and draws the dots and texts over it. setData stores the list as given, so later changes to that
 * list show at the next draw.
 */
package com.dorsatra.manager.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the points given to setData as a line in the style given to setLine. The points are spread
 * evenly across the width; heights run from 0 at the base line up to the largest value. Each point
 * gets a dot, its value text above it and its label under the base line.
 */
public class LineChart extends View {
    private List<ChartPoint> points = new ArrayList<>();
    private LineStyle lineStyle = new LineStyle();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is 11 sp, so it follows the user's font scale; textSize also sets the vertical
        // room kept for texts.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        axisPaint.setColor(Color.parseColor("#dddddd"));
        axisPaint.setStrokeWidth(1f);
    }

    public void setLine(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
        invalidate();
    }

    public void setData(List<ChartPoint> points) {
        this.points = points;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 160 dp; getDefaultSize gives the width whatever size the parent
        // offers.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Two text sizes plus a dot radius stay free at the top, so the highest dot and its value
        // text fit inside the view.
        float top = getPaddingTop() + textSize * 2 + lineStyle.pointRadius;
        // Two text sizes under the base line hold the labels.
        float baseLine = getHeight() - getPaddingBottom() - textSize * 2;
        // The axis is drawn even when there are no points.
        canvas.drawLine(left, baseLine, right, baseLine, axisPaint);
        int count = points.size();
        if (count == 0) {
            return;
        }
        // max starts at 0, so negative values never set the scale.
        float max = 0;
        for (ChartPoint point : points) {
            max = Math.max(max, point.value);
        }
        // Each point sits at the centre of an equal column; a width of 300 with 3 points gives x
        // at 50, 150 and 250, plus the left padding.
        float columnWidth = (right - left) / count;
        float[] xs = new float[count];
        float[] ys = new float[count];
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            xs[i] = left + columnWidth * (i + 0.5f);
            // Values at or below 0 sit on the base line; with no value above 0 every point does.
            float ratio = max > 0 ? Math.max(0, points.get(i).value) / max : 0;
            // With top 40, baseLine 140, max 50 and a value of 25, the ratio is 0.5 and y is 90.
            ys[i] = baseLine - (baseLine - top) * ratio;
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        linePaint.setColor(lineStyle.color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStyle.lineWidth);
        canvas.drawPath(path, linePaint);
        // The same paint then fills the dots, so they take the line's colour.
        linePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            ChartPoint point = points.get(i);
            canvas.drawCircle(xs[i], ys[i], lineStyle.pointRadius, linePaint);
            if (point.valueText != null) {
                // The colour is set again for each point because drawing a label switches the
                // paint to grey.
                textPaint.setColor(lineStyle.color);
                // The value text's baseline sits half a text size above the top of the dot.
                canvas.drawText(point.valueText, xs[i], ys[i] - lineStyle.pointRadius - textSize / 2, textPaint);
            }
            if (point.label != null) {
                textPaint.setColor(Color.parseColor("#666666"));
                // The label's baseline is 1.5 text sizes below the base line, inside the room kept
                // at the bottom.
                canvas.drawText(point.label, xs[i], baseLine + textSize * 1.5f, textPaint);
            }
        }
    }
}
