/*
 * Wires an OrderMethodFragment's order-method screen fields to views under a source view and
 * routes clicks and checkbox changes to fragment methods. The constructor looks up each required
 * view and casts it to the field's type. For five interactive views it also keeps a reference in a
 * view-prefixed field, so that unbind can detach the listener later. unbind nulls every field on
 * the fragment, then removes each listener from the view it was set on, so those views stop
 * holding the fragment. Calls must pair up: bind once, then unbind once.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class OrderMethodFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private OrderMethodFragment target;

  /**
   * Holds the learn-more bar so its click listener can be removed in unbind. The four fields below
   * hold, in order, the more-times text, the SMS opt-in checkbox, the delivery-partner checkbox
   * and the locker-pickup checkbox, each for the same reason.
   */
  private View view2131428591;

  private View view2131427743;

  private View view2131427717;

  private View view2131427349;

  private View view2131427352;

  /**
   * target is final because the anonymous listeners below capture it; they keep calling this same
   * fragment until unbind detaches them.
   */
  @UiThread
  public OrderMethodFragment_ViewBinding(final OrderMethodFragment target, View source) {
    this.target = target;

    // Reused as a scratch reference for each view that needs both a field and a listener.
    View view;
    // Each lookup fails at once if the id is absent, and a typed lookup also fails if the view has
    // another class; the quoted text names the field in that failure message.
    target.fulfillmentAddressContainer = Utils.findRequiredView(source, R.id.fulfillment_address_container, "field 'fulfillmentAddressContainer'");
    target.fulfillmentAddress = Utils.findRequiredViewAsType(source, R.id.fulfillment_address_text, "field 'fulfillmentAddress'", TextView.class);
    target.fulfillmentAddressVanityName = Utils.findRequiredViewAsType(source, R.id.fulfillment_address_vanity_name, "field 'fulfillmentAddressVanityName'", TextView.class);
    target.orderMethodFeeBlock = Utils.findRequiredViewAsType(source, R.id.order_method_fee_block, "field 'orderMethodFeeBlock'", OrderMethodFeeBlock.class);
    // Kept as a plain View, so any view type works as the learn-more bar; a debounced click calls
    // onClickLearnMoreBar with no arguments.
    view = Utils.findRequiredView(source, R.id.locker_pickup_learn_more_bar, "field 'learnMoreBar' and method 'onClickLearnMoreBar'");
    target.learnMoreBar = view;
    view2131428591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLearnMoreBar();
      }
    });
    target.datePickTitle = Utils.findRequiredViewAsType(source, R.id.date_selection_title, "field 'datePickTitle'", TextView.class);
    target.timePickTitle = Utils.findRequiredViewAsType(source, R.id.time_selection_title, "field 'timePickTitle'", TextView.class);
    target.noDates = Utils.findRequiredViewAsType(source, R.id.no_date_available, "field 'noDates'", TextView.class);
    target.noTimes = Utils.findRequiredViewAsType(source, R.id.no_times_available, "field 'noTimes'", TextView.class);
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkout_date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkout_time_recyclerview, "field 'timeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.checkout_more_times, "field 'moreTimes' and method 'onMoreTimesClicked'");
    // castView checks the type of the view already found instead of looking it up a second time.
    target.moreTimes = Utils.castView(view, R.id.checkout_more_times, "field 'moreTimes'", TextView.class);
    view2131427743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreTimesClicked();
      }
    });
    target.checkoutTimeDivider = Utils.findRequiredView(source, R.id.checkout_time_divider, "field 'checkoutTimeDivider'");
    // AddressBlock and OrderMethodFeeBlock are custom views, so the layout must inflate those
    // exact classes at these ids.
    target.mAddressBlock = Utils.findRequiredViewAsType(source, R.id.address_block, "field 'mAddressBlock'", AddressBlock.class);
    target.acceptDeliveryPartner = Utils.findRequiredViewAsType(source, R.id.accept_delivery_partner, "field 'acceptDeliveryPartner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.accept_delivery_partner_check, "field 'acceptDeliveryPartnerCheck' and method 'onDeliveryPartnerClick'");
    target.acceptDeliveryPartnerCheck = Utils.castView(view, R.id.accept_delivery_partner_check, "field 'acceptDeliveryPartnerCheck'", CheckBox.class);
    // A checkbox change passes only the new checked state to the fragment, and the CompoundButton
    // argument is dropped. Unlike a click, this also fires when the state changes in code, for
    // example through setChecked.
    view2131427349 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDeliveryPartnerClick(p1);
      }
    });
    target.acceptDeliveryPartnerText = Utils.findRequiredViewAsType(source, R.id.accept_delivery_partner_text, "field 'acceptDeliveryPartnerText'", TextView.class);
    target.order_method_container = Utils.findRequiredViewAsType(source, R.id.order_method_container, "field 'order_method_container'", ViewGroup.class);
    target.reservationWarning = Utils.findRequiredViewAsType(source, R.id.checkout_reservationWarning, "field 'reservationWarning'", TextView.class);
    // The SMS box routes to onCheckedChanged(boolean), a fragment method that shares its name with
    // the listener callback but takes only the state.
    view = Utils.findRequiredView(source, R.id.checkbox_sms_opt_in, "field 'smsOptIn' and method 'onCheckedChanged'");
    target.smsOptIn = Utils.castView(view, R.id.checkbox_sms_opt_in, "field 'smsOptIn'", CheckBox.class);
    view2131427717 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    target.smsOptInView = Utils.findRequiredView(source, R.id.sms_opt_in, "field 'smsOptInView'");
    target.acceptLockerPickup = Utils.findRequiredView(source, R.id.accept_locker_pickup, "field 'acceptLockerPickup'");
    view = Utils.findRequiredView(source, R.id.accept_locker_pickup_check, "field 'acceptLockerPickupCheckbox' and method 'onLockerPickupClick'");
    target.acceptLockerPickupCheckbox = Utils.castView(view, R.id.accept_locker_pickup_check, "field 'acceptLockerPickupCheckbox'", CheckBox.class);
    view2131427352 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLockerPickupClick(p1);
      }
    });
    target.alreadyOptedInView = Utils.findRequiredViewAsType(source, R.id.already_opted_in, "field 'alreadyOptedInView'", TextView.class);
    target.fulfillmentDetailsContainer = Utils.findRequiredView(source, R.id.fulfillment_details_container, "field 'fulfillmentDetailsContainer'");
    target.thirdPartyDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.third_party_delivery_layout, "field 'thirdPartyDeliveryLayout'", RelativeLayout.class);
    // contactView binds whatever view carries the order_method_include id and keeps it untyped.
    target.contactView = Utils.findRequiredView(source, R.id.order_method_include, "field 'contactView'");
    target.nuroDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.nuro_delivery_layout, "field 'nuroDeliveryLayout'", RelativeLayout.class);
    // instacartDeliveryLayout is an ImageView, unlike the two RelativeLayout delivery layouts
    // above it.
    target.instacartDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.instacart_delivery_layout, "field 'instacartDeliveryLayout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's own fields are.
    OrderMethodFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its references to the bound views while the fragment
    // object itself stays alive.
    target.fulfillmentAddressContainer = null;
    target.fulfillmentAddress = null;
    target.fulfillmentAddressVanityName = null;
    target.orderMethodFeeBlock = null;
    target.learnMoreBar = null;
    target.datePickTitle = null;
    target.timePickTitle = null;
    target.noDates = null;
    target.noTimes = null;
    target.dateRecyclerView = null;
    target.timeRecyclerView = null;
    target.moreTimes = null;
    target.checkoutTimeDivider = null;
    target.mAddressBlock = null;
    target.acceptDeliveryPartner = null;
    target.acceptDeliveryPartnerCheck = null;
    target.acceptDeliveryPartnerText = null;
    target.order_method_container = null;
    target.reservationWarning = null;
    target.smsOptIn = null;
    target.smsOptInView = null;
    target.acceptLockerPickup = null;
    target.acceptLockerPickupCheckbox = null;
    target.alreadyOptedInView = null;
    target.fulfillmentDetailsContainer = null;
    target.thirdPartyDeliveryLayout = null;
    target.contactView = null;
    target.nuroDeliveryLayout = null;
    target.instacartDeliveryLayout = null;

    // Listeners are removed through the kept views, not the fragment fields, because those fields
    // were just nulled; each cast matches the way its listener was set.
    view2131428591.setOnClickListener(null);
    view2131428591 = null;
    view2131427743.setOnClickListener(null);
    view2131427743 = null;
    ((CompoundButton) view2131427349).setOnCheckedChangeListener(null);
    view2131427349 = null;
    ((CompoundButton) view2131427717).setOnCheckedChangeListener(null);
    view2131427717 = null;
    ((CompoundButton) view2131427352).setOnCheckedChangeListener(null);
    view2131427352 = null;
  }
}
