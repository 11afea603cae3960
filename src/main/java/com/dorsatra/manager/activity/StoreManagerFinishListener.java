/*
 * Closes StoreManagerActivity by calling finish on click, with no debounce.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class StoreManagerFinishListener
  implements View.OnClickListener
{
  final StoreManagerActivity activity;
  
  StoreManagerFinishListener(StoreManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
