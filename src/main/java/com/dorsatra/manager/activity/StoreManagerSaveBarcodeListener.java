/*
 * Saves the given QR code bitmap into the device gallery when clicked. It closes the dialog and
 * writes the bitmap as a full-quality JPEG named barcode.jpg, in a folder on external storage
 * named after the package. ImageHelper then inserts that file into the gallery, a toast reports
 * the outcome, and the temporary file is deleted.
 */
package com.dorsatra.manager.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.ImageHelper;

import java.io.File;
import java.io.FileOutputStream;

class StoreManagerSaveBarcodeListener
  implements View.OnClickListener
{
  final StoreManagerActivity activity;
  final Bitmap bitmap;
  
  StoreManagerSaveBarcodeListener(StoreManagerActivity activity, Bitmap bitmap)
  {
    this.activity = activity;
    this.bitmap = bitmap;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.qrcodeDialog.dismiss();
    File dir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + this.activity.getApplication().getPackageName());
    dir.mkdirs();
    String path = dir + File.separator + "barcode.jpg";
    File file = new File(path);
    try
    {
      if (!file.exists()) {
        file.createNewFile();
      }
      this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(path));
      if (ImageHelper.insertImageToGallery(this.activity.getApplication(), file)) {
        ErrorHandler.showToast(this.activity.getApplication(), "保存成功！");
      } else {
        ErrorHandler.showToast(this.activity.getApplication(), "保存失败！");
      }
      file.delete();
    }
    catch (Exception e)
    {
      // An exception here is only printed. The user then sees no toast, and the temporary file
      // stays in place if the failure came before the delete.
      e.printStackTrace();
    }
  }
}
