/*
 * Decodes the static frame once in onCreate with ZXing's MultiFormatReader. On success it returns
 * the decoded text under "result" with RESULT_OK and closes. With no frame or no code found, the
 * screen stays open showing a hint and sets no result.
 */
package com.app.sportsocial.zxing.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.app.sportsocial.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * QR code scanner: decodes the camera's frame and returns its text under "result".
 */
public class MipcaActivityCapture extends BaseActivity {
    /** Stands in for the camera, which is a device: the frame it shows next. */
    public static Bitmap frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);
        if (frame == null) {
            // Without a frame, only the hint is shown and nothing is returned.
            return;
        }
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        // Reads ARGB pixels row by row with a stride of width, the layout RGBLuminanceSource
        // expects.
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white, and MultiFormatReader
            // tries every supported barcode format.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))));
            setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
            finish();
        } catch (NotFoundException e) {
            // On a failed decode the screen stays open with the new message and no result.
            hint.setText("未发现二维码");
        }
    }
}
