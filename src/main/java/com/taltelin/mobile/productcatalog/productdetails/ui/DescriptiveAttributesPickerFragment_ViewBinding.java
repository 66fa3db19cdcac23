/*
 * Finds the attribute displayer, the add-to-cart button and the attribute text inside the source
 * view, stores them in the fragment, and sends button clicks to addToCartClickButton; unbind
 * reverses all of this.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public final class DescriptiveAttributesPickerFragment_ViewBinding implements Unbinder {
  private DescriptiveAttributesPickerFragment target;

  /**
   * Keeps the button apart from the target so unbind can still detach its listener after the
   * target reference is dropped.
   */
  private View view2131427448;

  @UiThread
  public DescriptiveAttributesPickerFragment_ViewBinding(
      final DescriptiveAttributesPickerFragment target, View source) {
    this.target = target;

    View view;
    target.productCardDescriptiveAttributesDisplayer = Utils.findRequiredViewAsType(source, R.id.product_card_descriptive_attributes_displayer, "field 'productCardDescriptiveAttributesDisplayer'", DescriptiveAttributeDisplayer.class);
    // One lookup serves both the field and the click method, and the message names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'addToCartBtn' and method 'addToCartClickButton'");
    target.addToCartBtn = Utils.castView(view, R.id.add_to_cart_btn, "field 'addToCartBtn'", Button.class);
    view2131427448 = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addToCartClickButton();
      }
    });
    target.descriptiveAttributesText = Utils.findRequiredViewAsType(source, R.id.descriptive_attributes_text, "field 'descriptiveAttributesText'", TextView.class);
  }

  @Override
  public final void unbind() {
    DescriptiveAttributesPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productCardDescriptiveAttributesDisplayer = null;
    target.addToCartBtn = null;
    target.descriptiveAttributesText = null;

    // Clearing the listener drops the anonymous class, which captures the fragment.
    view2131427448.setOnClickListener(null);
    view2131427448 = null;
  }
}
