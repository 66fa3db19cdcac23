package com.taltelin.mobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;

/**
 * Binding for recipes_fragment_shop_ingredients; shows a Recipe's headline and serves above its
 * ingredient products.
 */
public class RecipesFragmentShopIngredientsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_recipe_shop_ingredients_container, 3);
        sViewsWithIds.put(R.id.recipe_shop_ingredients_recycler_view, 4);
        sViewsWithIds.put(R.id.empty_shop_ingredients_text, 5);
        sViewsWithIds.put(R.id.recipes_progress_bar, 6);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clRecipeShopIngredientsContainer;
    @NonNull
    public final android.widget.TextView emptyShopIngredientsText;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nsvRecipeShopIngredientsContainer;
    @NonNull
    public final android.widget.TextView recipeShopIngredientsHeadlineText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recipeShopIngredientsRecyclerView;
    @NonNull
    public final android.widget.TextView recipeShopIngredientsServesText;
    @NonNull
    public final android.widget.ProgressBar recipesProgressBar;
    // variables
    @Nullable
    private com.taltelin.mobile.recipes.ui.model.Recipe mModel;

    public RecipesFragmentShopIngredientsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 root, 1 and 2 the bound views, 3 to 6 the id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clRecipeShopIngredientsContainer = (android.support.constraint.ConstraintLayout) bindings[0];
        this.clRecipeShopIngredientsContainer.setTag(null);
        this.recipeShopIngredientsHeadlineText = (android.widget.TextView) bindings[1];
        this.recipeShopIngredientsHeadlineText.setTag(null);
        this.recipeShopIngredientsServesText = (android.widget.TextView) bindings[2];
        this.recipeShopIngredientsServesText.setTag(null);
        this.nsvRecipeShopIngredientsContainer = (android.support.v4.widget.NestedScrollView) bindings[3];
        this.recipeShopIngredientsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.emptyShopIngredientsText = (android.widget.TextView) bindings[5];
        this.recipesProgressBar = (android.widget.ProgressBar) bindings[6];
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
        java.lang.String modelHeadline = null;
        java.lang.String androidStringRecipeServesModelServes = null;
        com.taltelin.mobile.recipes.ui.model.Recipe model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.headline
                modelHeadline = model.getHeadline();
                // read @string/recipe_serves
                androidStringRecipeServesModelServes = this.recipeShopIngredientsServesText.getResources().getString(R.string.recipe_serves, model.getServes());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeShopIngredientsHeadlineText, modelHeadline);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeShopIngredientsServesText, androidStringRecipeServesModelServes);
        }
    }
    @NonNull
    public static RecipesFragmentShopIngredientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentShopIngredientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecipesFragmentShopIngredientsBinding>inflate(inflater, com.taltelin.mobile.R.layout.recipes_fragment_shop_ingredients, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecipesFragmentShopIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentShopIngredientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taltelin.mobile.R.layout.recipes_fragment_shop_ingredients, null, false), bindingComponent);
    }
    @NonNull
    public static RecipesFragmentShopIngredientsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentShopIngredientsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/recipes_fragment_shop_ingredients_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipesFragmentShopIngredientsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
