/*
 * Binds StoreEditActivity's title bar and two edit boxes to its fields by id, and sets those
 * fields back to null in unbind. No click listeners are attached here, so unbinding only clears
 * the fields and the target.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class StoreEditActivity_ViewBinding<T extends StoreEditActivity> implements Unbinder {
    protected T target;

    public StoreEditActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.storeNameEdit = Utils.findRequiredViewAsType(source, R.id.store_name_edit, "field 'storeNameEdit'", EditText.class);
        target.storeDescEdit = Utils.findRequiredViewAsType(source, R.id.store_desc_edit, "field 'storeDescEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.storeNameEdit = null;
        target.storeDescEdit = null;

        this.target = null;
    }
}
