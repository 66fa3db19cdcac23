/*
 * Binds the loading-row layout to three view references: a container, a progress bar and a message
 * text. The constructor, reached directly or through the static inflate and bind methods, resolves
 * the views once through mapBindings. The layout has no bound variables and no observed fields, so
 * the rebind cycle only sets and clears the single dirty flag and never changes a view.
 */
package com.taltelin.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltelin.mobile.R;

public class RecipesNetworkStateItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps the two views that have ids to slots 1 and 2 of the bindings array; slot 0 is the
        // root, which is found by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipes_item_progress_bar, 1);
        sViewsWithIds.put(R.id.recipes_item_loading_message, 2);
    }
    
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
     * invalidateAll then narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout myRecipesLoaderItemContainer;
    @NonNull
    public final TextView recipesItemLoadingMessage;
    @NonNull
    public final ProgressBar recipesItemProgressBar;
    
    public RecipesNetworkStateItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 tells the base class there are no observable fields to register, so onFieldChange
        // below has nothing to report.
        super(bindingComponent, root, 0);
        // Resolves 3 slots from the inflated tree; the casts below depend on this index order (0
        // root, 1 progress bar, 2 message).
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, RecipesNetworkStateItemBinding.sIncludes, RecipesNetworkStateItemBinding.sViewsWithIds);
        this.myRecipesLoaderItemContainer = (LinearLayout)bindings[0];
        // The root was located by its tag, which is cleared once read; the two children were
        // located by id through sViewsWithIds.
        this.myRecipesLoaderItemContainer.setTag(null);
        this.recipesItemLoadingMessage = (TextView)bindings[2];
        this.recipesItemProgressBar = (ProgressBar)bindings[1];
        this.setRootTag(root);
        // Schedules the first executeBindings; hasPendingBindings reports true until it has run.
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
        // Accepts any variable id without storing anything, since no variable feeds this layout.
        return true;
    }
    
    @Override
    protected void executeBindings() {
        // No view reads any value here, so clearing the flag is the whole rebind.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static RecipesNetworkStateItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RecipesNetworkStateItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (RecipesNetworkStateItemBinding)DataBindingUtil.inflate(inflater, R.layout.recipes_network_state_item, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static RecipesNetworkStateItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RecipesNetworkStateItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.recipes_network_state_item, null, false), bindingComponent);
    }
    
    @NonNull
    public static RecipesNetworkStateItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RecipesNetworkStateItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root's tag names the layout that was inflated; a view from another layout, or one
        // with no tag, throws here before the constructor's casts could fail.
        if (!"layout/recipes_network_state_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipesNetworkStateItemBinding(bindingComponent, view);
    }
}
