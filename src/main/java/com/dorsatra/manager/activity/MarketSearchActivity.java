/*
 * Runs keyword searches over market goods for one store and keeps a local history of keywords as
 * Label rows. The screen opens with HotSearchFragment in the container. Editor actions,
 * autocomplete picks and text changes go to listener classes that receive this activity. The
 * right-hand button saves the keyword and swaps in SearchResultFragment, which is reused and
 * refreshed on later searches.
 */
package com.dorsatra.manager.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.fragment.SearchResultFragment;
import com.dorsatra.manager.model.Label;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场选货搜索界面
 */
public class MarketSearchActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    AutoCompleteTextView editText;

    @BindView(R.id.right_layout)
    LinearLayout rightTvLayout;

    @BindView(R.id.left_layout)
    LinearLayout leftIvLayout;

    private String storeId;

    Handler handler = new Handler();

    private ArrayList<String> searchHistory = new ArrayList<>();

    String keyword;

    ArrayList<ParseObject> searchResults = new ArrayList<>();

    com.dorsatra.manager.fragment.HotSearchFragment hotSearchFragment;
    private com.dorsatra.manager.fragment.SearchResultFragment resultFragment;
    @BindView(R.id.clear_view)
    ImageView clearView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_search);
        this.storeId = getIntent().getStringExtra("storeId");
        // Binding must happen before editText is used below, because the @BindView fields stay
        // null until then.
        ButterKnife.bind(this);

        hotSearchFragment = new com.dorsatra.manager.fragment.HotSearchFragment();

        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        editText.setOnItemClickListener(new SearchItemClickListener(this));
        editText.addTextChangedListener(new SearchTextWatcher(this));
        getSupportFragmentManager().beginTransaction().add(R.id.container, hotSearchFragment, "MarketHotSearchFrag").commit();
    }

    private void showSearchResult(String keyword) {
        // The result fragment is created once and kept; storeId and keyword are set again on every
        // search.
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
        }
        resultFragment.setKeyword(keyword);
        resultFragment.setStoreId(storeId);
        // The first search replaces the hot-search fragment; later searches refresh the fragment
        // that is already added instead of running a new transaction.
        if (!resultFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, resultFragment, "MarketSearchResultFrag").commit();
        } else {
            resultFragment.refresh();
        }
    }


    /**
     * Fills the box and records the keyword as saveKeywordAndSearch does, but shows no results;
     * instead it reloads the history in hotSearchFragment.
     */
    public void searchByKeyword(String keyword) {
        editText.setText(keyword);
        this.keyword = keyword;

        // Updates or adds a history row. A row with this text gets its time set to now, matched by
        // code equal to the keyword's hashCode; otherwise a new Label stores the hashCode and the
        // text. For example, keyword a has hashCode 97, so the update targets code = 97.
        List<Label> data = org.litepal.crud.DataSupport.where("text = ?", keyword).find(Label.class);
        if (data.size() > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("time", System.currentTimeMillis());
            org.litepal.crud.DataSupport.updateAll(Label.class, contentValues, "code = ?", String.valueOf(keyword.hashCode()));
        } else {
            new Label(keyword.hashCode(), keyword).save();
        }

        hotSearchFragment.loadHistory("1");

    }


    public void saveKeywordAndSearch(String keyword) {
        editText.setText(keyword);

        List<Label> data = org.litepal.crud.DataSupport.where("text = ?", keyword).find(Label.class);
        if (data.size() > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("time", System.currentTimeMillis());
            org.litepal.crud.DataSupport.updateAll(Label.class, contentValues, "code = ?", String.valueOf(keyword.hashCode()));
        } else {
            new Label(keyword.hashCode(), keyword).save();
        }
        showSearchResult(keyword);
    }

    @OnClick({R.id.left_layout, R.id.clear_view, R.id.right_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_layout:// 搜索
                // An empty box does nothing.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    keyword = editText.getText().toString();
                    Handler handler = new Handler();
                    // A new Handler, not the handler field, runs SearchDelayRunnable 250 ms later,
                    // after saveKeywordAndSearch below has already run.
                    handler.postDelayed(new SearchDelayRunnable(this), 250);
                    saveKeywordAndSearch(editText.getText().toString());
                }
                break;
            case R.id.left_layout:
                onBackPressed();
                break;
            case R.id.clear_view:
                editText.setText("");
                break;
            default:
                break;

        }
    }

}
