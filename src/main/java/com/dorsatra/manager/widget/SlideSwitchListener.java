/*
 * Callbacks for a slide switch turning on or off.
 */
package com.dorsatra.manager.widget;

public interface SlideSwitchListener {
    /**
     * 打开
     */
    public void onChecked();

    /**
     * 关闭
     */
    public void onUnchecked();
}
