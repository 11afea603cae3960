/*
 * Saves the shown QR code bitmap to the photo gallery. It writes a JPEG into a folder named after
 * the package on external storage, hands that file to ImageHelper, shows a toast with the outcome
 * and then deletes the file.
 */
package com.dorsatra.manager.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.ImageHelper;

import java.io.File;
import java.io.FileOutputStream;

class SaveQrCodeListener implements View.OnClickListener {
    final ShareItemClickListener itemListener;
    final Dialog dialog;
    final Bitmap bitmap;

    SaveQrCodeListener(ShareItemClickListener itemListener, Dialog dialog, Bitmap bitmap) {
        this.itemListener = itemListener;
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // The QR dialog closes before the write, whatever the result.
        dialog.dismiss();
        String saveDir = Environment.getExternalStorageDirectory().toString() + File.separator + itemListener.activity.getPackageName();
        File dir = new File(saveDir);
        dir.mkdirs();
        // Every save reuses the same file name, so it overwrites any earlier file.
        String fileName = saveDir + File.separator + "barcode.jpg";
        File file = new File(fileName);
        FileOutputStream out;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            boolean insertResult = ImageHelper.insertImageToGallery(itemListener.activity, file);
            if (insertResult) {
                ErrorHandler.showToast(itemListener.activity, "保存成功！");
            } else {
                ErrorHandler.showToast(itemListener.activity, "保存失败！");
            }
            // The file is deleted once the insert call returns, whether or not the insert
            // succeeded.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
