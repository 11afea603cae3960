/*
 * Renders StoreTeamFragment's OPTeamReward rows: each shows the rewarded store's avatar and name,
 * the reward money with a leading plus, and the day it was created. The store comes from the
 * reward's "store" pointer, which StoreTeamFragment's query includes so that its fields arrive
 * with the reward.
 */
package com.dorsatra.manager.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.List;

class StoreAdapter extends BaseListAdapter<ParseObject> {
    final StoreTeamFragment fragment;
	public StoreAdapter(StoreTeamFragment fragment, Context context, List<ParseObject> data) {
		super(context, data);
        this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.store_team_list_item, parent, false);
		}
		
		ImageView store_image = ViewFinder.findView(convertView, R.id.image_view);
		TextView store_name = ViewFinder.findView(convertView, R.id.order_no);
		TextView money = ViewFinder.findView(convertView, R.id.money);
		TextView date = ViewFinder.findView(convertView, R.id.date);
		ParseObject teamReward = data.get(position);
		Store store = (Store) teamReward.getParseObject("store");
		String avatar = store.getString("avatar");
		// A store with no avatar gets the app logo, so a recycled row never keeps another store's
		// picture.
		if(TextUtils.isEmpty(avatar)) {
			store_image.setImageResource(R.drawable.logo);
		}else {
			ImageHelper.loadImage(store_image, avatar);
		}
		date.setText(format.format(teamReward.getCreatedAt()));
		// Concatenating with an empty string shows a missing name as the text "null".
		store_name.setText(""+store.getString("name"));
		// A reward of 12.5 shows as "+12.5".
		money.setText("+"+teamReward.getDouble("money"));
		
		return convertView;
	}
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
}
