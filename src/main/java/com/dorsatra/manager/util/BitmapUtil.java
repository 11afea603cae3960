/*
 * Picks a decode sample size from an image's bounds, reads the EXIF rotation, and combines the two
 * in loadRotatedBitmap. A bounds-only decode measures the file, and the sample size keeps the
 * pixel count near the screen's. A second decode then returns the pixels rotated by the EXIF
 * angle.
 */
package com.dorsatra.manager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtil {

    /**
     * 根据目标宽度和像素总数计算图片的采样率
     *
     * @param options   一般是由decodeFile or decodeResource解析图片成功后得到的
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // The raw factor is rounded up to a power of two when it is at most 8, and otherwise up to
        // a multiple of 8: 3 becomes 4, 5 becomes 8, and 13 becomes (13 + 7) / 8 * 8 = 16.
        int initialSize = computeRawSampleSize(options, reqWidth, reqHeight);
        int roundedSize;

        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int computeRawSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        double w = options.outWidth;
        double h = options.outHeight;
        // reqHeight acts as a pixel budget: the image area divided by it is the squared shrink
        // factor, so a 4000x3000 image with a 2,073,600-pixel budget gives ceil(sqrt(5.79)) = 3,
        // and -1 means no budget.
        int lowerBound = (reqHeight == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / reqHeight));
        // Both sides are divided by reqWidth, and the smaller quotient is kept: 4000x3000 with
        // reqWidth 1000 gives min(4, 3) = 3; without a width limit the cap is 128, and when the
        // cap falls below the budget's bound, the bound wins.
        int upperBound = (reqWidth == -1) ? 128 : (int) Math.min(
                Math.floor(w / reqWidth), Math.floor(h / reqWidth));

        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((reqHeight == -1) && (reqWidth == -1)) {
            return 1;
        } else if (reqWidth == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 读取图片Exif中记录的旋转角度，取出后可用Matrix.setRotate（）设置旋转角度
     */
    public static int getExifRotation(String filePath) {
        // Only the three plain rotations map to an angle; normal, flipped and unknown
        // orientations, and files that cannot be read, all give 0.
        int degree = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap loadRotatedBitmap(Context context, String filepath) {

        int rotate = BitmapUtil.getExifRotation(filepath);
        int width = DisplayUtil.getInstance().getScreenWidth(context);
        int height = DisplayUtil.getInstance().getScreenHeight(context);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With this flag set, the first decode only fills outWidth and outHeight and returns null,
        // so no pixel memory is allocated yet.
        opt.inJustDecodeBounds = true;

        Bitmap map = BitmapFactory.decodeFile(filepath, opt);
        // The screen's pixel count is the budget: a 1080x1920 screen and a 4000x3000 photo give a
        // raw factor of 3, rounded to a sample size of 4, so the decode is 1000x750.
        opt.inSampleSize = calculateInSampleSize(opt, -1, width * height);
        opt.inJustDecodeBounds = false;

        // An out-of-memory failure is swallowed and map stays null from the bounds-only decode, so
        // the method returns null.
        try {
            map = BitmapFactory.decodeFile(filepath, opt);
        } catch (OutOfMemoryError e) {
        }
        if (map == null) {
            return null;
        }

        Matrix mat = new Matrix();
        mat.setRotate(rotate);

        return Bitmap.createBitmap(map, 0, 0, map.getWidth(), map.getHeight(),
                mat, true);
    }
}
