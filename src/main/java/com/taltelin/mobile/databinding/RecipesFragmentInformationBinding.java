package com.taltelin.mobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;

/**
 * Binding for recipes_fragment_information; shows a Recipe's image, favorite state, headline,
 * difficulty, serves, description and ingredient count.
 */
public class RecipesFragmentInformationBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_recipe_information_container, 8);
        sViewsWithIds.put(R.id.recipes_information_container, 9);
        sViewsWithIds.put(R.id.recipe_information_txt, 10);
        sViewsWithIds.put(R.id.recipe_total_time_text, 11);
        sViewsWithIds.put(R.id.recipe_ingredients_container, 12);
        sViewsWithIds.put(R.id.recipes_shop_ingredients_bottom_bar, 13);
        sViewsWithIds.put(R.id.recipes_shop_ingredients_button, 14);
        sViewsWithIds.put(R.id.empty_recipe_detail_txt, 15);
        sViewsWithIds.put(R.id.recipes_progress_bar, 16);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clRecipeInformationContainer;
    @NonNull
    public final android.widget.TextView emptyRecipeDetailTxt;
    @NonNull
    public final android.widget.ImageButton favoriteButton;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nsvRecipeInformationContainer;
    @NonNull
    public final android.widget.TextView recipeDescription;
    @NonNull
    public final android.widget.TextView recipeDifficultyText;
    @NonNull
    public final android.widget.TextView recipeHeadlineText;
    @NonNull
    public final android.widget.ImageView recipeImage;
    @NonNull
    public final android.widget.TextView recipeInformationTxt;
    @NonNull
    public final android.support.v7.widget.RecyclerView recipeIngredientsContainer;
    @NonNull
    public final android.widget.TextView recipeIngredientsText;
    @NonNull
    public final android.widget.TextView recipeTotalServesText;
    @NonNull
    public final android.widget.TextView recipeTotalTimeText;
    @NonNull
    public final android.widget.LinearLayout recipesInformationContainer;
    @NonNull
    public final android.widget.ProgressBar recipesProgressBar;
    @NonNull
    public final android.widget.FrameLayout recipesShopIngredientsBottomBar;
    @NonNull
    public final android.widget.Button recipesShopIngredientsButton;
    // variables
    @Nullable
    private com.taltelin.mobile.recipes.ui.model.Recipe mModel;

    public RecipesFragmentInformationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots: 0 root, 1 to 7 the bound views, 8 to 16 the id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.clRecipeInformationContainer = (android.support.constraint.ConstraintLayout) bindings[0];
        this.clRecipeInformationContainer.setTag(null);
        this.recipeImage = (android.widget.ImageView) bindings[1];
        this.recipeImage.setTag(null);
        this.favoriteButton = (android.widget.ImageButton) bindings[2];
        this.favoriteButton.setTag(null);
        this.recipeHeadlineText = (android.widget.TextView) bindings[3];
        this.recipeHeadlineText.setTag(null);
        this.recipeDifficultyText = (android.widget.TextView) bindings[4];
        this.recipeDifficultyText.setTag(null);
        this.recipeTotalServesText = (android.widget.TextView) bindings[5];
        this.recipeTotalServesText.setTag(null);
        this.recipeDescription = (android.widget.TextView) bindings[6];
        this.recipeDescription.setTag(null);
        this.recipeIngredientsText = (android.widget.TextView) bindings[7];
        this.recipeIngredientsText.setTag(null);
        this.nsvRecipeInformationContainer = (android.support.v4.widget.NestedScrollView) bindings[8];
        this.recipesInformationContainer = (android.widget.LinearLayout) bindings[9];
        this.recipeInformationTxt = (android.widget.TextView) bindings[10];
        this.recipeTotalTimeText = (android.widget.TextView) bindings[11];
        this.recipeIngredientsContainer = (android.support.v7.widget.RecyclerView) bindings[12];
        this.recipesShopIngredientsBottomBar = (android.widget.FrameLayout) bindings[13];
        this.recipesShopIngredientsButton = (android.widget.Button) bindings[14];
        this.emptyRecipeDetailTxt = (android.widget.TextView) bindings[15];
        this.recipesProgressBar = (android.widget.ProgressBar) bindings[16];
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

    /**
     * Variable id 12 is "model", the same id used in the other bindings here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.taltelin.mobile.recipes.ui.model.Recipe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.taltelin.mobile.recipes.ui.model.Recipe Model) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelFavorite = false;
        java.lang.String modelStatus = null;
        java.lang.String modelRecipeImageUrl = null;
        java.lang.String modelHeadline = null;
        java.lang.String modelDescription = null;
        java.lang.String androidStringRecipeDifficultyModelDifficulty = null;
        java.lang.String androidStringRecipeServesModelServes = null;
        java.lang.String androidStringRecipeIngredientsModelIngredientsSize = null;
        com.taltelin.mobile.recipes.ui.model.Recipe model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.status
                modelStatus = model.getStatus();
                // read model.recipeImageUrl
                modelRecipeImageUrl = model.getRecipeImageUrl();
                // read model.favorite
                modelFavorite = model.getFavorite();
                // read model.headline
                modelHeadline = model.getHeadline();
                // read model.description
                modelDescription = model.getDescription();
                // read @string/recipe_difficulty, @string/recipe_serves, @string/recipe_ingredients
                androidStringRecipeDifficultyModelDifficulty = this.recipeDifficultyText.getResources().getString(R.string.recipe_difficulty, model.getDifficulty());
                androidStringRecipeServesModelServes = this.recipeTotalServesText.getResources().getString(R.string.recipe_serves, model.getServes());
                androidStringRecipeIngredientsModelIngredientsSize = this.recipeIngredientsText.getResources().getString(R.string.recipe_ingredients, model.getIngredients().size());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.taltelin.mobile.recipes.ui.base.RecipesDataBindingAdapter.setFavoriteAsset(this.favoriteButton, modelFavorite);
            com.taltelin.mobile.recipes.ui.base.RecipesDataBindingAdapter.loadImage(this.recipeImage, modelRecipeImageUrl, modelStatus, getDrawableFromResource(this.recipeImage, R.drawable.ic_recipes_loader_home_wide), getDrawableFromResource(this.recipeImage, R.drawable.recipes_no_image_wide));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeHeadlineText, modelHeadline);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeDifficultyText, androidStringRecipeDifficultyModelDifficulty);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeTotalServesText, androidStringRecipeServesModelServes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeDescription, modelDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeIngredientsText, androidStringRecipeIngredientsModelIngredientsSize);
        }
    }
    @NonNull
    public static RecipesFragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecipesFragmentInformationBinding>inflate(inflater, com.taltelin.mobile.R.layout.recipes_fragment_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecipesFragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taltelin.mobile.R.layout.recipes_fragment_information, null, false), bindingComponent);
    }
    @NonNull
    public static RecipesFragmentInformationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentInformationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/recipes_fragment_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipesFragmentInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
