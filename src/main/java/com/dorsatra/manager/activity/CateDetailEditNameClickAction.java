/*
 * Debounced ButterKnife click listener for the edit-name button that passes each click, with the
 * clicked view unchanged, on to CateDetailActivity.onClick.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CateDetailEditNameClickAction
  extends DebouncingOnClickListener
{
  final CateDetailActivity_ViewBinding binding;
  final CateDetailActivity activity;

  CateDetailEditNameClickAction(CateDetailActivity_ViewBinding binding, CateDetailActivity activity)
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
