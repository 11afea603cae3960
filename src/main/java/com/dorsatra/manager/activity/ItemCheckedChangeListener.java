/*
 * Mirrors a row's checkbox into the ListView's own checked-item state, so each toggle of the box
 * checks or unchecks the item at the position captured when this listener was built.
 */
package com.dorsatra.manager.activity;

import android.widget.CompoundButton;

class ItemCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final AddCateGoodsAdapter owner;
    final int position;

    ItemCheckedChangeListener(AddCateGoodsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.owner.activity.listView.setItemChecked(this.position, isChecked);
    }
}
