/*
 * One editor with two modes: editing a store's existing goods, or putting a catalogue product on
 * sale. The static starters set pendingGoods or pendingProduct, then launch this screen for a
 * result under request code 300 with the storeId extra. onCreate picks the mode from whichever
 * field is set, fills price and category for existing goods, and bindGoods fills the product
 * details. The category row opens a picker under code 200, whose result sets cateId and the shown
 * name.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseQuery;

public class EditGoodsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.sale_num)
    TextView saleNum;
    @BindView(R.id.cate_name)
    TextView cateName;
    @BindView(R.id.goods_spec)
    TextView goodsSpec;
    @BindView(R.id.goods_cost)
    TextView goodsCost;
    @BindView(R.id.suggest_price)
    TextView suggestPrice;
    @BindView(R.id.sale_price)
    EditText salePrice;
    @BindView(R.id.activity_edit_goods)
    LinearLayout activityEditGoods;
    @BindView(R.id.right_money)
    TextView rightMoney;
    @BindView(R.id.rl_cost)
    RelativeLayout rlCost;
    /**
     * Handed over through static fields rather than the intent. Only one editor at a time can use
     * them; onDestroy clears both once the editor is finishing, so a recreated editor keeps them.
     */
    static StoreGoods pendingGoods;
    static Product pendingProduct;
    /**
     * Null until a category comes from pendingGoods or from the picker result.
     */
    String cateId;
    private String cateNameValue;
    @BindView(R.id.rl_cate)
    RelativeLayout rlCate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_goods);
        ButterKnife.bind(this);
        titleBar.setOnLeftClickListener(new EditGoodsFinishListener(this));
        titleBar.addRightText("完成", new EditGoodsSaveListener(this));
        // pendingGoods takes priority. Its underlying product is copied into pendingProduct so
        // bindGoods works for both modes.
        if (pendingGoods != null) {
            titleBar.setTitle("编辑商品");
            pendingProduct = pendingGoods.getProduct();
            // A goods with an empty category name leaves cateId null and the category label at its
            // layout text.
            if (!TextUtils.isEmpty(pendingGoods.getCategoryName())) {
                cateName.setText(pendingGoods.getCategoryName());
                cateNameValue = pendingGoods.getCategoryName();
                cateId = pendingGoods.getCategoryId();
            }
            // Concatenating a double gives its Java string form, so a price of 12 shows as "12.0"
            // and 9.5 as "9.5".
            salePrice.setText(pendingGoods.getDouble("salePrice") + "");
            salePrice.setSelection(salePrice.getText().length());
            bindGoods();
        } else if (pendingProduct != null) {
            titleBar.setTitle("上架商品");
            // In this mode the sale price field stays empty and the category is unset until the
            // picker returns.
            bindGoods();
        }
    }

    /**
     * Looks the store up by the storeId extra and hands the first match, or the failure, to
     * StoreCountIncrementCallback.
     */
    final void loadStore() {
        ParseQuery<Store> query = Store.query();
        query.whereEqualTo("objectId", getIntent().getStringExtra("storeId"));
        query.getFirstInBackground(new StoreCountIncrementCallback(this));
    }

    /**
     * Requires pendingProduct to be non-null; if neither pending field is set, onCreate never calls
     * this.
     */
    private void bindGoods() {
        goodsName.setText(pendingProduct.getTitle());
        ImageHelper.loadImage(goodsImage, pendingProduct.getFirstImage());
        ParseQuery<StoreGoods> query = StoreGoods.query();
        query.whereEqualTo("product", pendingProduct);
        // The count arrives later through SaleNumCallback; the name, image, spec and prices are
        // set at once.
        query.countInBackground(new SaleNumCallback(this));
        goodsSpec.setText(pendingProduct.getSpecification());
        // The cost is shown after a "￥" sign in its double form, for example "￥9.9".
        goodsCost.setText("￥" + pendingProduct.getDouble("cost"));
        suggestPrice.setText("￥" + pendingProduct.getDouble("suggestPrice"));
    }


    /**
     * All starters pass request code 300, so the caller tells them apart only by its own state.
     */
    public static void startEditProduct(Activity activity, StoreGoods goods, String storeId) {
        pendingGoods = goods;
        Intent intent = new Intent(activity, EditGoodsActivity.class);
        intent.putExtra("storeId", storeId);
        activity.startActivityForResult(intent, 300);
    }

    /** Opened from a fragment, which then receives the result. */
    public static void startEditProduct(Fragment fragment, StoreGoods goods, String storeId) {
        pendingGoods = goods;
        fragment.startActivityForResult(new Intent(fragment.getContext(), EditGoodsActivity.class).putExtra("storeId", storeId), 300);
    }

    public static void startAddGoods(Activity activity, Product goods, String storeId) {
        pendingProduct = goods;
        Intent intent = new Intent(activity, EditGoodsActivity.class);
        intent.putExtra("storeId", storeId);
        activity.startActivityForResult(intent, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingGoods != null && isFinishing()) {
            pendingGoods = null;
        }
        if (pendingProduct != null && isFinishing()) {
            pendingProduct = null;
        }
    }

    /**
     * Bound to the category row through the generated binding; the picker gets type 1 and the same
     * store id, and answers under code 200.
     */
    @OnClick
    public void onClick() {
        Intent intent = new Intent(getApplication(), SelectCateActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as when the picker closes without setting a result, changes nothing;
        // resultCode itself is never checked.
        if (data != null && requestCode != 0) {
            switch (requestCode) {
                case 200: {
                    cateId = data.getStringExtra("cateId");
                    cateNameValue = data.getStringExtra("cateName");
                    // An empty name from the picker shows "无分类" while cateId takes whatever id
                    // came back, possibly null.
                    if (TextUtils.isEmpty(cateNameValue)) {
                        cateName.setText("无分类");
                    } else {
                        cateName.setText(cateNameValue);

                    }
                    break;
                }
                case 300:
                    // A result under code 300 closes this screen with result code 200, but only
                    // when its own intent carries the string extra type equal to "add"; any other
                    // value or none leaves it open.
                    if (!TextUtils.isEmpty(getSelf().getIntent().getStringExtra("type"))) {
                        if (getSelf().getIntent().getStringExtra("type").equals("add")) {
                            setResult(200);
                            finish();
                        }
                    }
                    break;
            }
        }
    }
}
