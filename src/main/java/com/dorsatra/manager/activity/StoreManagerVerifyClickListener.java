/*
 * Forwards a click to StoreManagerActivity.onClick with the clicked view. The
 * DebouncingOnClickListener base ignores further clicks until the main thread re-enables them.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreManagerVerifyClickListener
  extends DebouncingOnClickListener
{
  final StoreManagerActivity_ViewBinding binding;
  final StoreManagerActivity activity;
  
  StoreManagerVerifyClickListener(StoreManagerActivity_ViewBinding binding, StoreManagerActivity activity)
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
