/*
 * Takes one page of StoreGoods from a Parse find and merges it into AddCateGoodsActivity's
 * adapter. It clears the loading and refreshing flags whether or not the query failed. On success
 * it empties the adapter first when skip is 0, then appends the page and raises skip by one per
 * page.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class AddCateGoodsLoadCallback
  implements FindCallback<StoreGoods>
{
  final AddCateGoodsActivity activity;
  
  AddCateGoodsLoadCallback(AddCateGoodsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(List<StoreGoods> list, ParseException e)
  {
    showGoodsPage(list, e);
  }
  
  public void showGoodsPage(List<StoreGoods> list, ParseException e)
  {
    this.activity.loading = false;
    this.activity.swipeListView.setRefreshing(false);
    if (e == null)
    {
      if (this.activity.skip == 0) {
        this.activity.adapter.clear();
      }
      this.activity.adapter.addAll(list);
      this.activity.swipeListView.setAdapter(this.activity.adapter);
      // A short page means the end was reached. With a pageSize of 10, a page of 7 rows stops
      // further loading.
      if (list.size() < this.activity.pageSize) {
        this.activity.swipeListView.setNoMoreData();
      } else {
        this.activity.swipeListView.setHasMoreData();
      }
      this.activity.skip++;
    }
  }
}
