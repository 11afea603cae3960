package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same debounced forwarding as the edit-name action, bound to the add-goods button.
 */
class CateDetailAddGoodsClickAction
  extends DebouncingOnClickListener
{
  final CateDetailActivity_ViewBinding binding;
  final CateDetailActivity activity;

  CateDetailAddGoodsClickAction(CateDetailActivity_ViewBinding binding, CateDetailActivity activity)
  {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    // The view is passed on so the activity's shared onClick can tell which button was tapped.
    this.activity.onClick(view);
  }
}
