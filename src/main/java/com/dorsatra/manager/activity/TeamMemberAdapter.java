/*
 * Adapter that shows team members as list rows, each with a name, an avatar and the accumulated
 * commission, and a medal image on the first three rows. Row data comes from the list held by
 * BaseListAdapter. A recycled view is reused, and each call resets every child view so nothing
 * from an earlier row is left showing.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;
import com.parse.ParseObject;

import java.util.List;

class TeamMemberAdapter extends BaseListAdapter<ParseObject> {
    final TeamActivity activity;

    public TeamMemberAdapter(TeamActivity activity, Context context, List<ParseObject> list) {
        super(context, list);

        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root of the item layout gets no layout params from
            // the list.
            convertView = LayoutInflater.from(this.activity.getSelf()).inflate(R.layout.item_team_member, null);
        }
        TextView name = (TextView) ViewFinder.findView(convertView, R.id.name);
        TextView member = (TextView) ViewFinder.findView(convertView, R.id.member);
        ImageView avatar = (ImageView) ViewFinder.findView(convertView, R.id.avatar);
        ImageView rankImageView = (ImageView) ViewFinder.findView(convertView, R.id.rank_img);
        // Visibility goes back to VISIBLE first because a recycled view from position 3 or later
        // arrives with the rank image set to GONE.
        rankImageView.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                rankImageView.setImageResource(R.mipmap.rank_1);
                break;
            case 1:
                rankImageView.setImageResource(R.mipmap.rank_2);
                break;
            case 2:
                rankImageView.setImageResource(R.mipmap.rank_3);
                break;
            default:
                rankImageView.setVisibility(View.GONE);
                break;
        }
        ParseObject storeMember = this.data.get(position);
        String avatarUrl = storeMember.getString("avatar");
        // A missing or empty avatar field shows the bundled default image and skips the network
        // load.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatar.setImageResource(R.mipmap.default_avatar);
        } else {
            ImageHelper.loadImage(avatar, avatarUrl);
        }
        member.setText("累计提成：" + storeMember.getDouble("contributeMoney") + "元");
        // Joining with an empty string turns a missing name into the text "null" instead of
        // throwing.
        name.setText("" + storeMember.getString("name"));
        return convertView;
    }
}
