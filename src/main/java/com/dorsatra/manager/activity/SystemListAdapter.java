/*
 * Binds each StoreMessage in the system message list to a row showing its title, creation time and
 * content. A row is inflated from list_item_system_message only when no recycled view is offered.
 * AppUtil.formatTime turns getCreatedAt into the time text.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.StoreMessage;
import com.dorsatra.manager.util.AppUtil;
import com.dorsatra.manager.util.ViewFinder;

class SystemListAdapter
  extends BaseListAdapter<StoreMessage>
{
  final SystemListActivity activity;
  
  public SystemListAdapter(SystemListActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    if (view == null) {
      // Inflating with a null parent means the layout params on the row's root in the XML are not
      // applied.
      view = this.inflater.inflate(R.layout.list_item_system_message, null);
    }
    StoreMessage message = this.data.get(position);
    ((TextView)ViewFinder.findView(view, R.id.title)).setText(message.getTitle());
    ((TextView)ViewFinder.findView(view, R.id.time)).setText(AppUtil.formatTime(message.getCreatedAt()));
    ((TextView)ViewFinder.findView(view, R.id.message_content)).setText(message.getContent());
    return view;
  }
}
