/*
 * Shows the refund order list: it binds a title bar and a content frame, then adds an
 * OrderFragment with status -2 to that frame under the tag "return".
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.fragment.OrderFragment;
import com.dorsatra.manager.widget.TitleBarView;

public class ReturnListActivity extends BaseActivity {
    @BindView(R.id.titleBar) TitleBarView titleBar;
    @BindView(R.id.content) FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_list);
        ButterKnife.bind(this);
        titleBar.setTitle("退款列表");
        titleBar.setOnLeftClickListener(new ReturnListCloseListener(this));
        OrderFragment orderFragment = new OrderFragment();
        // Set before the transaction is committed, so the fragment already holds the status when
        // it is attached.
        orderFragment.setStatus(-2);
        // commit is asynchronous, so the fragment is attached after onCreate returns, not at this
        // line.
        getSupportFragmentManager().beginTransaction().add(R.id.content,orderFragment,"return").commit();
    }
}
