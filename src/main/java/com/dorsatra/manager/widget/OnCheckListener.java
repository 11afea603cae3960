package com.dorsatra.manager.widget;

/**
 * SwitchTextView切换监听器, called when a slide ends with the text of the side it ended on.
 */
public interface OnCheckListener {
    /**
     * 切换到左边
     */
    void onSearchOpened(String searchTxt);

    /**
     * 切换到右边
     */
    void onSearchClosed(String searchTxt);
}
