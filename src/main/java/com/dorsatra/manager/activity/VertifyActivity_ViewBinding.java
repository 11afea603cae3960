/*
 * Binds VertifyActivity's view fields from a source view, failing with the quoted field
 * description when the layout lacks an id. idCardFront and idCardBehind are both fields and click
 * sources. Each raw view is cast into its field, kept, and given a listener that wraps this
 * binding and the target. unbind detaches those two listeners and clears target.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class VertifyActivity_ViewBinding<T extends VertifyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on it in the constructor.
   */
  private View idCardFrontView;

  private View idCardBehindView;

  public VertifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'etAlipay'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'etIdCard'", EditText.class);
    target.idCardImageFront = Utils.findRequiredViewAsType(source, R.id.idCardImageFront, "field 'idCardImageFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.idCardFront, "field 'idCardFront' and method 'onClick'");
    target.idCardFront = Utils.castView(view, R.id.idCardFront, "field 'idCardFront'", LinearLayout.class);
    idCardFrontView = view;
    idCardFrontView.setOnClickListener(new VerifyIdCardFrontClickListener(this,target));
    target.idCardImageBehind = Utils.findRequiredViewAsType(source, R.id.idCardImageBehind, "field 'idCardImageBehind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.idCardBehind, "field 'idCardBehind' and method 'onClick'");
    target.idCardBehind = Utils.castView(view, R.id.idCardBehind, "field 'idCardBehind'", LinearLayout.class);
    idCardBehindView = view;
    idCardBehindView.setOnClickListener(new VerifyIdCardBackClickListener(this,target));
    // tipsFront and tipsBack are used as plain views, so no type cast is needed.
    target.tipsFront = Utils.findRequiredView(source, R.id.tipsFront, "field 'tipsFront'");
    target.tipsBack = Utils.findRequiredView(source, R.id.tipsBack, "field 'tipsBack'");
    target.failedTv = Utils.findRequiredViewAsType(source, R.id.failed_reason_tv, "field 'failedTv'", TextView.class);
  }

  /**
   * Removes only the two click listeners and the target reference; the other fields stay assigned
   * in the activity.
   */
  @Override
  public void unbind() {
    idCardFrontView.setOnClickListener(null);
    idCardBehindView.setOnClickListener(null);
    target = null;
  }
}
