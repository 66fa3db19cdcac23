/*
 * Binds the recipes_fragment_directions layout to one Recipe model and exposes typed handles on
 * fifteen views. On each rebind it pushes the recipe's favorite flag, status and image URL into
 * the favorite button, the directions container and the recipe image. Changes enter through
 * setModel or setVariable with id 12, which set dirty bit 0x1, or through invalidateAll, which
 * sets 0x2; both ask for a rebind. executeBindings later copies the bits under the lock and, when
 * either is set, runs the three RecipesDataBindingAdapter calls. The other views, such as the
 * steps list, share button and guidelines, are only exposed as fields.
 */
package com.taltelin.mobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;

public class RecipesFragmentDirectionsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 hold the root and the three views with binding tags: the directions
        // container, the image and the favorite button. The eleven id-only views fill slots 4 to
        // 14, hence the size 15 in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_recipe_detail_directions_container, 4);
        sViewsWithIds.put(R.id.share_button, 5);
        sViewsWithIds.put(R.id.guideline_vert68, 6);
        sViewsWithIds.put(R.id.guideline_vert80, 7);
        sViewsWithIds.put(R.id.guideline_vert83, 8);
        sViewsWithIds.put(R.id.guideline_vert95, 9);
        sViewsWithIds.put(R.id.recipe_directions, 10);
        sViewsWithIds.put(R.id.recipe_directions_not_available, 11);
        sViewsWithIds.put(R.id.recipe_steps_container, 12);
        sViewsWithIds.put(R.id.recipes_progress_bar, 13);
        sViewsWithIds.put(R.id.empty_recipe_detail_txt, 14);
    }
    /**
     * Bit 0x1 means a new model and bit 0x2 a full invalidation. The all-ones start is narrowed to
     * 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clRecipeDetailDirectionsContainer;
    @NonNull
    public final android.widget.TextView emptyRecipeDetailTxt;
    @NonNull
    public final android.widget.ImageButton favoriteButton;
    @NonNull
    public final android.support.constraint.Guideline guidelineVert68;
    @NonNull
    public final android.support.constraint.Guideline guidelineVert80;
    @NonNull
    public final android.support.constraint.Guideline guidelineVert83;
    @NonNull
    public final android.support.constraint.Guideline guidelineVert95;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nsvRecipeDetailDirectionsContainer;
    @NonNull
    public final android.widget.TextView recipeDirections;
    @NonNull
    public final android.widget.LinearLayout recipeDirectionsContainer;
    @NonNull
    public final android.widget.TextView recipeDirectionsNotAvailable;
    @NonNull
    public final android.widget.ImageView recipeImage;
    @NonNull
    public final android.support.v7.widget.RecyclerView recipeStepsContainer;
    @NonNull
    public final android.widget.ProgressBar recipesProgressBar;
    @NonNull
    public final android.widget.ImageButton shareButton;
    // variables
    @Nullable
    private com.taltelin.mobile.recipes.ui.model.Recipe mModel;

    public RecipesFragmentDirectionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.clRecipeDetailDirectionsContainer = (android.support.constraint.ConstraintLayout) bindings[0];
        // Views tagged for binding have that tag cleared after lookup, while the views found by id
        // are not touched.
        this.clRecipeDetailDirectionsContainer.setTag(null);
        this.emptyRecipeDetailTxt = (android.widget.TextView) bindings[14];
        this.favoriteButton = (android.widget.ImageButton) bindings[3];
        this.favoriteButton.setTag(null);
        this.guidelineVert68 = (android.support.constraint.Guideline) bindings[6];
        this.guidelineVert80 = (android.support.constraint.Guideline) bindings[7];
        this.guidelineVert83 = (android.support.constraint.Guideline) bindings[8];
        this.guidelineVert95 = (android.support.constraint.Guideline) bindings[9];
        this.nsvRecipeDetailDirectionsContainer = (android.support.v4.widget.NestedScrollView) bindings[4];
        this.recipeDirections = (android.widget.TextView) bindings[10];
        this.recipeDirectionsContainer = (android.widget.LinearLayout) bindings[1];
        this.recipeDirectionsContainer.setTag(null);
        this.recipeDirectionsNotAvailable = (android.widget.TextView) bindings[11];
        this.recipeImage = (android.widget.ImageView) bindings[2];
        this.recipeImage.setTag(null);
        this.recipeStepsContainer = (android.support.v7.widget.RecyclerView) bindings[12];
        this.recipesProgressBar = (android.widget.ProgressBar) bindings[13];
        this.shareButton = (android.widget.ImageButton) bindings[5];
        // Stores this binding on the root view, then invalidateAll queues the first bind, so the
        // views get the default values even before a model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes id 12, the id that setModel announces, to setModel. A value of the wrong type
        // fails the cast, and other ids return false without changing anything.
        if (12 == variableId) {
            setModel((com.taltelin.mobile.recipes.ui.model.Recipe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.taltelin.mobile.recipes.ui.model.Recipe Model) {
        // The model is written before the locked flag update. executeBindings takes the same lock
        // before reading mModel, so the scheduled pass sees this model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public com.taltelin.mobile.recipes.ui.model.Recipe getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a Recipe reach the views only
        // through another setModel or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setModel during the bind sets 0x1
            // again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelFavorite = false;
        java.lang.String modelStatus = null;
        java.lang.String modelRecipeImageUrl = null;
        com.taltelin.mobile.recipes.ui.model.Recipe model = mModel;

        // For example, construction leaves 0x2, and 0x2 & 0x3 = 2 runs this block with a null
        // model, so modelFavorite stays false and both strings stay null. After setModel the flags
        // hold 0x1 and the values come from the recipe.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.status
                modelStatus = model.getStatus();
                // read model.recipeImageUrl
                modelRecipeImageUrl = model.getRecipeImageUrl();
                // read model.favorite
                modelFavorite = model.getFavorite();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three adapters get values read in the same pass. The image adapter also receives
            // the status and two drawables, the wide loader and the wide no-image asset, resolved
            // against the image view. Which of them is shown is decided inside
            // RecipesDataBindingAdapter.
            com.taltelin.mobile.recipes.ui.base.RecipesDataBindingAdapter.setFavoriteAsset(this.favoriteButton, modelFavorite);
            com.taltelin.mobile.recipes.ui.base.RecipesDataBindingAdapter.visibilityByStatus(this.recipeDirectionsContainer, modelStatus);
            com.taltelin.mobile.recipes.ui.base.RecipesDataBindingAdapter.loadImage(this.recipeImage, modelRecipeImageUrl, modelStatus, getDrawableFromResource(this.recipeImage, R.drawable.ic_recipes_loader_home_wide), getDrawableFromResource(this.recipeImage, R.drawable.recipes_no_image_wide));
        }
    }
    @NonNull
    public static RecipesFragmentDirectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentDirectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecipesFragmentDirectionsBinding>inflate(inflater, com.taltelin.mobile.R.layout.recipes_fragment_directions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecipesFragmentDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentDirectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params are applied; bind then checks
        // the root's tag.
        return bind(inflater.inflate(com.taltelin.mobile.R.layout.recipes_fragment_directions, null, false), bindingComponent);
    }
    @NonNull
    public static RecipesFragmentDirectionsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentDirectionsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's marker, throwing a RuntimeException that
        // includes the tag it found.
        if (!"layout/recipes_fragment_directions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipesFragmentDirectionsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
