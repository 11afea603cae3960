/*
 * Lets the user pick a category for a store's goods. The list shows the store's OPProductCategory
 * rows one page at a time under a header whose look depends on the type extra. onCreate reads
 * type, storeGoodsId and cateId from the intent, builds the header and list, and starts the first
 * load. loadCategories then pages using the shared page field and a loading guard that the find
 * callback must clear.
 */
package com.dorsatra.manager.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

/**
 * 选择分类页面
 */
public class SelectCateActivity extends BaseActivity {
	boolean refreshing;
	boolean loading;
	int page;
	private final int pageSize = 20;
	CategoryAdapter adapter;
	EditText searchEdit;
	private String cateId;
	String storeGoodsId;
	/**
	 * Type 2 hides the header's enter view. Any other value, including the default 0 when the
	 * extra is missing, turns the header into a tappable entry for the uncategorised choice.
	 */
	int type = 0;

	@BindView(R.id.titleBar) TitleBarView titleBar;
	@BindView(R.id.swipe_listview) SwipeRefreshListView swipeListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		ButterKnife.bind(this);
		type = getIntent().getIntExtra("type", 0);
		storeGoodsId = getIntent().getStringExtra("storeGoodsId");
		cateId = getIntent().getStringExtra("cateId");
		View headView = LayoutInflater.from(getApplication()).inflate(R.layout.select_category_header, null);
		if (type == 2) {
			headView.findViewById(R.id.enter).setVisibility(View.GONE);
		} else {
			TextView tv = (TextView) headView.findViewById(R.id.cate_name);
			tv.setText("待分类");
			headView.findViewById(R.id.count).setVisibility(View.GONE);
			headView.findViewById(R.id.category).setOnClickListener(new CategoryConfirmClickListener(this));
		}
		swipeListView.getListView().addHeaderView(headView);
		searchEdit = (EditText) findViewById(R.id.keyword);
		searchEdit.setOnEditorActionListener(new CategorySearchActionListener(this));
		titleBar.setTitle("选择分类");
		titleBar.setOnLeftClickListener(new CancelClickListener(this));
		// Header and footer dividers are enabled as well, so the header row is separated by the
		// same one-pixel gray line as the items.
		swipeListView.getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.darkgray)));
		swipeListView.getListView().setDividerHeight(1);
		swipeListView.getListView().setFooterDividersEnabled(true);
		swipeListView.getListView().setHeaderDividersEnabled(true);
		adapter = new CategoryAdapter(this, getApplication());
		swipeListView.setAdapter(adapter);
		// The first load starts before the refresh and load-more listeners are attached; the
		// loading flag then keeps a gesture from starting a second request while this one runs.
		loadCategories();
		swipeListView.setOnRefreshListener(new CategoryRefreshListener(this));
		swipeListView.setOnLoadMoreListener(new CategoryLoadMoreListener(this));
	}

	final void loadCategories(){
		// A call made while a request is open is dropped, not queued.
		if(loading){
			return;
		}
		loading = true;
		ParseQuery query = new ParseQuery<>("OPProductCategory");
		query.setLimit(pageSize);
		// Page 0 asks for rows 0 to 19, and page 1 skips 20.
		query.setSkip(page * pageSize);
		// The store id is read from the intent on each call rather than cached, so only this
		// store's categories are fetched.
		query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
		query.findInBackground(new CategoriesFindCallback(this));
	}
}
