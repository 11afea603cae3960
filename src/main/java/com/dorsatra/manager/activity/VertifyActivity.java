/*
 * Identity verification form that loads a store by the storeId extra and collects the owner's
 * details plus front and back ID card photos. A tap on either card opens a shared picture dialog
 * whose gallery and camera listeners carry the chosen side. Their results come back as request 1
 * or 2, where isFrontPhoto picks the side; the image is then previewed with Picasso, its tip is
 * hidden and the file is uploaded. The store fetch and each upload show loadingDialog.
 * isDataChanged compares the form with the values the screen started from.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.Logger;
import com.dorsatra.manager.widget.TitleBarView;

import java.io.File;

public class VertifyActivity extends BaseActivity {
	@BindView(R.id.idCardImageFront)
	ImageView idCardImageFront;
	@BindView(R.id.idCardImageBehind)
	ImageView idCardImageBehind;
	@BindView(R.id.idCardFront)
	LinearLayout idCardFront;
	@BindView(R.id.idCardBehind)
	LinearLayout idCardBehind;
	@BindView(R.id.tipsFront)
	View tipsFront;
	@BindView(R.id.tipsBack)
	View tipsBack;
	@BindView(R.id.failed_reason_tv)
	TextView failedTv;
	@BindView(R.id.name)
	EditText etName;
	@BindView(R.id.phone)
	EditText etPhone;
	@BindView(R.id.alipay)
	EditText etAlipay;
	@BindView(R.id.idCard)
	EditText etIdCard;
	@BindView(R.id.title_bar)
	TitleBarView titleBar;
	/**
	 * ownerName, phone and idCardNumber, together with oldFrontKey and oldBackKey, are the
	 * starting values that isDataChanged compares the form against.
	 */
	String ownerName, phone, oldFrontKey, idCardNumber, oldBackKey;
	/**
	 * Keys of the current card images, compared with oldFrontKey and oldBackKey.
	 */
	String frontImageKey, backImageKey;
	/**
	 * Request 1 replaces these with the picked gallery file, while request 2 reads the one for the
	 * current side.
	 */
	File frontPhotoFile, backPhotoFile;
	/**
	 * Shared between launch and result: onActivityResult reads it to decide which side a returned
	 * image belongs to, so it must match the side whose picker was opened last.
	 */
	boolean isFrontPhoto;
	Store store;
	Dialog loadingDialog, photoDialog;
	private String storeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vertifier);
		ButterKnife.bind(this);
		((TextView) idCardBehind.findViewById(R.id.idCardTextView)).setText("身份证反面");
		titleBar.setTitle("身份认证");
		titleBar.setOnLeftClickListener(new VerifyFinishClickListener(this));
		titleBar.addRightText("保存", new VerifySubmitClickListener(this));
		storeId = getIntent().getStringExtra("storeId");
		// Created before loadStore, which shows it immediately.
		if (loadingDialog == null)
			loadingDialog = DisplayUtil.getInstance().createLoadingDialog(this);
		loadStore();
	}

	/**
	 * Returns true when any field differs from the loaded values, which means the form has
	 * changed. frontImageKey and backImageKey must be set before the call or it throws.
	 */
	public boolean isDataChanged(String name, String idCard, String phone) {
		// The checks run in a fixed order and stop at the first difference; the log tags only mark
		// which field differed.
		if (!name.equals(ownerName)) {
			Logger.log("name");
			return true;
		} else if (!phone.equals(this.phone)) {
			Logger.log("2");
			return true;
		} else if (!idCard.equals(idCardNumber)) {
			Logger.log("23");
			return true;
		} else if (!frontImageKey.equals(oldFrontKey)) {
			Logger.log("4");
			return true;
		} else if (!backImageKey.equals(oldBackKey)) {
			Logger.log("5");
			return true;
		}
		return false;
	}

	/**
	 * Shows the loading dialog, then fetches the store by storeId asynchronously; the result
	 * arrives in VerifyLoadCallback.
	 */
	private void loadStore() {
		loadingDialog.show();
		Store.withId(storeId).fetchInBackground(new VerifyLoadCallback(this));
	}

	/**
	 * The dialog and its cancel listener are made once. The gallery and camera listeners are
	 * replaced on every call so that they carry this tap's side; they receive !backSide, where
	 * true means the front card.
	 */
	private void showPickDialog(boolean backSide) {
		if (photoDialog == null) {
			photoDialog = DisplayUtil.getInstance()
					.createDialog(this, LayoutInflater.from(this).inflate(R.layout.common_pic_dialog_layout, null));
			photoDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new VerifyDialogDismissListener(this));
		}
		photoDialog.findViewById(R.id.dialog_select).setOnClickListener(new VerifyGalleryClickListener(this, !backSide));
		photoDialog.findViewById(R.id.dialog_camera).setOnClickListener(new VerifyCameraClickListener(this, !backSide));
		photoDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 1:
				// A gallery pick with no data intent is ignored; otherwise the picked image is
				// resolved to a file path, previewed and uploaded for the side in isFrontPhoto.
				if(data != null){
					Uri originalUri = data.getData();
					// The URI path is tried as a file path first; getImagePath queries MediaStore
					// only when that path is not under external storage.
					String uri = originalUri.getPath();
					String path = getImagePath(data, uri);
					if (!isFrontPhoto) {
						backPhotoFile = new File(path);
						com.squareup.picasso.Picasso.with(this).load(backPhotoFile).into(idCardImageBehind);
						tipsBack.setVisibility(View.GONE);
						uploadImage(backPhotoFile, "back");
					} else {
						frontPhotoFile = new File(path);
						com.squareup.picasso.Picasso.with(this).load(frontPhotoFile).into(idCardImageFront);
						tipsFront.setVisibility(View.GONE);
						uploadImage(frontPhotoFile, "front");
					}
				}
				break;
			// Camera result: the photo goes to backPhotoFile or frontPhotoFile, set before launch; a
			// missing or empty result is skipped by the exists check.
			case 2:
				File file;
				if (!isFrontPhoto)
					file = backPhotoFile;
				else
					file = frontPhotoFile;
				Logger.log(file.getAbsolutePath() + "");
				if (file.exists() && file.isFile()) {
					com.squareup.picasso.Picasso.with(this).load(file).into(isFrontPhoto ? idCardImageFront : idCardImageBehind);
					(isFrontPhoto ? tipsFront : tipsBack).setVisibility(View.GONE);
					uploadImage(file, isFrontPhoto ? "front" : "back");
				}
				break;
			}

		}

	}

	/**
	 * Shows the loading dialog and uploads the file; side is front or back and is handed to
	 * VerifyImageUploadHandler along with the activity.
	 */
	private void uploadImage(File file, String side) {
		loadingDialog.show();
		ImageHelper.uploadFile(getApplication(), file, new VerifyImageUploadHandler(this, side));
	}

	/**
	 * Returns uri unchanged when it already starts with the external storage root; otherwise it
	 * reads the MediaStore DATA column from the first row of a managed query on the picked URI.
	 */
	private String getImagePath(Intent data, String uri) {
		String path = uri;
		if (!path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			// 游标
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = getSelf().managedQuery(data.getData(), proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		return path;
	}

	@OnClick({R.id.idCardFront, R.id.idCardBehind})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.idCardFront: {
			showPickDialog(false);
			break;
		}
		case R.id.idCardBehind: {
			showPickDialog(true);
			break;
		}
		}
	}

}
