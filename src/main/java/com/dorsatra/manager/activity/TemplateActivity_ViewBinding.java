/*
 * Binds TemplateActivity's view fields from a source view and gives listStyle, naviStyle and cover
 * click listeners that wrap this binding and the target. Each lookup fails with the quoted field
 * description if the layout lacks that id. References to the three clickable views are kept so
 * that unbind can detach their listeners and drop the target.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

public class TemplateActivity_ViewBinding<T extends TemplateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear the click listener set in the constructor.
   */
  private View listStyleView;

  private View naviStyleView;

  private View coverView;

  public TemplateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // listStyle is both a field and a click source, so the raw view is looked up once, cast into
    // the field, then kept for its listener.
    view = Utils.findRequiredView(source, R.id.listStyle, "field 'listStyle' and method 'onClick'");
    target.listStyle = Utils.castView(view, R.id.listStyle, "field 'listStyle'", RelativeLayout.class);
    listStyleView = view;
    listStyleView.setOnClickListener(new TemplateListStyleClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.naviStyle, "field 'naviStyle' and method 'onClick'");
    target.naviStyle = Utils.castView(view, R.id.naviStyle, "field 'naviStyle'", RelativeLayout.class);
    naviStyleView = view;
    naviStyleView.setOnClickListener(new TemplateNaviStyleClickListener(this,target));
    target.templateDesc = Utils.findRequiredViewAsType(source, R.id.templateDesc, "field 'templateDesc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
    coverView = view;
    coverView.setOnClickListener(new TemplateCoverClickListener(this,target));
    target.textListStyle = Utils.findRequiredViewAsType(source, R.id.textListStyle, "field 'textListStyle'", TextView.class);
    target.textNaviStyle = Utils.findRequiredViewAsType(source, R.id.textNaviStyle, "field 'textNaviStyle'", TextView.class);
    target.useTemplate = Utils.findRequiredViewAsType(source, R.id.useTemplate, "field 'useTemplate'", StrokeColorText.class);
    target.unUseTemplate = Utils.findRequiredViewAsType(source, R.id.unUseTemplate, "field 'unUseTemplate'", LinearLayout.class);
  }

  /**
   * Detaches the three listeners set in the constructor and clears target; the view references
   * remain, so a second call only sets null listeners again.
   */
  @Override
  public void unbind() {
    listStyleView.setOnClickListener(null);
    naviStyleView.setOnClickListener(null);
    coverView.setOnClickListener(null);
    target = null;
  }
}
