package com.taltelin.mobile.checkout.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.dranotia.mobile.StartApp;
import com.evernote.android.job.JobManager;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity;
import com.taltelin.mobile.addressmanagement.service.AddressManagementTest;
import com.taltelin.mobile.androidjob.jobs.ArriveStartTripJob;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.cart.ui.cart.CartActivity;
import com.taltelin.mobile.checkout.cards.CardManagementActivity;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionActivity;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteSubPageActivity;
import com.taltelin.mobile.checkout.ui.ordersummary.OrderSummaryActivity;
import android.support.v7.widget.RecyclerView;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryTabbedActivity;
import com.taltelin.mobile.registration.service.RegistrationIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.user.SignInScreenTest;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkPhysicalEntryFragmentActivity;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checkout from the cart's Proceed to Checkout, for a signed-in shopper who picks up at a pickup
 * store: the checkout component injects its steps, the first step shows the pickup store and the fee
 * that the fulfillment service it starts brings from the stand-in; then unresolved items (with an
 * item's resolution), review, sign-in and payment to the order the stand-in places, whose total is
 * the review's in the confirmation and in the purchase history's details.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    /** The stand-in's first store, offering pickup (service 94). */
    public static TaltelinStore store() {
        return new TaltelinStore("dranotia", "620", "00001", new Location(39.75, -104.99), 1.5,
                "Downtown", "Dranotia Downtown", true, "303-555-0101", "303-555-0102",
                new Address("1701 Wewatta St", null, null, "Denver", "CO", "80202", "US", null, null),
                Collections.singletonList(new Hours("Mon-Sun", "6:00 AM - 11:00 PM")),
                Collections.singletonList(new Hours("Mon-Sun", "8:00 AM - 9:00 PM")),
                new HashSet<>(Arrays.asList("09", "94")),
                Collections.singletonList(new Department("94", "Pickup", "303-555-0101",
                        Collections.<Hours>emptyList(), true, "Open")),
                StoreType.BANNER_STORE, true, "Open", "Open until 11:00 PM", "Open", "Open until 9:00 PM", "", false);
    }

    /** Signs the shopper in through the app's sign-in service and makes the store the pickup store. */
    public static void signInAtPickupStore(Application application) {
        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(application, "shopper@example.com", "secret"))
                .create().handleIntent();
        StoreManagerComponent stores = ((TaltelinContextProvider) application).getTaltelinContext()
                .getComponent(StoreManagerComponent.class);
        stores.setPreferredStore(store());
        stores.updateCurrentShoppingContext(store(), FulfillmentType.ELVETRO.toString(), null, null);
    }

    /** Lets the web calls answer and the main looper run what they posted. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anOrderGoesFromThePickupStoreThroughSignInAndPaymentToPlaced() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // the bootstrap features, as the loading screen fetches them (native payment, checkout service v5)
        Robolectric.buildIntentService(BootstrapFeaturesIntentService.class, BootstrapFeaturesIntentService
                .buildGetBootstrapNoCacheIntent(application, new Handler(Looper.getMainLooper()))).create().handleIntent();
        signInAtPickupStore(application);
        // as the sign-in screen does after the token: the profile (the wallet knows its cards by its id)
        Robolectric.buildIntentService(CustomerProfileIntentService.class,
                CustomerProfileIntentService.buildGetCustomerProfileIntent(application, new Handler(Looper.getMainLooper())))
                .create().handleIntent();
        CheckoutActivity activity = checkoutFromTheCart(application,
                new CartItem("0001111041700", 2), new CartItem("0000000004011", 3), new CartItem("0003338320027", 1));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Dranotia Downtown\n1701 Wewatta St\nDenver, CO 80202"));
        assertTrue(shown, shown.contains("$ 4.95"));

        // without a phone number the order method can't go on
        android.widget.Button proceed = activity.findViewById(com.dranotia.mobile.R.id.cart_bottom_toolbar_button);
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_phone)).setText("");
        settle();
        assertFalse(proceed.isEnabled());
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_phone)).setText("303-555-0143");
        settle();
        assertTrue(proceed.isEnabled());
        proceed(activity, application);
        shown = texts(activity.getWindow().getDecorView());
        // the strawberries are sold for delivery only: the unresolved items step names them
        assertTrue(shown, shown.contains("Items Not Available") && shown.contains("Fresh Strawberries"));
        // tapping it opens its resolution with the stand-in's substitutes
        RecyclerView unresolved = activity.findViewById(com.dranotia.mobile.R.id.clicklist_store_results_recycler);
        shadowOf(unresolved.findViewHolderForAdapterPosition(1).itemView).checkedPerformClick();
        settle();
        Intent resolution = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemResolutionActivity.class.getName(), resolution.getComponent().getClassName());
        ItemResolutionActivity resolving = Robolectric.buildActivity(ItemResolutionActivity.class, resolution).setup().get();
        runStartedServices(application);
        // the strawberries' substitutes that can be picked up, the other produce, with what the cart holds of them
        String resolutions = texts(resolving.getWindow().getDecorView());
        assertTrue(resolutions, resolutions.contains("Bananas - 1 lb\nAisle may vary, Produce\n$0.59 \n3\nIN CART"));
        // under the header of what was found, not of a search still running
        assertTrue(resolutions, resolutions.contains("We found these similar items.\nBananas - 1 lb"));
        proceed(activity, application);
        shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("5 items, estimated total:$7.75"));
        // the review's menu opens the order summary
        shadowOf(activity).clickMenuItem(com.dranotia.mobile.R.id.menu_order_summary);
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        OrderSummaryActivity summaryScreen = Robolectric.buildActivity(OrderSummaryActivity.class, summary).setup().get();
        runStartedServices(application);
        String summaryShown = texts(summaryScreen.getWindow().getDecorView());
        assertTrue(summaryShown, summaryShown.contains("Items\n5\nSubtotal\n$7.75\nService Fee\n$4.95\n\nEstimated Total\n$12.70"));
        summaryScreen.finish();
        proceed(activity, application);

        // the sign-in step asks for the password again: without one it can't go on
        android.widget.Button signIn = activity.findViewById(com.dranotia.mobile.R.id.checkout_login_button);
        assertFalse(signIn.isEnabled());
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_login_password_field)).setText("secret");
        shadowOf(signIn).checkedPerformClick();
        runStartedServices(application);
        shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Estimated Total\n$12.70") && shown.contains("ending in ************1111"));

        String placed = placeWithTotal(activity, application, "$12.70", "5 items");
        // and the pickup order's trip goes to the arrival job
        assertEquals(placed, JobManager.instance().getAllJobRequestsForTag(ArriveStartTripJob.TAG)
                .iterator().next().getExtras().getString("track_token", null));
        // the confirmation's sub pages
        shadowOf(activity.<View>findViewById(com.dranotia.mobile.R.id.order_complete_whats_next_button)).checkedPerformClick();
        settle();
        Intent whatsNext = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCompleteSubPageActivity.class.getName(), whatsNext.getComponent().getClassName());
        OrderCompleteSubPageActivity page = Robolectric.buildActivity(OrderCompleteSubPageActivity.class, whatsNext).setup().get();
        settle();
        String whatsNextShown = texts(page.getWindow().getDecorView());
        assertTrue(whatsNextShown, whatsNextShown.contains("What's Next\nWe'll text you when your "
                + ((TaltelinContextProvider) application).getTaltelinContext().getBanner().getDisplayText() + " order is ready."));
    }

    /**
     * Puts the lines in the cart (with the products' details at the store, as the product screens
     * that added them cached them) and opens checkout from the cart's Proceed to Checkout.
     */
    private static CheckoutActivity checkoutFromTheCart(Application application, CartItem... lines) throws InterruptedException {
        CartActivity cart = cart(application, lines);
        shadowOf(cart.<View>findViewById(com.dranotia.mobile.R.id.cart_bottom_toolbar_button)).checkedPerformClick();
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class, checkout).setup().get();
        runStartedServices(application);
        return activity;
    }

    private static CartActivity cart(Application application, CartItem... lines) throws InterruptedException {
        Robolectric.buildIntentService(CartActionIntentService.class, CartActionIntentService.Companion.buildAddUpdateItemsIntent(
                application, new ArrayList<>(Arrays.asList(lines)), BasketType.FULFILLABLE, null)).create().handleIntent();
        Robolectric.buildIntentService(CartActionIntentService.class, CartActionIntentService.Companion
                .buildRefreshCartProductDetailsIntent(application, BasketType.FULFILLABLE, null)).create().handleIntent();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent(application, CartActivity.class)).setup().get();
        settle();
        return cart;
    }

    /** What the details of the order show, opened from its row in the purchase history. */
    private static String detailsOf(Application application, String orderNo) throws InterruptedException {
        Activity history = Robolectric.buildActivity(PurchaseHistoryTabbedActivity.class,
                new Intent(application, PurchaseHistoryTabbedActivity.class)).setup().get();
        settle();
        RecyclerView orders = history.findViewById(com.dranotia.mobile.R.id.purchase_history_orders_list);
        View row = null;
        for (int i = 0; row == null && i < orders.getAdapter().getItemCount(); i++) {
            orders.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View shownRow = orders.findViewHolderForAdapterPosition(i).itemView;
            row = texts(shownRow).contains(orderNo) ? shownRow : null;
        }
        shadowOf(row).checkedPerformClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        Activity detailsScreen = Robolectric.buildActivity(PurchaseDetailsActivity.class, details).setup().get();
        settle();
        return texts(detailsScreen.getWindow().getDecorView());
    }

    /**
     * Places the order from the payment step: the confirmation gives the total, and so do the
     * order's details, opened from the purchase history that lists the order in progress. Returns
     * the order's number.
     */
    private static String placeWithTotal(CheckoutActivity activity, Application application, String total, String items)
            throws InterruptedException {
        proceed(activity, application);
        String shown = texts(activity.getWindow().getDecorView());
        Matcher placed = Pattern.compile("71\\d{6}").matcher(shown);
        assertTrue(shown, placed.find() && shown.contains("Estimated Total\n" + total));
        String details = detailsOf(application, placed.group());
        assertTrue(details, details.contains("Estimated Total (" + items + ")\n" + total + "*"));
        return placed.group();
    }

    /** Taps the step's continue button, which a shopper can tap only while it is shown and enabled. */
    private static void proceed(CheckoutActivity activity, Application application) throws InterruptedException {
        shadowOf(activity.<View>findViewById(com.dranotia.mobile.R.id.cart_bottom_toolbar_button)).checkedPerformClick();
        runStartedServices(application);
    }

    /** Runs the services the screens started, as Android would, and lets their answers arrive. */
    public static void runStartedServices(Application application) throws InterruptedException {
        settle();
        Intent service;
        while ((service = shadowOf(application).getNextStartedService()) != null) {
            if (MobileFulfillmentService.class.getName().equals(service.getComponent().getClassName())) {
                // Robolectric hands a result straight to the receiver on the service's worker thread;
                // Android posts it to the receiver's (main) handler, as done here.
                ResultReceiver caller = service.getParcelableExtra("resultsReceiver");
                Handler main = new Handler(Looper.getMainLooper());
                service.putExtra("resultsReceiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        main.post(() -> caller.send(resultCode, resultData));
                    }
                });
                Robolectric.buildService(MobileFulfillmentService.class, service).create().startCommand(0, 1);
            } else {
                runIntentService(service);
            }
            settle();
        }
    }

    @SuppressWarnings("unchecked")
    private static void runIntentService(Intent service) {
        try {
            Class<?> type = Class.forName(service.getComponent().getClassName());
            if (android.app.IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends android.app.IntentService>) type, service).create().handleIntent();
            } else {
                Robolectric.buildService((Class<? extends android.app.Service>) type, service).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void aDeliveryOrderGoesToAnAddressAddedInCheckoutThroughPaymentToPlaced() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.startFromLauncher();
        signInAtPickupStore(application);
        Robolectric.buildIntentService(CustomerProfileIntentService.class,
                CustomerProfileIntentService.buildGetCustomerProfileIntent(application, new Handler(Looper.getMainLooper())))
                .create().handleIntent();
        CheckoutActivity activity = checkoutFromTheCart(application, new CartItem("0001111041700", 2), new CartItem("0000000004011", 3));
        // delivery, to an address added through the address screens
        shadowOf(activity.<View>findViewById(com.dranotia.mobile.R.id.delivery)).checkedPerformClick();
        runStartedServices(application);
        shadowOf(activity.<View>findViewById(com.dranotia.mobile.R.id.add_new_address_button)).checkedPerformClick();
        Intent adding = shadowOf(activity).getNextStartedActivity();
        AddressManagementActivity addressScreen = Robolectric.buildActivity(AddressManagementActivity.class, adding).setup().get();
        AddressManagementTest.enterAddress(addressScreen, "1550 Wynkoop St");
        shadowOf(activity).receiveResult(adding, shadowOf(addressScreen).getResultCode(), shadowOf(addressScreen).getResultIntent());
        runStartedServices(application);
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Delivery\n$9.95\n1550 Wynkoop St\nDenver, CO 80202"));
        // the second day's second delivery time (the second day has all of its times at any hour), the delivery partner and a phone number
        RecyclerView dates = activity.findViewById(com.dranotia.mobile.R.id.checkout_date_recyclerview);
        shadowOf(dates.findViewHolderForAdapterPosition(1).itemView).checkedPerformClick();
        RecyclerView times = activity.findViewById(com.dranotia.mobile.R.id.checkout_time_recyclerview);
        shadowOf(times.findViewHolderForAdapterPosition(1).itemView).checkedPerformClick();
        shadowOf(activity.<View>findViewById(com.dranotia.mobile.R.id.accept_delivery_partner_check)).checkedPerformClick();
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_phone)).setText("303-555-0143");
        proceed(activity, application);
        shadowOf(activity).clickMenuItem(com.dranotia.mobile.R.id.menu_order_summary);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        runStartedServices(application);
        shown = texts(summary.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Subtotal\n$7.75\nService Fee\n$9.95\n\nEstimated Total\n$17.70"));
        summary.finish();
        proceed(activity, application);
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_login_password_field)).setText("secret");
        shadowOf(activity.<View>findViewById(com.dranotia.mobile.R.id.checkout_login_button)).checkedPerformClick();
        runStartedServices(application);
        shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1550 Wynkoop St") && shown.contains("12:00pm - 2:00pm") && shown.contains("Estimated Total\n$17.70"));

        proceed(activity, application);
        shown = texts(activity.getWindow().getDecorView());
        Matcher placed = Pattern.compile("71\\d{6}").matcher(shown);
        assertTrue(shown, placed.find() && shown.contains("delivered to you\n1550 Wynkoop St") && shown.contains("Estimated Total\n$17.70"));
        String details = detailsOf(application, placed.group());
        assertTrue(details, details.contains("1550 Wynkoop St") && details.contains("Estimated Total (5 items)\n$17.70*"));
    }

    @Test
    public void aShopperWhoseProfileNamesNoStorePicksUpAtTheStoreOfHomesCard() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.startFromLauncher();
        runStartedServices(application);
        String shown = texts(signInLinkACardAndCheckOut(application, "nora@example.com", "secret12", "40000000888")
                .getWindow().getDecorView());
        assertTrue(shown, shown.contains("Your order is fulfilled at\nDranotia Downtown") && shown.contains("Choose a pickup time"));
    }

    /**
     * Signs the shopper in on the sign-in screen; without a shopper card, the cart's button links
     * this one first; then checkout opens from the cart with one milk.
     */
    private static CheckoutActivity signInLinkACardAndCheckOut(Application application, String email, String password,
            String cardNumber) throws InterruptedException {
        SignInScreenTest.signInOnScreen(email, password);
        runStartedServices(application);
        CartActivity cart = cart(application, new CartItem("0001111041700", 1));
        shadowOf(cart.<View>findViewById(com.dranotia.mobile.R.id.cart_bottom_toolbar_button)).checkedPerformClick();
        Activity options = Robolectric.buildActivity(LoyaltyLinkOptionsFragmentActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        shadowOf(options.<View>findViewById(com.dranotia.mobile.R.id.registration_linkphyical_button)).checkedPerformClick();
        Activity link = Robolectric.buildActivity(LoyaltyLinkPhysicalEntryFragmentActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        ((TextView) link.findViewById(com.dranotia.mobile.R.id.registration_loyalty_last_name_entry)).setText("Reyes");
        ((TextView) link.findViewById(com.dranotia.mobile.R.id.registration_loyalty_shopper_card_entry)).setText(cardNumber);
        shadowOf(link.<View>findViewById(com.dranotia.mobile.R.id.registration_loyalty_next_button)).checkedPerformClick();
        runStartedServices(application);
        return checkoutFromTheCart(application, new CartItem("0001111041700", 1));
    }

    @Test
    public void aRegisteredShopperAddsACardAtPaymentAndPicksUpTheOrder() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.startFromLauncher();
        runStartedServices(application);
        // the account as the registration's review creates it; it has no wallet on the stand-in
        Robolectric.buildIntentService(RegistrationIntentService.class, RegistrationIntentService.buildCreateAccountIntent(
                "lena@example.com", "harbor88", "620", "00001", true, false, application,
                new DetachableResultsReceiver(new Handler(Looper.getMainLooper())))).create().handleIntent();
        CheckoutActivity activity = signInLinkACardAndCheckOut(application, "lena@example.com", "harbor88", "40000000889");
        // the new account has no name or phone number yet: the order method asks for them
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_first_name)).setText("Lena");
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_last_name)).setText("Ortiz");
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_phone)).setText("303-555-0143");
        settle();
        proceed(activity, application);
        proceed(activity, application);
        ((TextView) activity.findViewById(com.dranotia.mobile.R.id.checkout_login_password_field)).setText("harbor88");
        shadowOf(activity.<View>findViewById(com.dranotia.mobile.R.id.checkout_login_button)).checkedPerformClick();
        runStartedServices(application);

        // the payment step offers to add a card: the card screen's web view signs in to the web
        // pages, then loads the stand-in's add card page, whose form the shopper fills in and saves
        // (Robolectric loads no page: its client gets what it would on a device)
        shadowOf(activity.<View>findViewById(com.dranotia.mobile.R.id.payment_edit_button)).checkedPerformClick();
        Intent adding = shadowOf(activity).getNextStartedActivity();
        CardManagementActivity cards = Robolectric.buildActivity(CardManagementActivity.class, adding).setup().get();
        settle();
        WebView web = cards.findViewById(com.dranotia.mobile.R.id.webview_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        String page = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertTrue(web.isShown());
        // the page's redirect (to the completion URL with the new card's id) reaches the app's client
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, submit(page,
                "cardNumber=5555+5555+5555+4444&cardExpirationMonth=8&cardExpirationYear=2031"
                        + "&addressLine1=1550+Wynkoop+St&city=Denver&state=CO&zipCode=80202")));
        shadowOf(activity).receiveResult(adding, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        runStartedServices(application);
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Mastercard\nending in ************4444") && shown.contains("Estimated Total\n$7.94"));

        placeWithTotal(activity, application, "$7.94", "1 item");
    }

    /** Fills in the page's form as the shopper does and saves it; the redirect the page answers. */
    private static String submit(String page, String form) throws java.io.IOException {
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        try (java.io.InputStream in = get.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<form method=\"post\">"));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(303, post.getResponseCode());
        return post.getHeaderField("Location");
    }
}
