/*
 * Closes the month chooser popup when the popup's own view is tapped outside its month labels, so
 * the user can leave without picking a month.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final OrderListMonthPickerListener monthPicker;
    final PopupWindow popup;

    PopupDismissListener(OrderListMonthPickerListener monthPickerClickListener, PopupWindow popupWindow) {
        this.monthPicker = monthPickerClickListener;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
