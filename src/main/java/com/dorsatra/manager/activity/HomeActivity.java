/*
 * Shows the main screen for the store linked to the current Parse user. It binds its views through
 * ButterKnife, starts with an empty product list adapter, asks for storage and location
 * permissions when any is missing, listens for one login broadcast, and queries the user's store.
 * Nearly every button needs that store and opens a screen with the store's object id as the
 * storeId extra; the marketing button instead shows a share dialog with a QR code. The callback,
 * receiver and listener objects are each given this activity, and the store field, the adapter and
 * the loaders below have package access.
 */
package com.dorsatra.manager.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linearlistview.LinearListView;
import com.dorsatra.manager.R;
import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreMessage;
import com.dorsatra.manager.util.ApiClient;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.PermissionChecker;
import com.dorsatra.manager.util.QrCodeGenerator;
import com.dorsatra.manager.widget.CircleImageView;
import com.dorsatra.manager.widget.CountText;
import com.dorsatra.manager.widget.StrokeColorText;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {

    /**
     * Each bound field is filled by HomeActivity_ViewBinding through ButterKnife.bind in onCreate,
     * and is set back to null by that binding's unbind.
     */
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.my_message)
    ImageView myMessage;
    @BindView(R.id.today_order)
    TextView todayOrder;
    @BindView(R.id.today_money)
    TextView todayMoney;
    @BindView(R.id.today_customer)
    TextView todayCustomer;
    @BindView(R.id.new_msg_dot)
    StrokeColorText newMsgDot;
    @BindView(R.id.linearListView)
    LinearListView linearListView;
    @BindView(R.id.money_tv)
    CountText moneyTv;
    @BindView(R.id.home_product_manager_imageview)
    LinearLayout homeProductManagerLayout;
    @BindView(R.id.home_order_manager_imageview)
    LinearLayout homeOrderManagerLayout;
    @BindView(R.id.home_store_manager_imageview)
    LinearLayout homeStoreManagerLayout;
    @BindView(R.id.btn_putaway)
    LinearLayout homeSaleManagerLayout;
    @BindView(R.id.btn_statistics)
    LinearLayout btnStatistics;
    @BindView(R.id.btn_marketing)
    LinearLayout btnMarketing;
    @BindView(R.id.home_sale_manager_textview)
    View putawayBtn;
    @BindView(R.id.get_money_view)
    View getMoneyView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;

    List<Product> items;
    ProductListAdapter adapter;
    /**
     * Never assigned in this class. Until code with package access sets it, every button in
     * onClick only shows the loading toast.
     */
    Store store;

    /**
     * Storage permissions are given as raw strings and location permissions as Manifest constants.
     * All four are requested together if any one is denied.
     */
    final static String[] requiredPermissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Created with this activity. It is registered in onCreate and unregistered in onDestroy, so
     * both calls must stay paired.
     */
    private BroadcastReceiver loginReceiver = new HomeRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Starts with an empty list. The adapter is kept in a field so it can be reached after
        // onCreate.
        linearListView.setAdapter(adapter = new ProductListAdapter(this,
                this, new ArrayList<Product>()));
        PermissionChecker permissionChecker = new PermissionChecker
                (getApplication());
        if (permissionChecker.hasAnyDenied(requiredPermissions)) {
            // Uses request code 0. Loading continues right away without waiting for the user's
            // answer.
            ActivityCompat.requestPermissions(HomeActivity.this,
                    requiredPermissions, 0);
        }
        IntentFilter filter = new IntentFilter();
        // The receiver fires only for this one broadcast action.
        filter.addAction("com.jiang.login");
        registerReceiver(loginReceiver, filter);
        // Starts the store query; the result arrives asynchronously through StoreLoadCallback.
        loadStore();

        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    /**
     * Reused by every navigation branch in onClick, and each branch overwrites it before starting
     * the activity.
     */
    private Intent intent;

    /**
     * Dispatches on the clicked view's id; the binding attaches its own listener object to each of
     * these views. Every branch first checks that the store has loaded. If it has not, the branch
     * shows a "data loading" toast and does nothing else.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                // The avatar and the store manager button open the same screen with the same
                // extra.
                intent = new Intent(this, StoreManagerActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            case R.id.my_message:
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            case  R.id.get_money_view:
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                intent = new Intent(this, MyEarningActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            case (R.id.home_product_manager_imageview): {
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                intent = new Intent(this, GoodsManagerActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            }
            case (R.id.home_order_manager_imageview): {
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                intent = new Intent(this, OrderManagerActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            }
            case (R.id.home_store_manager_imageview): {
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                intent = new Intent(this, StoreManagerActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            }
            case (R.id.btn_putaway): {
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                // This button and the sale manager text view both open MarketActivity.
                intent = new Intent(this, MarketActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            }
            case (R.id.home_sale_manager_textview): {
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                intent = new Intent(this, MarketActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            }
            case (R.id.btn_statistics): {
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                intent = new Intent(this, ReportActivity.class);
                intent.putExtra("storeId", store.getObjectId());
                startActivity(intent);
                break;
            }
            case (R.id.btn_marketing): {
                if (store == null) {
                    showToast("数据加载中！");
                    break;
                }
                // Builds a centered share dialog for the store, holding a QR code, the store name
                // and six action buttons that each receive the dialog.
                final Dialog dialog = new Dialog(HomeActivity.this,
                        R.style.dialog_center_style);
                dialog.setContentView(R.layout.dialog_share_qrcode);

                ImageView qrCode = (ImageView) dialog.findViewById(R.id
                        .dialog_qrcode_iv);
                // Encodes AppUrls.homeUrl followed by the store's object id into a 240 by 240 dp
                // bitmap, converted to pixels for this screen.
                Bitmap bitmap = QrCodeGenerator.createQrCode(AppUrls
                        .homeUrl + store.getObjectId(), DisplayUtil.getInstance().dipToPixels
                        (getApplication(), 240), DisplayUtil.getInstance().dipToPixels
                        (getApplication(), 240), null);
                qrCode.setImageBitmap(bitmap);
                TextView storeName = (TextView) dialog.findViewById(R.id
                        .dialog_code_store_name_tv);
                // Concatenating "" turns a missing name, returned as null, into the text "null"
                // instead of throwing.
                storeName.setText(store.getString("name") + "");
                dialog.findViewById(R.id.dialog_wechat_layout)
                        .setOnClickListener(new WechatShareClickListener
                                (this, dialog));
                dialog.findViewById(R.id
                        .dialog_qq_layout).setOnClickListener
                        (new QqShareClickListener(this,
                                dialog));
                dialog.findViewById(R.id
                        .dialog_moment_layout).setOnClickListener
                        (new MomentShareClickListener(this,
                                dialog));
                dialog.findViewById(R.id
                        .dialog_zone_layout).setOnClickListener
                        (new QzoneShareClickListener(this,
                                dialog));
                // Only the save action receives the bitmap, so the saved image is the one shown in
                // the dialog.
                dialog.findViewById(R.id
                        .dialog_line_down_layout).setOnClickListener
                        (new SaveBarcodeClickListener(this,
                                dialog, bitmap));
                dialog.findViewById(R.id.dialog_line_delete_layout)
                        .setOnClickListener(new CopyLinkClickListener(this, dialog));
                dialog.show();
                break;

            }
        }
    }

    /**
     * Runs LoadTopProductsTask with this activity. It is not called anywhere in this class.
     */
    final void loadStatistics() {
        new LoadTopProductsTask(this).execute();
    }

    final void loadStore() {
        // Matches stores whose user field is the current Parse user. All matches go to
        // StoreLoadCallback in the background.
        ParseQuery<Store> query = Store.query();
        query.whereEqualTo("user", ParseUser.getCurrentUser());
        query.findInBackground(new StoreLoadCallback(this));
    }

    /**
     * Dereferences store, so it must run only after store is set. The day's trade details go to
     * TodayStatsCallback.
     */
    final void fetchStoreInfo() {
        ApiClient.getInstance().getTodayTradeDetail(store.getObjectId
                (), new TodayStatsCallback(this));
    }

    final void loadUnreadCount() {
        // Counts only unread messages for the loaded store, so store must be set first. The count
        // goes to UnreadCountCallback.
        ParseQuery<StoreMessage> query = StoreMessage.query();
        query.whereEqualTo("store", store);
        query.whereEqualTo("isRead", false);
        query.countInBackground(new UnreadCountCallback(this));
    }
}
