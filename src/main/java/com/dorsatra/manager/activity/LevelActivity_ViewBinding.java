/*
 * Binds LevelActivity's eight view fields by id and type, and gives the points row a listener
 * built from this binding and the target. unbind nulls those fields, detaches that listener and
 * clears the target, throwing if it is called a second time.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.CircleImageView;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

public class LevelActivity_ViewBinding<T extends LevelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still reach the row after target.rlPoint is nulled.
   */
  private View rlPointView;

  public LevelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_level, "field 'titleBar'", TitleBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", StrokeColorText.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.progressText1 = Utils.findRequiredViewAsType(source, R.id.progress_text1, "field 'progressText1'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.level_text, "field 'levelText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_point, "field 'rlPoint' and method 'onClick'");
    target.rlPoint = Utils.castView(view, R.id.rl_point, "field 'rlPoint'", RelativeLayout.class);
    rlPointView = view;
    view.setOnClickListener(new LevelClickListener(this, target));
  }

  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.avatar = null;
    target.progressView = null;
    target.progressLayout = null;
    target.progressText = null;
    target.progressText1 = null;
    target.levelText = null;
    target.rlPoint = null;

    rlPointView.setOnClickListener(null);
    rlPointView = null;

    this.target = null;
  }
}
