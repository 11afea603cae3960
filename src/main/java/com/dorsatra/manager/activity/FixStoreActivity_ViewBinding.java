/*
 * Binds the template screen's views and gives each of its four clickable views its own click
 * listener class, each constructed with this binding and the target. Clickable views are found as
 * plain Views, cast into their fields and saved in the private fields, while the rest are looked
 * up directly with their type. The lookups run in layout-independent order, but every id must
 * exist, or construction throws when ButterKnife.bind runs. unbind clears the fields, detaches the
 * four listeners and nulls target, so a second call throws.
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

public class FixStoreActivity_ViewBinding<T extends FixStoreActivity> implements Unbinder {
  /**
   * These hold image1, ll_template, image2 and ll_template2, so their listeners can be removed
   * later.
   */
  private View image1View;

  private View llTemplateView;

  private View image2View;

  private View llTemplate2View;

  protected T target;

  public FixStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    View view;
    // This find, cast and save pattern repeats for each of the four clickable views.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    // Preview of the first template; each clickable id gets a separate listener class rather than
    // one shared switch.
    view.setOnClickListener(new FixStoreDeepPreviewClick(this, target));
    // Plain labels are bound between the clickable views; only their presence in the layout
    // matters, not this order.
    target.textTemplate = Utils.findRequiredViewAsType(source, R.id.text_template, "field 'textTemplate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_template, "field 'llTemplate' and method 'onClick'");
    target.llTemplate = Utils.castView(view, R.id.ll_template, "field 'llTemplate'", LinearLayout.class);
    llTemplateView = view;
    view.setOnClickListener(new FixStoreDeepTemplateClick(this, target));
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onClick'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new FixStorePurePreviewClick(this, target));
    target.textTemplate2 = Utils.findRequiredViewAsType(source, R.id.text_template2, "field 'textTemplate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_template2, "field 'llTemplate2' and method 'onClick'");
    target.llTemplate2 = Utils.castView(view, R.id.ll_template2, "field 'llTemplate2'", LinearLayout.class);
    llTemplate2View = view;
    view.setOnClickListener(new FixStorePureTemplateClick(this, target));
    target.checkOne = Utils.findRequiredViewAsType(source, R.id.check_one, "field 'checkOne'", ImageView.class);
    target.checkTwo = Utils.findRequiredViewAsType(source, R.id.check_two, "field 'checkTwo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.image1 = null;
    target.textTemplate = null;
    target.llTemplate = null;
    target.image2 = null;
    target.textTemplate2 = null;
    target.llTemplate2 = null;
    target.checkOne = null;
    target.checkTwo = null;

    // Setting null drops each view's reference to its listener, which holds this binding and the
    // activity.
    image1View.setOnClickListener(null);
    image1View = null;
    llTemplateView.setOnClickListener(null);
    llTemplateView = null;
    image2View.setOnClickListener(null);
    image2View = null;
    llTemplate2View.setOnClickListener(null);
    llTemplate2View = null;

    this.target = null;
  }
}
