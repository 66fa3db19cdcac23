package com.taltelin.mobile.shoppinglist.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * An image that, while zoom is enabled, can be pinched between its fitted size and
 * {@link #MAX_SCALE} times that and dragged while zoomed; a single tap is reported to the tap
 * listener whether zoom is enabled or not. With zoom disabled the image is shown fitted and
 * centred.
 */
public class PinchZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomEnabled;
    private float currentScale = 1f;
    @Nullable
    private OnClickListener singleTapListener;

    public PinchZoomImageView(Context context) {
        this(context, null);
    }

    public PinchZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float newScale = Math.max(1f, Math.min(MAX_SCALE, currentScale * factor));
                factor = newScale / currentScale;
                currentScale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onClick(PinchZoomImageView.this);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!zoomEnabled || currentScale <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    /**
     * @param listener told of a single tap on the image
     */
    public void setOnSingleTapListener(@Nullable OnClickListener listener) {
        singleTapListener = listener;
    }

    /**
     * Turning zoom off also drops any zoom in effect.
     */
    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
        if (!enabled) {
            resetZoom();
        }
    }

    /**
     * Shows the image fitted and centred again.
     */
    public void resetZoom() {
        currentScale = 1f;
        zoomMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (zoomEnabled) {
            handled = scaleDetector.onTouchEvent(event) || handled;
            if (currentScale > 1f && getParent() != null) {
                // While zoomed, the drag moves the image rather than the list holding it.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Shows the fitted image under the pinch's scale and drag, kept from leaving the view's
     * bounds.
     */
    private void applyZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix fitMatrix = new Matrix();
        RectF drawableRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
        fitMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);

        Matrix shown = new Matrix(fitMatrix);
        shown.postConcat(zoomMatrix);
        RectF shownRect = new RectF(drawableRect);
        shown.mapRect(shownRect);
        float dx = 0;
        float dy = 0;
        if (shownRect.left > 0 && shownRect.right > getWidth()) {
            dx = -Math.min(shownRect.left, shownRect.right - getWidth());
        } else if (shownRect.right < getWidth() && shownRect.left < 0) {
            dx = Math.min(getWidth() - shownRect.right, -shownRect.left);
        }
        if (shownRect.top > 0 && shownRect.bottom > getHeight()) {
            dy = -Math.min(shownRect.top, shownRect.bottom - getHeight());
        } else if (shownRect.bottom < getHeight() && shownRect.top < 0) {
            dy = Math.min(getHeight() - shownRect.bottom, -shownRect.top);
        }
        zoomMatrix.postTranslate(dx, dy);
        shown.postTranslate(dx, dy);

        setScaleType(ScaleType.MATRIX);
        setImageMatrix(shown);
    }
}
