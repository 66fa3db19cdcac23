package com.taltelin.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.dranotia.mobile.AppStandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cancel of an order's modification, injected from the cart component and sent to the
 * stand-in: an order the server does not know comes back as one error reply.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelModifyOrderServiceTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void anUnknownOrdersCancelRepliesOneError() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> errors = new ArrayList<>();
        List<Bundle> replies = new ArrayList<>();
        ServiceHandler handler = new ServiceHandler() {
            @Override
            public void onSuccess(Bundle bundle) {
            }

            @Override
            public void onError(String errorMessage) {
                errors.add(errorMessage);
            }

            @Override
            protected void onErrorUnauthorized(String title) {
            }

            @Override
            protected void onErrorPharmacyUnauthorized() {
            }

            @Override
            public void onAfterHandleMessage(Bundle data) {
                replies.add(data);
            }
        };
        Robolectric.buildIntentService(CancelModifyOrderService.class,
                CancelModifyOrderService.buildIntentWith(app, "no-such-order", handler)).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        assertEquals(1, errors.size());
    }
}
