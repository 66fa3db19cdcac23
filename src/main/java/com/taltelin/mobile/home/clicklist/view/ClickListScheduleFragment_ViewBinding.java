/*
 * Binds the fragment's view fields to the views in the inflated layout and forwards clicks on two
 * containers to its click methods. The constructor does all the lookups, casting each view to the
 * field's declared type. It attaches debouncing listeners that call onContainerClick and
 * onIconClick. unbind reverses this: it nulls every field and detaches both listeners. A binding
 * can be cleared only once.
 */
package com.taltelin.mobile.home.clicklist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.home.storeindicator.view.CardViewWithProgressIndicator;

public class ClickListScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to reject a second call.
   */
  private ClickListScheduleFragment target;

  /**
   * Each view that got a click listener is kept here so unbind can detach it later.
   */
  private View view2131429690;

  private View view2131429652;

  @UiThread
  public ClickListScheduleFragment_ViewBinding(final ClickListScheduleFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type;
    // the quoted text names the field in that exception's message.
    target.availableTimeSlotTextView = Utils.findRequiredViewAsType(source, 
        R.id.available_time_slot, "field 'availableTimeSlotTextView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", 
        CardViewWithProgressIndicator.class);
    target.deliveryContainer = Utils.findRequiredViewAsType(source, R.id.delivery_container, 
        "field 'deliveryContainer'", LinearLayout.class);
    target.deliveryAvaliableTimeSlotTV = Utils.findRequiredViewAsType(source, 
        R.id.delivery_available_time_slot, "field 'deliveryAvaliableTimeSlotTV'", TextView.class);
    target.deliveryReservationHeader = Utils.findRequiredViewAsType(source, 
        R.id.delivery_reservation_header, "field 'deliveryReservationHeader'", TextView.class);
    // This view backs both the cardViewContainer field and the onContainerClick handler, so no
    // cast is needed for the plain View field.
    view = Utils.findRequiredView(source, R.id.rounded_edge_container, 
        "field 'cardViewContainer' and method 'onContainerClick'");
    target.cardViewContainer = view;
    view2131429690 = view;
    // The debouncing listener ignores a click that comes while an earlier debounced click is still
    // being handled, so a fast double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick();
      }
    });
    target.reservationHeaderView = Utils.findRequiredViewAsType(source, 
        R.id.reservation_header, "field 'reservationHeaderView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reservation_info_container, 
        "field 'reservationInfoContainer' and method 'onIconClick'");
    // The view is looked up once for its click handler, then cast separately because this field is
    // a LinearLayout.
    target.reservationInfoContainer = Utils.castView(view, 
        R.id.reservation_info_container, "field 'reservationInfoContainer'", 
        LinearLayout.class);
    view2131429652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClick();
      }
    });
    target.schedulerImageView = Utils.findRequiredViewAsType(source, R.id.reserve_clicklist, 
        "field 'schedulerImageView'", ImageView.class);
    target.reserveTitle = Utils.findRequiredViewAsType(source, R.id.reserve_title, 
        "field 'reserveTitle'", TextView.class);
    // A plain View field, so it takes the untyped lookup.
    target.statusView = Utils.findRequiredView(source, R.id.status_indicator, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickListScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableTimeSlotTextView = null;
    target.cardView = null;
    target.deliveryContainer = null;
    target.deliveryAvaliableTimeSlotTV = null;
    target.deliveryReservationHeader = null;
    target.cardViewContainer = null;
    target.reservationHeaderView = null;
    target.reservationInfoContainer = null;
    target.schedulerImageView = null;
    target.reserveTitle = null;
    target.statusView = null;

    // The anonymous listeners hold the target fragment, so removing them drops the views'
    // reference to it.
    view2131429690.setOnClickListener(null);
    view2131429690 = null;
    view2131429652.setOnClickListener(null);
    view2131429652 = null;
  }
}
