package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A {@link SwipeRefreshLayout} under a collapsing {@link AppBarLayout}: a pull starts a refresh
 * only while the app bar is fully expanded, so pulling down to expand the bar does not refresh.
 */
public class AppBarSwipeRefreshLayout extends SwipeRefreshLayout
        implements AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBarLayout;
    private boolean appBarExpanded = true;

    public AppBarSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AppBarSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        appBarLayout = findAppBar(getParent());
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
            appBarLayout = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        appBarExpanded = verticalOffset == 0;
    }

    @Override
    public boolean canChildScrollUp() {
        return !appBarExpanded || super.canChildScrollUp();
    }

    /**
     * The app bar is a sibling of this layout or of one of its ancestors (in a CoordinatorLayout).
     */
    private static AppBarLayout findAppBar(ViewParent parent) {
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    return (AppBarLayout) child;
                }
            }
            parent = group.getParent();
        }
        return null;
    }
}
