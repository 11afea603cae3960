package com.dorsatra.manager.widget.chart;

import android.graphics.Color;

/**
 * How a LineChart draws its line: colour, line width and the radius of each point's dot, in
 * pixels. The setters return this so calls can be chained.
 */
public class LineStyle {
    int color = Color.BLACK;
    float lineWidth = 1f;
    /**
     * Until a setter runs, the line is drawn black, 1 pixel wide, with a point radius of 0.
     */
    float pointRadius;

    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public LineStyle setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public LineStyle setPointRadius(float pointRadius) {
        this.pointRadius = pointRadius;
        return this;
    }
}
