/*
 * Drives the cart review step of checkout. It loads the fulfillable cart, shows the items with a
 * running total, and copies them into the checkout's order request. When the user proceeds, it
 * either advances the flow at once or first creates a draft order and advances only after a
 * successful reply. Attaching the view registers this presenter with Flow and starts a fetch,
 * which passes the presenter in as the CartItemsTask callback; detaching unregisters it. Order
 * request, order id, gratuity and unavailable UPCs are kept on the shared ClickListCheckout for
 * later steps, and itemsNeedRefresh decides whether onResume fetches again.
 */
package com.taltelin.mobile.checkout.ui.cartreview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.events.checkout.CheckoutAllowAllSubstitutesEvent;
import com.taltelin.mobile.analytics.events.checkout.CheckoutDeclineAllSubstitutes;
import com.taltelin.mobile.analytics.events.checkout.CheckoutStepTwoComplete;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponse;
import com.taltelin.mobile.checkout.create_order.CreateOrderErrorResponseV5;
import com.taltelin.mobile.checkout.create_order.CreateOrderRequest;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.domain.PriceInfo;
import com.taltelin.mobile.checkout.interactors.CreateOrderInteractor;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.fraud_check.FraudCheckService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class CartReviewPresenter extends CartReviewContract.Presenter
    implements CartItemsTask.Callback,
    Flow.ProceedListener,
    CreateOrderInteractor.CreateOrderCallBack,
    TaltelinContextProvider {

    private final TaltelinContext taltelinContext;

    private final CartHelper mCartHelper;

    /**
     * Shared checkout state: read for shopping context and fulfillment type, written with order
     * request items, order id, gratuity, third-party channel data and unavailable UPCs.
     */
    private final ClickListCheckout checkout;

    /**
     * Step navigator: this presenter listens for proceed events on it and turns the permission to
     * proceed on or off.
     */
    private final Flow flow;

    private FraudCheckService fraudCheckService;

    private CreateOrderInteractor createOrderInteractor;

    /**
     * Error code and area constants are matched in pairs against the service's user info,
     * case-insensitively, and both must match.
     */
    private static final String INSTACART_UPC_ERROR_CODE = "instacart.upc-error";

    private static final String INSTACART_UPC_ERROR_AREA = "item";

    private static final String INSTACART_ADDRESS_ERROR_CODE = "address.validation-error";

    private static final String INSTACART_ADDRESS_ERROR_AREA = "address";

    /**
     * Starts true, is cleared after the fetch on attach, and is set again when opening product
     * details, so onResume fetches again only after such a visit.
     */
    private boolean itemsNeedRefresh = true;

    private final BasketType basketType = BasketType.FULFILLABLE;


    @Inject
    CartReviewPresenter(final TaltelinContext taltelinContext,
                        final CartHelper cartHelper,
                        final ClickListCheckout checkout,
                        final Flow flow,
                        final FraudCheckService fraudCheckService,
                        final CreateOrderInteractor createOrderInteractor) {
        this.taltelinContext = taltelinContext;
        this.mCartHelper = cartHelper;
        this.checkout = checkout;
        this.flow = flow;
        this.fraudCheckService = fraudCheckService;
        this.createOrderInteractor = createOrderInteractor;
    }

    @Override
    public void onViewAttached() {
        // Registering here and removing in onViewDetached means onProceed is only received while a
        // view is attached.
        flow.addProceedListener(this);
        fetchCartItems();
        // Cleared after the fetch is requested so a later onResume does not fetch a second time
        // until onViewProductDetails sets it again.
        itemsNeedRefresh = false;
    }

    @Override
    protected void onViewDetached() {
        flow.removeProceedListener(this);
    }

    @Override
    public void itemsRetrieved(final Map<String, ArrayList<CartItem>> itemsMap) {
        // The view may already be gone when the items arrive
        if (getView() != null) {
            // A null or empty map blocks proceeding and resets the total, but leaves the order
            // request items unchanged.
            if (itemsMap == null || itemsMap.isEmpty()) {
                getView().showEmptyView();
                flow.setAllowProceedToNextStep(false);
                calculateRunningTotal(Collections.<CartItem>emptyList());
            } else {
                // Flattens every group into one list in the map's value iteration order, e.g.
                // groups of 2 and 1 items give 3 items.
                List<CartItem> cartItems = new ArrayList<>();
                for (List<CartItem> itemList : itemsMap.values()) {
                    cartItems.addAll(itemList);
                }
                getView().displayCartItems(cartItems);
                flow.setAllowProceedToNextStep(true);
                calculateRunningTotal(cartItems);
                updateRequestItems(cartItems);
            }
        }
    }

    /**
     * Null is treated as an empty list. Price and quantity come from CartUtils, and the view is
     * updated only if it is still attached.
     */
    private void calculateRunningTotal(@Nullable List<CartItem> items) {

        if (items == null) {
            items = Collections.emptyList();
        }
        String price = CartUtils.getCartEstimatedPrice(items);
        int quantity = CartUtils.getCartQuantity(items);
        if (getView() != null) {
            getView().updateRunningTotal(quantity, price);
        }
    }

    /**
     * Builds one request Item per cart item. The promo price is set only when one is available,
     * otherwise null, and the regular price is always set. The new list replaces the order's items
     * entirely; if the checkout has no order request, the list is dropped.
     */
    private void updateRequestItems(List<CartItem> cartItems) {
        List<Item> requestItems = new ArrayList<>();
        for (CartItem item :
            cartItems) {
            PriceInfo priceInfo = new PriceInfo(
                item.isPromoPriceAvailable() ? item.getPromoPriceValue() : null,
                item.getRegularPriceValue()
            );
            Item requestItem = new Item(priceInfo,
                item.getCartQuantity(),
                item.isAllowSubstitutes(),
                item.getUnitSize(),
                item.getSpecialInstructions(),
                item.getTitle(),
                item.getUpc()
            );

            requestItems.add(requestItem);

        }
        CreateOrderRequest orderRequest = checkout.getOrderRequest();
        if (orderRequest != null) {
            orderRequest.getOrder().setItems(requestItems);
        }

    }

    @Override
    public void onCartItemsChanged() {
        fetchCartItems();
    }

    @Override
    public void saveCartChanges(final List<CartItem> items) {
        // Update the order request items and the stored cart
        updateRequestItems(items);
        // Request items are updated before the cart is persisted, so the order request reflects
        // the edit even though the store call runs after it.
        mCartHelper.updateCartItems(items, null, BasketType.FULFILLABLE);
    }

    public String getBasketId() {
        return mCartHelper.getBasketId(BasketType.FULFILLABLE);
    }

    @Override
    public void fireAllSubsAnalytics(final boolean allowAll, @Nullable final String basketId) {
        if (allowAll) {
            // Allowing and declining all substitutes go through two different event types and
            // delivery paths: post() versus send(taltelinContext).
            new CheckoutAllowAllSubstitutesEvent(getTaltelinContext(), allowAll, basketId,
                "app:checkout:clicklist:cartii").post();
        } else {
            new CheckoutDeclineAllSubstitutes(basketId).send(taltelinContext);
        }
    }

    @Override
    public void onShowOrderSummary() {
        // Requires an attached view; getViewOrThrow is used instead of a null check.
        getViewOrThrow().showOrderSummary(checkout.isDelivery(),
                                          checkout.getFeeAdjustmentForOrderFulfillmentType(),
                                          checkout.getShoppingContext());
    }

    @Override
    public void onResume() {
        // only refetch when the items may have changed since the last fetch
        if (itemsNeedRefresh) {
            fetchCartItems();
        }
        // clear any previous unavailableUpcs upcs
        // it will be set again if items are unavailable
        if (checkout.getUnavailableUpcs() != null) {
            checkout.getUnavailableUpcs().clear();
        }
    }

    @Override
    public void onViewProductDetails(final CartItem item, final int position) {
        // Position, feature name and fulfillable basket id describe where the product was opened
        // from.
        final ProductAnalytic analytic = new ProductAnalytic.Builder()
            .withItemPosition(position)
            .withFeatureName(getViewOrThrow().getAnalyticsFeatureName())
            .withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
            .withBasketType(BasketType.FULFILLABLE)
            .withItemSource(ItemSource.ItemCatalog.toString()).build();
        getViewOrThrow().navigateToProductDetail(item.getUpc(), analytic);
        // The item may change on the detail screen, so the next onResume fetches again.
        itemsNeedRefresh = true;
    }

    @Override
    public void returnToOrderMethod(final boolean forceSwitchToPickup) {
        // This method only ever sets the flag to true and never clears it.
        if (forceSwitchToPickup) {
            checkout.setForceSwitchToPickup(true);
        }
        flow.goToStep(Step.ORDER_METHOD);
    }

    @Override
    public void onProceed() {
        // Both features must be on for the order-creation path. Otherwise the step-two analytics
        // event is posted and the flow advances without contacting the order service.
        if (ConfigurationClient.isBootstrapFeatureEnabled(
            taltelinContext,
            BootstrapFeatureWrapper.BootstrapFeature.CHECKOUT_SERVICE_V5
        )
            &&
            ConfigurationClient.isBootstrapFeatureEnabled(
                taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT
            )) {
            // Advancing to the next step is deferred to handleOnServiceResponse or
            // handleInstacartItemFalloutError.
            createOrder();

        } else {
            new CheckoutStepTwoComplete(taltelinContext,
                                        mCartHelper.getBasketId(BasketType.FULFILLABLE)).post();
            flow.nextStep();
        }
    }

    private void fetchCartItems() {
        // Passes this presenter as the CartItemsTask callback for the fulfillable basket.
        mCartHelper.getCartItemsForCheckout(checkout.getShoppingContext(),
                                            checkout.getFulfillmentType(),
                                            this,
                                            BasketType.FULFILLABLE);
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return this.taltelinContext;
    }

    /**
     * Asks the view to update its cart items before reading the order request, then sends the
     * request with its channel data set. A missing request closes the progress dialog and shows
     * the common alert with false.
     */
    private void createOrder() {
        // show progress dialog
        if (getView() != null) {
            getView().showProgressDialog();
            getView().updateCartItems();
        }

        final CreateOrderRequest orderRequest = checkout.getOrderRequest();
        if (orderRequest != null) {

            // set up thirdPartyAccessToken
            setupOrderRequestFulfillmentChannelDataProperties(orderRequest);
            // Runs asynchronously; the result arrives through onSuccessResponse, onErrorResponse
            // or onFailure, and each of these hides the progress dialog.
            createOrderInteractor.execute(this, orderRequest);

        } else {
            if (getView() != null) {
                getView().hideProgressDialog();
                getView().showCommonAlertDialog(false);
            }
        }

    }

    @Override
    public void onSuccessResponse(@NotNull final CreateDraftOrderResponse createDraftOrderResponse) {
        if (getView() != null) {
            getView().hideProgressDialog();
        }

        handleOnServiceResponse(createDraftOrderResponse);

    }

    @Override
    public void onErrorResponse(
        @org.jetbrains.annotations.Nullable final CreateOrderErrorResponseV5 error
    ) {
        if (getView() != null) {
            getView().hideProgressDialog();
        }

        handleOnServiceError(error);
    }

    @Override
    public void onFailure() {
        if (getView() != null) {
            getView().hideProgressDialog();
            // Failure passes true to the common alert, while a missing request, a null response
            // and an error without user info pass false.
            getView().showCommonAlertDialog(true);
        }
    }

    private void setupOrderRequestFulfillmentChannelDataProperties(
        @NonNull final CreateOrderRequest orderRequest
    ) {
        // Channel data is set only when the token is non-blank, with the token as the first
        // property and the other two null. The request is then stored back on the checkout.
        if (!StringUtil.isNullOrBlank(checkout.getThirdPartyAccessToken())) {
            CreateOrderRequest.FulfillmentChannelDataProperties thirdPartyAccessToken =
                new CreateOrderRequest.FulfillmentChannelDataProperties(
                    checkout.getThirdPartyAccessToken(),
                    null,
                    null
                );
            CreateOrderRequest.FulfillmentChannelData fulfillmentChannelData =
                new CreateOrderRequest.FulfillmentChannelData(
                    thirdPartyAccessToken
                );

            orderRequest.getOrder().setFulfillmentChannelData(fulfillmentChannelData);
            checkout.setOrderRequest(orderRequest);

        }
    }


    /**
     * A null response shows the common alert. Otherwise the order id is stored first because the
     * optional fraud check uses it, then gratuity is saved, step-two analytics are posted and the
     * flow advances.
     */
    private void handleOnServiceResponse(
        @Nullable final CreateDraftOrderResponse createDraftOrderResponse
    ) {
        if (createDraftOrderResponse != null) {
            final String orderId = createDraftOrderResponse.getOrderId();
            checkout.setOrderId(orderId);

            if (ConfigurationClient.isBootstrapFeatureEnabled(
                taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.INAUTH
            )) {
                fraudCheckService.inauth(orderId);
            }
            checkout.setGratuity(createDraftOrderResponse.getGratuity());

            new CheckoutStepTwoComplete(taltelinContext,
                                        mCartHelper.getBasketId(BasketType.FULFILLABLE)).post();
            flow.nextStep();

        } else {
            if (getView() != null) {
                getView().showCommonAlertDialog(false);
            }
        }
    }

    private void handleOnServiceError(
        @Nullable final CreateOrderErrorResponseV5 error
    ) {
        // Checks run in a fixed order: address validation, then item fallout, then any other error
        // shown with the service's own title and message. A null error or null user info gives the
        // common alert.
        if (error != null && error.getUserInfo() != null) {
            CreateOrderErrorResponseV5.UserInfo userInfo = error.getUserInfo();
            // address validation error
            if (checkForInstacartAddressValidationError(userInfo)) {
                handleInstacartAddressValidationError();
                return;
            } else if (checkForInstacartFalloutItemsError(userInfo)) {
                // item fallout error
                handleInstacartItemFalloutError(userInfo);
                return;
            } else {
                // other errors
                showErrorMessageFromService(userInfo);
                return;
            }

        } else {
            if (getView() != null) {
                getView().showCommonAlertDialog(false);
            }
        }
    }

    private boolean checkForInstacartFalloutItemsError(
        @NonNull final CreateOrderErrorResponseV5.UserInfo error
    ) {
        // Calling equalsIgnoreCase on the constant means a null code or area returns false instead
        // of throwing.
        return INSTACART_UPC_ERROR_CODE.equalsIgnoreCase(error.getCode())
            && INSTACART_UPC_ERROR_AREA.equalsIgnoreCase(error.geProblemArea());
    }

    private boolean checkForInstacartAddressValidationError(
        @NonNull final CreateOrderErrorResponseV5.UserInfo error
    ) {
        return INSTACART_ADDRESS_ERROR_CODE.equalsIgnoreCase(error.getCode())
            && INSTACART_ADDRESS_ERROR_AREA.equalsIgnoreCase(error.geProblemArea());
    }

    private void handleInstacartAddressValidationError() {
        // Proceeding stays blocked after an address error until something else allows it again.
        flow.setAllowProceedToNextStep(false);
        if (getView() != null) {
            getView().showAddressValidationErrorDialog();
        }
    }

    private void showErrorMessageFromService(
        @NonNull final CreateOrderErrorResponseV5.UserInfo error
    ) {
        if (getView() != null) {
            getView().showAlertDialog(error.getTitle(), error.getMessage());
        }
    }

    private void handleInstacartItemFalloutError(
        @NonNull final CreateOrderErrorResponseV5.UserInfo error
    ) {
        // Null entities and null UPCs are skipped, so the list can be empty. The flow still
        // advances with the list stored on the checkout; onResume clears it later. A null entity
        // list falls back to the service message.
        if (error.getRelevantEntities() != null) {
            ArrayList<String> listOfUpcs = new ArrayList<>();
            for (CreateOrderErrorResponseV5.RelevantEntity entity :
                error.getRelevantEntities()) {
                if (entity != null && entity.getUpc() != null) {
                    listOfUpcs.add(entity.getUpc());
                }
            }
            checkout.setUnavailableUpcs(listOfUpcs);
            flow.nextStep();
        } else {
            // show service message
            showErrorMessageFromService(error);
        }
    }
}
