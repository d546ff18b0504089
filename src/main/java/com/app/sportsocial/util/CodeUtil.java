/*
 * Encodes text as a QR code with ZXing and copies the resulting bit matrix, module by module, into
 * an ARGB bitmap.
 */
package com.app.sportsocial.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class CodeUtil {

    /**
     * Draws content as a black-on-white QR code half the screen width wide; null if it can't be
     * encoded.
     */
    public static Bitmap createQrCodeBitmap(String content, Resources resources) {
        // Square side in px, e.g. a 1080 px wide screen gives 540 by 540.
        int size = resources.getDisplayMetrics().widthPixels / 2;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps the quiet zone around the code one module wide.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The size is read back from the matrix because the writer can return a larger matrix
            // than requested when the content needs more modules.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) sits at y * width + x, as createBitmap
                    // expects.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Callers must handle null, e.g. when the content is too long to encode.
            return null;
        }
    }
}
