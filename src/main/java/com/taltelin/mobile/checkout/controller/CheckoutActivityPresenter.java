/*
 * Drives the checkout screen. When the view attaches, it loads the checkout store into the shared
 * checkout object, moves the flow back to any saved step and subscribes to step changes. Each step
 * change is written back to the checkout object. It is then turned into an app bar title, an
 * optional step label and a screen on the view. Back presses lead to exit, the home screen, a
 * confirm dialog or the previous step. The checkout object carries the current step between
 * attachments, so onViewAttached must run before this presenter can see step changes.
 */
package com.taltelin.mobile.checkout.controller;

import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

import javax.inject.Inject;

@SuppressWarnings({"ClassFanOutComplexity", "MethodCount"})
public class CheckoutActivityPresenter extends CheckoutActivityContract.Presenter
		implements Flow.StepListener {

	// Step sequencer; this presenter both reads its current step and listens to it.
	private final Flow flow;
	// Holds the shopping context and the last step reached, which lets a reattached view resume
	// there.
	private final ClickListCheckout checkout;
	private final TaltelinContext taltelinContext;
	private final CartHelper cartHelper;
	private final ConfigurationComponent configurationComponent;

	@Inject
	CheckoutActivityPresenter(Flow flow, ClickListCheckout checkout, TaltelinContext taltelinContext,
			CartHelper cartHelper, ConfigurationComponent configurationComponent) {
		this.flow = flow;
		this.checkout = checkout;
		this.taltelinContext = taltelinContext;
		this.cartHelper = cartHelper;
		this.configurationComponent = configurationComponent;
	}

	@Override
	protected void onViewAttached() {
		ShoppingContext checkoutShoppingContext = taltelinContext.getComponent(StoreManagerComponent.class).
				getCheckoutShoppingContext();
		// A checkout store that fails validation is a hard failure, because nothing later in
		// checkout can run without it.
		if (!ShoppingContextUtils.isValid(checkoutShoppingContext)) {
			throw new IllegalStateException("Must have a checkout store during checkout");
		}
		checkout.setShoppingContext(checkoutShoppingContext);

		// A non-null step means checkout was already under way, so the flow is moved back to it.
		// The listener is added only afterwards, so this presenter is not yet subscribed when the
		// restored step is applied.
		Step currentStep = checkout.getCurrentStep();
		if (currentStep != null) {
			flow.goToStep(currentStep);
		}
		flow.addStepListener(this);
	}

	@Override
	void onNavigateBack() {
		// Switching on the enum throws NullPointerException if the flow has no current step.
		// FINISHED ignores back presses, and any step not listed here moves backward in the flow.
		switch (flow.getCurrentStep()) {
			case ORDER_METHOD:
				getViewOrThrow().exit();
				break;
			case ORDER_COMPLETE:
				getViewOrThrow().goToHomeScreen();
				break;
			case ORDER_NOT_SUBMITTED:
				getViewOrThrow().goToHomeScreen();
				break;
			case FINISHED:
				break;
			case THIRD_PARTY_INTEGRATION:
				getViewOrThrow().showThirdPartyCloseDialog();
				break;
			default:
				flow.previousStep();
		}
	}

	@Override
	public void enableSecondeButton(boolean enabled) {

	}

	@Override
	String getBasketId() {
		// Only the fulfillable basket's id is returned.
		return cartHelper.getBasketId(BasketType.FULFILLABLE);
	}

	@Override
	ClickListCheckout getCheckout() {
		return checkout;
	}

	@Override
	public void onProceedEnabled(boolean proceedEnabled) {

	}

	@Override
	public void onMoveToStep(Step step) {
		// The step is recorded before the view is fetched, so it is kept even if getViewOrThrow
		// fails and onViewAttached can restore it later.
		checkout.setCurrentStep(step);

		CheckoutActivityContract.View view = getViewOrThrow();

		// Steps not named in this switch are only recorded on the checkout object and change
		// nothing on screen.
		switch (step) {
			case ORDER_METHOD:
				view.showAppBarTitleText(R.string.checkout_title);
				// The step label depends on the home-delivery feature flag and on whether the
				// destination store reports service "0E". For example, flag on with the service
				// present gives checkout_step_1, while flag off gives checkout_step_1_pickup_only.
				// In a reservation flow the whole app bar container is hidden in either branch, so
				// no label shows.
				if (configurationComponent.isBootstrapFeatureEnabled( BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY) &&
						checkout.getShoppingContext().getLocation().getDestination().getStore().
								isServiceAvailable("0E")) {
					if( view.isReservationFlow() ) {
						view.hideAppBarContainer();
					} else {
						view.showAppBarStepText(R.string.checkout_step_1);
					}
				} else {
					if( view.isReservationFlow() ) {
						view.hideAppBarContainer();
					} else {
						view.showAppBarStepText(R.string.checkout_step_1_pickup_only);
					}
				}

				view.showOrderMethodScreen();
				break;
			case ORDER_COMPLETE:
				// Result screens hide the step label and change only the title.
				view.hideAppBarStepText();
				view.showAppBarTitleText(R.string.checkout_order_confirmation_title);
				view.showOrderCompleteScreen();
				break;
			case ORDER_NOT_SUBMITTED:
				view.hideAppBarStepText();
				view.showAppBarTitleText(R.string.checkout_order_not_submitted_title);
				view.showOrderNotSubmittedScreen();
				break;
			case FINISHED:
				// FINISHED sends the user to the home screen without touching the app bar.
				view.goToHomeScreen();
				break;
			case THIRD_PARTY_INTEGRATION:
				view.showAppBarTitleText(R.string.checkout_authorization_title_instacart);
				view.hideAppBarStepText();
				view.showThirdPartyIntegration();
				break;

			case UNRESOLVED_ITEMS:
				view.showAppBarTitleText(R.string.checkout_title);
				view.hideAppBarStepText();
				view.showUnresolvedItemsScreen();
				break;
			case AGE_RESTRICTED_ITEMS:
				view.showAppBarTitleText(R.string.checkout_title);
				view.hideAppBarStepText();
				view.showAgeRestrictedItemsScreen();
				break;
			case CART_REVIEW:
				view.showAppBarTitleText(R.string.checkout_title);
				// Cart review is labelled step 2; the login and payment screens below all share
				// step 3.
				view.showAppBarStepText(R.string.checkout_step_2);
				view.showCartReviewScreen();
				break;
			case THIRD_PARTY_FALLOUT:
				view.showAppBarTitleText(R.string.checkout_title);
				view.hideAppBarStepText();
				view.showThirdPartyFalloutScreen();
				break;
			case CHECKOUT_LOGIN:
				view.showAppBarTitleText(R.string.checkout_title);
				view.showAppBarStepText(R.string.checkout_step_3);
				view.showCheckoutLoginScreen();
				break;
			case CHECKOUT_LOGIN_SIGN_OUT:
				view.showAppBarTitleText(R.string.checkout_title);
				view.showAppBarStepText(R.string.checkout_step_3);
				view.showCheckoutLoginSignedOutScreen();
				break;
			case WEBVIEW_PAYMENT:
				view.showAppBarTitleText(R.string.checkout_title);
				view.showAppBarStepText(R.string.checkout_step_3);
				view.showCheckoutWebPaymentScreen();
				break;
			case NATIVE_PAYMENT:
				view.showAppBarTitleText(R.string.checkout_title);
				view.showAppBarStepText(R.string.checkout_step_3);
				view.showCheckoutPaymentScreen();
				break;
		}
	}
}
