/*
 * Lists the goods of one store page by page, optionally narrowed by a keyword matched against
 * product titles. onCreate sets up the list with an empty view and listeners, then search sends a
 * Parse query off the main thread, guarded by the loading flag. The all-goods or keyword callback
 * receives the rows. The shared page, keyword and loading fields tie the search button, refresh,
 * load-more and activity results together. showActionPopup opens a per-item menu whose listeners
 * all act on one StoreGoods.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

public class SearchStoreActivity extends BaseActivity {

	GoodsAdapter adapter;
	/**
	 * Starts empty, so the first search lists all goods. Only the search button changes it, so
	 * refresh and load-more reuse the last submitted keyword, not the text being typed now.
	 */
	String keyword = "";
	/**
	 * Zero-based page index. With pageSize 20, page 2 skips 40 rows and asks for rows 40 to 59.
	 */
	int page = 0;
	int pageSize = 20;
	/**
	 * search sets this to true and this class never clears it, so the callbacks must reset it;
	 * otherwise every later search returns at once.
	 */
	boolean loading;
	private ListView listView;


	@BindView(R.id.rightTv) TextView rightTv;
	@BindView(R.id.edittext) EditText edittext;
	@BindView(R.id.swipe_listview) SwipeRefreshListView swipeListView;
	@BindView(R.id.clear) ImageView clearView;
	@BindView(R.id.right_tv_ll) LinearLayout rightTvLayout;
    @BindView(R.id.leftIv) ImageView leftIv;
    @BindView(R.id.leftIvLayout) LinearLayout leftIvLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		ButterKnife.bind(this);
		listView = swipeListView.getListView();

		// set an empty view to listview. show when adapter's list is empty
		View emptyView = View.inflate(getApplication(), R.layout.empty_view, null);
		ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
		imageView.setImageResource(R.drawable.empty_search);
		swipeListView.setEmptyView(emptyView);

		adapter = new GoodsAdapter(this, getApplication());
		swipeListView.setAdapter(adapter);
		swipeListView.setOnRefreshListener(new SearchStoreRefreshListener(this));
		swipeListView.setOnLoadMoreListener(new SearchStoreLoadMoreListener(this));
		// The first load uses the empty keyword from page 0, so it lists every goods row of the
		// store.
		search(keyword);
	}

    void search(String keyword) {
        // A call made while a request is in flight is dropped, not queued.
        if (loading)
            return;
        loading = true;
        // A null or empty keyword takes the all-goods branch. Any other text, even a single space,
        // is matched as a substring of the product title.
        if (!TextUtils.isEmpty(keyword)) {
            ParseQuery<Product> productQuery = Product.query();
            productQuery.whereContains("title", keyword);
            ParseQuery<StoreGoods> query = StoreGoods.query();
            query.include("product");
            query.include("category");
            // Only rows that point at a product are kept. Including product and category makes
            // each row arrive with those objects filled in.
            query.whereExists("product");
            query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
            query.setLimit(pageSize);
            query.setSkip(page * pageSize);
            // The inner query keeps a row only when its product's title contains the keyword.
            query.whereMatchesQuery("product", productQuery);
            // Keyword results go to SearchStoreFindCallback; the full listing below goes to
            // SearchStoreAllGoodsCallback.
            query.findInBackground(new SearchStoreFindCallback(this));
        } else {
            ParseQuery<StoreGoods> query = StoreGoods.query();
            query.include("product");
            query.include("category");
            query.whereExists("product");
            query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
            query.setLimit(pageSize);
            query.setSkip(page * pageSize);
            query.findInBackground(new SearchStoreAllGoodsCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result triggers the reload, whatever the request or result code, including a
        // cancel.
        super.onActivityResult(requestCode, resultCode, data);
        // The editor's return reruns the current search from its first page.
        page = 0;
        search(keyword);
    }

    @OnClick({R.id.leftIvLayout, R.id.rightTv, R.id.clear})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.clear:
                // Only empties the field; keyword keeps the old text until the search button is
                // pressed.
                edittext.setText("");
                break;
            case R.id.rightTv:
                // Reset before searching, because a new keyword starts its own paging from the
                // first page.
                page = 0;
                keyword = edittext.getText().toString();
                search(keyword);
                break;
            case R.id.leftIvLayout:
                finish();
                break;
            default:
                break;
        }
    }

	/**
	 * Places the menu at the button's right, centred on it vertically. yOffset is half the height
	 * difference: a 120 px popup and a 40 px button give 40, so the popup top sits 40 px above the
	 * button top.
	 */
	final void showActionPopup(final StoreGoods storeGoods, ImageView optionsBtn, final boolean isSaling) {
		PopupWindow popup = DisplayUtil.getInstance().createGoodsMenuPopup(getApplication());
		int[] location = new int[2];
		optionsBtn.getLocationOnScreen(location);
		int top = location[1];
		int yOffset = DisplayUtil.getInstance().getViewHeight(popup.getContentView()) - optionsBtn.getHeight();
		yOffset = yOffset / 2;
		// With Gravity.RIGHT, x is an offset from the right edge: a 40 px button with a 16 px
		// right margin gives 56. The cast needs the button's layout params to be
		// MarginLayoutParams, otherwise it throws ClassCastException.
		int right = optionsBtn.getWidth()+((ViewGroup.MarginLayoutParams)optionsBtn.getLayoutParams()).rightMargin;
		ImageView saleTypeIv = (ImageView) popup.getContentView().findViewById(R.id.saleTypeIv);
		TextView saleTypeTv = (TextView) popup.getContentView().findViewById(R.id.saleTypeTv);
		// Goods not on sale get the shelve label and icon and lose the share entry. Goods on sale
		// keep the share entry and get the unshelve label and icon.
		if(!isSaling){
			popup.getContentView().findViewById(R.id.shareGoods).setVisibility(View.GONE);
			saleTypeTv.setText("上架");
			saleTypeIv.setImageResource(R.drawable.add_bg);
		}else{
			saleTypeTv.setText("下架");
			saleTypeIv.setImageResource(R.drawable.remove_bg);
		}
		// Every entry's listener receives the same popup and StoreGoods, which ties all five
		// actions to this one row.
		popup.getContentView().findViewById(R.id.editGoods).setOnClickListener(new SearchStoreEditClickListener(this, storeGoods, popup));
		popup.getContentView().findViewById(R.id.saleGoods).setOnClickListener(new SearchStoreSaleToggleListener(this, popup, isSaling, storeGoods));
		popup.getContentView().findViewById(R.id.selectCategory).setOnClickListener(new SearchStoreSelectCateListener(this,storeGoods,popup));
		popup.getContentView().findViewById(R.id.shareGoods).setOnClickListener(new ShareGoodsClickListener(this,popup,storeGoods));
		popup.getContentView().findViewById(R.id.delGoods).setOnClickListener(new DeleteGoodsClickListener(this,popup,storeGoods));
		// y is the button top minus yOffset, so the popup is centred vertically on the button.
		popup.showAtLocation(swipeListView, Gravity.TOP | Gravity.RIGHT, right, top - yOffset);
	}
}
