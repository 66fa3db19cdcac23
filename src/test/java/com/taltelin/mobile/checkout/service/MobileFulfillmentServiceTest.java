package com.taltelin.mobile.checkout.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;
import com.taltelin.mobile.checkout.service.ws.MobileFulfillmentWebServiceAdapter;
import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.communications.service.MobileCommunicationsApi;
import com.taltelin.mobile.communications.service.ws.CommunicationsWebServiceAdapter;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.http.ErrorHandlingCallAdapter;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.android.AndroidInjector;
import dagger.android.HasServiceInjector;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fulfillment service started through the intent its helper builds: it fetches the store's
 * time slots from the stand-in, answers the caller and keeps the earliest day for the home card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MobileFulfillmentServiceTest.ServiceHost.class)
public class MobileFulfillmentServiceTest {

    /** Test host: gives the service the context and the injections the app's component gives. */
    public static class ServiceHost extends Application implements HasServiceInjector, TaltelinContextProvider {
        TaltelinContext taltelinContext;
        MobileFulfillmentHelper helper;
        ClickListManager clickListManager;

        @Override
        public TaltelinContext getTaltelinContext() {
            return taltelinContext;
        }

        @Override
        public AndroidInjector<Service> serviceInjector() {
            return service -> {
                MobileFulfillmentService_MembersInjector.injectMobileFulfillmentHelper(
                        (MobileFulfillmentService) service, helper);
                MobileFulfillmentService_MembersInjector.injectClickListManager(
                        (MobileFulfillmentService) service, clickListManager);
            };
        }
    }

    private BackendStandIn standIn;
    private ServiceHost host;

    @Before
    public void setUp() throws Exception {
        standIn = BackendStandIn.start(0);
        host = (ServiceHost) RuntimeEnvironment.getApplication();
        host.taltelinContext = new TaltelinContext(host, Banners.DRANOTIA, new TaltelinVersion("33.0", "1"));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(standIn.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory())
                .build();
        host.helper = new MobileFulfillmentHelper(
                new MobileFulfillmentWebServiceAdapter(retrofit.create(MobileFulfillmentApi.class)),
                new CommunicationsWebServiceAdapter(retrofit.create(MobileCommunicationsApi.class), host.taltelinContext));
        host.clickListManager = new ClickListManager(host.taltelinContext, new FulfillmentOptionCacheFactory());
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void timeSlotsReachTheCallerAndTheEarliestDayIsKept() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        int[] code = new int[1];
        Bundle[] data = new Bundle[1];
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                data[0] = resultData;
                answered.countDown();
            }
        };
        MobileFulfillmentHelper.forResultsReceiver(host.taltelinContext, "00001", "620", "dranotia",
                MobileFulfillmentService.ActionType.GET_ALL, receiver).build();
        Intent intent = shadowOf(host).getNextStartedService();
        Robolectric.buildService(MobileFulfillmentService.class, intent).create().startCommand(0, 1);

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(MobileFulfillmentService.SUCCESS, code[0]);
        ArrayList<FulfillmentOption> days = data[0].getParcelableArrayList(MobileFulfillmentService.EXTRA_GET_TIME_RESULTS);
        assertFalse(days.isEmpty());
        assertEquals(days.get(0).getPickupDate(), host.clickListManager.getEarliestTimeslot().getOption().getPickupDate());
    }

    @Test
    public void anSmsOptInIsKeptForTheNumberAndTrigger() throws Exception {
        OptInStatusRequest status = new OptInStatusRequest("(303) 555-0188", "ORDER_READY");
        assertFalse(host.helper.getOptInStatus(status).isCustomerOptedIn());

        host.helper.optIn(new OptInRequest("303-555-0188", true, "ORDER_READY"));

        assertTrue(host.helper.getOptInStatus(status).isCustomerOptedIn());
        assertFalse(host.helper.getOptInStatus(new OptInStatusRequest("3035550188", "PROMOTIONS")).isCustomerOptedIn());
    }
}
