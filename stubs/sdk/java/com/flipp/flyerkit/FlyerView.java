/*
 * Stand-in: the flyer renderer view of an outside flyer SDK that no registry serves. It keeps what
 * the weekly ad flyer screen hands it (flyer id, tap, badge and highlight annotations, zoom) and
 * tells its listener that loading failed, since the flyer service it would draw from can't be had.
 * Only the members the app calls.
 */
package com.flipp.flyerkit;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FlyerView extends FrameLayout {

    /** An area of the flyer that reacts to taps. */
    public interface TapAnnotation {
        RectF getTapRect();
    }

    /** A drawable shown over an area of the flyer. */
    public interface BadgeAnnotation {
        RectF getBadgeRect();

        Drawable getBadgeDrawable();
    }

    /** Receives the flyer's load state and gestures. */
    public interface FlyerViewListener {
        void onFlyerLoading(FlyerView view);

        void onFlyerLoaded(FlyerView view);

        void onFlyerLoadError(FlyerView view, Exception e);

        void onSingleTap(FlyerView view, TapAnnotation annotation, int x, int y);

        void onDoubleTap(FlyerView view, TapAnnotation annotation, int x, int y);

        void onLongPress(FlyerView view, TapAnnotation annotation, int x, int y);

        void onScroll(FlyerView view);
    }

    private FlyerViewListener listener;
    private List<TapAnnotation> tapAnnotations = new ArrayList<>();
    private List<BadgeAnnotation> badgeAnnotations = new ArrayList<>();
    private List<RectF> highlightAnnotations = new ArrayList<>();
    private final RectF visibleRect = new RectF();
    private final PointF contentSize = new PointF();

    public FlyerView(Context context) {
        super(context);
    }

    public FlyerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlyerViewListener(FlyerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Starts loading a flyer; with no flyer service to draw from, the listener hears of the failure
     * afterwards, on the main thread, as a load that ends.
     */
    public void setFlyerId(final int flyerId, String accessToken, String apiHost, String apiVersion) {
        if (listener != null) {
            listener.onFlyerLoading(this);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFlyerLoadError(FlyerView.this,
                                new IllegalStateException("no flyer service for flyer " + flyerId));
                    }
                }
            });
        }
    }

    public void setTapAnnotations(List<? extends TapAnnotation> annotations) {
        tapAnnotations = annotations == null ? new ArrayList<TapAnnotation>() : new ArrayList<TapAnnotation>(annotations);
    }

    public List<TapAnnotation> getTapAnnotations() {
        return tapAnnotations;
    }

    public void setBadgeAnnotations(List<? extends BadgeAnnotation> annotations) {
        badgeAnnotations = annotations == null ? new ArrayList<BadgeAnnotation>() : new ArrayList<BadgeAnnotation>(annotations);
    }

    public void setHighlightAnnotations(List<RectF> rects) {
        highlightAnnotations = rects == null ? new ArrayList<RectF>() : new ArrayList<>(rects);
    }

    public RectF getVisibleRect() {
        return visibleRect;
    }

    public PointF getContentSize() {
        return contentSize;
    }

    public void zoomToRect(RectF rect, boolean animated) {
        visibleRect.set(rect);
    }
}
