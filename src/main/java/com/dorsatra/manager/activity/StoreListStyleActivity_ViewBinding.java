/*
 * Binds StoreListStyleActivity's title bar and its four tiles, each made of a check icon, a text
 * and a clickable layout, to the activity's fields, and releases them in unbind. Each layout gets
 * its own listener class built from this binding and the target. The layout view is kept in a
 * private field so unbind can detach that listener after the target's fields are nulled. The
 * target is cleared last, so a second unbind throws.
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

public class StoreListStyleActivity_ViewBinding<T extends StoreListStyleActivity> implements Unbinder {
    protected T target;
    /**
     * One per clickable tile layout, set in the constructor and cleared in unbind once its
     * listener is removed.
     */
    private View layoutOneView;
    private View layoutTwoView;
    private View layoutThreeView;
    private View layoutFourView;

    public StoreListStyleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.checkOne = Utils.findRequiredViewAsType(source, R.id.check_one, "field 'checkOne'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        // The layout is found as a plain View first so the same object can be stored for unbind,
        // then cast to LinearLayout for the field; the text names the field and method in the
        // error raised if the id is missing.
        View viewSource = Utils.findRequiredView(source, R.id.layout_one, "field 'layoutOne' and method 'onClick'");
        target.layoutOne = Utils.castView(viewSource, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
        layoutOneView = viewSource;
        // Tile one's listener; tiles two to four below follow the same find, cast, store and
        // attach order with their own listener classes.
        layoutOneView.setOnClickListener(new StoreListStyleDetailClickListener(this, target));
        target.checkTwo = Utils.findRequiredViewAsType(source, R.id.check_two, "field 'checkTwo'", ImageView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.layout_two, "field 'layoutTwo' and method 'onClick'");
        target.layoutTwo = Utils.castView(viewSource, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
        layoutTwoView = viewSource;
        layoutTwoView.setOnClickListener(new StoreListStyleBigImageClickListener(this, target));
        target.checkThree = Utils.findRequiredViewAsType(source, R.id.check_three, "field 'checkThree'", ImageView.class);
        target.textThree = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.layout_three, "field 'layoutThree' and method 'onClick'");
        target.layoutThree = Utils.castView(viewSource, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
        layoutThreeView = viewSource;
        layoutThreeView.setOnClickListener(new StoreListStyleMultiImageClickListener(this, target));
        target.checkFour = Utils.findRequiredViewAsType(source, R.id.check_four, "field 'checkFour'", ImageView.class);
        target.textFour = Utils.findRequiredViewAsType(source, R.id.text_four, "field 'textFour'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.layout_four, "field 'layoutFour' and method 'onClick'");
        target.layoutFour = Utils.castView(viewSource, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
        layoutFourView = viewSource;
        layoutFourView.setOnClickListener(new StoreListStyleGridClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.checkOne = null;
        target.textOne = null;
        target.layoutOne = null;
        target.checkTwo = null;
        target.textTwo = null;
        target.layoutTwo = null;
        target.checkThree = null;
        target.textThree = null;
        target.layoutThree = null;
        target.checkFour = null;
        target.textFour = null;
        target.layoutFour = null;

        // Listeners are removed through the stored views, since the target's layout fields were
        // already set to null above.
        layoutOneView.setOnClickListener(null);
        layoutOneView = null;
        layoutTwoView.setOnClickListener(null);
        layoutTwoView = null;
        layoutThreeView.setOnClickListener(null);
        layoutThreeView = null;
        layoutFourView.setOnClickListener(null);
        layoutFourView = null;

        this.target = null;
    }
}
