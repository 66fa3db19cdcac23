package com.taltelin.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.cart.domain.CartSyncResponse;
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.util.app.BaseDetailErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cancelling an order's modification: the purchase details start it (the stand-in hands the order's
 * lines as the modifiable basket), CancelModifyOrderService ends it, and a second cancel is refused
 * with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelModifyOrderServiceTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void aStartedModificationIsCancelledOnceAndThenRefused() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CheckoutActivityTest.signInAtPickupStore(application);
        ModifyOrderRetrofitEndPoint endPoint = NetworkComponentProvider.INSTANCE.getComponent().retrofit()
                .create(ModifyOrderRetrofitEndPoint.class);
        HashMap<String, Object> query = new HashMap<>();
        query.put("force", false);
        Response<CartSyncResponse, BaseDetailErrorResponse> started =
                endPoint.initiateOrderModification("70000001", query).execute();
        assertTrue(started.isSuccessful());
        assertEquals(2, started.body().getCartItemList().size());

        List<String> replies = new ArrayList<>();
        ServiceHandler handler = new ServiceHandler() {
            @Override public void onSuccess(Bundle bundle) { replies.add("cancelled"); }
            @Override public void onError(String errorMessage) { replies.add("error: " + errorMessage); }
            @Override protected void onErrorUnauthorized(String title) { replies.add("unauthorized"); }
            @Override protected void onErrorPharmacyUnauthorized() { }
        };
        handler.setReceiverReady(true, null);
        for (int i = 0; i < 2; i++) {
            Robolectric.buildIntentService(CancelModifyOrderService.class,
                    CancelModifyOrderService.buildIntentWith(application, "70000001", handler)).create().handleIntent();
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("cancelled", "error: No modification of order 70000001."), replies);
    }
}
