/*
 * Binds the navigation-style screen's title bar, check icons, labels and two option layouts into a
 * StoreNaviStyleActivity, and attaches a listener to each option layout. unbind() clears those
 * fields, detaches both listeners and drops the target, and throws if called again.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class StoreNaviStyleActivity_ViewBinding<T extends StoreNaviStyleActivity> implements Unbinder {
    protected T target;

    /**
     * Uncast copies of the two clickable layouts, kept so unbind() can remove their listeners
     * after the target's fields are nulled.
     */
    private View layoutOneView;
    private View layoutTwoView;

    public StoreNaviStyleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);

        target.checkOne = Utils.findRequiredViewAsType(source, R.id.checkone, "field 'checkOne'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.textone, "field 'textOne'", TextView.class);
        // The view is found once, cast to LinearLayout for the activity's field and kept uncast
        // here. Any missing id or wrong type makes ButterKnife's Utils throw with the quoted
        // description.
        View view = Utils.findRequiredView(source, R.id.layout_one, "field 'layoutOne' and method 'onClick'");
        target.layoutOne = Utils.castView(view, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
        layoutOneView = view;
        view.setOnClickListener(new StoreNaviStyleDetailClickListener(this, target));

        target.checkTwo = Utils.findRequiredViewAsType(source, R.id.checktwo, "field 'checkTwo'", ImageView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.texttwo, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_two, "field 'layoutTwo' and method 'onClick'");
        target.layoutTwo = Utils.castView(view, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
        layoutTwoView = view;
        view.setOnClickListener(new StoreNaviStyleCategoryClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.checkOne = null;
        target.textOne = null;
        target.layoutOne = null;
        target.checkTwo = null;
        target.textTwo = null;
        target.layoutTwo = null;

        // Each listener was built with the target, so detaching it removes the view's path back to
        // the activity.
        layoutOneView.setOnClickListener(null);
        layoutOneView = null;
        layoutTwoView.setOnClickListener(null);
        layoutTwoView = null;

        this.target = null;
    }
}
