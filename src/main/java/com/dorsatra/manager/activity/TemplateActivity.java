/*
 * Shows one of two store templates and lets the user pick its list style, navigation style and
 * cover image. Styles are held as keys and shown on screen through styleNames, which getStyleText
 * and getStyleKey read in opposite directions. onCreate branches on isCheck. With the template in
 * use, values come from the static store and style picks are saved back to it; otherwise defaults
 * are shown with a use button. A camera cover goes request 4, crop, request 5; a gallery cover
 * goes request 2, crop, request 1. Both end by loading the temp file into the cover view and
 * uploading it.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TemplateActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.textListStyle)
	TextView textListStyle;
	@BindView(R.id.textNaviStyle)
	TextView textNaviStyle;
	@BindView(R.id.templateDesc)
	ImageView templateDesc;
	@BindView(R.id.cover)
	ImageView cover;
	@BindView(R.id.title_bar)
	TitleBarView titleBar;
	@BindView(R.id.listStyle)
	RelativeLayout listStyle;
	@BindView(R.id.naviStyle)
	RelativeLayout naviStyle;
	@BindView(R.id.useTemplate)
	StrokeColorText useTemplate;
	@BindView(R.id.unUseTemplate)
	LinearLayout unUseTemplate;

	/**
	 * Built on the first cover tap and reused after that, so its button listeners are attached
	 * only once.
	 */
	private Dialog coverDialog;
	/**
	 * Holds whichever intent was launched last; each branch of onClick overwrites it before use.
	 */
	private Intent pendingIntent;
	/**
	 * Selects the template: 0 shows template 1's description and cover, and any other value shows
	 * template 2's; a missing extra reads as 1.
	 */
	int position;
	/**
	 * True when the store already uses this template; it decides the layout in onCreate and
	 * whether style picks are saved to the store.
	 */
	boolean isCheck;
	/**
	 * Static so open() can hand the store over before the activity exists; onCreate reads it only
	 * when isCheck is true, so open() must run first in that case. It is kept in instance state.
	 */
	static Store store;
   /**
    * Maps the style keys kept in the store to the names shown on screen; it is filled in onCreate
    * before any lookup.
    */
   private Map<String, String> styleNames = new HashMap<String, String>();
	/**
	 * The camera writes its photo to this file URI, and both crop steps write their output to the
	 * same URI.
	 */
	private Uri imageUri = Uri.parse("file:///sdcard/temp.jpg");
	/**
	 * Path of the same temp file as imageUri; requests 1 and 5 upload this file after cropping.
	 */
	private String tempPath = Environment.getExternalStorageDirectory()+"/temp.jpg";
	/**
	 * listStyleKey and naviStyleKey hold the current selections as keys, not display names;
	 * coverUrl is set only when the store has a cover.
	 */
	String coverUrl,listStyleKey,naviStyleKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a null static field is refilled from saved state, so a store passed through open()
		// in the same process takes precedence.
		if (store == null && savedInstanceState != null) store = savedInstanceState.getParcelable("store");
		setContentView(R.layout.activity_template);
		ButterKnife.bind(this);
		// These entries must be in place before getStyleText and getStyleKey run further down in
		// this method.
		styleNames.put("navMulti", "明细导航");
		styleNames.put("navSort", "分类导航");
		styleNames.put("proList", "明细列表");
		styleNames.put("proBlock", "宫格列表");
		styleNames.put("proLargeImg", "大图列表");
		styleNames.put("proMultiImg", "多图列表");
		isCheck = getIntent().getBooleanExtra("isCheck", false);
		position = getIntent().getIntExtra("position", 1);
		if (position == 0) {
			templateDesc.setImageResource(R.drawable.template_desc_1);
			titleBar.setTitle("模板1");
		} else {
			templateDesc.setImageResource(R.drawable.template_desc_2);
			titleBar.setTitle("模板2");
		}
		titleBar.setOnLeftClickListener(new TemplateFinishListener(this));
		// 如果选中
		if (isCheck) {
			useTemplate.setVisibility(View.GONE);
			unUseTemplate.setVisibility(View.VISIBLE);
			// Reads store without a null check, so the in-use branch relies on open() or restored
			// state having supplied it.
			if (TextUtils.isEmpty(store.getString("cover")))
				cover.setImageResource(R.drawable.store_img);
			else {
				coverUrl = store.getString("cover");
				ImageHelper.loadImage(cover, coverUrl);
			}
			listStyleKey = store.getString("listStyle");
			naviStyleKey = store.getString("naviStyle");
			textListStyle.setText(getStyleText(listStyleKey));
			textNaviStyle.setText(getStyleText(naviStyleKey));
			titleBar.addRightText("浏览", new TemplateWebClickListener(this));
		} else {
			useTemplate.setVisibility(View.VISIBLE);
			unUseTemplate.setVisibility(View.GONE);
			useTemplate.setOnClickListener(new TemplateSaveClickListener(this));
			if (position == 0)
				cover.setImageResource(R.drawable.store_img);
			else 
				cover.setImageResource(R.drawable.store_img1);
			// Reverse lookups turn the default display names into their keys, here proList and
			// navMulti, so later pickers and saves work with keys.
			listStyleKey = getStyleKey("明细列表");
			naviStyleKey = getStyleKey("明细导航");
			textListStyle.setText("明细列表");
			textNaviStyle.setText("明细导航");
		}
	}

	/** Keeps the store for a screen recreated after its process was killed. */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("store", store);
	}

	/**
	 * Sets the static store before starting the activity so that onCreate of the new instance can
	 * read it; only position and isCheck travel in the intent.
	 */
	public static void open(Activity activity, Store store, boolean isCheck, int position) {
		TemplateActivity.store = store;
		// 进入模板使用页面
		Intent i = new Intent(activity, TemplateActivity.class);
		i.putExtra("position", position);
		i.putExtra("isCheck", isCheck);
		activity.startActivity(i);
	}

	@Override
	@OnClick({R.id.listStyle, R.id.naviStyle, R.id.cover})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cover: {
			if (coverDialog == null) {
				coverDialog = DisplayUtil.getInstance().createDialog(this,
						LayoutInflater.from(this).inflate(R.layout.common_pic_dialog_layout, null));
				coverDialog.findViewById(R.id.dialog_cancel).setOnClickListener(this);
				coverDialog.findViewById(R.id.dialog_camera).setOnClickListener(this);
				coverDialog.findViewById(R.id.dialog_select).setOnClickListener(this);
			}
			coverDialog.show();
			break;
		}
		case R.id.listStyle: {
			pendingIntent = new Intent(getApplication(), StoreListStyleActivity.class);
			// Passes the current display name rather than the key; the reply returns under request
			// 200 and is turned back into a key there.
			pendingIntent.putExtra("listStyle",getStyleText(listStyleKey));
			startActivityForResult(pendingIntent, 200);
			break;
		}
		case R.id.naviStyle: {
			pendingIntent = new Intent(getApplication(), StoreNaviStyleActivity.class);
			pendingIntent.putExtra("naviStyle",getStyleText(naviStyleKey));
			startActivityForResult(pendingIntent, 300);
			break;
		}
		case R.id.dialog_camera: {
			coverDialog.dismiss();
			// 使用intent调用系统提供的相机功能，使用MediaStore.ACTION_IMAGE_CAPTURE
			imageUri = Uri.parse("file:///sdcard/temp.jpg");
			pendingIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			pendingIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(pendingIntent, 4);
			break;
		}
		case R.id.dialog_select: {
			coverDialog.dismiss();
			// 激活系统图库，选择一张图片
			pendingIntent = new Intent();
			// 开启Pictures画面Type设定为image
			pendingIntent.setType("image/*");
			// 使用Intent.ACTION_GET_CONTENT这个Action
			pendingIntent.setAction(Intent.ACTION_GET_CONTENT);
			// 取得相片后返回本画面
			startActivityForResult(pendingIntent, 2);
			break;
		}
		case R.id.dialog_cancel: {
			coverDialog.dismiss();
			break;
		}
		}
	}

	/**
	 * Returns the display name for a key, or an empty string for an unknown or null key; for
	 * example, proBlock yields the name stored under it in onCreate.
	 */
	private String getStyleText(String styleKey) {
		return styleNames.containsKey(styleKey) ? styleNames.get(styleKey):"";
	}
	/**
	 * Finds the key whose display name equals styleValue by scanning the entries; the names are
	 * distinct, so the first match is the only one. An unknown or null value returns an empty
	 * string.
	 */
	private String getStyleKey(String styleValue) {
		if(styleNames.containsValue(styleValue)){
			Iterator<Map.Entry<String, String>> entries = styleNames.entrySet().iterator();  
		      while(entries.hasNext()){ 
		       Map.Entry<String,String> entry=entries.next(); 
		       if(entry.getValue().equals(styleValue))
		        return entry.getKey();
		      }  
		      return styleNames.get(styleValue);
		}else
			return "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result code other than RESULT_CANCELED is handled, so a screen that finishes
		// without setting RESULT_OK still reaches the switch.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// Gallery crop finished: the cropped image was written to the temp file, not over the
			// picked image, and is uploaded from there.
			case 1: {
				// 相册图片裁剪完成
				if (imageUri != null) {
					Bitmap bitmap = loadBitmap(imageUri);
					cover.setImageBitmap(bitmap);
					ImageHelper.uploadFile(getApplication(), new File(tempPath), new TemplateImageUploadHandler(this));
				}
				break;
			}
			case 4: {
				if (imageUri != null) {
					// 从照相机返回
					// 启动裁剪
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 2);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 600);
					intent.putExtra("outputY", 300);
					intent.putExtra("scale", true);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
					intent.putExtra("noFaceDetection", true); // no face detection
					intent.putExtra("return-data", false);
					startActivityForResult(intent, 5);
				}
				break;
			}
			case 5: {
				if (imageUri != null) {
					Bitmap bitmap = loadBitmap(imageUri);
					cover.setImageBitmap(bitmap);
					File temp = new File(tempPath);
					// The upload here uses TemplateCoverUploadHandler, while the gallery path
					// under request 1 uses TemplateImageUploadHandler.
					ImageHelper.uploadFile(getApplication(), temp, new TemplateCoverUploadHandler(this));
				}
				break;
			}
			// Gallery pick returned: crop the chosen image 2:1 to 600x300 into the temp file; the
			// result returns under request 1. data is not null-checked here.
			case 2: {
				// 从相册返回的数据
				imageUri = Uri.parse("file:///sdcard/temp.jpg");
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(data.getData(), "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 2);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 600);
				intent.putExtra("outputY", 300);
				intent.putExtra("scale", true);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("noFaceDetection", true); // no face detection
				intent.putExtra("return-data", false);
				startActivityForResult(intent, 1);
				break;
			}
			// The list style picker returns a display name in the listStyle extra. It is converted
			// back to a key and shown, and it is written to the store in the background only when
			// the template is in use. A null data intent leaves the selection unchanged.
			case 200: {
				if (data != null) {
					listStyleKey = getStyleKey(data.getStringExtra("listStyle"));
					textListStyle.setText(getStyleText(listStyleKey));
					if (isCheck) {
						store.put("listStyle", listStyleKey);
						store.saveInBackground();
					}
				}
				break;
			}
			case 300: {
				if (data != null) {
					// Works like request 200 for the navigation style, reading the naviStyle extra
					// and storing the key under naviStyle.
					naviStyleKey = getStyleKey(data.getStringExtra("naviStyle"));
					textNaviStyle.setText(getStyleText(naviStyleKey));
					if (isCheck) {
						store.put("naviStyle", naviStyleKey);
						store.saveInBackground();
					}
				}
				break;
			}
			}
		}
	}

	/**
	 * Decodes a bitmap through the content resolver, so both file and content URIs work; returns
	 * null if the URI cannot be opened or the data does not decode.
	 */
	private Bitmap loadBitmap(Uri uriPath) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uriPath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Looks up the file path behind a media URI from the MediaStore DATA column of the first row,
	 * and returns null when the query has no rows.
	 */
	public String queryImagePath(Uri uri) {
		String res = null;
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		cursor.close();
		return res;
	}

}
