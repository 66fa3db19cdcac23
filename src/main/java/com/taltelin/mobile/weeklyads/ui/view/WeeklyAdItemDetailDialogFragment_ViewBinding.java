/*
 * Looks up each of the fragment's ten bound views by id in the inflated layout and stores it in
 * the matching field, and unbind reverses this by setting the same fields back to null.
 * ButterKnife.bind in the fragment's onCreateView creates one of these and returns it as the
 * Unbinder that onDestroyView later calls.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.MultiLineEditTextWithCharCount;
import com.taltelin.mobile.components.product_stepper.ProductStepperView;

public class WeeklyAdItemDetailDialogFragment_ViewBinding implements Unbinder {
  private WeeklyAdItemDetailDialogFragment target;

  @UiThread
  public WeeklyAdItemDetailDialogFragment_ViewBinding(WeeklyAdItemDetailDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error; every field here uses it, so a layout
    // lacking any of the ten ids fails at bind time.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.weekly_ad_item_image, "field 'itemImage'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.weekly_ad_item_title, "field 'itemTitle'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.weekly_ad_item_fine_print, "field 'itemDescription'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.weekly_ad_item_price, "field 'itemPrice'", TextView.class);
    target.itemAvailability = Utils.findRequiredViewAsType(source, R.id.weekly_ad_item_availability, "field 'itemAvailability'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login'", Button.class);
    target.itemCategory = Utils.findRequiredViewAsType(source, R.id.item_category_text, "field 'itemCategory'", TextView.class);
    target.itemNotes = Utils.findRequiredViewAsType(source, R.id.item_detail_notes, "field 'itemNotes'", MultiLineEditTextWithCharCount.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.weekly_ad_item_details_container, "field 'detailsContainer'", ViewGroup.class);
    target.stepperView = Utils.findRequiredViewAsType(source, R.id.product_stepper_view, "field 'stepperView'", ProductStepperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyAdItemDetailDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again; each
    // onCreateView makes a fresh binding, so one unbind per onDestroyView is expected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here until the next bind, any use of these fields on the fragment sees null.
    target.itemImage = null;
    target.itemTitle = null;
    target.itemDescription = null;
    target.itemPrice = null;
    target.itemAvailability = null;
    target.login = null;
    target.itemCategory = null;
    target.itemNotes = null;
    target.detailsContainer = null;
    target.stepperView = null;
  }
}
