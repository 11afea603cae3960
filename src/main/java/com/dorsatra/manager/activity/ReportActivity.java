/*
 * Shows a store's recent statistics as three line charts for earnings, orders and customers. Each
 * chart has its own colour but the same width and point radius. The charts are filled from one
 * request for the last five days of trade log, whose reply goes to ReportJsonCallback. Three
 * "more" links open the matching list screen and pass along the store id from this activity's own
 * intent.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.ApiClient;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.chart.ChartPoint;
import com.dorsatra.manager.widget.chart.LineChart;
import com.dorsatra.manager.widget.chart.LineStyle;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {
    private Intent navIntent;
    /**
     * Only the earnings chart's style is kept in a field; the order and customer styles are locals
     * in onCreate.
     */
    private LineStyle lineStyle;

    @BindView(R.id.titleBar) TitleBarView titleBar;
    @BindView(R.id.moneyChart) LineChart moneyChart;
    @BindView(R.id.orderChart) LineChart orderChart;
    @BindView(R.id.customChart) LineChart customChart;
    @BindView(R.id.todayEarnings) TextView todayEarnings;
    @BindView(R.id.moreEarnings) TextView moreEarnings;
    @BindView(R.id.orderCount) TextView orderCount;
    @BindView(R.id.moreOrder) TextView moreOrder;
    @BindView(R.id.todayCustomer) TextView todayCustomer;
    @BindView(R.id.moreCustomer) TextView moreCustomer;

    /**
     * All three lists are created empty in onCreate, before the request is sent.
     */
    List<ChartPoint> earningsPoints;
    List<ChartPoint> orderPoints;
    List<ChartPoint> customerPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        titleBar.setTitle("数据统计");
        titleBar.setOnLeftClickListener(new ReportCloseListener(this));

        earningsPoints = new ArrayList<ChartPoint>();
        // The colour is parsed from a hex string. Width 5 and radius 8 are repeated for all three
        // charts, so change them together to keep the charts alike.
        lineStyle = new LineStyle().setColor(Color.parseColor("#3c90d6")).setLineWidth(5.0F).setPointRadius(8);
        moneyChart.setLine(lineStyle);

        orderPoints = new ArrayList<ChartPoint>();
        LineStyle lineStyleOne = new LineStyle().setColor(Color.parseColor("#89df00")).setLineWidth(5.0F).setPointRadius(8);
        orderChart.setLine(lineStyleOne);

        customerPoints = new ArrayList<ChartPoint>();
        LineStyle lineStyleCustomer = new LineStyle().setColor(Color.parseColor("#ce93d8")).setLineWidth(5.0F).setPointRadius(8);
        customChart.setLine(lineStyleCustomer);

        // The request goes out last, after every chart has its style, so the reply finds all three
        // charts configured.
        ApiClient.getInstance().getLastFiveDayTradeLog(getIntent().getStringExtra("storeId"), new ReportJsonCallback(this));
    }


    /**
     * One handler serves three links. Each case builds an intent for a list screen and forwards
     * storeId unchanged, so a missing extra is passed on as null.
     */
    @OnClick({R.id.moreEarnings, R.id.moreOrder, R.id.moreCustomer})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.moreEarnings:
                // The intent is built from the application context, but startActivity is called on
                // this activity, so no new-task flag is needed.
                navIntent = new Intent(getApplication(), EarningsListActivity.class);
                navIntent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                startActivity(navIntent);
                break;
            case R.id.moreOrder:
                navIntent = new Intent(getApplication(), OrderListActivity.class);
                navIntent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                startActivity(navIntent);
                break;
            case R.id.moreCustomer:
                navIntent = new Intent(getApplication(), CustomerListActivity.class);
                navIntent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                startActivity(navIntent);
                break;
            default:
                break;
        }
    }
}
