// Stand-in for the edmodo image cropper's crop screen (library not served here): it shows no frame to drag; on
// start it crops the image at the source uri to the requested aspect ratio around its centre, scales it to fit
// the requested size, saves it with the requested format and quality in the cache dir and returns RESULT_OK with
// the file's uri. An image that can't be read or written returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            int w = image.getWidth(), h = image.getHeight();
            int ax = request.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), ay = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
            if (ax > 0 && ay > 0) {
                if ((long) w * ay > (long) h * ax) w = Math.max(1, h * ax / ay); else h = Math.max(1, w * ay / ax);
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h);
            int rw = request.getIntExtra(CropImage.EXTRA_WIDTH, 0), rh = request.getIntExtra(CropImage.EXTRA_HEIGHT, 0);
            if (rw > 0 && rh > 0 && (w != rw || h != rh)) {
                float scale = Math.min(rw / (float) w, rh / (float) h);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(request.getStringExtra(CropImage.EXTRA_FORMAT) == null ? "JPEG" : request.getStringExtra(CropImage.EXTRA_FORMAT));
            String extension = format == Bitmap.CompressFormat.JPEG ? "jpg" : format == Bitmap.CompressFormat.PNG ? "png" : "webp";
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + "." + extension);
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(format, request.getIntExtra(CropImage.EXTRA_QUALITY, 90), out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_SOURCE, source).putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
