/*
 * Runs the store management screen for the store id passed in the extras. It starts a background
 * fetch of that store and opens child screens for the name, description, WeChat ID, verification,
 * level, invitation page, storefront and settings. It also shows a QR code dialog with share and
 * save actions. Screens opened for a result use request codes 0 to 5, and onActivityResult handles
 * each code in the matching case. Codes 0 and 1 bring back a photo that is shown and uploaded as
 * the avatar, 2 to 4 bring back edited text, and 5 reloads the store. The store field gates the QR
 * dialog and the prefilled edit values, which are skipped while it is null.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.BitmapUtil;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.QrCodeGenerator;
import com.dorsatra.manager.widget.TitleBarView;

import java.io.File;

/**
 * 店铺管理
 */

public class StoreManagerActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.avatar_view)
    RelativeLayout avatarView;
    @BindView(R.id.store_name_view)
    RelativeLayout storeNameView;
    @BindView(R.id.store_desc_view)
    RelativeLayout storeDescView;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.store_desc_tv)
    TextView storeDescTv;
    @BindView(R.id.store_qrcode_view)
    RelativeLayout storeQrcodeView;
    @BindView(R.id.vertify_view)
    RelativeLayout vertifyView;
    @BindView(R.id.vertify_tv)
    TextView vertifyTv;
    @BindView(R.id.store_invented_view)
    View storeInventedView;
    @BindView(R.id.store_level_view)
    RelativeLayout storeLevelView;
    @BindView(R.id.store_wechat_view)
    RelativeLayout storeWechatView;
    @BindView(R.id.unkonw_view)
    RelativeLayout unkonwView;
    @BindView(R.id.setting_view)
    RelativeLayout settingView;
    @BindView(R.id.store_wechat_tv)
    TextView storeWechatTv;
    @BindView(R.id.store_level_tv)
    TextView storeLevelTv;
    @BindView(R.id.unkonw_tv)
    TextView unkonwTv;

    /**
     * Created on first upload and reused for later ones.
     */
    Dialog loadingDialog;
    private Dialog photoDialog;  //选择照片dialog
    private File tempPhotoFile;  //缓存头像数据源文件
    Dialog qrcodeDialog;  //店铺二维码
    /**
     * Shared by the onClick branches, each of which replaces it before starting a screen; the
     * album branch declares its own local intent instead.
     */
    Intent intent = null;
    /**
     * Taken from the launching intent; passed to the edit, verification, level and storefront
     * screens and appended to the invitation URL.
     */
    String storeId;
    Store store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manager);
        ButterKnife.bind(this);
        titleBar.setTitle("店铺管理");
        titleBar.setOnLeftClickListener(new StoreManagerFinishListener(StoreManagerActivity.this));
        storeId = getIntent().getStringExtra("storeId");
        // Restored before anything else uses it, so a camera result delivered to a recreated
        // screen still finds the file path set when the camera was launched.
        if (savedInstanceState != null) tempPhotoFile = (File) savedInstanceState.getSerializable("tempPhotoFile");
        loadStore();
    }

    /** Keeps the camera's photo file for a screen recreated while the camera was open. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempPhotoFile", tempPhotoFile);
    }

    private void loadStore() {

        // The local store shadows the field of the same name; the fetch is handed a callback built
        // with this activity.
        Store store = Store.withId(storeId);
        store.fetchInBackground(new StoreManagerLoadCallback(StoreManagerActivity.this));
    }


    /**
     * 上传头像
     *
     * @param file
     */

    private void uploadAvatar(File file) {
        if (loadingDialog == null) {
            loadingDialog = DisplayUtil.getInstance().createLoadingDialog(getSelf());
        }
        // The dialog is shown before any resizing, so it also covers the decode and save step.
        loadingDialog.show();
        File fileTemp = file;
        // Files over 500000 bytes (about 0.5 MB) are decoded with their rotation applied and saved
        // again before upload. Smaller files, and files that can't be decoded, are sent as they are.
        if (file.length() > 500000) {
            Bitmap bitmap = BitmapUtil.loadRotatedBitmap(StoreManagerActivity.this, file.getAbsolutePath());
            if (bitmap != null) {
                // Only fileTemp is replaced, so tempPhotoFile still points at the original, which
                // is also the file shown in the avatar view.
                fileTemp = ImageHelper.saveBitmapToFile(StoreManagerActivity.this, bitmap);
            }
        }
        // The upload receives the original file for small photos and the resaved one for large
        // ones; its handler is built with this activity.
        ImageHelper.uploadFile(getApplication(), fileTemp, new StoreManagerUploadHandler(StoreManagerActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera (0) and album (1) requests report a failure on cancel.
        if (resultCode == RESULT_CANCELED) {   // 用户取消
            if (requestCode == 0 || requestCode == 1) {
                showToast("照片获取失败");
            }
        } else {
            switch (requestCode) {
                case 0:   //相机
                    // tempPhotoFile was set when the camera was launched, and is kept in instance
                    // state for a screen recreated meanwhile.
                    if (tempPhotoFile.exists() && tempPhotoFile.isFile()) {
                        uploadAvatar(tempPhotoFile);
                        // The avatar view shows the local photo directly from the file, after the
                        // upload has been started.
                        com.squareup.picasso.Picasso.with(this).load(tempPhotoFile).into(avatarIv);
                    }
                    break;
                case 1:  //相册
                    if (data == null) {
                        showToast("取消!");
                    } else {
                        Uri uri = data.getData();
                        // The picked content URI is turned into a file path by ImageHelper; the
                        // picture is shown even if the file is missing, but uploaded only when it
                        // exists.
                        String url = ImageHelper.getPathFromUri(getSelf(), data, uri.getPath());
                        tempPhotoFile = new File(url);
                        com.squareup.picasso.Picasso.with(this).load(tempPhotoFile).into(avatarIv);
                        if (tempPhotoFile.exists()) {
                            uploadAvatar(tempPhotoFile);
                        }
                    }
                    break;
                case 2:  //修改店铺名称返回
                    // Cases 2 to 4 read the new value from the returned intent under the same key
                    // as the type sent to StoreEditActivity.
                    String name = data.getStringExtra("name");
                    storeNameTv.setText("" + name);
                    break;
                case 3:  //修改商店简介返回
                    String desc = data.getStringExtra("desc");
                    storeDescTv.setText("" + desc);
                    break;
                case 4: //修改微信号
                    String wechat = data.getStringExtra("wechat");
                    storeWechatTv.setText("" + wechat);
                    break;
                case 5:  //认证页面返回
                    // Instead of reading data, the verification screen's return triggers a fresh
                    // fetch of the store.
                    loadStore();

                    break;


            }
        }
    }

    /**
     * 店铺二维码
     */

    private void showQrcodeDialog() {
        // While store is null the dialog isn't built and a loading message is shown instead.
        if (store == null) {
            showToast("数据加载中");
        } else {
            // Built once and reused, so the QR image and store name reflect the store as it was
            // when the dialog was first opened.
            if (qrcodeDialog == null) {
                qrcodeDialog = new Dialog(StoreManagerActivity.this, R.style.my_dialog2);
                qrcodeDialog.setContentView(R.layout.dialog_qrcode);
                ImageView barcodeIv = (ImageView) qrcodeDialog.findViewById(R.id.barcode_iv); //二维码图片
                // Encodes AppUrls.homeUrl followed by the store's object id, drawn at 240 dp
                // converted to pixels for both width and height.
                Bitmap barcodeBitmap = QrCodeGenerator.createQrCode(AppUrls.homeUrl + store.getObjectId(), DisplayUtil.getInstance().dipToPixels(getApplication(), 240.0F), DisplayUtil.getInstance().dipToPixels(getApplication(), 240.0F), null);
                barcodeIv.setImageBitmap(barcodeBitmap);
                TextView storeNameTv = (TextView) qrcodeDialog.findViewById(R.id.store_name_tv);
                storeNameTv.setText("" + store.getString("name"));
                // The save listener gets the same bitmap shown in the dialog; the share and copy
                // listeners get only the activity.
                qrcodeDialog.findViewById(R.id.image_save).setOnClickListener(new StoreManagerSaveBarcodeListener(this,barcodeBitmap));  //保存图片
                qrcodeDialog.findViewById(R.id.wechat_ll).setOnClickListener(new StoreManagerShareWechatListener(StoreManagerActivity.this));//微信好友
                qrcodeDialog.findViewById(R.id.qq_ll).setOnClickListener(new StoreManagerShareQqListener(StoreManagerActivity.this));//QQ好友
                qrcodeDialog.findViewById(R.id.friends_ll).setOnClickListener(new StoreManagerShareMomentListener(StoreManagerActivity.this));//朋友圈
                qrcodeDialog.findViewById(R.id.qzone_ll).setOnClickListener(new StoreManagerShareQzoneListener(StoreManagerActivity.this));//QQ空间
                qrcodeDialog.findViewById(R.id.copy_link_ll).setOnClickListener(new StoreManagerCopyLinkListener(StoreManagerActivity.this)); //复制链接

            }
            qrcodeDialog.show();

        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    @OnClick({R.id.avatar_view, R.id.store_name_view, R.id.store_desc_view, R.id.store_qrcode_view, R.id.store_wechat_view, R.id.vertify_view, R.id.store_level_view, R.id.unkonw_view, R.id.setting_view, R.id.setting_tv})
    public void onClick(View v) {
        // Handles both the rows bound by the annotation and the photo dialog buttons, which are
        // routed here through setOnClickListener(this).
        switch (v.getId()) {

            case R.id.avatar_view:  //店铺头像
                // The photo dialog is inflated once; its cancel, camera and album buttons come
                // back to this method.
                if (photoDialog == null) {
                    photoDialog = DisplayUtil.getInstance().createDialog(this, LayoutInflater.from(this).inflate(R.layout.dialog_photo, null));
                    photoDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
                    photoDialog.findViewById(R.id.btn_photograph).setOnClickListener(this);
                    photoDialog.findViewById(R.id.btn_select_photo).setOnClickListener(this);
                }
                photoDialog.show();
                break;
            case R.id.store_name_view: //修改店铺名称
                intent = new Intent(StoreManagerActivity.this, StoreEditActivity.class);
                intent.putExtra("type", "name");
                intent.putExtra("storeId", storeId);
                String name = "";
                // The current name is sent only once the store is loaded; otherwise
                // StoreEditActivity gets no name and does not prefill its box.
                if (store != null) {
                    name = store.getString("name");
                    intent.putExtra("name", name);
                }
                // Request code 2 is answered by case 2 in onActivityResult, which shows the
                // returned name.
                startActivityForResult(intent, 2);
                break;
            case R.id.store_desc_view:  //修改店铺简介
                intent = new Intent(StoreManagerActivity.this, StoreEditActivity.class);
                intent.putExtra("type", "desc");
                intent.putExtra("storeId", storeId);
                String desc = "";
                if (store != null) {
                    desc = store.getString("desc");
                    intent.putExtra("desc", desc);
                }
                // Code 3 pairs with the description case in onActivityResult.
                startActivityForResult(intent, 3);
                break;
            case R.id.store_qrcode_view:   //店铺二维码
                showQrcodeDialog();
                break;
            case R.id.store_wechat_view:  //修改微信号
                intent = new Intent(StoreManagerActivity.this, StoreEditActivity.class);
                intent.putExtra("type", "wechat");
                intent.putExtra("storeId", storeId);
                String wechat = "";
                if (store != null) {
                    wechat = store.getString("wechat");
                    intent.putExtra("wechat", wechat);
                }
                // Code 4 pairs with the WeChat case, which updates storeWechatTv.
                startActivityForResult(intent, 4);
                break;
            case R.id.vertify_view:  //认证页面
                intent = new Intent(StoreManagerActivity.this, VertifyActivity.class);
                intent.putExtra("storeId", storeId);
                // Code 5 makes the store reload when the verification screen returns.
                startActivityForResult(intent, 5);
                break;
            case R.id.store_level_view:  //商户等级
                intent = new Intent(StoreManagerActivity.this,LevelActivity.class);
                intent.putExtra("storeId",storeId);
                // Started without a request code, so its return changes nothing here.
                startActivity(intent);
                break;
            case R.id.unkonw_view:  //邀请码
                intent = new Intent(StoreManagerActivity.this, WebActivity.class);
                intent.putExtra("title","我的邀请码");
                // The invitation page address is AppUrls.invitationUrl with storeId appended.
                intent.putExtra("url",AppUrls.invitationUrl+storeId);
                startActivity(intent);
                break;
            case R.id.setting_view: //改造门头设置
                intent = new Intent(StoreManagerActivity.this,FixStoreActivity.class);
                intent.putExtra("storeId",storeId);
                startActivity(intent);
                break;
            case R.id.setting_tv: //设置
                startActivity(new Intent(StoreManagerActivity.this,SettingActivity.class));
                break;
                case R.id.btn_cancel: //取消
                photoDialog.dismiss();
                break;
            case R.id.btn_photograph: //拍照
                photoDialog.dismiss();
                // Photos go to a folder named after the package, with a "file" subfolder, under
                // external storage; the folder is created when missing.
                File parent = new File(Environment.getExternalStorageDirectory().toString() + "/" + getPackageName() + "/" + "file");
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The name is the hash code of the current time in milliseconds as text, so it can
                // be negative, as in "-123.jpg".
                tempPhotoFile = new File(parent.getAbsolutePath() + "/" + (System.currentTimeMillis() + "").hashCode() + ".jpg");
                Uri output = Uri.fromFile(tempPhotoFile);
                // The camera writes the picture to this file URI, and tempPhotoFile keeps the path
                // so case 0 can find it.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_select_photo: // 相册
                photoDialog.dismiss();
                // This local intent shadows the field and is used only for the album pick, which
                // case 1 answers.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
                break;
        }
    }

}
