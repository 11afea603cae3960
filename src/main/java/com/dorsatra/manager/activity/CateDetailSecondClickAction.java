package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same debounced forwarding as the first action, bound to a different view.
 */
class CateDetailSecondClickAction
  extends DebouncingOnClickListener
{
  final CateDetailActivity_ViewBinding binding;
  final CateDetailActivity activity;

  CateDetailSecondClickAction(CateDetailActivity_ViewBinding binding, CateDetailActivity activity)
  {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.onClick(view);
  }
}
