/*
 * ButterKnife view binding for the invite-code screen. The constructor finds the title bar and
 * both edit texts in the source view and assigns them to the activity's fields, and unbind clears
 * them again.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class WriteInventCodeActivity_ViewBinding<T extends WriteInventCodeActivity> implements Unbinder
{

    protected T target;

    public WriteInventCodeActivity_ViewBinding(T target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or of the wrong type, naming the
        // field in its message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBarView.class);
        target.inviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'inviteCodeEdit'", EditText.class);
        target.storeDescEdit = Utils.findRequiredViewAsType(source, R.id.store_desc, "field 'storeDescEdit'", EditText.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        target.titleBar = null;
        target.inviteCodeEdit = null;
        target.storeDescEdit = null;
        // Dropping target releases the binding's reference to the activity.
        this.target = null;
    }
}
