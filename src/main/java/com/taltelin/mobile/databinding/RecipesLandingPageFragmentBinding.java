package com.taltelin.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltelin.mobile.R;

/**
 * Binding for the recipes landing page (RecipesHomeFragment): the recipes grid, the no-connection
 * message and the progress bar. It has no variables.
 */
public class RecipesLandingPageFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipes_container, 1);
        sViewsWithIds.put(R.id.no_connection_view, 2);
        sViewsWithIds.put(R.id.recipes_progress_bar, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView noConnectionView;
    @NonNull
    public final RecyclerView recipesContainer;
    @NonNull
    public final ProgressBar recipesProgressBar;

    public RecipesLandingPageFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, RecipesLandingPageFragmentBinding.sIncludes, RecipesLandingPageFragmentBinding.sViewsWithIds);
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.recipesContainer = (RecyclerView)bindings[1];
        this.noConnectionView = (TextView)bindings[2];
        this.recipesProgressBar = (ProgressBar)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static RecipesLandingPageFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecipesLandingPageFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (RecipesLandingPageFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.recipes_landing_page_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecipesLandingPageFragmentBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecipesLandingPageFragmentBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if (!"layout/recipes_landing_page_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipesLandingPageFragmentBinding(bindingComponent, view);
    }
}
