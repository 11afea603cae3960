/*
 * Shows the tracking history of one shipment in a pull-to-refresh list. The company name, key and
 * tracking number come from the name, key and number intent extras, and the number and name fill
 * the header. onCreate starts the first query through queryTrack, which hands this activity to a
 * LogisticsQueryTask. Refresh and load-more gestures are routed to LogisticsRefreshListener and
 * LogisticsLoadListener.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import java.util.ArrayList;

/**
 * 物流跟踪
 */
public class LogisticsTrackActivity extends androidx.appcompat.app.AppCompatActivity {
    SwipeRefreshListView trackListView;
    TrackAdapter trackAdapter;
    private String expressName;
    String apiUrl = "http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx";
    String apiKey = "YOUR_KDNIAO_API_KEY";
    String expressKey;
    String expressNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_track);
        trackListView = (SwipeRefreshListView) findViewById(R.id.list_view);
        // The header is inflated without a parent and added before setAdapter, the order that
        // older ListView versions require.
        View header = LayoutInflater.from(this).inflate(R.layout.header_logistics_track, null);
        trackListView.getListView().addHeaderView(header);
        expressName = getIntent().getStringExtra("name");
        expressKey = getIntent().getStringExtra("key");
        expressNumber = getIntent().getStringExtra("number");
        // The adapter starts with an empty list.
        trackAdapter = new TrackAdapter(this, this, new ArrayList<>());
        trackListView.setAdapter(trackAdapter);
        trackListView.setOnRefreshListener(new LogisticsRefreshListener(this));
        trackListView.setOnLoadMoreListener(new LogisticsLoadListener(this));
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitle("物流跟踪");
        titleBar.setOnLeftClickListener(new LogisticsTrackBackClickListener(this));
        ((TextView) findViewById(R.id.express_number)).setText(expressNumber + "");
        ((TextView) findViewById(R.id.express_company)).setText(expressName + "");
        queryTrack();
    }

    /**
     * Each call starts a new LogisticsQueryTask holding this activity.
     */
    public void queryTrack() {
        new LogisticsQueryTask(this).execute();
    }


}
