/*
 * Builds the tab strip's tabs from the activity's tabTitles, inflating one text view per title in
 * list order.
 */
package com.dorsatra.manager.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;

class CateTagFiller implements me.xiaopan.psts.PagerSlidingTabStrip.TabViewFactory {
	final CateDetailActivity activity;

	CateTagFiller(CateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void addTabs(ViewGroup tabHost, int position) {
		// Old tabs are removed first, so a rebuild never leaves a second set.
		tabHost.removeAllViews();
		for (String tabTitle : activity.tabTitles) {
			// Passing tabHost with false gives the view the parent's layout params without
			// attaching it, because addView attaches it next.
			TextView tabView = (TextView) LayoutInflater.from(activity.getApplication()).inflate(
					R.layout.tab_single_category, tabHost, false);
			tabView.setText(tabTitle);
			tabHost.addView(tabView);
		}
	}

}
