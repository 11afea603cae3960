package com.dorsatra.manager.widget.chart;

/**
 * One point of a LineChart: its value, the text shown above it and the label shown under it. The
 * setters return this so calls can be chained.
 */
public class ChartPoint {
    /**
     * Only value is fixed. The text and label stay null unless set, and LineChart skips the null
     * ones.
     */
    final float value;
    String valueText;
    String label;

    public ChartPoint(float value) {
        this.value = value;
    }

    public ChartPoint setValueText(String valueText) {
        this.valueText = valueText;
        return this;
    }

    public ChartPoint setLabel(String label) {
        this.label = label;
        return this;
    }
}
