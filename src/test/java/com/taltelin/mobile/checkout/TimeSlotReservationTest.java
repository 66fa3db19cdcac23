package com.taltelin.mobile.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;
import com.taltelin.mobile.checkout.service.ws.MobileFulfillmentWebServiceAdapter;
import com.taltelin.mobile.http.ErrorHandlingCallAdapter;
import com.taltelin.mobile.util.app.Optional;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Time slot selection, reservation and fees through the fulfillment web service, against the stand-in. */
public class TimeSlotReservationTest {

    private BackendStandIn server;
    private MobileFulfillmentApi api;
    private MobileFulfillmentWebServiceAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(0);
        api = new Retrofit.Builder()
                .baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory())
                .build()
                .create(MobileFulfillmentApi.class);
        adapter = new MobileFulfillmentWebServiceAdapter(api);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aReservedPickupSlotIsMarkedAndMakesPickupFree() throws Exception {
        // The arguments go in the order MobileFulfillmentHelper passes them: store, division, banner.
        List<FulfillmentOption> days = adapter.getTimeSlots(null, "00001", "620", "dranotia",
                Optional.of(FulfillmentType.ELVETRO));
        assertFalse(days.isEmpty());
        FulfillmentOption day = days.get(0);
        assertFalse(day.isTimeSlotReserved());
        FulfillmentOption.TimeSlot slot = day.getFirstTimeSlot();
        assertEquals(FulfillmentType.ELVETRO, slot.getFulfillment());

        List<FeeAdjustment> before = adapter.getServiceFees(null, FulfillmentFeeRequest.buildFeeRequest(
                "620", "00001", "dranotia", "", FulfillmentFeeRequest.PICKUP_ELVETRO, FulfillmentFeeRequest.HOME_DELIVERY));
        assertTrue(before.get(0).finalPrice > 0);

        FulfillmentConfirmation confirmation = adapter.makeFulfillmentReservation(null, new FulfillmentRequest(
                slot.getSlotType(), day.getPickupDate(), FulfillmentType.ELVETRO.toString(), null, null,
                slot.getPickupBeginTime(), slot.getPickupEndTime(), "dranotia", "620", "00001", null));
        assertNotNull(confirmation.getReservationId());

        FulfillmentOption again = adapter.getTimeSlots(null, "00001", "620", "dranotia",
                Optional.of(FulfillmentType.ELVETRO)).get(0);
        assertTrue(again.isTimeSlotReserved());
        assertEquals(confirmation.getReservationId(), again.getFirstReservedTimeSlot().getReservationId());
        assertEquals(confirmation.getReservationId(),
                adapter.getUserReservation(null).getReservations().get(0).getReservationId());

        List<FeeAdjustment> after = adapter.getServiceFees(null, FulfillmentFeeRequest.buildFeeRequest(
                "620", "00001", "dranotia", "", FulfillmentFeeRequest.PICKUP_ELVETRO, FulfillmentFeeRequest.HOME_DELIVERY));
        assertTrue(after.get(0).isPromotionExists());
        assertFalse(after.get(1).isPromotionExists());
    }

    @Test
    public void aPastSlotOrAnUnknownStoreIsRefused() throws Exception {
        assertEquals(409, api.reserveTimeSlot(new FulfillmentRequest("PS", "2020-01-01", "ElveTro", null, null,
                "09:00", "10:00", "dranotia", "620", "00001", null)).execute().code());
        assertEquals(404, api.getTimeSlots("dranotia", "620", "99999", "3", null).execute().code());
    }
}
