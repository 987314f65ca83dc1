/*
 * Scales images to a target box in two modes: FIT keeps the whole image inside the box, and CROP
 * fills the box and trims the overflow from the centre. decodeScaled lowers memory use by
 * subsampling while decoding from a file. scaleBitmap then draws a source rectangle from
 * computeCropRect into a destination rectangle from computeFitRect. Each rectangle method acts
 * only in its own mode and returns the full source or full target in the other mode.
 */
package com.fenreren.btlm.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;

public class ImageScaler {
	
	public enum ScaleMode {
		CROP, FIT
	}
	
    /**
     * The first pass reads only the image size; the second decodes with a sample size chosen from
     * that size. The second decode returns null if the file cannot be decoded.
     */
    public static Bitmap decodeScaled(File file, int maxWidth, int maxHeight, ScaleMode mode) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight, mode);
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }    
	
	public static Bitmap scaleBitmap(Bitmap source, int maxWidth, int maxHeight, ScaleMode mode) {
		Rect srcRect = computeCropRect(source.getWidth(), source.getHeight(), maxWidth, maxHeight, mode);
		Rect destRect = computeFitRect(source.getWidth(), source.getHeight(), maxWidth, maxHeight, mode);
		Bitmap result = Bitmap.createBitmap(destRect.width(), destRect.height(), Bitmap.Config.ARGB_8888);	
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, srcRect, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));		
		return result;
	}
	
	/**
	 * Picks the integer factor from the side that limits scaling: in FIT the side that overflows
	 * the box most, in CROP the other side. Integer division rounds down, so that side stays at
	 * least as big as the target. Example in FIT, 4000x3000 into 800x800: the ratio 1.33 is above
	 * 1, so the factor is 4000 / 800 = 5. A source smaller than the target gives 0, which the
	 * decoder treats as 1. Target sides must be nonzero.
	 */
	public static int computeSampleSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, ScaleMode mode) {
		if (mode == ScaleMode.FIT) {
			if ((float)sourceWidth / (float) sourceHeight > (float)targetWidth / (float)targetHeight) {
				return sourceWidth / targetWidth;
			} else {
				return sourceHeight / targetHeight;
			}			
		} else {
			if ((float)sourceWidth / (float)sourceHeight > (float)targetWidth / (float)targetHeight) {
				return sourceHeight / targetHeight;
			} else {
				return sourceWidth / targetWidth;
			}			
	 	}
	}
	
	/**
	 * Centres a window with the target's aspect ratio inside the source. Example, 4000x3000 to
	 * 800x800: srcRatio 1.33 is above 1, so newWidth = 3000 and marginX = 500, giving (500, 0,
	 * 3500, 3000).
	 */
	public static Rect computeCropRect(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, ScaleMode mode) {
		if (mode == ScaleMode.CROP) {
			Rect result;
			float srcRatio = (float) sourceWidth / (float) sourceHeight;
			float targetRatio = (float) targetWidth / (float) targetHeight;
			if (srcRatio > targetRatio)	{
				int newWidth = (int) ((float) sourceHeight * targetRatio);
				int marginX = (sourceWidth - newWidth) / 2;
				result = new Rect(marginX, 0, newWidth + marginX, sourceHeight);
			} else {
				int newHeight = (int) ((float) sourceWidth / targetRatio);
				int marginY = (sourceHeight - newHeight) / 2;
				result = new Rect(0, marginY, sourceWidth, newHeight + marginY);
			}
			return result;	
		} else {
			return new Rect(0, 0, sourceWidth, sourceHeight);
		}
	}
	
	/**
	 * Shrinks one side to keep the source ratio. Example, 4000x3000 into 800x800: newHeight = 800
	 * / 1.33 = 600, giving (0, 0, 800, 600). The int cast truncates, so a side can come out one
	 * pixel short.
	 */
	public static Rect computeFitRect(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, ScaleMode mode) {
		if (mode == ScaleMode.FIT) {
			Rect result;
			float srcRatio = (float) sourceWidth / (float) sourceHeight;
			float targetRatio = (float) targetWidth / (float) targetHeight;
			if (srcRatio > targetRatio) {
				int newHeight = (int) ((float) targetWidth / srcRatio);
				result = new Rect(0, 0, targetWidth, newHeight);
			} else {
				int newWidth = (int) ((float) targetHeight * srcRatio);
				result = new Rect(0, 0, newWidth, targetHeight);
			}
			return result;
		} else {
			return new Rect(0, 0, targetWidth, targetHeight);
		}
	}

	
}
