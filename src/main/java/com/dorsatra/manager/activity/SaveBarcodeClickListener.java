/*
 * Saves the barcode bitmap from a dialog button. It writes the bitmap as a JPEG to barcode.jpg in
 * a folder named after the package on external storage, asks ImageHelper to insert that file into
 * the gallery, shows a success or failure toast, and then deletes the file.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.ImageHelper;

import java.io.File;
import java.io.FileOutputStream;

class SaveBarcodeClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;
    final Bitmap bitmap;

    SaveBarcodeClickListener(HomeActivity activity, Dialog dialog, Bitmap bitmap) {
        this.activity = activity;
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String rootDir = Environment.getExternalStorageDirectory()
                .toString() + File.separator + activity.getApplication().getPackageName();
        // The result of mkdirs is not checked, so a folder that already exists is simply reused.
        new File(rootDir).mkdirs();
        String path = rootDir + File.separator + "barcode.jpg";
        final File barcodeFile = new File(path);
        try {
            if (!barcodeFile.exists()) {
                barcodeFile.createNewFile();
            }
            // Quality 100 is the highest JPEG setting. Because the file name is fixed, each save
            // overwrites the previous barcode.jpg.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(
                    path)); // 进行压缩
            if (ImageHelper.insertImageToGallery(activity.getApplication(), barcodeFile))
                ErrorHandler.showToast(activity.getApplication(), "\u4fdd\u5b58\u6210\u529f\uff01");
            else
                ErrorHandler.showToast(activity.getApplication(), "\u4fdd\u5b58\u5931\u8d25\uff01");
            // The file is deleted only after the gallery insert; if an exception is thrown
            // earlier, the file stays on disk.
            barcodeFile.delete();
        } catch (Exception e) {
            // Any failure, such as external storage not being writable, is only printed and no
            // toast is shown.
            e.printStackTrace();
        }
    }
}
