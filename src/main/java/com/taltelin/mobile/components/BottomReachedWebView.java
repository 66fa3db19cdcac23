package com.taltelin.mobile.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Tells a listener when the scroll position comes within a few pixels of the end of the page, and
 * remembers that it got there.
 */
public class BottomReachedWebView extends WebView {
    private boolean reachedBottom = false;

    /**
     * {@link BottomReachedListener} that handles callbacks for reaching the bottom of the
     * WebView
     */
    private BottomReachedListener listener;

    /**
     * Default constructor.
     * @see WebView#WebView(Context)
     */
    public BottomReachedWebView(Context context) {
        super(context);
    }

    /**
     * Secondary constructor for inflating views from XML.
     * @see WebView#WebView(Context, AttributeSet)
     */
    public BottomReachedWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Secondary constructor for inflating views from XML.
     * @see WebView#WebView(Context, AttributeSet, int)
     */
    public BottomReachedWebView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    /**
     * Sniffs out the scroll position when the view is scrolling inspecting the {@link WebView}'s
     * content height and when we hit the bottom tell the listener we hit the bottom.
     *
     * {@inheritDoc}
     */
    @Override
    protected void onScrollChanged(int scrollx, int scrolly, int oldx, int oldy) {
        // Content height is in CSS pixels, so it is scaled to view pixels before comparing with
        // the scroll offset. For example, 1000 at scale 1.5 gives 1500.
        int originalHeight = (int) Math.floor(getContentHeight() * getScale());
        // The bottom counts as reached once the visible bottom edge is within SCROLL_SLOP_FACTOR
        // scaled pixels of the content end. The callback fires on every scroll event that meets
        // this, not just the first.
        if (getHeight() + scrolly >=
                originalHeight - (SCROLL_SLOP_FACTOR * getScale())) {
            // This is set even while no listener exists, so a listener attached later is told.
            reachedBottom = true;
            if (listener != null) {
                listener.onScrollToBottom();
            }
        }
        super.onScrollChanged(scrollx, scrolly, oldx, oldy);
    }

    /**
     * Setter for {@link #listener} that also calls 'onScrollToBottom' if our {@link WebView}'s
     * content has been scrolled to the bottom
     *
     * @param bottomReachedListener listener to set
     */
    public void setBottomReachedListener(
            @NonNull BottomReachedListener bottomReachedListener) {
        this.listener = bottomReachedListener;
        // If the bottom was already reached, a listener set later still gets called once at once.
        if (reachedBottom) {
            listener.onScrollToBottom();
        }
    }

    /**
     * Application specific listener interface used for callbacks onScrollToBottom
     */
    public interface BottomReachedListener {
        /**
         * Callback for scrolling to the bottom
         */
        void onScrollToBottom();
    }

    /**
     * slop factor for reaching the bottom of the WebView so the view will reach the bottom
     * before we execute any action on scrolling to the bottom
     */
    public static final int SCROLL_SLOP_FACTOR = 5;
}
