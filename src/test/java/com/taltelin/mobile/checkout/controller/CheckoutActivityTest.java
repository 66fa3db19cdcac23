package com.taltelin.mobile.checkout.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checkout opened as the cart opens it, for a signed-in shopper who picks up at a pickup store: the
 * checkout component injects its steps, the first step shows the pickup store, and the fulfillment
 * service it starts (injected by the app's root component) brings the store's pickup fee from the
 * stand-in.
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
    public void firstStepShowsThePickupStoreAndItsFee() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        signInAtPickupStore(application);

        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class,
                CheckoutActivity.buildIntent(application)).setup().get();
        settle();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Dranotia Downtown\n1701 Wewatta St\nDenver, CO 80202"));

        Intent service;
        while ((service = shadowOf(application).getNextStartedService()) != null) {
            if (!MobileFulfillmentService.class.getName().equals(service.getComponent().getClassName())) continue;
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
        }
        settle();
        shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("$ 4.95"));
        assertTrue(shown, shown.contains("Show more times"));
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
}
