/*
 * Binds the seven views of an onboarding item row into an item view holder and releases them
 * again. The constructor finds each view by id under the source view and stores it in the matching
 * holder field. unbind nulls the target first, so a second call throws, and then it clears every
 * field it set.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ShoppingListOnboardingItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShoppingListOnboardingItemsAdapter.ItemViewHolder target;

  @UiThread
  public ShoppingListOnboardingItemsAdapter$ItemViewHolder_ViewBinding(
      ShoppingListOnboardingItemsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing id throws and leaves the fields after it unset.
    target.background = Utils.findRequiredViewAsType(source, R.id.shopping_list_onboarding_row_background, "field 'background'", LinearLayout.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.shopping_list_onboarding_row_background_image, "field 'backgroundImage'", ImageView.class);
    // foreground and divider are fetched as plain View, so no type check applies to them, unlike
    // the other lookups.
    target.foreground = Utils.findRequiredView(source, R.id.shopping_list_onboarding_item_foreground, "field 'foreground'");
    target.foregroundContainer = Utils.findRequiredViewAsType(source, R.id.shopping_list_onboarding_item_foreground_container, "field 'foregroundContainer'", ViewGroup.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.shopping_list_onboarding_item_image, "field 'itemImage'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.shopping_list_onboarding_item_text, "field 'itemText'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingListOnboardingItemsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the check above.
    this.target = null;

    target.background = null;
    target.backgroundImage = null;
    target.foreground = null;
    target.foregroundContainer = null;
    target.itemImage = null;
    target.itemText = null;
    target.divider = null;
  }
}
