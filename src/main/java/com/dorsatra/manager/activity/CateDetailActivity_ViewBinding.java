/*
 * Binds CateDetailActivity's title bar, tab strip, pager and two buttons from a source view. The
 * two buttons are also kept in fields of this binding so that unbind can detach the click
 * listeners installed here and then null every reference.
 */
package com.dorsatra.manager.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class CateDetailActivity_ViewBinding<T extends CateDetailActivity> implements Unbinder {
  protected T target;

  private View editNameView;

  private View addGoodsView;

  public CateDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'titleBar'", TitleBarView.class);
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // Each button is found once as a plain View, cast for the target field, and kept here for its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit_name, "field 'editName' and method 'onClick'");
    target.editName = Utils.castView(view, R.id.btn_edit_name, "field 'editName'", StrokeColorText.class);
    editNameView = view;
    // The listener holds this binding and the target, and the add-goods listener below is built
    // the same way.
    view.setOnClickListener(new CateDetailEditNameClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.btn_add_goods, "field 'addGoods' and method 'onClick'");
    target.addGoods = Utils.castView(view, R.id.btn_add_goods, "field 'addGoods'", StrokeColorText.class);
    addGoodsView = view;
    addGoodsView.setOnClickListener(new CateDetailAddGoodsClickAction(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.slidingTabStrip = null;
    target.viewPager = null;
    target.editName = null;
    target.addGoods = null;

    // Removing the listeners drops the views' references to this binding and the target before the
    // fields are cleared.
    editNameView.setOnClickListener(null);
    editNameView = null;
    addGoodsView.setOnClickListener(null);
    addGoodsView = null;

    this.target = null;
  }
}
