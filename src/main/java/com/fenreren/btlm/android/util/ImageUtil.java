/*
 * Rescales an image file to fit inside a requested size and writes it as JPEG, releasing the
 * bitmaps and the stream on every outcome.
 */
package com.fenreren.btlm.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenreren.btlm.exception.ApiException;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtil {

    /**
     * Reads the image bounds, decodes a subsampled bitmap with ImageScaler.decodeScaled, scales it
     * exactly with scaleBitmap in FIT mode, then compresses it at the given quality into target. A
     * decode failure, a false result from compress and any IOException all become ApiException.
     * The finally block closes the stream and recycles both bitmaps.
     */
    public static void compressImageFile(File file, File target, int quality, int width, int height) throws ApiException {
        FileOutputStream outStream = null;
        Bitmap bmpOriginal = null;
        Bitmap bmpCropped = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // wee need only bounds
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int maxWidth = options.outWidth;
            int maxHeight = options.outHeight;
            // Don't upscale
            if (maxWidth < width && maxHeight < height) {
                height = maxHeight;
                width = maxWidth;
            }
            bmpOriginal = ImageScaler.decodeScaled(file, width, height, ImageScaler.ScaleMode.FIT);
            if (bmpOriginal == null) {
                throw new ApiException("Image could not be decoded");
            }
            bmpCropped = ImageScaler.scaleBitmap(bmpOriginal, width, height, ImageScaler.ScaleMode.FIT);
            outStream = new FileOutputStream(target);
            if (!bmpCropped.compress(Bitmap.CompressFormat.JPEG, quality, outStream)) {
                throw new ApiException("Not successful compression");
            }
            outStream.flush();
        } catch (IOException e) {
            throw new ApiException(e);
        } finally {
            closeQuietly(outStream);
            recycleBitmap(bmpOriginal);
            recycleBitmap(bmpCropped);
        }
    }

    public static void recycleBitmap(Bitmap bmp) {
        if (bmp != null) {
            bmp.recycle();
        }
    }

    /**
     * Close errors are swallowed so that cleanup in a finally block cannot replace an earlier
     * exception.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ex) {
                // nothing to do
            }
        }
    }
}
