/*
 * Forwards a click to StoreListStyleActivity.onClick, passing the clicked view unchanged. As a
 * DebouncingOnClickListener, it lets one click through and then waits until the main thread resets
 * the debounce flag.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreListStyleDetailClickListener
  extends DebouncingOnClickListener
{
  final StoreListStyleActivity_ViewBinding binding;
  final StoreListStyleActivity activity;
  
  StoreListStyleDetailClickListener(StoreListStyleActivity_ViewBinding binding, StoreListStyleActivity activity)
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
