/*
 * Connects a ViewHolder's views to its inflated item layout through ButterKnife's Utils lookups
 * and clears them again on unbind. Its three fields sit on top of the parent binding, which
 * handles the shared product views.
 */
package com.taltelin.mobile.recipes.ui.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder_ViewBinding;

public final class RecipeShopIngredientsViewHolder_ViewBinding extends EnrichedProductViewHolder_ViewBinding {
  private RecipeShopIngredientsViewHolder target;

  @UiThread
  public RecipeShopIngredientsViewHolder_ViewBinding(RecipeShopIngredientsViewHolder target,
      View source) {
    // The parent binding runs first, so the inherited views are bound before this class adds its
    // own.
    super(target, source);

    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.recipe_ingredient_title_text, "field 'titleText'", TextView.class);
    target.browseAlternatives = Utils.findRequiredViewAsType(source, R.id.product_browse_alternatives_button, "field 'browseAlternatives'", Button.class);
    target.divider = Utils.findRequiredView(source, R.id.browse_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    RecipeShopIngredientsViewHolder target = this.target;
    // The target is nulled just below, so a second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.browseAlternatives = null;
    target.divider = null;

    // The parent is cleared last, after this class has released its own three views.
    super.unbind();
  }
}
