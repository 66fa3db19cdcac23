/*
 * Binds each annotated field of StoreIndicatorFragment to its view in an inflated layout, and
 * clears them again. ButterKnife.bind(this, view) in the fragment's onCreateView reaches this
 * constructor, which finds each id under source and assigns the matching field, with a type check
 * where the field is narrower than View. unbind returns the fields to null once; a second call
 * throws.
 */
package com.taltelin.mobile.home.storeindicator.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class StoreIndicatorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the bindings as cleared.
   */
  private StoreIndicatorFragment target;

  @UiThread
  public StoreIndicatorFragment_ViewBinding(StoreIndicatorFragment target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the quoted field when the layout lacks the id, so
    // a missing view shows up at bind time instead of as a later null.
    target.contextHeader = Utils.findRequiredViewAsType(source, R.id.context_header, "field 'contextHeader'", TextView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.store_street, "field 'street'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.store_status, "field 'status'", TextView.class);
    target.offerings = Utils.findRequiredViewAsType(source, R.id.store_offerings, "field 'offerings'", TextView.class);
    target.changeStoreView = Utils.findRequiredView(source, R.id.view_details_view, "field 'changeStoreView'");
    target.storeStatusIndicator = Utils.findRequiredView(source, R.id.status_indicator, "field 'storeStatusIndicator'");
    // The typed lookup also requires the view to be a CardViewWithProgressIndicator, which the
    // fragment's showProgress and hideProgress calls rely on.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardViewWithProgressIndicator.class);
    target.storeDetailsView = Utils.findRequiredView(source, R.id.left_stub, "field 'storeDetailsView'");
    target.cardViewContainer = Utils.findRequiredView(source, R.id.rounded_edge_container, "field 'cardViewContainer'");
    target.storeSelectImg = Utils.findRequiredViewAsType(source, R.id.store_navigator, "field 'storeSelectImg'", ImageView.class);
    target.storeContainer = Utils.findRequiredViewAsType(source, R.id.store_indicator_container, "field 'storeContainer'", LinearLayout.class);
    target.noStoreContainer = Utils.findRequiredViewAsType(source, R.id.no_store_container, "field 'noStoreContainer'", LinearLayout.class);
    target.bottomStub = Utils.findRequiredView(source, R.id.bottom_stub, "field 'bottomStub'");
    target.nuroLink = Utils.findRequiredViewAsType(source, R.id.nuro_link, "field 'nuroLink'", TextView.class);
    target.changeIconText = Utils.findRequiredViewAsType(source, R.id.change_icon_text, "field 'changeIconText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreIndicatorFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the guard above.
    this.target = null;

    // Dropping every view reference lets the inflated hierarchy be freed; the fragment must not
    // touch these fields after this.
    target.contextHeader = null;
    target.street = null;
    target.status = null;
    target.offerings = null;
    target.changeStoreView = null;
    target.storeStatusIndicator = null;
    target.cardView = null;
    target.storeDetailsView = null;
    target.cardViewContainer = null;
    target.storeSelectImg = null;
    target.storeContainer = null;
    target.noStoreContainer = null;
    target.bottomStub = null;
    target.nuroLink = null;
    target.changeIconText = null;
  }
}
