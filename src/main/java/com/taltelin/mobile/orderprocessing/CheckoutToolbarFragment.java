/*
 * Drives the bottom checkout toolbar, showing, hiding and labelling the estimate texts, the two
 * checkout buttons and googlePayButton each time the injected Flow reports a new step. Button
 * clicks go back to that same Flow as proceed, second-button or pay-button actions. The Flow is
 * injected in onCreate. The fragment listens for steps from onViewCreated until onDestroyView, so
 * callbacks are tied to the lifetime of its view. The host supplies totals, reservation flags and
 * payment-method styling through public setters. The flags are read only when an ORDER_METHOD step
 * arrives or when setDeliverySelected is called.
 */
package com.taltelin.mobile.orderprocessing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranotia.mobile.R;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.cards.PaymentMethod;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.shoppinglist.single_list.view.PriceDisclaimerDialogFragment;
import com.taltelin.mobile.util.app.GUIUtil;

import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
public class CheckoutToolbarFragment extends ButterKnifeFragment implements Flow.StepListener {

  /**
   * Creates a fragment with no arguments; everything it needs comes later from injection, view
   * binding and the setters.
   */
  public static CheckoutToolbarFragment build() {
    return new CheckoutToolbarFragment();
  }

  /**
   * Shared checkout flow, which is both the source of step callbacks and the target of every
   * button click here; it stays null until onCreate injects it.
   */
  @Inject
  Flow flow;

  /**
   * The view binder assigns these fields when the layout is bound and resets them to null on
   * unbind, so they are usable only while the view exists.
   */
  @SuppressWarnings("NullAway.Init")
  @BindView(R.id.cart_estimates) TextView estimatedSubtotal;
  @SuppressWarnings("NullAway.Init")
  @BindView(R.id.cart_bottom_toolbar_button) Button checkoutButton;
  @SuppressWarnings("NullAway.Init")
  @BindView(com.taltelin.mobile.R.id.cart_bottom_toolbar_second_button) Button secondCheckoutButton;
  @SuppressWarnings("NullAway.Init")
  @BindView(R.id.cart_estimates_legal) TextView estimatedPriceLegal;
  /**
   * Unlike the other bound views, this one is null-checked before use, by showToolbarContainer and
   * hideToolbarContainer.
   */
  @BindView(com.taltelin.mobile.R.id.checkout_toolbar_container) View toolbarContainer;
  @SuppressWarnings("NullAway.Init")
  @BindView(com.taltelin.mobile.R.id.google_pay_button) RelativeLayout googlePayButton;

  /**
   * Selects the change-reservation label in ORDER_METHOD, and also in setDeliverySelected when
   * delivery is not selected.
   */
  private boolean hasReservation;
  /**
   * setDeliverySelected does nothing unless this is true, and in ORDER_METHOD it matters only when
   * hasReservation is false.
   */
  private boolean reservationFlow;

  /**
   * Injection must happen here, before onViewCreated dereferences flow to register the listener.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
  }

  @Override protected int getLayoutId() {
    return com.taltelin.mobile.R.layout.checkout_toolbar;
  }

  /**
   * Registration waits until a view exists, because onMoveToStep and the enable callbacks write to
   * the bound widgets.
   */
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    flow.addStepListener(this);
  }

  /**
   * Unregisters so the flow stops calling onMoveToStep and the enable callbacks on a fragment
   * whose widgets are gone.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    flow.removeStepListener(this);
  }

  /**
   * Both the estimate text and its legal line open the price disclaimer dialog, as a child of this
   * fragment and under a fixed tag.
   */
  @OnClick({R.id.cart_estimates, R.id.cart_estimates_legal})
  public void onEstimatedPriceClick() {
    PriceDisclaimerDialogFragment.create()
        .show(getChildFragmentManager(), "PriceDisclaimerTagID");
  }

  /**
   * Only stores the flag; the button label does not change until the next ORDER_METHOD step or
   * setDeliverySelected call, so set it before those.
   */
  public void setHasReservation(boolean hasReservation) {
    this.hasReservation = hasReservation;
  }

  /**
   * Like setHasReservation, this only stores the flag for later reads.
   */
  public void setReservationFlow(boolean reservationFlow) {
    this.reservationFlow = reservationFlow;
  }

  /**
   * Call this methods as many times as needed
   * to supply disclaimer and color price
   *
   * @param count        The amount of items that will be included in the price
   * @param displayPrice The price calculated based on the items
   */
  public void setBottomBarTotals(int count, @NonNull String displayPrice) {
    // Picks the plural form for count, passes count again as the format argument, then appends
    // displayPrice with no separator; in English, count 1 selects the "one" form and count 3 the
    // "other" form, each followed by the same price string.
    String estimatedTotal = getResources()
                                .getQuantityString(com.taltelin.mobile.R.plurals.cart_estimated_total, count, count)
                            + displayPrice;

    estimatedSubtotal.setText(estimatedTotal);

    // Only sets text and never visibility, so whether the estimates appear depends on the current
    // step; requireContext throws if the fragment is not attached, so call this only while
    // attached.
    String disclaimerLegal = getString(com.taltelin.mobile.R.string.cart_price_legal_disclaimer);
    estimatedPriceLegal.setText(
        CartUtils.formatSubtotalLegal(disclaimerLegal,
            ContextCompat.getColor(requireContext(), com.taltelin.mobile.R.color.colorAccent),
            getString(com.taltelin.mobile.R.string.learn_more_clickable))
    );
  }

  /**
   * Updates the toolbar's buttons and estimates for the given checkout step
   */
  @Override public void onMoveToStep(Step step) {
    // The checkout button serves only as the anchor view for hiding the keyboard, so it must
    // already be bound when a step arrives.
    GUIUtil.hideSoftKeyboard(checkoutButton);
    // Each case sets only the views it lists, so any view it leaves out keeps whatever the
    // previous step or payment-style call set.
    switch (step) {
      case ORDER_METHOD:
        showToolbarContainer();
        estimatedSubtotal.setVisibility(View.GONE);
        estimatedPriceLegal.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.VISIBLE);
        // Label precedence is hasReservation, then reservationFlow, then plain continue; for
        // example, both flags true gives the change-reservation label.
        if (hasReservation) {
          checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_change_reserve);
        } else if (reservationFlow) {
          checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_reserve);
        } else {
          checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_continue);
        }
        secondCheckoutButton.setVisibility(View.GONE);
        googlePayButton.setVisibility(View.GONE);
        break;
      case CART_REVIEW:
        showToolbarContainer();
        checkoutButton.setVisibility(View.VISIBLE);
        checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_continue);
        secondCheckoutButton.setVisibility(View.GONE);
        googlePayButton.setVisibility(View.GONE);
        estimatedSubtotal.setVisibility(View.VISIBLE);
        estimatedPriceLegal.setVisibility(View.VISIBLE);
        break;
      case AGE_RESTRICTED_ITEMS:
        showToolbarContainer();
        checkoutButton.setVisibility(View.VISIBLE);
        checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_continue_delivery);
        secondCheckoutButton.setVisibility(View.VISIBLE);
        googlePayButton.setVisibility(View.GONE);
        estimatedSubtotal.setVisibility(View.GONE);
        estimatedPriceLegal.setVisibility(View.GONE);
        break;
      // Unlike CART_REVIEW, this step leaves the estimate texts as they were.
      case UNRESOLVED_ITEMS:
        showToolbarContainer();
        checkoutButton.setVisibility(View.VISIBLE);
        checkoutButton.setText(com.taltelin.mobile.R.string.cart_unresolved_button_text);
        secondCheckoutButton.setVisibility(View.GONE);
        googlePayButton.setVisibility(View.GONE);
        break;
      // This step does not show the container and does not touch googlePayButton or the estimates.
      case ORDER_NOT_SUBMITTED:
        checkoutButton.setVisibility(View.VISIBLE);
        checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_go_home);
        secondCheckoutButton.setVisibility(View.GONE);
        break;
      case THIRD_PARTY_FALLOUT:
        showToolbarContainer();
        estimatedSubtotal.setVisibility(View.GONE);
        estimatedPriceLegal.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.VISIBLE);
        checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_go_cart);
        secondCheckoutButton.setText(com.taltelin.mobile.R.string.checkout_button_remove_and_continue);
        secondCheckoutButton.setVisibility(View.VISIBLE);
        googlePayButton.setVisibility(View.GONE);
        break;
      // Hides only the container, so the child views keep their state until a later step sets
      // them.
      case THIRD_PARTY_INTEGRATION:
        hideToolbarContainer();
        break;
      // Both login steps hide every action view and estimate but leave the container's visibility
      // unchanged.
      case CHECKOUT_LOGIN:
        /* fall through */
      case CHECKOUT_LOGIN_SIGN_OUT:
        estimatedSubtotal.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.GONE);
        secondCheckoutButton.setVisibility(View.GONE);
        googlePayButton.setVisibility(View.GONE);
        estimatedSubtotal.setVisibility(View.GONE);
        estimatedPriceLegal.setVisibility(View.GONE);
        break;
      case MODIFY_ITEMS:
        showToolbarContainer();
        checkoutButton.setVisibility(View.VISIBLE);
        checkoutButton.setText(com.taltelin.mobile.R.string.confirm_modify_button);
        secondCheckoutButton.setVisibility(View.GONE);
        estimatedSubtotal.setVisibility(View.VISIBLE);
        estimatedPriceLegal.setVisibility(View.VISIBLE);
        googlePayButton.setVisibility(View.GONE);
        break;
      case ORDER_COMPLETE:
        estimatedSubtotal.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.VISIBLE);
        checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_go_home);
        secondCheckoutButton.setVisibility(View.GONE);
        googlePayButton.setVisibility(View.GONE);
        estimatedSubtotal.setVisibility(View.GONE);
        estimatedPriceLegal.setVisibility(View.GONE);
        break;
      case NATIVE_PAYMENT:
        checkoutButton.setVisibility(View.VISIBLE);
        checkoutButton.setText(com.taltelin.mobile.R.string.payment_place_order_button);
        secondCheckoutButton.setVisibility(View.GONE);
        estimatedSubtotal.setVisibility(View.GONE);
        estimatedPriceLegal.setVisibility(View.GONE);
        googlePayButton.setVisibility(View.GONE);
        break;
      case WEBVIEW_PAYMENT:
        estimatedSubtotal.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.GONE);
        secondCheckoutButton.setVisibility(View.GONE);
        googlePayButton.setVisibility(View.GONE);
        estimatedSubtotal.setVisibility(View.GONE);
        estimatedPriceLegal.setVisibility(View.GONE);
        break;
      // MODIFY_PAYMENT and FINISHED leave the toolbar exactly as it was.
      case MODIFY_PAYMENT:
        break;
      case FINISHED:
        break;
      // Any Step value without a case throws, so a new Step constant needs a branch here before
      // the flow can move to it while this fragment listens.
      default:
        throw new IllegalStateException("Unable to update toolbar for step " + step);
    }
  }

  @OnClick(R.id.cart_bottom_toolbar_button) public void onContinuePressed() {
    flow.proceed();
  }

  @OnClick(com.taltelin.mobile.R.id.cart_bottom_toolbar_second_button) public void onSecondButtonPressed() {
    flow.onSecondButtonPressed();
  }

  @OnClick(com.taltelin.mobile.R.id.google_pay_button) public void onGooglePayButtonPressed() {
    flow.onGooglePayButtonPressed();
  }

  /**
   * Only the primary button follows the flow's proceed state; this callback never disables
   * googlePayButton.
   */
  @Override public void onProceedEnabled(boolean enabled) {
    checkoutButton.setEnabled(enabled);
  }

  /**
   * Toggles the second button's enabled state without changing its visibility.
   */
  @Override public void enableSecondeButton(boolean enabled) {
    secondCheckoutButton.setEnabled(enabled);
  }

  /**
   * The null check skips the call when the container is not bound, for example after the binder's
   * unbind has cleared it.
   */
  public void showToolbarContainer() {
    if (toolbarContainer != null) {
      toolbarContainer.setVisibility(View.VISIBLE);
    }
  }

  public void hideToolbarContainer() {
    if (toolbarContainer != null) {
      toolbarContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Card payment specific styles
   */
  public void changeToCardPaymentButtonStyle() {
    // Sets the same views and label as the NATIVE_PAYMENT step, for callers switching style
    // without a step change.
    checkoutButton.setVisibility(View.VISIBLE);
    checkoutButton.setText(com.taltelin.mobile.R.string.payment_place_order_button);
    secondCheckoutButton.setVisibility(View.GONE);
    estimatedSubtotal.setVisibility(View.GONE);
    estimatedPriceLegal.setVisibility(View.GONE);
    googlePayButton.setVisibility(View.GONE);
  }

  /**
   * Other payment type specific styles
   */
  public void changeToOtherPaymentButtonStyle(PaymentMethod paymentMethod) {
    // The primary button is hidden in every case, so for any method other than GOOGLE_PAY no
    // action button shows; a null paymentMethod fails the equality check and also hides
    // googlePayButton.
    secondCheckoutButton.setVisibility(View.GONE);
    estimatedSubtotal.setVisibility(View.GONE);
    estimatedPriceLegal.setVisibility(View.GONE);
    checkoutButton.setVisibility(View.GONE);
    if (paymentMethod == PaymentMethod.GOOGLE_PAY) {
      googlePayButton.setVisibility(View.VISIBLE);
    } else {
      googlePayButton.setVisibility(View.GONE);
    }
  }

  public void setDeliverySelected(boolean isDeliverySelected) {
    // Ignored outside a reservation flow; otherwise delivery wins over an existing reservation, so
    // delivery selected with hasReservation true shows the shop-now label.
    if (reservationFlow) {
      if (isDeliverySelected) {
        checkoutButton.setText(com.taltelin.mobile.R.string.shop_now);
      } else if (hasReservation) {
        checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_change_reserve);
      } else {
        checkoutButton.setText(com.taltelin.mobile.R.string.checkout_button_reserve);
      }
    }
  }

  /**
   * Returns null, so this fragment supplies no analytics page name or feature name.
   */
  @Nullable
  @Override public String getAnalyticsPageName() {
    return null;
  }

  @Nullable
  @Override public String getAnalyticsFeatureName() {
    return null;
  }
}
