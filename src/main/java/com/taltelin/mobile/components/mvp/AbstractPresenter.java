package com.taltelin.mobile.components.mvp;

import android.support.annotation.Nullable;

/**
 * Base of the app's MVP presenters: holds the attached view between attachView and detachView and
 * tells the subclass through onViewAttached and onViewDetached.
 *
 * @param <V> the view contract the presenter drives
 */
public abstract class AbstractPresenter<V> {

    @Nullable
    private V view;

    /**
     * Attaches the view and calls onViewAttached.
     */
    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    /**
     * Calls onViewDetached while the view is still there, then drops it.
     */
    public void detachView() {
        if (view != null) {
            onViewDetached();
        }
        view = null;
    }

    /**
     * @return the attached view, or null when none is attached
     */
    @Nullable
    public V getView() {
        return view;
    }

    /**
     * @return the attached view
     * @throws IllegalStateException when no view is attached
     */
    public V getViewOrThrow() {
        if (view == null) {
            throw new IllegalStateException("No view is attached to " + getClass().getSimpleName());
        }
        return view;
    }

    /**
     * Same as getViewOrThrow.
     */
    public V requireView() {
        return getViewOrThrow();
    }

    protected void onViewAttached() {
    }

    protected void onViewDetached() {
    }
}
