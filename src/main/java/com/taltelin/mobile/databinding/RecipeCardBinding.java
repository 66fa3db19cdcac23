/*
 * Fills a recipe card from a Recipe: the favorite button state, the headline, the image with
 * loading and fallback drawables, and an ingredient-count line built from a string resource.
 * setModel sets bit 0x1 and requests a rebind, and executeBindings then reads every displayed
 * property at once and pushes each to its view. The Recipe is not observed, so changes inside it
 * only appear after setModel is called again or the binding is invalidated. The time text and the
 * two guidelines are exposed as views but never written here.
 */
package com.taltelin.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.recipes.ui.base.RecipesDataBindingAdapter;
import com.taltelin.mobile.recipes.ui.model.Recipe;

public class RecipeCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These three views are looked up by id instead of binding tag, so the constructor leaves
        // their tags untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipe_time_text, 5);
        sViewsWithIds.put(R.id.guideline_vert, 6);
        sViewsWithIds.put(R.id.guideline_hor, 7);
    }

    @NonNull
    public final ImageButton favImage;
    @NonNull
    public final Guideline guidelineHor;
    @NonNull
    public final Guideline guidelineVert;
    @NonNull
    public final CardView recipeCardContainer;
    @NonNull
    public final TextView recipeHeadlineText;
    @NonNull
    public final ImageView recipeImage;
    @NonNull
    public final TextView recipeIngredientsText;
    @NonNull
    public final TextView recipeTimeText;
    @Nullable
    private Recipe mModel;
    /**
     * 0x1 means the model was replaced and 0x2 means a full rebind. The field holds -1 until the
     * constructor narrows it.
     */
    private long mDirtyFlags = -1L;

    public RecipeCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed objects, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.favImage = (ImageButton) bindings[4];
        this.favImage.setTag(null);
        this.guidelineHor = (Guideline) bindings[7];
        this.guidelineVert = (Guideline) bindings[6];
        this.recipeCardContainer = (CardView) bindings[0];
        this.recipeCardContainer.setTag(null);
        this.recipeHeadlineText = (TextView) bindings[2];
        this.recipeHeadlineText.setTag(null);
        this.recipeImage = (ImageView) bindings[1];
        this.recipeImage.setTag(null);
        this.recipeIngredientsText = (TextView) bindings[3];
        this.recipeIngredientsText.setTag(null);
        this.recipeTimeText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which the single 0x3 mask in executeBindings already
            // covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 12 is accepted; any other id returns false.
        boolean variableSet = true;
        // 12: model
        if (12 == variableId) {
            setModel((Recipe) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable Recipe Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public Recipe getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every field notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the bits and clears them under the lock, so a setModel that arrives mid-pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String strings = null;
        java.lang.String modelStatus = null;
        java.lang.String modelRecipeImageUrl = null;
        boolean modelFavorite = false;
        int modelIngredientCount = 0;
        java.lang.String modelHeadline = null;
        com.taltelin.mobile.recipes.ui.model.Recipe model = mModel;

        // 0x3 covers both bits, so a new model or a full rebind refreshes every bound view
        // together.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model the defaults stand: not a favorite, null headline, null URL
                // and status, and a count of 0.
                if (model != null) {
                        // read model.status
                    modelStatus = model.getStatus();
                        // read model.ingredientCount
                    modelIngredientCount = model.getIngredientCount();
                        // read model.recipeImageUrl
                    modelRecipeImageUrl = model.getRecipeImageUrl();
                        // read model.favorite
                    modelFavorite = model.getFavorite();
                        // read model.headline
                    modelHeadline = model.getHeadline();
                }


                // The line is formatted even without a model. For example, a count of 5, or 0 when
                // there is no model, is boxed and passed as the single argument to the
                // recipe_ingredients format.
                strings = String.format(recipeIngredientsText.getResources().getString(R.string.recipe_ingredients), Integer.valueOf(modelIngredientCount));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            RecipesDataBindingAdapter.setFavoriteAsset(this.favImage, modelFavorite);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeHeadlineText, modelHeadline);
            // Passes the URL and status together with the loader and no-image drawables;
            // RecipesDataBindingAdapter.loadImage decides which one is shown.
            RecipesDataBindingAdapter.loadImage(this.recipeImage, modelRecipeImageUrl, modelStatus, getDrawableFromResource(recipeImage, R.drawable.ic_recipes_loader_home), getDrawableFromResource(recipeImage, R.drawable.recipes_no_image));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeIngredientsText, strings);
        }
    }

    @NonNull
    public static RecipeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecipeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecipeCardBinding) DataBindingUtil.<RecipeCardBinding>inflate(inflater, R.layout.recipe_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecipeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecipeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.recipe_card, null, false), bindingComponent);
    }

    @NonNull
    public static RecipeCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecipeCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view without this layout's binding tag before any casts in mapBindings happen.
        if (!"layout/recipe_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipeCardBinding(bindingComponent, view);
    }
}
