/*
 * Pull-to-refresh handler for the customer list.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class CustomerListRefreshListener
  implements OnRefreshListener
{
  final CustomerListActivity activity;

  CustomerListRefreshListener(CustomerListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh()
  {
    // Setting skip to 0 makes the response callback clear the adapter and reload the selected year
    // and month from the first page.
    this.activity.skip = 0;
    this.activity.loadCustomers(this.activity.year, this.activity.month);
  }
}
