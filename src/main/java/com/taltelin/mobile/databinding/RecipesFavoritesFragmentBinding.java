/*
 * Binds the recipes_favorites_fragment layout and exposes typed handles on the favorites list, the
 * empty-state container and texts, the sign-in area and button, and a progress bar. The
 * constructor resolves all eight views once and queues a rebind. The single data-driven step runs
 * in executeBindings. It hands the empty-state body text view to
 * RecipesDataBindingAdapter.changeCharToDrawable together with the favorites drawable and the
 * empty-favorites string resource. With no variables, that step runs after construction and again
 * only after invalidateAll.
 */
package com.taltelin.mobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;

public class RecipesFavoritesFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 belong to the root and the empty-state body, which carry binding tags.
        // Views found only by id fill slots 2 to 7, so the array size passed to mapBindings is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favorite_recipes_recycler_view, 2);
        sViewsWithIds.put(R.id.empty_favorite_recipes_container, 3);
        sViewsWithIds.put(R.id.empty_text_favorite_header, 4);
        sViewsWithIds.put(R.id.favorite_recipes_sign_in, 5);
        sViewsWithIds.put(R.id.recipes_sign_in_btn, 6);
        sViewsWithIds.put(R.id.recipes_progress_bar, 7);
    }
    /**
     * All bits stay set until invalidateAll in the constructor sets the value to 0x1, the one flag
     * this class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout emptyFavoriteRecipesContainer;
    @NonNull
    public final android.widget.TextView emptyTextFavoriteHeader;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView emtpyTextFavoriteBody;
    @NonNull
    public final android.support.v7.widget.RecyclerView favoriteRecipesRecyclerView;
    @NonNull
    public final android.widget.LinearLayout favoriteRecipesSignIn;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar recipesProgressBar;
    @NonNull
    public final android.widget.Button recipesSignInBtn;

    public RecipesFavoritesFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emptyFavoriteRecipesContainer = (android.support.constraint.ConstraintLayout) bindings[3];
        this.emptyTextFavoriteHeader = (android.widget.TextView) bindings[4];
        this.emtpyTextFavoriteBody = (android.support.v7.widget.AppCompatTextView) bindings[1];
        // Clears the binding tag that mapBindings used to find this view; the root in slot 0 is
        // cleared the same way below.
        this.emtpyTextFavoriteBody.setTag(null);
        this.favoriteRecipesRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.favoriteRecipesSignIn = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recipesProgressBar = (android.widget.ProgressBar) bindings[7];
        this.recipesSignInBtn = (android.widget.Button) bindings[6];
        // Stores this binding on the root view so it can be looked up from that view later.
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
     * No variables are declared, so any id is accepted and nothing is stored.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, then works from the copy. An invalidateAll
        // that arrives during binding therefore sets the flag again for a later pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 0x1 is set only by invalidateAll, so the adapter call runs once after construction
        // and once for each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            // The drawable is resolved through getDrawableFromResource on the body view and the
            // text through that view's own resources, so both follow that view's context.
            com.taltelin.mobile.recipes.ui.base.RecipesDataBindingAdapter.changeCharToDrawable(this.emtpyTextFavoriteBody, getDrawableFromResource(this.emtpyTextFavoriteBody, R.drawable.ic_favorites), "ic_favorites", this.emtpyTextFavoriteBody.getResources().getString(com.taltelin.mobile.R.string.empty_fav_string));
        }
    }
    @NonNull
    public static RecipesFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecipesFavoritesFragmentBinding>inflate(inflater, com.taltelin.mobile.R.layout.recipes_favorites_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecipesFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taltelin.mobile.R.layout.recipes_favorites_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static RecipesFavoritesFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFavoritesFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; any other view raises a
        // RuntimeException naming the tag it carried.
        if (!"layout/recipes_favorites_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipesFavoritesFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
