package com.taltelin.mobile.util.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

/**
 * Image helpers: drawables looked up by their resource name, and bitmaps decoded at a sample size
 * that fits the size they are shown at.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * The id of the drawable of the given name in the app's package, or 0 when there is none.
     */
    @DrawableRes
    public static int getResourceIDFromImageName(Context context, String imageName) {
        if (imageName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * Decodes the drawable resource at the largest power-of-two reduction that still leaves it at
     * least reqWidth by reqHeight; null when the resource is not a bitmap.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, @DrawableRes int resId,
            int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
