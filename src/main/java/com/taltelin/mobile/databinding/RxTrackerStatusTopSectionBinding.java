/*
 * Gives typed access to the views of the top section of a status screen, under a LinearLayout
 * root. The section holds a guest message, an overview block with cost and two status boxes, and a
 * pay-online header with a button. Each inflate overload inflates
 * R.layout.rx_tracker_status_top_section and hands the root to bind. bind resolves twenty-one
 * views by id in a fixed order and binds the nested overview header through
 * RxTrackerStatusHeaderBinding. It reuses the root itself as one field and passes everything to
 * the private constructor only when nothing was missing. A failed lookup ends bind with a
 * NullPointerException naming the first absent id. The result is immutable: every field is final
 * and assigned once.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.mobile.R;

public final class RxTrackerStatusTopSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * KdsMessage is a component from com.taltelin.design.components. The view at this id must be that
   * type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final KdsMessage rxTrackerStatusGuestText;

  @NonNull
  public final ConstraintLayout rxTrackerStatusOverviewContainer;

  @NonNull
  public final TextView rxTrackerStatusOverviewCostLabel;

  @NonNull
  public final TextView rxTrackerStatusOverviewCostValue;

  /**
   * Group is a ConstraintLayout helper. Changing its visibility changes the visibility of every
   * view it references, and those references come from the layout, not from this class.
   */
  @NonNull
  public final Group rxTrackerStatusOverviewGroup;

  /**
   * A nested binding, not a View: the header's inner views are reached through its fields, and its
   * bind has already checked them.
   */
  @NonNull
  public final RxTrackerStatusHeaderBinding rxTrackerStatusOverviewHeader;

  /**
   * The Ip and Ready boxes each hold an icon, an Rx number text and a status text, bound as
   * separate fields so either box can be filled or hidden on its own.
   */
  @NonNull
  public final LinearLayout rxTrackerStatusOverviewIpBox;

  @NonNull
  public final ImageView rxTrackerStatusOverviewIpIcon;

  @NonNull
  public final TextView rxTrackerStatusOverviewIpRxNo;

  @NonNull
  public final TextView rxTrackerStatusOverviewIpText;

  @NonNull
  public final TextView rxTrackerStatusOverviewOrderText;

  @NonNull
  public final LinearLayout rxTrackerStatusOverviewReadyBox;

  @NonNull
  public final ImageView rxTrackerStatusOverviewReadyIcon;

  @NonNull
  public final TextView rxTrackerStatusOverviewReadyRxNo;

  @NonNull
  public final TextView rxTrackerStatusOverviewReadyText;

  @NonNull
  public final Button rxTrackerStatusPayOnlineBtn;

  @NonNull
  public final ConstraintLayout rxTrackerStatusPayOnlineHeaderContainer;

  @NonNull
  public final ImageView rxTrackerStatusPayOnlineNewIcon;

  @NonNull
  public final TextView rxTrackerStatusPayOnlineNewText;

  @NonNull
  public final ImageView rxTrackerStatusPayOnlinePaymentIcon;

  @NonNull
  public final TextView rxTrackerStatusPayOnlineSaveTimeText;

  /**
   * This is the same object as rootView: bind assigns the root itself, so this field and getRoot()
   * always refer to one view.
   */
  @NonNull
  public final LinearLayout rxTrackerStatusTopSection;

  @NonNull
  public final TextView rxTrackerStatusWelcomeText;

  private RxTrackerStatusTopSectionBinding(@NonNull LinearLayout rootView,
      @NonNull KdsMessage rxTrackerStatusGuestText,
      @NonNull ConstraintLayout rxTrackerStatusOverviewContainer,
      @NonNull TextView rxTrackerStatusOverviewCostLabel,
      @NonNull TextView rxTrackerStatusOverviewCostValue, @NonNull Group rxTrackerStatusOverviewGroup,
      @NonNull RxTrackerStatusHeaderBinding rxTrackerStatusOverviewHeader,
      @NonNull LinearLayout rxTrackerStatusOverviewIpBox,
      @NonNull ImageView rxTrackerStatusOverviewIpIcon,
      @NonNull TextView rxTrackerStatusOverviewIpRxNo,
      @NonNull TextView rxTrackerStatusOverviewIpText,
      @NonNull TextView rxTrackerStatusOverviewOrderText,
      @NonNull LinearLayout rxTrackerStatusOverviewReadyBox,
      @NonNull ImageView rxTrackerStatusOverviewReadyIcon,
      @NonNull TextView rxTrackerStatusOverviewReadyRxNo,
      @NonNull TextView rxTrackerStatusOverviewReadyText, @NonNull Button rxTrackerStatusPayOnlineBtn,
      @NonNull ConstraintLayout rxTrackerStatusPayOnlineHeaderContainer,
      @NonNull ImageView rxTrackerStatusPayOnlineNewIcon,
      @NonNull TextView rxTrackerStatusPayOnlineNewText,
      @NonNull ImageView rxTrackerStatusPayOnlinePaymentIcon,
      @NonNull TextView rxTrackerStatusPayOnlineSaveTimeText,
      @NonNull LinearLayout rxTrackerStatusTopSection, @NonNull TextView rxTrackerStatusWelcomeText) {
    this.rootView = rootView;
    this.rxTrackerStatusGuestText = rxTrackerStatusGuestText;
    this.rxTrackerStatusOverviewContainer = rxTrackerStatusOverviewContainer;
    this.rxTrackerStatusOverviewCostLabel = rxTrackerStatusOverviewCostLabel;
    this.rxTrackerStatusOverviewCostValue = rxTrackerStatusOverviewCostValue;
    this.rxTrackerStatusOverviewGroup = rxTrackerStatusOverviewGroup;
    this.rxTrackerStatusOverviewHeader = rxTrackerStatusOverviewHeader;
    this.rxTrackerStatusOverviewIpBox = rxTrackerStatusOverviewIpBox;
    this.rxTrackerStatusOverviewIpIcon = rxTrackerStatusOverviewIpIcon;
    this.rxTrackerStatusOverviewIpRxNo = rxTrackerStatusOverviewIpRxNo;
    this.rxTrackerStatusOverviewIpText = rxTrackerStatusOverviewIpText;
    this.rxTrackerStatusOverviewOrderText = rxTrackerStatusOverviewOrderText;
    this.rxTrackerStatusOverviewReadyBox = rxTrackerStatusOverviewReadyBox;
    this.rxTrackerStatusOverviewReadyIcon = rxTrackerStatusOverviewReadyIcon;
    this.rxTrackerStatusOverviewReadyRxNo = rxTrackerStatusOverviewReadyRxNo;
    this.rxTrackerStatusOverviewReadyText = rxTrackerStatusOverviewReadyText;
    this.rxTrackerStatusPayOnlineBtn = rxTrackerStatusPayOnlineBtn;
    this.rxTrackerStatusPayOnlineHeaderContainer = rxTrackerStatusPayOnlineHeaderContainer;
    this.rxTrackerStatusPayOnlineNewIcon = rxTrackerStatusPayOnlineNewIcon;
    this.rxTrackerStatusPayOnlineNewText = rxTrackerStatusPayOnlineNewText;
    this.rxTrackerStatusPayOnlinePaymentIcon = rxTrackerStatusPayOnlinePaymentIcon;
    this.rxTrackerStatusPayOnlineSaveTimeText = rxTrackerStatusPayOnlineSaveTimeText;
    this.rxTrackerStatusTopSection = rxTrackerStatusTopSection;
    this.rxTrackerStatusWelcomeText = rxTrackerStatusWelcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxTrackerStatusTopSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are dropped, and the caller must attach the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RxTrackerStatusTopSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Passing parent still gives the root layout params
    // suited to it, and the return value stays the inflated layout.
    View root = inflater.inflate(R.layout.rx_tracker_status_top_section, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RxTrackerStatusTopSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name after the break.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: the guest text is
      // checked first and the welcome text last.
      id = R.id.rx_tracker_status_guest_text;
      KdsMessage rxTrackerStatusGuestText = rootView.findViewById(id);
      if (rxTrackerStatusGuestText == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_container;
      ConstraintLayout rxTrackerStatusOverviewContainer = rootView.findViewById(id);
      if (rxTrackerStatusOverviewContainer == null) {
        break missingId;
      }

      // The resource id has a double underscore, rx_tracker_status_overview__cost_label, while the
      // field name does not. A layout rename must keep this exact id, or bind fails here.
      id = R.id.rx_tracker_status_overview__cost_label;
      TextView rxTrackerStatusOverviewCostLabel = rootView.findViewById(id);
      if (rxTrackerStatusOverviewCostLabel == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_cost_value;
      TextView rxTrackerStatusOverviewCostValue = rootView.findViewById(id);
      if (rxTrackerStatusOverviewCostValue == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_group;
      // A Group is found like any view, so it needs an id in the layout, and a missing Group fails
      // bind just as a missing TextView would.
      Group rxTrackerStatusOverviewGroup = rootView.findViewById(id);
      if (rxTrackerStatusOverviewGroup == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_header;
      View rxTrackerStatusOverviewHeader = rootView.findViewById(id);
      if (rxTrackerStatusOverviewHeader == null) {
        break missingId;
      }
      // A view missing inside the header makes this nested bind throw before the lookups that
      // follow; the message then names the header's inner id, not one of this layout's.
      RxTrackerStatusHeaderBinding binding_rxTrackerStatusOverviewHeader = RxTrackerStatusHeaderBinding.bind(rxTrackerStatusOverviewHeader);

      id = R.id.rx_tracker_status_overview_ip_box;
      LinearLayout rxTrackerStatusOverviewIpBox = rootView.findViewById(id);
      if (rxTrackerStatusOverviewIpBox == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_ip_icon;
      ImageView rxTrackerStatusOverviewIpIcon = rootView.findViewById(id);
      if (rxTrackerStatusOverviewIpIcon == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_ip_rx_no;
      TextView rxTrackerStatusOverviewIpRxNo = rootView.findViewById(id);
      if (rxTrackerStatusOverviewIpRxNo == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_ip_text;
      TextView rxTrackerStatusOverviewIpText = rootView.findViewById(id);
      if (rxTrackerStatusOverviewIpText == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_order_text;
      TextView rxTrackerStatusOverviewOrderText = rootView.findViewById(id);
      if (rxTrackerStatusOverviewOrderText == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_ready_box;
      LinearLayout rxTrackerStatusOverviewReadyBox = rootView.findViewById(id);
      if (rxTrackerStatusOverviewReadyBox == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_ready_icon;
      ImageView rxTrackerStatusOverviewReadyIcon = rootView.findViewById(id);
      if (rxTrackerStatusOverviewReadyIcon == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_ready_rx_no;
      TextView rxTrackerStatusOverviewReadyRxNo = rootView.findViewById(id);
      if (rxTrackerStatusOverviewReadyRxNo == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_overview_ready_text;
      TextView rxTrackerStatusOverviewReadyText = rootView.findViewById(id);
      if (rxTrackerStatusOverviewReadyText == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_pay_online_btn;
      // Declared as Button, so the view at this id must be a Button or a subclass of it, or the
      // assignment throws ClassCastException.
      Button rxTrackerStatusPayOnlineBtn = rootView.findViewById(id);
      if (rxTrackerStatusPayOnlineBtn == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_pay_online_header_container;
      ConstraintLayout rxTrackerStatusPayOnlineHeaderContainer = rootView.findViewById(id);
      if (rxTrackerStatusPayOnlineHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_pay_online_new_icon;
      ImageView rxTrackerStatusPayOnlineNewIcon = rootView.findViewById(id);
      if (rxTrackerStatusPayOnlineNewIcon == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_pay_online_new_text;
      TextView rxTrackerStatusPayOnlineNewText = rootView.findViewById(id);
      if (rxTrackerStatusPayOnlineNewText == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_pay_online_payment_icon;
      ImageView rxTrackerStatusPayOnlinePaymentIcon = rootView.findViewById(id);
      if (rxTrackerStatusPayOnlinePaymentIcon == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_pay_online_save_time_text;
      TextView rxTrackerStatusPayOnlineSaveTimeText = rootView.findViewById(id);
      if (rxTrackerStatusPayOnlineSaveTimeText == null) {
        break missingId;
      }

      // The root is taken without a lookup or a null check, so this step can never fail. id is
      // left unchanged, still holding the pay-online save-time id.
      LinearLayout rxTrackerStatusTopSection = (LinearLayout) rootView;

      // Checked last, after the root cast above. A missing welcome text is reported with this id,
      // because the assignment here overwrites the previous one.
      id = R.id.rx_tracker_status_welcome_text;
      TextView rxTrackerStatusWelcomeText = rootView.findViewById(id);
      if (rxTrackerStatusWelcomeText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rxTrackerStatusTopSection. The cast
      // requires the layout's root element to be a LinearLayout, or it throws ClassCastException.
      return new RxTrackerStatusTopSectionBinding((LinearLayout) rootView,
          rxTrackerStatusGuestText, rxTrackerStatusOverviewContainer,
          rxTrackerStatusOverviewCostLabel, rxTrackerStatusOverviewCostValue,
          rxTrackerStatusOverviewGroup, binding_rxTrackerStatusOverviewHeader,
          rxTrackerStatusOverviewIpBox, rxTrackerStatusOverviewIpIcon, rxTrackerStatusOverviewIpRxNo,
          rxTrackerStatusOverviewIpText, rxTrackerStatusOverviewOrderText,
          rxTrackerStatusOverviewReadyBox, rxTrackerStatusOverviewReadyIcon,
          rxTrackerStatusOverviewReadyRxNo, rxTrackerStatusOverviewReadyText,
          rxTrackerStatusPayOnlineBtn, rxTrackerStatusPayOnlineHeaderContainer,
          rxTrackerStatusPayOnlineNewIcon, rxTrackerStatusPayOnlineNewText,
          rxTrackerStatusPayOnlinePaymentIcon, rxTrackerStatusPayOnlineSaveTimeText,
          rxTrackerStatusTopSection, rxTrackerStatusWelcomeText);
    }
    // Example: if the pay-online button is the only view missing, the block is left at that check
    // with id equal to R.id.rx_tracker_status_pay_online_btn. The message then ends in
    // "package:id/rx_tracker_status_pay_online_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches this message. Fixing it can expose the next missing view
    // on the following call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
