/*
 * Connects a ProductStepperView to the views inside a layout. The constructor looks up each
 * required child by id and stores it in the target's fields. It attaches debounced click listeners
 * that forward to the target's handler methods for the add, increment and decrement controls of
 * the cart, collection and list. It also loads the target's label and accessibility strings from
 * resources. unbind reverses the view part of that work and works only once; a second call throws,
 * and the target must not rely on its bound view fields afterwards.
 */
package com.taltelin.mobile.components.product_stepper;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ProductStepperView_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can clear the target's fields; it is set to null there, which is how
   * unbind detects a repeated call.
   */
  private ProductStepperView target;

  /**
   * Each of these nine fields keeps one clicked view so unbind can detach its listener; they match
   * the nine setOnClickListener calls in the constructor, in the same order.
   */
  private View view2131427448;

  private View view2131427450;

  private View view2131427451;

  private View view2131428471;

  private View view2131428472;

  private View view2131428473;

  private View view2131427961;

  private View view2131427962;

  private View view2131427963;

  @UiThread
  public ProductStepperView_ViewBinding(ProductStepperView target) {
    // Uses the view itself as the lookup root, so every id below must belong to one of the
    // target's own descendants.
    this(target, target);
  }

  @UiThread
  public ProductStepperView_ViewBinding(final ProductStepperView target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click listener, carrying it from lookup to
    // cast to listener.
    View view;
    // findRequiredView throws IllegalStateException, naming the field in its message, when the id
    // is missing, so a layout lacking any of these ids fails here instead of leaving a null field.
    target.addCartContainer = Utils.findRequiredView(source, R.id.add_cart_container, "field 'addCartContainer'");
    target.addCollectionContainer = Utils.findRequiredView(source, R.id.add_collection_container, "field 'addCollectionContainer'");
    target.addListContainer = Utils.findRequiredView(source, R.id.add_list_container, "field 'addListContainer'");
    view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'addToCartBtn' and method 'addToCartBtnOnClickListener'");
    // castView checks the view's class and throws, naming the field, if it is not a Button.
    target.addToCartBtn = Utils.castView(view, R.id.add_to_cart_btn, "field 'addToCartBtn'", Button.class);
    view2131427448 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after a
    // handled click, so a fast double tap runs addToCartBtnOnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCartBtnOnClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_collection_btn, "field 'addToCollectionBtn' and method 'addToCollectionBtnOnClickListener'");
    target.addToCollectionBtn = Utils.castView(view, R.id.add_to_collection_btn, "field 'addToCollectionBtn'", Button.class);
    view2131427450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCollectionBtnOnClickListener();
      }
    });
    target.inCartContainer = Utils.findRequiredView(source, R.id.in_cart_container, "field 'inCartContainer'");
    target.inCollectionContainer = Utils.findRequiredView(source, R.id.in_collection_container, "field 'inCollectionContainer'");
    // findRequiredViewAsType does lookup and TextView cast in one call, since these views need no
    // listener.
    target.cartQuantityText = Utils.findRequiredViewAsType(source, R.id.cart_quantity_text, "field 'cartQuantityText'", TextView.class);
    target.collectionQuantityText = Utils.findRequiredViewAsType(source, R.id.collection_quantity_text, "field 'collectionQuantityText'", TextView.class);
    target.inListContainer = Utils.findRequiredView(source, R.id.in_list_container, "field 'inListContainer'");
    target.listQuantityText = Utils.findRequiredViewAsType(source, R.id.list_quantity_text, "field 'listQuantityText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_list_btn, "field 'addToListBtn' and method 'addToListBtnOnClickListener'");
    target.addToListBtn = Utils.castView(view, R.id.add_to_list_btn, "field 'addToListBtn'", Button.class);
    view2131427451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToListBtnOnClickListener();
      }
    });
    // The increment and decrement controls are cast to ImageButton, while the three add controls
    // are Buttons.
    view = Utils.findRequiredView(source, R.id.increment_cart_btn, "field 'cartIncrementBtn' and method 'cartIncrementBtnOnClickListener'");
    target.cartIncrementBtn = Utils.castView(view, R.id.increment_cart_btn, "field 'cartIncrementBtn'", ImageButton.class);
    view2131428471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cartIncrementBtnOnClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.increment_collection_btn, "field 'collectionIncrementBtn' and method 'collectionIncrementBtnOnClickListener'");
    target.collectionIncrementBtn = Utils.castView(view, R.id.increment_collection_btn, "field 'collectionIncrementBtn'", ImageButton.class);
    view2131428472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionIncrementBtnOnClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.increment_list_btn, "field 'listIncrementBtn' and method 'listIncrementBtnOnClickListener'");
    target.listIncrementBtn = Utils.castView(view, R.id.increment_list_btn, "field 'listIncrementBtn'", ImageButton.class);
    view2131428473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listIncrementBtnOnClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.decrement_cart_btn, "field 'cartDecrementBtn' and method 'cartDecrementBtnOnClickListener'");
    target.cartDecrementBtn = Utils.castView(view, R.id.decrement_cart_btn, "field 'cartDecrementBtn'", ImageButton.class);
    view2131427961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cartDecrementBtnOnClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.decrement_collection_btn, "field 'collectionDecrementBtn' and method 'collectionDecrementBtnOnClickListener'");
    target.collectionDecrementBtn = Utils.castView(view, R.id.decrement_collection_btn, "field 'collectionDecrementBtn'", ImageButton.class);
    view2131427962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionDecrementBtnOnClickListener();
      }
    });
    // The list decrement view gets only a click listener: the target has no field for it, so
    // unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.decrement_list_btn, "method 'listDecrementBtnOnClickListener'");
    view2131427963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listDecrementBtnOnClickListener();
      }
    });

    // Strings come from the source view's context, so they follow its configuration such as
    // locale; they are assigned only here and are not reloaded if the configuration later changes.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.addToListString = res.getString(R.string.common_add_to_list);
    target.addToOrderButtonText = res.getString(R.string.common_add_to_order);
    target.addToCartBtnString = res.getString(R.string.add_to_cart);
    target.addToCollectionBtnString = res.getString(R.string.add_to_weekly_items);
    target.listQuantityString = res.getString(R.string.common_quantity_in_list);
    target.itemInOrderString = res.getString(R.string.common_item_in_order);
    target.cartQuantityString = res.getString(R.string.common_quantity_in_cart);
    target.collectionQuantityString = res.getString(R.string.common_quantity_in_weekly_items);
    target.adaAddToList = res.getString(R.string.ada_common_add_to_list);
    target.adaAddedToList = res.getString(R.string.ada_common_added_to_list);
    target.adaInCart = res.getString(R.string.ada_common_in_cart);
    target.adaInCollection = res.getString(R.string.ada_common_in_collection);
    target.adaInOrder = res.getString(R.string.ada_common_in_order);
    target.adaInList = res.getString(R.string.ada_common_in_list);
    target.adaAddToOrder = res.getString(R.string.ada_common_add_to_order);
    target.adaDecreaseOrder = res.getString(R.string.ada_common_decrement_order);
    target.adaIncreaseOrder = res.getString(R.string.ada_common_increment_order);
  }

  /**
   * Works in three steps: drop the target reference so a second call throws, set each bound view
   * field on the target to null, then detach every click listener and drop the stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductStepperView target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields loaded in the constructor are left in place; only view references are
    // cleared.
    target.addCartContainer = null;
    target.addCollectionContainer = null;
    target.addListContainer = null;
    target.addToCartBtn = null;
    target.addToCollectionBtn = null;
    target.inCartContainer = null;
    target.inCollectionContainer = null;
    target.cartQuantityText = null;
    target.collectionQuantityText = null;
    target.inListContainer = null;
    target.listQuantityText = null;
    target.addToListBtn = null;
    target.cartIncrementBtn = null;
    target.collectionIncrementBtn = null;
    target.listIncrementBtn = null;
    target.cartDecrementBtn = null;
    target.collectionDecrementBtn = null;

    // Removing the listener stops a click arriving after unbind from reaching the target's
    // handler.
    view2131427448.setOnClickListener(null);
    view2131427448 = null;
    view2131427450.setOnClickListener(null);
    view2131427450 = null;
    view2131427451.setOnClickListener(null);
    view2131427451 = null;
    view2131428471.setOnClickListener(null);
    view2131428471 = null;
    view2131428472.setOnClickListener(null);
    view2131428472 = null;
    view2131428473.setOnClickListener(null);
    view2131428473 = null;
    view2131427961.setOnClickListener(null);
    view2131427961 = null;
    view2131427962.setOnClickListener(null);
    view2131427962 = null;
    view2131427963.setOnClickListener(null);
    view2131427963 = null;
  }
}
