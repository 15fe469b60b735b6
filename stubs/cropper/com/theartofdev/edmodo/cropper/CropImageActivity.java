/*
 * Stand-in for Android-Image-Cropper's CropImageActivity (not served by any registry). It has no
 * crop window: it asks the system for an image (ACTION_GET_CONTENT, else ACTION_PICK), turns it
 * upright from its EXIF orientation, cuts the largest centred rectangle of the requested aspect
 * ratio (the whole image when none is fixed), writes it as a JPEG into the cache folder and returns
 * RESULT_OK with its file Uri. A cancelled pick returns RESULT_CANCELED; a failure returns
 * CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 200;
    /**
     * Larger images are decoded at a power-of-two reduction so their longer side stays near this.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker is already open and its result comes to this instance.
        if (savedInstanceState != null) {
            return;
        }
        // No source Uri is read from the launching intent, and the picker offers only documents or
        // the gallery. The library's activity instead crops a Uri it is given, or else opens a
        // chooser that also lists camera apps.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        PICK_IMAGE_REQUEST_CODE);
            } catch (ActivityNotFoundException e2) {
                finishWithError(e2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Uri result = cropToFile(data.getData());
            Intent intent = new Intent();
            intent.putExtra(CropImage.EXTRA_RESULT_URI, result);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            finishWithError(e);
        } catch (OutOfMemoryError e) {
            finishWithError(new IOException("Not enough memory to crop the image", e));
        }
    }

    private void finishWithError(Exception error) {
        Intent intent = new Intent();
        intent.putExtra(CropImage.EXTRA_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, intent);
        finish();
    }

    private Uri cropToFile(Uri source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = openSource(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = openSource(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + source);
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(readRotation(source));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!matrix.isIdentity()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        Intent intent = getIntent();
        // Only the fixed-aspect flag and the two ratio terms are read here. The library also
        // applies other builder settings, such as a requested output size and the output format
        // and quality, and this stub ignores them.
        if (intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false)) {
            int ratioX = Math.max(1, intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 1));
            int ratioY = Math.max(1, intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 1));
            int cropWidth = width;
            int cropHeight = (int) ((long) width * ratioY / ratioX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = (int) ((long) height * ratioX / ratioY);
            }
            cropWidth = Math.max(1, cropWidth);
            cropHeight = Math.max(1, cropHeight);
            if (cropWidth != width || cropHeight != height) {
                bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                        cropWidth, cropHeight);
            }
        }

        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Failed to write " + file);
            }
        }
        return Uri.fromFile(file);
    }

    private InputStream openSource(Uri source) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        return in;
    }

    /**
     * Degrees to turn the decoded image so it shows upright; 0 when there is no readable EXIF.
     */
    private int readRotation(Uri source) {
        try (InputStream in = openSource(source)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
