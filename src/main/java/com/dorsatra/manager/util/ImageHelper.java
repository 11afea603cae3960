/*
 * Static image helpers that share an application context and a cached upload token. Relative image
 * paths are joined to a CDN base for Picasso. Bitmaps and resources are written under an app
 * folder on external storage, and files can be added to the gallery. Uploads use the cached token,
 * or fetch one first through UploadTokenTask.
 */
package com.dorsatra.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import com.dorsatra.manager.R;

public class ImageHelper {

    public static String baseUrl = "https://cdn.app-backend.example/";
    /**
     * Empty until UploadTokenTask stores a token after a successful request; later uploads reuse
     * it without another fetch.
     */
    public static String uploadToken;
    /**
     * Set once by init from MyApplication.onCreate; every Picasso load depends on it.
     */
    private static Context appContext;

    public static void init(Context appContext) {
        ImageHelper.appContext = appContext;
    }

    public static void loadImage(ImageView imageView, String url) {
        // Any value not starting with http is treated as a path under baseUrl, so a/b.png becomes
        // baseUrl followed by a/b.png; url must not be null.
        if (!url.startsWith("http")) {
            url = baseUrl + url;
        }
        // 默认图片资源 id
        Picasso.with(appContext)
                .load(url)
                .placeholder(R.mipmap.ic_img_product_default)
                .into(imageView);
    }

    public static String toFullUrl(String url) {
        if (!url.startsWith("http")) {
            url = baseUrl + url;
        }
        return url;
    }

    public static String getPathFromUri(Activity activity, Intent data, String imagePath) {
        String returnPath = imagePath;
        // A path already under external storage is returned unchanged; otherwise the MediaStore
        // data column for the intent's URI supplies the file path.
        if (!returnPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualImageCursor = activity.managedQuery(data.getData(),
                    proj, null, null, null);
            int actual_image_column_index = actualImageCursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row of the query result is read.
            actualImageCursor.moveToFirst();
            returnPath = actualImageCursor.getString(actual_image_column_index);
        }
        return returnPath;
    }

    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        String photoDir = Environment.getExternalStorageDirectory().toString();
        // Files go to the package-named folder's file subfolder on external storage, created on
        // first use.
        File dirF = new File(photoDir + "/" + context.getPackageName() + "/file");
        if (!(dirF.exists())) {
            dirF.mkdirs();
        }
        // Each call names its file after the current millisecond count, so successive calls
        // produce separate files.
        File imageFile = new File(dirF.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 80 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
        } catch (FileNotFoundException e) {
            // A file that cannot be opened yields null, and so does a failure to close the stream.
            imageFile = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    return null;
                }
            }
        }

        return imageFile;
    }

    public static void uploadFile(Context context, File file, UpCompletionHandler handler) {
        // With a cached token, the upload starts at once with a null key and no options; otherwise
        // the task fetches a token first and uploads from its completion step.
        if (!TextUtils.isEmpty(uploadToken)) {
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(file, null, uploadToken, handler,
                    null);
        } else {
            new UploadTokenTask(context, file, handler).execute();
        }
    }

    public static String saveShareImage(Context context, int resId) {
        String photoDir = Environment.getExternalStorageDirectory().toString();
        File dirF = new File(photoDir + "/" + context.getPackageName()
                + "/file");
        if (!(dirF.exists())) {
            dirF.mkdirs();
        }
        // The same share.png is overwritten on every call, so the returned path is the same each
        // time.
        File f = new File(dirF, "share.png");
        // Stays null when any step throws, including a resource that cannot be decoded.
        String fileP = null;
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(f);
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
            bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fileP = f.getAbsolutePath();

        } catch (Exception e) {
        }

        return fileP;

    }

    public static boolean insertImageToGallery(Context context, File photo) {
        try {

            // insertImage copies the image into the MediaStore, and a missing source file gives
            // false.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    photo.getAbsolutePath(), photo.getName(), null);
        } catch (FileNotFoundException e) {
            return false;
        }

        // A scan broadcast for the original file also makes that file visible to media apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(photo);
        intent.setData(uri);
        context.sendBroadcast(intent);
        return true;
    }
}
