/*
 * Drives the checkout as a state machine over Step values. nextStep picks the next step from the
 * current step, from feature flags read once at construction, and from live checks on the checkout
 * and the cart. previousStep applies fixed backward moves. Each successful move updates
 * currentStep, which is inherited from NotifyingFlow, and then notifies the step listeners. A move
 * that is not allowed throws IllegalStateException, and in that case no listener is notified.
 */
package com.taltelin.mobile.checkout.domain;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.config.CheckoutScope;
import com.taltelin.mobile.configuration.ConfigurationComponent;

import javax.inject.Inject;

/**
 * Represents which step in the checkout flow the user is on
 */
@CheckoutScope
public class CheckoutFlow extends NotifyingFlow {

	private final ClickListCheckout checkout;
	private final CartHelper cartHelper;
	/**
	 * Both flags are captured once in the constructor, so a feature toggle that changes later has
	 * no effect on a flow that already exists.
	 */
	private final boolean useNativePayment;
	private final boolean skipCheckoutLogin;
	private final ConfigurationComponent configurationComponent;

	@Inject
	public CheckoutFlow(ClickListCheckout checkout, CartHelper cartHelper,
						ConfigurationComponent configurationComponent) {

		this.checkout = checkout;
		this.cartHelper = cartHelper;

		useNativePayment = configurationComponent.isBootstrapFeatureEnabled(
				BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT);

		skipCheckoutLogin = configurationComponent
				.isBootstrapFeatureEnabled(
						BootstrapFeatureWrapper.BootstrapFeature.SKIP_CHECKOUT_LOGIN);

		this.configurationComponent = configurationComponent;

		// Every flow starts at order method selection.
		currentStep = Step.ORDER_METHOD;
	}

	@Override
	public void nextStep() {
		// For example, from ORDER_METHOD with no third-party sign-in, no unavailable items and no
		// age-restricted delivery items, the flow goes to CART_REVIEW. From there, with
		// skipCheckoutLogin on and useNativePayment off, it goes to WEBVIEW_PAYMENT.
		switch (currentStep) {
			// The checks run in priority order, third-party integration first, then unresolved
			// items, then age-restricted items, so each step that applies is visited before cart
			// review.
			case ORDER_METHOD:
				if (isThirdPartyIntegrationRequired()) {
					currentStep = Step.THIRD_PARTY_INTEGRATION;
					break;
				}
				if (doesOrderHaveUnresolvedItems()) {
					currentStep = Step.UNRESOLVED_ITEMS;
					break;
				}
				if (doesOrderHaveAgeRestrictedItems()) {
					currentStep = Step.AGE_RESTRICTED_ITEMS;
					break;
				}
				currentStep = Step.CART_REVIEW;
				break;
			case THIRD_PARTY_INTEGRATION:
				if (doesOrderHaveUnresolvedItems()) {
					currentStep = Step.UNRESOLVED_ITEMS;
					break;
				}
				if (doesOrderHaveAgeRestrictedItems()) {
					currentStep = Step.AGE_RESTRICTED_ITEMS;
					break;
				}
				currentStep = Step.CART_REVIEW;
				break;
			case UNRESOLVED_ITEMS:
				if (doesOrderHaveAgeRestrictedItems()) {
					currentStep = Step.AGE_RESTRICTED_ITEMS;
					break;
				}
				currentStep = Step.CART_REVIEW;
				break;
			case AGE_RESTRICTED_ITEMS:
				currentStep = Step.CART_REVIEW;
				break;
			case CART_REVIEW:
				// Third-party unavailable items take precedence over login and payment.
				if (doesOrderHaveThirdPartyUnresolvedItems()) {
					currentStep = Step.THIRD_PARTY_FALLOUT;
					break;
				}
				// When login is skipped, the flow goes from cart review straight to the payment
				// step chosen by the native-payment flag.
				if (skipCheckoutLogin) {
					if (useNativePayment) {
						currentStep = Step.NATIVE_PAYMENT;
					} else {
						currentStep = Step.WEBVIEW_PAYMENT;
					}
				} else {
					currentStep = Step.CHECKOUT_LOGIN;
				}
				break;
			// Both login variants lead to the same payment choice.
			case CHECKOUT_LOGIN_SIGN_OUT:
			case CHECKOUT_LOGIN:
				if (useNativePayment) {
					currentStep = Step.NATIVE_PAYMENT;
				} else {
					currentStep = Step.WEBVIEW_PAYMENT;
				}
				break;
			case NATIVE_PAYMENT:
				currentStep = Step.ORDER_COMPLETE;
				break;
			case WEBVIEW_PAYMENT:
				currentStep = Step.ORDER_COMPLETE;
				break;
			case ORDER_COMPLETE:
				currentStep = Step.FINISHED;
				break;
			case ORDER_NOT_SUBMITTED:
				currentStep = Step.FINISHED;
				break;
			// FINISHED is terminal. A step without its own case, such as THIRD_PARTY_FALLOUT,
			// falls to default and throws.
			case FINISHED:
				throw new IllegalStateException("There is no next step after finished");
			default:
				throw new IllegalStateException("Unrecognized step in Checkout Flow "
													+ currentStep);
		}

		// Listeners are notified only after currentStep has changed, so they see the new step.
		notifyMoveToStepListeners(currentStep);
	}

	@Override
	public void previousStep() {

		// Backward moves do not re-run the cart checks. AGE_RESTRICTED_ITEMS always returns to
		// UNRESOLVED_ITEMS, even if that step was skipped on the way forward.
		switch (currentStep) {
			case ORDER_METHOD:
				throw new IllegalStateException("There is no step before order method selection");
			case THIRD_PARTY_INTEGRATION:
			case UNRESOLVED_ITEMS:
				currentStep = Step.ORDER_METHOD;
				break;
			case AGE_RESTRICTED_ITEMS:
				currentStep = Step.UNRESOLVED_ITEMS;
				break;
			case CART_REVIEW:
				currentStep = Step.ORDER_METHOD;
				break;
			case CHECKOUT_LOGIN_SIGN_OUT:
			case CHECKOUT_LOGIN:
				currentStep = Step.CART_REVIEW;
				break;
			case NATIVE_PAYMENT:
				currentStep = Step.CART_REVIEW;
				break;
			case WEBVIEW_PAYMENT:
				currentStep = Step.CART_REVIEW;
				break;
			case ORDER_COMPLETE:
				// Both terminal order states throw instead of moving back. FINISHED has no case
				// and reaches default.
				throw new IllegalStateException("There's no going back once the order is complete");
			case ORDER_NOT_SUBMITTED:
				throw new IllegalStateException("There's no going back once the order is not " +
										"complete");
			case THIRD_PARTY_FALLOUT:
				currentStep = Step.CART_REVIEW;
				break;
			default:
				throw new IllegalStateException("Unrecognized step in Checkout Flow "
													+ currentStep);

		}
		notifyMoveToStepListeners(currentStep);
	}

	private boolean doesOrderHaveUnresolvedItems() {
		return cartHelper.hasUnavailableItems(checkout.getShoppingContext(), checkout
				.getFulfillmentType(), BasketType.FULFILLABLE);
	}

	private boolean doesOrderHaveAgeRestrictedItems() {
		// Age-restricted items count only for delivery orders. The cart check is made against the
		// fulfillable basket.
		return cartHelper.hasAgeRestrictedItems(checkout.getShoppingContext(), BasketType.FULFILLABLE) && checkout.isDelivery();
	}

	private boolean isThirdPartyIntegrationRequired() {
		return checkout.shouldShowInstacartAuthentcation();
	}

	private boolean doesOrderHaveThirdPartyUnresolvedItems() {
		// A null list or an empty list both mean there are no third-party unresolved items.
		return checkout.getUnavailableUpcs() != null && checkout.getUnavailableUpcs().size() > 0;
	}
}
