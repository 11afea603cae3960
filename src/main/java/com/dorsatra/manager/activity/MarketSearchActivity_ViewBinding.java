/*
 * Connects MarketSearchActivity's view fields to the views inside source and routes clicks on the
 * right layout, left layout and clear icon to listener objects holding this binding and the
 * target. The constructor fills the fields. unbind nulls them, removes the three listeners and
 * drops the target, and it can run only once.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;

public class MarketSearchActivity_ViewBinding<T extends MarketSearchActivity> implements Unbinder {
  protected T target;

  private View rightTvClickView;

  private View leftIvClickView;

  private View clearClickView;

  /**
   * Each lookup uses the required variant, which throws if the id is missing from source; the
   * quoted text names the field in that error.
   */
  public MarketSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightTvLayout' and method 'onClick'");
    target.rightTvLayout = Utils.castView(view, R.id.right_layout, "field 'rightTvLayout'", LinearLayout.class);
    // The clickable views are kept so that unbind can remove their listeners.
    rightTvClickView = view;
    rightTvClickView.setOnClickListener(new MarketSearchSubmitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftIvLayout' and method 'onClick'");
    target.leftIvLayout = Utils.castView(view, R.id.left_layout, "field 'leftIvLayout'", LinearLayout.class);
    leftIvClickView = view;
    leftIvClickView.setOnClickListener(new MarketSearchBackClickListener(this, target));
    target.editText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'editText'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.clear_view, "field 'clearView' and method 'onClick'");
    target.clearView = Utils.castView(view, R.id.clear_view, "field 'clearView'", ImageView.class);
    clearClickView = view;
    clearClickView.setOnClickListener(new MarketSearchClearClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTvLayout = null;
    target.leftIvLayout = null;
    target.editText = null;
    target.clearView = null;

    rightTvClickView.setOnClickListener(null);
    rightTvClickView = null;
    leftIvClickView.setOnClickListener(null);
    leftIvClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;

    this.target = null;
  }

}
