/*
 * Binds the views of a store details layout to fields of a ShowStoreDetailsFragment, and later
 * clears them. The constructor looks up each id inside the given source view and casts the view to
 * the field's type. Construction fails if any id is missing. The source must therefore be an
 * already inflated layout that holds all these ids. unbind nulls the same fields and drops the
 * fragment reference. It may run only once per binding, after which the fragment holds none of the
 * old views.
 */
package com.taltelin.mobile.storelocator.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ShowStoreDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private ShowStoreDetailsFragment target;

  @UiThread
  public ShowStoreDetailsFragment_ViewBinding(ShowStoreDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is of another type. The quoted text names the field in that error message.
    target.setAsMyStoreIcon = Utils.findRequiredViewAsType(source, R.id.set_my_store, "field 'setAsMyStoreIcon'", ImageView.class);
    target.storeTypeIcon = Utils.findRequiredViewAsType(source, R.id.storeTypeIcon, "field 'storeTypeIcon'", ImageView.class);
    target.viewWeeklyAd = Utils.findRequiredViewAsType(source, R.id.quick_view_weeklyad_button, "field 'viewWeeklyAd'", LinearLayout.class);
    target.setAsMyStore = Utils.findRequiredViewAsType(source, R.id.quick_view_preferred_store_button, "field 'setAsMyStore'", LinearLayout.class);
    target.viewSaleItems = Utils.findRequiredViewAsType(source, R.id.quick_view_sale_items_button, "field 'viewSaleItems'", LinearLayout.class);
    target.storeServicesRowRoot = Utils.findRequiredViewAsType(source, R.id.store_details_store_services_information, "field 'storeServicesRowRoot'", LinearLayout.class);
    target.storeHoursLayoutRoot = Utils.findRequiredViewAsType(source, R.id.store_details_store_hours_area, "field 'storeHoursLayoutRoot'", LinearLayout.class);
    target.directionsButton = Utils.findRequiredViewAsType(source, R.id.quick_view_directions_button, "field 'directionsButton'", LinearLayout.class);
    target.deliveryCallout = Utils.findRequiredViewAsType(source, R.id.delivery_callout, "field 'deliveryCallout'", RelativeLayout.class);
    target.pickupCallout = Utils.findRequiredViewAsType(source, R.id.pickup_icon_callout, "field 'pickupCallout'", RelativeLayout.class);
    target.quickViewStoreName = Utils.findRequiredViewAsType(source, R.id.quick_view_store_name, "field 'quickViewStoreName'", TextView.class);
    target.quickViewStorePhone = Utils.findRequiredViewAsType(source, R.id.quick_view_store_phone, "field 'quickViewStorePhone'", TextView.class);
    target.quickViewStreetAddress = Utils.findRequiredViewAsType(source, R.id.quick_view_store_address_line, "field 'quickViewStreetAddress'", TextView.class);
    target.quickViewAddress2 = Utils.findRequiredViewAsType(source, R.id.quick_view_store_address_line2, "field 'quickViewAddress2'", TextView.class);
    target.pickupType = Utils.findRequiredViewAsType(source, R.id.pick_up_text, "field 'pickupType'", TextView.class);
    target.setAsMyStoreText = Utils.findRequiredViewAsType(source, R.id.quick_view_preferred_store_text, "field 'setAsMyStoreText'", TextView.class);
    // These plain findRequiredView lookups keep the View type, so getDirections, storePhoneArea
    // and pharmacyPhoneArea need no cast and may be any view class.
    target.getDirections = Utils.findRequiredView(source, R.id.store_details_get_directions, "field 'getDirections'");
    target.storePhoneArea = Utils.findRequiredView(source, R.id.store_details_store_phone_area, "field 'storePhoneArea'");
    target.storeNumber = Utils.findRequiredViewAsType(source, R.id.store_number, "field 'storeNumber'", TextView.class);
    target.pharmacyPhoneArea = Utils.findRequiredView(source, R.id.store_details_pharmacy_phone_area, "field 'pharmacyPhoneArea'");
    target.pharmacyHoursArea = Utils.findRequiredViewAsType(source, R.id.store_details_pharmacy_hours_area, "field 'pharmacyHoursArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on the copied reference turns a second unbind into an IllegalStateException.
    // Nulling the field before the reset leaves this binding unusable from this point on.
    ShowStoreDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment keeps no views of a
    // discarded layout. A field bound above must also be cleared here.
    target.setAsMyStoreIcon = null;
    target.storeTypeIcon = null;
    target.viewWeeklyAd = null;
    target.setAsMyStore = null;
    target.viewSaleItems = null;
    target.storeServicesRowRoot = null;
    target.storeHoursLayoutRoot = null;
    target.directionsButton = null;
    target.deliveryCallout = null;
    target.pickupCallout = null;
    target.quickViewStoreName = null;
    target.quickViewStorePhone = null;
    target.quickViewStreetAddress = null;
    target.quickViewAddress2 = null;
    target.pickupType = null;
    target.setAsMyStoreText = null;
    target.getDirections = null;
    target.storePhoneArea = null;
    target.storeNumber = null;
    target.pharmacyPhoneArea = null;
    target.pharmacyHoursArea = null;
  }
}
