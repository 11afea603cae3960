/*
 * Renders a string as a black-and-white QR code bitmap of the requested size with ZXing, and
 * optionally stamps a logo in its centre. createQrCode fills an ARGB pixel array from the bit
 * matrix and passes the bitmap to overlayLogo. Either step returns null when its input is unusable
 * or drawing throws.
 */
package com.dorsatra.manager.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

    public static Bitmap createQrCode(String uri, int width, int height, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            // A null or empty string skips encoding and returns null.
            if (uri != null && !"".equals(uri)) {
                Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<>();//初始化信息
                hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");//设置字符集
                hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);//允许错误的程度

                //生成qr,二维编码
                com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(uri, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);

                // Row-major layout: with width 200, module (x=3, y=2) lands at index 2*200+3 =
                // 403, matching the stride passed to setPixels.
                int[] pixels = new int[width * height];
                //生成二维矩阵,遍历二维矩阵,为图片像素赋值
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {

                        if(bitMatrix.get(x, y)){
                            pixels[y * width + x] = Color.BLACK;
                        }else{
                            pixels[y * width + x] = Color.WHITE;
                        }

                    }
                }
                // ARGB_8888 matches the 32-bit colour ints in the array.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                //判断有无logo，有，就要把logo放到二维码的中间
                if (logo != null) {
                    bitmap = overlayLogo(bitmap, logo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    private static Bitmap overlayLogo(Bitmap qrCode, Bitmap logo) {
        Bitmap bitmap;
        if (qrCode == null) {
            return null;
        }
        if (logo == null) {
            return qrCode;
        }
        int qrWidth = qrCode.getWidth();
        int qrHeight = qrCode.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-sized code yields null; a zero-sized logo leaves the code unchanged.
        if (qrWidth != 0 && qrHeight != 0) {
            if (logoWidth != 0 && logoHeight != 0) {
                //缩放logo，使其宽度为二维码宽度的五分之一
                float logoScalePercent = (qrWidth * 1.0f / 5) / logoWidth;
                bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
                try {
                    //这里作图片合成，把logo和二维码合成一张图片
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawBitmap(qrCode, 0, 0, null);
                    // Scaling about the centre keeps the logo centred. A 200-pixel logo on a
                    // 500-pixel code is drawn across 150..350, then scaled by (500/5)/200 = 0.5 to
                    // span 200..300, one fifth of the width. The height uses the same factor, so
                    // the aspect ratio is kept.
                    canvas.scale(logoScalePercent, logoScalePercent, qrWidth / 2, qrHeight / 2);
                    canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
                    canvas.save(Canvas.ALL_SAVE_FLAG);//保存canvas的状态
                    canvas.restore();//释放canvas
                } catch (Exception e) {
                    bitmap = null;
                    e.getStackTrace();
                }
            } else {
                bitmap = qrCode;//如果logo大小为0，直接默认为拿它的二维码
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

}
