/*
 * Shows one store's goods, filtered by on-sale state and optionally by category, in a paged
 * pull-to-refresh list, and runs batch and per-item actions on them. newInstance stores the
 * filters in the arguments, onCreateView wires the adapter and listeners to the list and starts
 * the first load, and loadGoods builds the query from those arguments and the current page. In
 * selecting mode the rows show checkboxes whose state lives in the ListView's multiple-choice set;
 * deleteSelected, takeOffShelf and putOnShelf read that set and save or delete the chosen goods in
 * one background batch. Each row's action icon opens a popup placed beside it.
 */
package com.dorsatra.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.swipe_list_view)
    SwipeRefreshListView swipeListView;
    //mode 0 for browsing mode; 1 for selecting mode;
    int mode = 0;
    /**
     * Zero-based page for the next load; the query skips page times pageSize rows.
     */
    int page = 0;
    final int pageSize = 20;
    ListView listView;
    GoodsAdapter adapter;
    /**
     * Set by loadGoods when it sends a query; while it is true, further loadGoods calls do
     * nothing.
     */
    boolean loading;
    RefreshCallback callback;

    // lets the adapter's click listeners open the private action popup
    static void openActionPopup(GoodsFragment fragment, StoreGoods product, ImageView target, boolean isSale) {
        fragment.showActionPopup(product, target, isSale);
    }

    /**
     * @param isOnSale 是否在售。
     */
    public static GoodsFragment newInstance(String storeId, boolean isOnSale) {
        // With isCate false no category filter is applied and the cateId key is left unset.
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSale", isOnSale);
        args.putBoolean("isCate", false);
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With isCate true, an empty or null cateId lists goods that have no category, and a non-empty
     * one lists goods of that category.
     */
    public static GoodsFragment newInstance(String storeId, boolean isOnSale, String cateId) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSale", isOnSale);
        args.putString("storeId", storeId);
        args.putString("cateId", cateId);
        args.putBoolean("isCate", true);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMode(int mode) {
        // The adapter exists only after onCreateView, so this must not be called before it;
        // redrawing makes every visible row show or hide its checkbox for the new mode.
        this.mode = mode;
        adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        // Unchecks every row in the list's choice set; rows drawn afterwards read that set and
        // show unchecked boxes.
        listView.clearChoices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the layout's own title bar is hidden just below.
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        titleBar.setVisibility(View.GONE);

        adapter = new GoodsAdapter(this, getContext());

        swipeListView.setAdapter(adapter);
        listView = swipeListView.getListView();
        // Multiple choice keeps one checked set that the row checkboxes and the batch actions
        // share; because the adapter reports stable ids, getCheckedItemIds can return it.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new GoodsItemClickListener(this));
        swipeListView.setOnRefreshListener(new GoodsRefreshListener(this));
        swipeListView.setOnLoadMoreListener(new GoodsLoadMoreListener(this));
        // The first load runs with page still at 0.
        loadGoods();
        return view;
    }

    public void loadGoods() {
        if (!loading) {
            loading = true;
            ParseQuery<StoreGoods> query = StoreGoods.query();
            query.include("product");
            query.include("category");
            query.whereEqualTo("store", Store.withId(getArguments().getString("storeId")));
            // The sale flag always filters, so each list holds either on-sale or off-sale goods,
            // never both.
            if (getArguments().getBoolean("isSale")) {
                query.whereEqualTo("isSale", true);
            } else {
                query.whereEqualTo("isSale", false);
            }
            // A named category takes precedence; only a category list with no cateId asks for
            // goods whose category is missing, while a plain store list has neither filter.
            if (!TextUtils.isEmpty(getArguments().getString("cateId"))) {
                query.whereEqualTo("category", ParseObject.createWithoutData("OPProductCategory", getArguments().getString("cateId")));
            } else if (getArguments().getBoolean("isCate")) {
                query.whereDoesNotExist("category");
            }
            query.setLimit(pageSize);
            // For example page 3 skips 60 rows and fetches at most 20.
            query.setSkip(page * pageSize);
            query.findInBackground(new GoodsLoadCallback(this));
        }
    }

    public void deleteSelected() {
        // Each returned id is cast to int and used as the item's position in the adapter below.
        long[] positions = listView.getCheckedItemIds();
        // With nothing checked only a toast is shown and no request is sent.
        if (positions.length == 0) {
            ErrorHandler.showToast(getContext(), "请选择商品");
        } else {
            List<StoreGoods> products = new ArrayList<>();
            for (int i = 0; i < positions.length; i++) {
                products.add((StoreGoods) adapter.getItem((int) positions[i]));
            }
            // All chosen goods are deleted in one background batch, and BatchDeleteCallback
            // receives the outcome.
            ParseObject.deleteAllInBackground(products, new BatchDeleteCallback(this));
        }
    }

    public void takeOffShelf() {
        long[] positions = listView.getCheckedItemIds();
        if (positions.length == 0) {
            ErrorHandler.showToast(getContext(), "请选择商品");
        } else {
            List<StoreGoods> products = new ArrayList<>();
            for (int i = 0; i < positions.length; i++) {
                StoreGoods product = (StoreGoods) adapter.getItem((int) positions[i]);
                // The sale flag is set on the local objects before saving, so they hold the new
                // value before the server answers.
                product.setSale(false);
                products.add(product);
            }
            ParseObject.saveAllInBackground(products, new OffShelfCallback(this));
        }
    }

    public void putOnShelf() {
        long[] positions = listView.getCheckedItemIds();
        if (positions.length == 0) {
            ErrorHandler.showToast(getContext(), "请选择商品");
        } else {
            List<StoreGoods> products = new ArrayList<>();
            for (int i = 0; i < positions.length; i++) {
                StoreGoods product = (StoreGoods) adapter.getItem((int) positions[i]);
                product.setSale(true);
                products.add(product);
            }
            ParseObject.saveAllInBackground(products, new OnShelfCallback(this));
        }
    }

    private void showActionPopup(StoreGoods product, ImageView target, boolean isSale) {
        // The sale entry, the share entry's visibility and every entry's listener are set below
        // each time the popup is shown.
        PopupWindow popupWindow = DisplayUtil.getInstance().createActionPopup(getContext());
        int[] location = new int[2];
        // 获取控件在屏幕中的位置
        target.getLocationOnScreen(location);
        View contentView = popupWindow.getContentView();

        int y = location[1];
        // Half the height difference lifts the popup so it is centred on the icon: content 120 px
        // tall and an icon 40 px tall give 40, so the popup top sits 40 px above the icon's top.
        float offset = (DisplayUtil.getInstance().getViewHeight(contentView) - target.getHeight()) / 2;
        // The icon's layout params must be margin params, or this cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        // With Gravity.RIGHT, x counts inward from the right edge, so the popup ends the icon's
        // width plus its right margin in from that edge.
        int x = lp.rightMargin + target.getWidth();

        ImageView saleIcon = (ImageView) contentView.findViewById(R.id.sale_icon);
        TextView saleTitle = (TextView) contentView.findViewById(R.id.sale_title);
        // The sale entry's text and icon follow the goods' current state; goods that are not on
        // sale also lose the share entry.
        if (isSale) {
            saleTitle.setText("下架");
            saleIcon.setImageResource(R.drawable.quicklink_icon_sold_off);
        } else {
            contentView.findViewById(R.id.popup_share).setVisibility(View.GONE);
            saleTitle.setText("上架");
            saleIcon.setImageResource(R.drawable.quicklink_icon_on_sale);
        }
        // Each entry's listener is given this fragment, the goods and the popup it belongs to.
        contentView.findViewById(R.id.popup_edit).setOnClickListener(new EditGoodsClickListener(this, product, popupWindow));
        contentView.findViewById(R.id.popup_sale).setOnClickListener(new SaleToggleClickListener(this, popupWindow, isSale, product));
        contentView.findViewById(R.id.popup_category).setOnClickListener(new SelectCategoryClickListener(this, product, popupWindow));
        contentView.findViewById(R.id.popup_share).setOnClickListener(new ShareClickListener(this, popupWindow, product));
        contentView.findViewById(R.id.popup_delete).setOnClickListener(
                new DeleteClickListener(this, popupWindow, product));

        // 显示popup windows
        popupWindow.showAtLocation(swipeListView, Gravity.TOP | Gravity.RIGHT, x, (int) (y - offset));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result reloads from the first page, whatever the result code.
        page = 0;
        loadGoods();
    }

    /**
     * Returns the fragment so the call can be chained after newInstance.
     */
    public GoodsFragment setCallback(RefreshCallback callback) {
        this.callback = callback;
        return this;
    }
}
