/*
 * Ties the recipes_browse_all layout to a binding object with typed references to its root
 * BottomBar, its explore text and its browse-all button. The static inflate and bind methods all
 * lead to the constructor. The constructor looks up the views once, stores this binding on the
 * root and marks it dirty. No variables or expressions are bound, so the dirty flag only records
 * whether the queued rebind pass has run yet.
 */
package com.taltelin.mobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;

public class RecipesBrowseAllBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that carry no binding expression to slots in the bindings array.
        // Slot 0 is the root, so the explore text takes slot 1 and the button slot 2, matching the
        // casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.explore, 1);
        sViewsWithIds.put(R.id.recipes_home_browse_all, 2);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.TextView explore;
    @NonNull
    public final com.taltelin.mobile.components.bottom_bar.BottomBar recipesBrowseAllContainer;
    @NonNull
    public final android.widget.Button recipesHomeBrowseAll;

    public RecipesBrowseAllBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the size of the array: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.explore = (android.widget.TextView) bindings[1];
        this.recipesBrowseAllContainer = (com.taltelin.mobile.components.bottom_bar.BottomBar) bindings[0];
        this.recipesBrowseAllContainer.setTag(null);
        this.recipesHomeBrowseAll = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so nothing is stored and true is returned for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since nothing in this layout depends on data. After this,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static RecipesBrowseAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesBrowseAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecipesBrowseAllBinding>inflate(inflater, com.taltelin.mobile.R.layout.recipes_browse_all, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecipesBrowseAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesBrowseAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taltelin.mobile.R.layout.recipes_browse_all, null, false), bindingComponent);
    }
    @NonNull
    public static RecipesBrowseAllBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesBrowseAllBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, such as the root of a different
        // layout, with a RuntimeException that shows the tag it found.
        if (!"layout/recipes_browse_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipesBrowseAllBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
