/*
 * Connects a payment card row's view holder to its radio button, logo image and three text views,
 * and detaches them again. The constructor finds each view by id under the row's root and assigns
 * it to the holder. unbind nulls the same five fields and the stored target.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class BillingInformationAdapter$BillingInfoViewHolder_ViewBinding implements Unbinder {
  private BillingInformationAdapter.BillingInfoViewHolder target;

  @UiThread
  public BillingInformationAdapter$BillingInfoViewHolder_ViewBinding(
      BillingInformationAdapter.BillingInfoViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field's name, so
    // the card layout must provide all five views.
    target.cardSelected = Utils.findRequiredViewAsType(source, R.id.pharmacy_select_payment_card_button, "field 'cardSelected'", RadioButton.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.pharmacy_payment_card_logo, "field 'cardImage'", ImageView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.pharmacy_payment_card_name, "field 'cardType'", TextView.class);
    target.cardLastFour = Utils.findRequiredViewAsType(source, R.id.pharmacy_payment_card_last_four, "field 'cardLastFour'", TextView.class);
    target.cardExpires = Utils.findRequiredViewAsType(source, R.id.pharmacy_payment_card_expires, "field 'cardExpires'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingInformationAdapter.BillingInfoViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSelected = null;
    target.cardImage = null;
    target.cardType = null;
    target.cardLastFour = null;
    target.cardExpires = null;
  }
}
