/*
 * Binds the favorites fragment's list, empty-state container and two header text fields to views
 * under a given root, and clears them on unbind. A missing or mistyped view stops binding with an
 * exception.
 */
package com.taltelin.mobile.favorites.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment target;

    /**
     * There is no one-argument form here, so the caller must pass the fragment's inflated view as
     * the source.
     */
    @UiThread
    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
        this.target = target;

        target.favoritesRecyclerView = Utils.findRequiredViewAsType(source, R.id.favorites_list, "field 'favoritesRecyclerView'", RecyclerView.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.favorites_list_empty_container, "field 'mEmptyViewContainer'", LinearLayout.class);
        target.headerText1 = Utils.findRequiredViewAsType(source, R.id.headerText1, "field 'headerText1'", TextView.class);
        target.headerText2 = Utils.findRequiredViewAsType(source, R.id.headerText2, "field 'headerText2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoritesFragment target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.favoritesRecyclerView = null;
        target.mEmptyViewContainer = null;
        target.headerText1 = null;
        target.headerText2 = null;
    }
}
