/*
 * Binds the recipes_fragment_browse_alternatives layout to one RecipeIngredientProducts model and
 * shows that model's summary inside a formatted heading above a RecyclerView. setModel, or
 * setVariable with id 12, stores the model, sets dirty bit 0x1 and asks for a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings copies and clears the bits under the
 * object's lock. If either bit is set, it formats the alternatives_to_ingredient string with the
 * summary and writes the result into the heading. The RecyclerView is only exposed as a field; its
 * content is not set here.
 */
package com.taltelin.mobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;

public class RecipesFragmentBrowseAlternativesBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the RecyclerView is found by id. Slots 0 and 1 hold the tagged scroll container and
        // heading, giving three slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recipe_browse_alternatives_recycler_view, 2);
    }
    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation. The all-ones start is replaced by
     * 0x2 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.support.v4.widget.NestedScrollView nsvRecipeBrowseAlternativesContainer;
    @NonNull
    public final android.widget.TextView recipeBrowseAlternativesIngredientText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recipeBrowseAlternativesRecyclerView;
    // variables
    @Nullable
    private com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts mModel;

    public RecipesFragmentBrowseAlternativesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.nsvRecipeBrowseAlternativesContainer = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.nsvRecipeBrowseAlternativesContainer.setTag(null);
        this.recipeBrowseAlternativesIngredientText = (android.widget.TextView) bindings[1];
        this.recipeBrowseAlternativesIngredientText.setTag(null);
        this.recipeBrowseAlternativesRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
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
        // 12 is the same id that setModel reports through notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false, and a value of another type fails the
        // cast with a ClassCastException.
        if (12 == variableId) {
            setModel((com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts Model) {
        // The model is written before the flag is set under the lock. executeBindings takes the
        // same lock before reading mModel, so the scheduled pass sees the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for id 12, then schedules executeBindings
        // rather than running it now.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed, so there are no field changes to handle. Edits inside the
        // model reach the view only through another setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringRecipeStringValue = null;
        com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts model = mModel;

        // Either bit triggers the read. For example, right after construction the flags are 0x2,
        // and 0x2 & 0x3 = 2, so the heading is set even though the model is still null. After
        // setModel the flags become 0x1 and the mask matches again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.summary
                androidStringRecipeStringValue = model.getSummary();
            }


                // read @string/alternatives_to_ingredient
                androidStringRecipeStringValue = this.recipeBrowseAlternativesIngredientText.getResources().getString(R.string.alternatives_to_ingredient, androidStringRecipeStringValue);
        }
        // This check repeats the first mask, so the text is written exactly when it was
        // recomputed. When there is no model, a null summary is passed to getString as the format
        // argument.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeBrowseAlternativesIngredientText, androidStringRecipeStringValue);
        }
    }
    @NonNull
    public static RecipesFragmentBrowseAlternativesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentBrowseAlternativesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecipesFragmentBrowseAlternativesBinding>inflate(inflater, com.taltelin.mobile.R.layout.recipes_fragment_browse_alternatives, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecipesFragmentBrowseAlternativesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentBrowseAlternativesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taltelin.mobile.R.layout.recipes_fragment_browse_alternatives, null, false), bindingComponent);
    }
    @NonNull
    public static RecipesFragmentBrowseAlternativesBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipesFragmentBrowseAlternativesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/recipes_fragment_browse_alternatives_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecipesFragmentBrowseAlternativesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
