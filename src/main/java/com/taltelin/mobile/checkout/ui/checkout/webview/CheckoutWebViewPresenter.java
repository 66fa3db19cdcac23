/*
 * Presenter for the checkout payment web view: on first attach it fetches the fulfillable cart
 * items, builds a create-order request from them and the checkout state, and reacts to the
 * resulting order state. Order results arrive through update as an Lce, which is cached in lastLce
 * so that a re-attached view can be replayed unless payment is already shown. Once an order is
 * CREATED, its payment URL is registered with the URL helper and the sign-in page is loaded. Page
 * loads and redirects are then matched against known URLs to inject sign-in JavaScript, show the
 * web view, restart payment, advance the flow or sign out. Errors are mapped by exception type to
 * navigation back to the order method or the cart, or to a price-change refresh.
 */
package com.taltelin.mobile.checkout.ui.checkout.webview;

import android.support.annotation.VisibleForTesting;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.analytics.events.checkout.CheckoutAlertEvent;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.create_order.CreateOrder;
import com.taltelin.mobile.checkout.create_order.CreateOrderRequest;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.ClickListOrder;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.domain.PriceInfo;
import com.taltelin.mobile.checkout.service.exceptions.CheckoutException;
import com.taltelin.mobile.checkout.service.exceptions.FeesException;
import com.taltelin.mobile.checkout.service.exceptions.ItemException;
import com.taltelin.mobile.checkout.service.exceptions.ReservationException;
import com.taltelin.mobile.checkout.service.exceptions.StoreException;
import com.taltelin.mobile.checkout.utils.CheckoutUrlHelper;
import com.taltelin.mobile.checkout.utils.WebUrlJsHolder;
import com.taltelin.mobile.checkout.viewmodel.PriceChangePopupViewModel;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.DetailItem;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implementation for the CheckoutWebViewContract.
 *
 */

public class CheckoutWebViewPresenter extends CheckoutWebViewContract.Presenter implements
        CartItemsTask.Callback,
        CreateOrder.Receiver {

    /**
     * Idle limit used by hasExceededAllowedTime; 10 minutes is 600000 ms.
     */
    static final int ALLOWED_IDLE_MINUTES = 10;

    private final CreateOrder createOrder;
    private final WebUrlJsHolder webUrlJsHolder;
    private final CartHelper cartHelper;
    private final TaltelinContext taltelinContext;

    private final CheckoutUrlHelper urlMatcher;
    private final Flow flow;
    private final ClickListCheckout checkout;

    /**
     * Items from every basket in the retrieved map, flattened into one list; set only by
     * itemsRetrieved and read when building the order.
     */
    private List<CartItem> checkoutItems;

    /**
     * Most recent state passed to update; it stays null until the first update, which is how
     * onViewAttached tells a first attach from a re-attach.
     */
    private Lce<ClickListOrder> lastLce;
    /**
     * Order from the last Lce that carried data; it is set only when such a state arrives, and
     * getPaymentUrl and onRedirect read it.
     */
    private ClickListOrder clickListOrder;

    /**
     * Constructor with dependency injection
     */
    @Inject
    CheckoutWebViewPresenter(CreateOrder createOrder,
                             WebUrlJsHolder webUrlJsHolder,
                             CartHelper cartHelper,
                             TaltelinContext taltelinContext,
                             CheckoutUrlHelper urlMatcher,
                             Flow flow,
                             ClickListCheckout checkout) {
        this.createOrder = createOrder;
        this.webUrlJsHolder = webUrlJsHolder;
        this.cartHelper = cartHelper;
        this.taltelinContext = taltelinContext;

        this.urlMatcher = urlMatcher;
        this.flow = flow;
        this.checkout = checkout;
    }

    @Override
    protected void onViewAttached() {

        // if view attaches for first time, create order
        if (lastLce == null) {

            // The checkout and the URL helper get the same payment-complete URL: the checkout
            // hands it to createOrder as the redirect target, and the helper recognises it later
            // in onRedirect.
            checkout.setPaymentRedirectUrl(webUrlJsHolder.getPaymentCompleteUrl());
            urlMatcher.setPaymentCompleteUrl(webUrlJsHolder.getPaymentCompleteUrl());

            // This presenter is passed as the callback, so the result comes back through
            // itemsRetrieved.
            cartHelper.getCartItemsForCheckout(checkout.getShoppingContext(),
                    checkout.getFulfillmentType(), this, BasketType.FULFILLABLE);
        }

        // if a lce is available, send it. This should happen on rotation, or if the presenter
        // is re-attached (e.g. activity recreation) AND we haven't previously shown the
        // checkout web view
        else if (getView() == null || !getViewOrThrow().isPaymentShown()) {
            // With no view attached, update only stores the same Lce again.
            update(lastLce);
        }
    }

    @Override
    public void itemsRetrieved(Map<String, ArrayList<CartItem>> items) {
        // A null or empty map fails here; a map whose baskets are all empty fails with the same
        // message after flattening.
        if (items == null || items.isEmpty()) {
            throw new IllegalStateException("No items retrieved for the order");
        }

        // Example: baskets of 2 and 3 items give a checkoutItems list of 5, in the map's iteration
        // order.
        List<CartItem> combinedItems = new ArrayList<>();
        for (ArrayList<CartItem> basketItems : items.values()) {
            combinedItems.addAll(basketItems);
        }
        checkoutItems = combinedItems;

        if (checkoutItems.size() == 0) {
            throw new IllegalStateException("No items retrieved for the order");
        }

        // createOrder is given this presenter as its receiver.
        performCreateOrder();
    }

    @Override
    public void update(Lce<ClickListOrder> lce) {
        // The state is stored before the view check, so a state that arrives while detached is
        // replayed on the next attach.
        lastLce = lce;

        if (getView() != null) {
            if (lce.isLoading()) {
                getViewOrThrow().showOrderLoading();

            } else if (lce.hasData()) {
                clickListOrder = lce.getData();
                // Only CREATED, AUTHORIZED and SUBMITTED have handlers; any other status is
                // ignored.
                switch(clickListOrder.getStatus()) {
                    case CREATED: onCreateOrderSuccess(); break;
                    case AUTHORIZED: onAuthorizeSuccess(); break;
                    case SUBMITTED: onSubmitSuccess(); break;
                    default: break;
                }

            } else {
                try {
                    // Rethrowing the stored error lets the catch clauses below dispatch on its
                    // type, with the more specific exception types caught before
                    // ApplicationException.
                    throw lce.getError();

                } catch (FeesException | ReservationException e) {
                    // Fee and reservation errors send the user back to choose an order method.
                    getViewOrThrow().showErrorNavigateToOrderMethod(e.getUserFacingMessage(),
                            e.getUserFacingTitle());

                } catch (ItemException | StoreException e) {
                    routeToViewFor(e);

                } catch (ApplicationException e) {
                    // Any other ApplicationException sends the user to the cart with its message
                    // and no title.
                    getViewOrThrow().showErrorNavigateToCart(
                            new PriceChangePopupViewModel(e.getUserFacingMessage(), null));
                }
            }
        }
    }

    @Override
    public boolean onRedirect(String url) {
        // Log the url if crashlytics is enabled.
        if (taltelinContext.getComponent(CrashlyticsConfigComponent.class).isUsingCrashlytics()) {
            // Records each intercepted URL together with the sub-order number read from
            // clickListOrder.
            Answers.getInstance().logCustom(new CustomEvent("checkout_web_url")
                    .putCustomAttribute("url", url)
                    .putCustomAttribute("sub_order_number", clickListOrder.getSubOrderId()));
        }
        // The checks run in order and the first match wins; true marks the redirect as handled
        // here, and false leaves it unhandled.
        if (urlMatcher.matchesSessionTimeout(url)) {
            flow.goToStep(Step.CHECKOUT_LOGIN_SIGN_OUT);
            return true;

        } else if (urlMatcher.matchesHome(url)) {
            // A redirect to the home URL restarts at the order's payment page.
            getViewOrThrow().loadPage(getPaymentUrl());
            return true;

        } else if (urlMatcher.matchesPaymentComplete(url)) {
            // After payment completes, the web view is sent to the home URL and the flow moves to
            // the next step.
            getViewOrThrow().loadPage(webUrlJsHolder.getHomeUrl());
            flow.nextStep();
            return true;

        } else {
            return false;
        }
    }

    @Override
    public void onPageLoaded(String url) {
        // The payment URL was registered with the helper in onCreateOrderSuccess, so the web view
        // is revealed only once that page loads.
        if (urlMatcher.matchesPayment(url)) {
            getViewOrThrow().showWebView();

        } else if (urlMatcher.matchesSignIn(url)) {
            // On the sign-in page, the current user's basic-auth username and password are
            // injected as JavaScript; reaching this page without an authenticated user throws.
            if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
                BasicAuthCredentials credentials = (BasicAuthCredentials) taltelinContext
                        .getComponent(TaltelinUserManagerComponent.class)
                        .getUser()
                        .getCredentials("BASIC_AUTH_TYPE");

                String signIntoBannerJavaScript = getJavaScriptString(
                        credentials.getUsername(),
                        credentials.getPassword()
                );
                getViewOrThrow().signIntoWebView(signIntoBannerJavaScript);
            } else {
                throw new IllegalStateException("User was not authenticated "
                        + "during Checkout Payment");
            }
        }
    }

    @Override
    public void onWebViewError() {
        getViewOrThrow().showErrorNavigateToPrevious();
    }

    @Override
    public String getPaymentUrl() {
        return clickListOrder.getPaymentUrl();
    }

    @Override
    public void checkForTimeout(long lastActivityTimeInMillis) {
        // A value of 0 or below counts as no recorded activity, so it never triggers a timeout.
        if (lastActivityTimeInMillis > 0 && hasExceededAllowedTime(lastActivityTimeInMillis)) {
            flow.goToStep(Step.CHECKOUT_LOGIN_SIGN_OUT);
        }
    }

    @Override
    public void onResolveOrderMethodError() {
        flow.goToStep(Step.ORDER_METHOD);
    }

    @Override
    public void onResolveWebViewError() {
        flow.previousStep();
    }

    @Override
    public void onResolveCartError() {
        getViewOrThrow().navigateToCart();
    }

    @Override
    public void onRefreshCartProductDetailsComplete(final PriceChangeCartViewModel priceChangeCartViewModel) {
        getViewOrThrow().navigateToCart(priceChangeCartViewModel);
    }

    private boolean hasExceededAllowedTime(long lastActivityTimeInMillis) {
        // Example: with the last activity 700000 ms ago, 700000 > 1000 * 60 * 10 = 600000, so the
        // time has been exceeded; exactly 600000 ms has not.
        return (System.currentTimeMillis() - lastActivityTimeInMillis) > 1000 * 60
                * ALLOWED_IDLE_MINUTES;
    }

    @VisibleForTesting
    String getJavaScriptString(String username, String password) {
        // The model is serialised with the names from its SerializedName annotations, and the
        // holder's format string then receives the home URL as its first argument and that JSON as
        // its second.
        String jsonBanner = JsonHelper.encode(new BannerAuthModel(username, password));
        String javascriptString = webUrlJsHolder.getJavascriptString();
        return String.format(javascriptString, webUrlJsHolder.getHomeUrl(), jsonBanner);
    }

    private void performCreateOrder() {
        // Repeats the item check from itemsRetrieved so that no request is sent without items.
        if (checkoutItems == null || checkoutItems.size() <= 0) {
            return;
        }
        // The redirect URL is the payment-complete URL set in onViewAttached.
        createOrder.execute(assembleOrder(checkout, checkoutItems), checkout.getPaymentRedirectUrl(), this);
    }

    private void onCreateOrderSuccess() {
        // The payment URL is registered before sign-in is loaded, so onPageLoaded can recognise
        // the payment page when it later loads.
        urlMatcher.setPaymentUrl(clickListOrder.getPaymentUrl());
        getViewOrThrow().loadPage(webUrlJsHolder.getSignInUrl());
    }

    private void onAuthorizeSuccess() {
        // An order that is already authorised needs no payment page, so the flow advances at once.
        flow.nextStep();
    }

    private void onSubmitSuccess() {
        // should never have submitted order here
        throw new IllegalStateException("ClickList order should not have been submitted after Create Order");
    }

    private void routeToViewFor(CheckoutException e) {
        DetailItem detail = e.getDetail();
        // A price change posts a cart alert analytics event and asks the view to refresh product
        // details for the listed UPCs.
        if (detail.isForPriceChange()) {
            new CheckoutAlertEvent(taltelinContext, detail.getCartTitle(), "cart",
                    "products", "app:shopping:cart").post();
            getViewOrThrow().refreshCartProductDetails(
                    new PriceChangeCartViewModel(detail.getCartTitle(),
                            detail.getCartMessage(), detail.getRelevantUpcs()));

        } else {
            // Other item or store errors show their own message and title, then lead to the cart.
            getViewOrThrow().showErrorNavigateToCart(
                    new PriceChangePopupViewModel(detail.getUserFacingMessage(),
                            detail.getUserFacingTitle()));
        }
    }

    /**
     * Assemble the order information into the order object.
     * @param checkout The clicklist checkout containing the order information.
     * @param checkoutItems All of the items available to be paid for.
     *
     * @return the CreateOrder.Order with the appropriate order information
     */
    private CreateOrderRequest.Order assembleOrder(ClickListCheckout checkout,
                                                   List<CartItem> checkoutItems) {

        // The address stays null for fulfillment types that do not require one.
        CreateOrderRequest.DestinationAddress address = null;
        if (checkout.getFulfillmentType().requiresAddress()) {
            DeliveryAddress deliveryAddress = checkout.getAddress();
            // The fourth constructor argument is passed as an empty string.
            address = new CreateOrderRequest.DestinationAddress(deliveryAddress.getCity(),
                    deliveryAddress.getStreetAddressLine1(), deliveryAddress.getZipCode(),
                    "", deliveryAddress.getStreetAddressLine2(), deliveryAddress.getState());
        }

        // GeneralUtil converts the phone number to its storage form before it is sent.
        CreateOrderRequest.ContactInfo contactInfo = new CreateOrderRequest.ContactInfo(
                checkout.getContactInformation().getFirstName(),
                checkout.getContactInformation().getLastName(),
                GeneralUtil.convertPhoneNumberToStorageRepresentation(checkout.getContactInformation().getPhoneNumber()),
                checkout.isSmsOptInStatus()
        );

        List<Item> orderItems = new ArrayList<>();
        for (CartItem item : checkoutItems) {
            // The promo price is null unless a promotion is available, while the regular price is
            // always sent.
            PriceInfo priceInfo = new PriceInfo(
                    item.isPromoPriceAvailable() ? item.getPromoPriceValue() : null,
                    item.getRegularPriceValue()
            );

            orderItems.add(new Item(
                    priceInfo, item.getCartQuantity(), item.isAllowSubstitutes(), item.getUnitSize(),
                    item.getSpecialInstructions(), item.getTitle(), item.getUpc()));
        }

        // Banner key, division number and store number all come from the shopping context's
        // destination; the fee is the final price of the fee adjustment for the chosen fulfillment
        // type.
        return new CreateOrderRequest.Order(checkout.getShoppingContext().getLocation()
                .getDestination().getStore().getBannerKey(),
                checkout.getShoppingContext().getLocation().getDestination().getDivisionNumber(),
                checkout.getShoppingContext().getLocation().getDestination().getStoreNumber(),
                checkout.getFulfillmentType().toString(),
                checkout.getFeeAdjustmentForOrderFulfillmentType().finalPrice,
                address,
                contactInfo,
                checkout.getFulfillmentReservation().getReservationId(),
                orderItems
        );
    }

    /**
     * JSON payload embedded in the sign-in JavaScript; location stays an empty string.
     */
    private class BannerAuthModel {
        @Expose
        @SerializedName("location")
        private String location = "";

        @Expose
        @SerializedName("account")
        private Account account;

        public BannerAuthModel(String userName, String password) {
            account = new Account(userName, password);
        }

        /**
         * Credential object inside the payload; the user name is serialised under the email key.
         */
        private class Account {
            @Expose
            @SerializedName("rememberMe")
            private String rememberMe;

            @Expose
            @SerializedName("email")
            private String userName;

            @Expose
            @SerializedName("password")
            private String password;

            public Account(String userName, String password) {
                this.userName = userName;
                this.password = password;
            }
        }
    }
}
