package com.taltelin.mobile.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taltelin.mobile.R;

import java.lang.reflect.Array;

/**
 * BlurFrameLayout is basically a FrameLayout with blur capability. This view makes a copy of its
 * drawing cache and then blurs that image, before drawing it OVER top the FrameLayout's contents.
 *
 */
public class BlurFrameLayout extends FrameLayout {

  private static final String STATE_BLUR = "com.taltelin.mobile.components.BlurView.STATE_BLUR";
  private static final String STATE_SUPER = "com.taltelin.mobile.components.BlurView.STATE_SUPER";

  /**
   * Worker threads synchronize on this object, so it must stay the same instance.
   */
  private final String IMAGE_LOCK = "";
  /**
   * Latest requested blur radius; every background job compares itself against it.
   */
  private int mBlurLast = 0;

  /**
   * Radius of the last finished blur; 0 means draw the unblurred base copy.
   */
  private int mDrawNext = 0;
  private int mDrawCurrent = 0;
  private boolean mInitDraw = false;

  private Bitmap mBaseBitmap = null;
  private Bitmap mNewBitmap = null;

  /**
   * Simple constructor, does not set a blur radius.
   *
   * @param context The current context
   */
  public BlurFrameLayout(Context context) {
    super(context);
    // The blur source is the drawing cache, so it must be kept.
    this.setDrawingCacheEnabled(true);
  }

  /**
   * Constructor with attributes.
   *
   * @param context The current context
   * @param attrs Input attributes
   */
  public BlurFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Constructor used with an XML inflater. The blur radius is read from the typed array.
   *
   * @param context The current context
   * @param attrs Input attributes
   * @param defStyle Default style
   */
  public BlurFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.setDrawingCacheEnabled(true);

    if (attrs != null) {
      // Reads the first attribute of the SquareLayout styleable as the initial radius.
      final TypedArray typedArray = context.obtainStyledAttributes(
          attrs, R.styleable.SquareLayout, defStyle, 0);
      try {
        mBlurLast = typedArray.getInt(0, 0);
        // The radius is applied on the first dispatchDraw, once content has been drawn into the
        // cache.
        mInitDraw = true;

      } catch (Exception e) {
        mBlurLast = 0;
      }
      typedArray.recycle();
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putInt(STATE_BLUR, mBlurLast);
    Parcelable superState = super.onSaveInstanceState();
    bundle.putParcelable(STATE_SUPER, superState);
    return bundle;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      mBlurLast = bundle.getInt(STATE_BLUR);
      // The restored radius is applied on the next draw, not here.
      mInitDraw = true;
      state = bundle.getParcelable(STATE_SUPER);
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Clear the image caches
    synchronized (IMAGE_LOCK) {
      if (mBaseBitmap != null) {
        mBaseBitmap.recycle();
        mBaseBitmap = null;
      }
      if (mNewBitmap != null) {
        mNewBitmap.recycle();
        mNewBitmap = null;
      }
    }

    // mInitDraw makes the next draw apply mBlurLast again on a fresh copy of the cache.
    mInitDraw = true;
    mDrawNext = 0;
    mDrawCurrent = 0;

    // Do the normal detach
    super.onDetachedFromWindow();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Draw the view
    super.dispatchDraw(canvas);

    // Blur the view
    if (mInitDraw) {
      mInitDraw = false;
      // Runs after children are drawn so the drawing cache holds real content.
      int blur = mBlurLast;
      mBlurLast = 0;
      setBlur(blur);
      mBlurLast = blur;
    }

    if (mNewBitmap != null) {
      mDrawCurrent = mDrawNext;
      if (mDrawCurrent == 0) {
        // Radius 0 shows the captured base copy over the children.
        canvas.drawBitmap(mBaseBitmap, 0, 0, null);
      } else {
        canvas.drawBitmap(mNewBitmap, 0, 0, null);
      }
    }
  }

  /**
   * Sets the blur radius and blurs the view's drawing cache on a background thread. Does nothing
   * below API 18.
   */
  public void setBlur(int blur) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      return;
    }

    // Don't blur if it hasn't changed
    if (blur == mBlurLast) {
      return;
    }

    mBlurLast = blur;
    // Each change starts its own thread; the lock makes them run one at a time.
    new Thread(new Runnable() {
      @Override
      public void run() {
        synchronized (IMAGE_LOCK) {
          // Skip requests already superseded by a newer blur target
          if ((blur >= mDrawCurrent && blur < mBlurLast)
             || (blur <= mDrawCurrent && blur > mBlurLast)) {
            return;
          }

          // Capture bitmap
          if (mBaseBitmap == null && getDrawingCache() != null) {
            mBaseBitmap = getDrawingCache().copy(getDrawingCache().getConfig(), true);
          }

          // Create reusable image
          if (mNewBitmap == null) {
            // Throws if the cache was null and no base copy exists yet.
            mNewBitmap = Bitmap.createBitmap(mBaseBitmap);
          }

          // We have a base image, time to apply blur
          if (isInEditMode()) {
            // Blurs a copy of the base image and keeps it as the bitmap to draw.
            mNewBitmap = fastblur(mBaseBitmap, blur);
          } else {
            rsblur(blur);
          }

          // Remember which blur is ready to draw
          mDrawNext = blur;
        }

        // Force draw
        postInvalidate();
      }
    }).start();
  }

  /**
   * Blurs the base bitmap into the reusable bitmap using RenderScript.
   */
  @SuppressLint("NewApi")
  public void rsblur(int blur) {
    // The blur intrinsic also only accepts radii from just above 0 up to 25.
    if (mBaseBitmap == null || mNewBitmap == null || blur <= 0) {
      return;
    }

    // Build the render script
    RenderScript rs = RenderScript.create(getContext());

    // Create an Intrinsic Blur Script using the Renderscript
    Allocation bitmapAllocation = Allocation.createFromBitmap(rs, mBaseBitmap);

    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(
        rs, bitmapAllocation.getElement());
    theIntrinsic.setInput(bitmapAllocation);
    theIntrinsic.setRadius(Math.min(blur, 25));
    // Writes the blur into a separate output allocation, then copies it into the reusable bitmap.
    Allocation outAllocation = Allocation.createFromBitmap(rs, mNewBitmap);
    theIntrinsic.forEach(outAllocation);
    outAllocation.copyTo(mNewBitmap);
    rs.destroy();
  }

  /**
   * Stack blur in plain Java, used in edit mode instead of RenderScript.
   *
   * @param source The bitmap to perform the blur operation on
   * @param radius The radius of the blur pixels, larger values create more blur
   * @return A new bitmap with the custom pixel blur applied, or null if the radius is not positive.
   */
  public Bitmap fastblur(Bitmap source, int radius) {
    // Copies first, so the source bitmap is never changed.
    Bitmap sentBitmap = source.copy(source.getConfig(), true);

    if (radius <= 0) {
      return null;
    }

    // Dimension of the bitmap block we will blur
    int w = sentBitmap.getWidth();
    int h = sentBitmap.getHeight();

    int[] pix = new int[w * h];
    sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);

    int wm = w - 1;
    int hm = h - 1;

    int wh = w * h;
    // Window width; radius 2 gives 5 pixels.
    int div = radius + radius + 1;

    int r[] = new int[wh];
    int g[] = new int[wh];
    int b[] = new int[wh];
    int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
    int vmin[] = new int[Math.max(w, h)];

    // Lookup table dividing a weighted sum by the weight total ((div+1)/2)². Radius 2 gives total
    // 9, so sum 90 maps to 10.
    int dv[] = new int[256 * ((div + 1) >> 1) * ((div + 1) >> 1)];
    for (i = 0; i < dv.length; i++) {
      dv[i] = (i / (((div + 1) >> 1) * ((div + 1) >> 1)));
    }

    int rout[][] = new int[div][3];
    yw = yi = 0;

    // Despite the name, this is radius + 1, the centre weight of the triangular kernel.
    int radiusX2 = (radius + 1);
    int dmsub;
    int rinsum;
    int ginsum;
    int binsum;
    int routsum;
    int goutsum;
    int boutsum;
    int stackpointer;
    int stackstart;

    for (y = 0; y < h; y++) {
      rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
      for (i = -radius; i <= radius; i++) {
        // Indices are clamped to the row, so edge pixels repeat instead of reading past it.
        p = pix[yi + Math.min(wm, Math.max(i, 0))];
        rout[i + radius][0] = (p & 0xff0000) >> 16;
        rout[i + radius][1] = (p & 0x00ff00) >> 8;
        rout[i + radius][2] = (p & 0x0000ff) >> 0;
        // Triangular weight: radius 2 gives weights 1,2,3,2,1.
        int rbs = radiusX2 - Math.abs(i);
        rsum += rout[i + radius][0] * rbs;
        gsum += rout[i + radius][1] * rbs;
        bsum += rout[i + radius][2] * rbs;
        if (i > 0) {
          rinsum += rout[i + radius][0];
          ginsum += rout[i + radius][1];
          binsum += rout[i + radius][2];
        } else {
          routsum += rout[i + radius][0];
          goutsum += rout[i + radius][1];
          boutsum += rout[i + radius][2];
        }
      }
      stackpointer = radius;

      for (x = 0; x < w; x++) {
        r[yi] = dv[rsum];
        g[yi] = dv[gsum];
        b[yi] = dv[bsum];

        rsum -= routsum;
        gsum -= goutsum;
        bsum -= boutsum;
        // Ring-buffer slot of the pixel leaving the window; adding div keeps the index
        // non-negative.
        stackstart = (stackpointer - radius + div) % div;

        routsum -= rout[stackstart][0];
        goutsum -= rout[stackstart][1];
        boutsum -= rout[stackstart][2];

        if (y == 0) {
          // Right-edge indices are computed on the first row only and reused for every row.
          vmin[x] = Math.min(x + radius + 1, wm);
        }
        p = pix[yw + vmin[x]];
        rout[stackstart][0] = (p & 0xff0000) >> 16;
        rout[stackstart][1] = (p & 0x00ff00) >> 8;
        rout[stackstart][2] = (p & 0x0000ff) >> 0;

        rinsum += rout[stackstart][0];
        ginsum += rout[stackstart][1];
        binsum += rout[stackstart][2];

        rsum += rinsum;
        gsum += ginsum;
        bsum += binsum;

        stackpointer = (stackpointer + 1) % div;
        routsum += rout[(stackpointer) % div][0];
        goutsum += rout[(stackpointer) % div][1];
        boutsum += rout[(stackpointer) % div][2];

        rinsum -= rout[stackpointer][0];
        ginsum -= rout[stackpointer][1];
        binsum -= rout[stackpointer][2];

        yi++;
      }
      yw += w;
    }
    // Second pass: a vertical blur over the horizontal result.
    for (x = 0; x < w; x++) {
      rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
      yp = -radius * w;
      for (i = -radius; i <= radius; i++) {
        yi = Math.max(0, yp) + x;

        rout[i + radius][0] = r[yi];
        rout[i + radius][1] = g[yi];
        rout[i + radius][2] = b[yi];

        dmsub = radiusX2 - Math.abs(i);

        rsum += r[yi] * dmsub;
        gsum += g[yi] * dmsub;
        bsum += b[yi] * dmsub;

        if (i > 0) {
          rinsum += rout[i + radius][0];
          ginsum += rout[i + radius][1];
          binsum += rout[i + radius][2];
        } else {
          routsum += rout[i + radius][0];
          goutsum += rout[i + radius][1];
          boutsum += rout[i + radius][2];
        }

        if (i < hm) {
          yp += w;
        }
      }
      yi = x;
      stackpointer = radius;
      for (y = 0; y < h; y++) {
        // Keep the alpha channel, replace the color channels
        pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

        rsum -= routsum;
        gsum -= goutsum;
        bsum -= boutsum;

        stackstart = (stackpointer - radius + div) % div;
        routsum -= rout[stackstart][0];
        goutsum -= rout[stackstart][1];
        boutsum -= rout[stackstart][2];

        if (x == 0) {
          // Stores a row offset (row times w) for the column pass.
          vmin[y] = Math.min(y + radiusX2, hm) * w;
        }
        p = x + vmin[y];

        rout[stackstart][0] = r[p];
        rout[stackstart][1] = g[p];
        rout[stackstart][2] = b[p];

        rinsum += rout[stackstart][0];
        ginsum += rout[stackstart][1];
        binsum += rout[stackstart][2];

        rsum += rinsum;
        gsum += ginsum;
        bsum += binsum;

        stackpointer = (stackpointer + 1) % div;
        routsum += rout[stackpointer][0];
        goutsum += rout[stackpointer][1];
        boutsum += rout[stackpointer][2];

        rinsum -= rout[stackpointer][0];
        ginsum -= rout[stackpointer][1];
        binsum -= rout[stackpointer][2];

        yi += w;
      }
    }
    sentBitmap.setPixels(pix, 0, w, 0, 0, w, h);
    return (sentBitmap);
  }
}
