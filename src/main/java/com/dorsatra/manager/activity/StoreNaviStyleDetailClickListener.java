/*
 * Calls StoreNaviStyleActivity.onClick with the clicked view, the same method the category
 * listener uses. ButterKnife's debounce base ignores taps that come too quickly after one another.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreNaviStyleDetailClickListener
  extends DebouncingOnClickListener
{
  final StoreNaviStyleActivity_ViewBinding binding;
  final StoreNaviStyleActivity activity;
  
  StoreNaviStyleDetailClickListener(StoreNaviStyleActivity_ViewBinding binding, StoreNaviStyleActivity activity)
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
