/*
 * Drives the review screen for an order being modified: it loads the modifiable basket through
 * CartHelper, shows the items with a running count and estimated price, and lets the checkout Flow
 * proceed only when the basket is not empty. When the Flow calls onProceed, it sends analytics and
 * pushes the view's current items to the basket with a result receiver. On success it asks the
 * view to sync the modify basket, passing this presenter along, and onSuccess then advances the
 * Flow. The persistCartItems flag is shared state: proceeding clears it so later saveCartChanges
 * calls skip local writes, and onResume sets it again.
 */
package com.taltelin.mobile.modifyorder.review;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.events.checkout.CheckoutAllowAllSubstitutesEvent;
import com.taltelin.mobile.analytics.events.checkout.CheckoutDeclineAllSubstitutes;
import com.taltelin.mobile.analytics.events.modifyorder.ConfirmModifyAnalyticsWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.cart.exception.BasketNotFoundException;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.common.util.response.Response;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.modifyorder.ModifyCheckout;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.purchasehistory.model.OrderDetailedSummary;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for modify order review fragment.
 */
public class ModifyReviewPresenter extends
		ModifyReviewContract.Presenter implements CartItemsTask.Callback, Flow.ProceedListener,
		BasketUpdateResultReceiver.ResultReceiverCallback {

	private final TaltelinContext taltelinContext;
	private final CartHelper cartHelper;
	private final Flow flow;
	private final ModifyCheckout modifyCheckout;
	private final ConfirmModifyAnalyticsWrapper analyticsWrapper;
	private final ProductManager productManager;
	/**
	 * Tells {@link #saveCartChanges(List)} whether cart changes
	 * in the list of items should be persisted locally or not. Default is true.
	 */
	private boolean persistCartItems = true;

	/**
	 * Creates an instance of the modify order review presenter.
	 */
	@Inject
	ModifyReviewPresenter(final TaltelinContext taltelinContext,
						  final CartHelper cartHelper,
						  final Flow flow,
						  final ModifyCheckout modifyCheckout,
						  final ConfirmModifyAnalyticsWrapper analyticsWrapper,
						  final ProductManager productManager) {
		this.taltelinContext = taltelinContext;
		this.cartHelper = cartHelper;
		this.flow = flow;
		this.modifyCheckout = modifyCheckout;
		this.analyticsWrapper = analyticsWrapper;
        this.productManager = productManager;
	}

	@Override
	public void onViewAttached() {
		// The listener is added on attach and removed in onViewDetached, so the Flow does not call
		// onProceed while no view is attached, when getViewOrThrow would fail.
		flow.addProceedListener(this);
		// The order's modifiable-until time is formatted as a local date-time string and passed to
		// the view with the fulfillment type for its setup.
		String dateFormatString = DateTimeUtil.getLocalDateTimeString(
				modifyCheckout.getPurchaseDetails().getModifiableUntilTime());
		getViewOrThrow().setUpView(dateFormatString, modifyCheckout.getFulfillmentType());
	}

	@Override
	protected void onViewDetached() {
		super.onViewDetached();
		flow.removeProceedListener(this);
	}

	@Override
	public void onItemsChanged() {
		fetchCartItems();
	}

	private void syncBasket() {
		// Only the view can start the modify-basket sync; if it has detached after the basket
		// update, the sync is skipped and the Flow does not advance.
		if (getView() != null) {
			getViewOrThrow().syncModifyBasketChanges(
					BasketType.MODIFIABLE, this);
		}
	}

	/**
	 * Update allow all substitutions.
	 *
	 * @param isSubstituteAll
	 *            is substitute all.
	 */
	@Override
	public void onAllowAllSubstitutionsChanged(final boolean isSubstituteAll) {
		// Only analytics: allowing sends one event through post(), declining sends another through
		// send(context); neither changes any substitution setting.
		if (isSubstituteAll) {
			new CheckoutAllowAllSubstitutesEvent(
					taltelinContext,
					isSubstituteAll,
					"modify order",
					"app:checkout:clicklist:cartii").post();
		} else {
			new CheckoutDeclineAllSubstitutes("modify order")
					.send(taltelinContext);
		}
	}

	@Override
	public void onShowOrderSummary() {
		OrderDetailedSummary orderSummary = modifyCheckout.getPurchaseDetails().getOrderSummary();
		// The fee shown is taken from the stored order summary, not recomputed from the current
		// cart.
		FeeAdjustment feeAdjustment = new FeeAdjustment(
			orderSummary.getPurchaseType(),
			orderSummary.getServiceCharge(),
			orderSummary.getDiscountedServiceCharge()
		);
		// Any fulfillment type other than HOME_DELIVERY counts as not delivery.
		boolean isDelivery = modifyCheckout.getFulfillmentType().equals(FulfillmentType.HOME_DELIVERY);
		getViewOrThrow().showOrderSummary(
				isDelivery,
				feeAdjustment,
				ShoppingContextUtils.buildTempShoppingContext(modifyCheckout.getStore())
		);

	}

	@Override
	public void onResume() {
		// Turns local persistence of edits back on, since a proceed may have turned it off before
		// the screen was left.
		persistCartItems = true;
		fetchCartItems();
	}

	@Override
	public void onViewProductDetails(CartItem item, int position) {
		// Built at click time, so it carries the current modifiable basket id and order number.
		ProductAnalytic productAnalytic = getProductAnalytic(position);
		getViewOrThrow().navigateToProductDetail(
				item.getUpc(),
				ShoppingContextUtils.buildTempShoppingContext(modifyCheckout.getStore()),
				productAnalytic
		);
	}

	@Override
	public void onItemQuantityChange(CartItem item, int position, ProductManager.ItemAction itemAction) {
		// The quantity is adjusted on the item first, so addProduct receives the item already
		// changed.
		ProductManager.AdjustQuantityOnAction(item, itemAction);
		productManager.addProduct(item, getProductAnalytic(position), itemAction);
	}

	@NonNull
	private com.taltelin.mobile.productcatalog.domain.ProductAnalytic getProductAnalytic(int position) {
		return new ProductAnalytic.Builder()
				.withItemPosition(position)
				.withFeatureName("modify order")
				.withBasketId(cartHelper.getBasketId(BasketType.MODIFIABLE))
				.withBasketType(BasketType.MODIFIABLE)
				.withItemSource(ItemSource.ItemCatalog.toString())
                .withOrderId(modifyCheckout.getPurchaseDetails().getOrderNo())
				.build();
	}

	@Override
	public void onSuccess(Response response) {
		// The Flow advances here, on the sync result, not on the proceed click itself.
		flow.nextStep();
	}

	@Override
	public void onFailure(Exception e) {
		// Only a missing basket gives the user feedback and sends analytics; other failures are
		// ignored and the Flow stays on this step.
		if (e instanceof BasketNotFoundException) {
			if (getView() != null) {
				getViewOrThrow().displayBasketSyncError();
				getViewOrThrow().sendBasketSyncErrorAnalytics();
			}
		}
	}

	private void fetchCartItems() {
		// Results come back asynchronously through itemsRetrieved, since this presenter is passed
		// as the CartItemsTask callback.
		cartHelper.getCartItemsForCheckout(
				ShoppingContextUtils.buildTempShoppingContext(modifyCheckout.getStore()),
				modifyCheckout.getFulfillmentType(),
				this,
				BasketType.MODIFIABLE
		);
	}

	@Override
	public void saveCartChanges(final List<CartItem> cartItems) {
		//Once the items have been sent to the basket on proceed, local persistence is skipped until resume.
		if (persistCartItems) {
			// Passing null as the receiver means this local save reports no result.
			cartHelper.updateCartItems(cartItems, null, BasketType.MODIFIABLE);
		}
	}

	@Override
	public void itemsRetrieved(final Map<String, ArrayList<CartItem>> cartItemsMap) {
		if (getView() != null) {
			// A null or empty map turns off proceeding and resets the running total to an empty
			// cart.
			if (cartItemsMap == null || cartItemsMap.isEmpty()) {
				getView().showEmptyView();
				flow.setAllowProceedToNextStep(false);
				calculateRunningTotal(Collections.emptyList());

			} else {
				// The per-key lists are merged in the map's iteration order, which sets the
				// display order.
				List<CartItem> list = new ArrayList<>();
				for (ArrayList<CartItem> itemList : cartItemsMap.values()) {
					list.addAll(itemList);
				}
				// Items are flagged before being displayed, so the view receives the price-changed
				// state with them.
				flagItemsForPriceChange(list);
				getView().displayCartItems(list);

				flow.setAllowProceedToNextStep(true);
				calculateRunningTotal(list);
			}
		}
	}

	private void calculateRunningTotal(List<CartItem> cartItems) {
		if (cartItems == null) {
			cartItems = Collections.emptyList();
		}
		String cartEstimatedPrice = CartUtils.getCartEstimatedPrice(cartItems);
		int cartQuantity = CartUtils.getCartQuantity(cartItems);

		// The view may have detached while CartUtils worked, so the update is skipped then.
		if (getView() != null) {
			getView().updateRunningTotal(cartQuantity, cartEstimatedPrice);
		}
	}

	@Override
	public void onProceed() {
		// Analytics go out before the update starts, so every proceed attempt is recorded, even
		// one whose update later fails.
		analyticsWrapper.sendConfirmModifyAnalytics(taltelinContext, cartHelper.getBasketId(BasketType.MODIFIABLE),
				modifyCheckout.getPurchaseDetails().getOrderNo());
		// Sends the list the view holds now, so edits since the last fetch are included; the new
		// Handler binds the result receiver to the calling thread's looper.
		cartHelper.updateCartItems(
				getViewOrThrow().getCartItems(),
				new BasketUpdateResultReceiver(new Handler(), this),
				BasketType.MODIFIABLE
		);
		// Cleared after the update starts, so saveCartChanges stops writing the local basket until
		// onResume sets the flag again.
		persistCartItems = false;
	}

	@Override
	public void onBasketUpdateSuccess() {
		syncBasket();
	}

	@Override
	public void onBasketUpdateError(Throwable throwable) {
		if (getView() != null) {
			// Unlike onFailure, an update error shows the message but sends no analytics.
			getViewOrThrow().displayBasketSyncError();
		}
	}

	private void flagItemsForPriceChange(List<CartItem> cartItems) {
		// Throws if no view is attached; itemsRetrieved checks for a view before calling this.
		Optional<PriceChangeCartViewModel> priceChangeCartViewModel = getViewOrThrow().getPriceChangeCartViewModel();

		// With no model, every item keeps whatever priceChanged value it already had.
		if (priceChangeCartViewModel.isPresent()) {
			PriceChangeCartViewModel model = priceChangeCartViewModel.get();
			for (CartItem cartItem : cartItems) {
				if (model.isImpactedUpc(cartItem.getUpc())) {
					cartItem.setPriceChanged(true);
				} else {
					// Setting false explicitly clears flags left over from an earlier fetch.
					cartItem.setPriceChanged(false);
				}
			}
		}
	}
}
