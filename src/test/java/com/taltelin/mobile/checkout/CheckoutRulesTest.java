package com.taltelin.mobile.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.checkout.domain.ModifyOrderFlow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The modify-order steps and the earliest time slot cache the home card reads. */
public class CheckoutRulesTest {

    @Test
    public void modifyOrderGoesFromItemsThroughPaymentToFinished() {
        ModifyOrderFlow flow = new ModifyOrderFlow();
        List<Step> heard = new ArrayList<>();
        flow.addStepListener(new Flow.StepListener() {
            @Override public void onMoveToStep(Step step) { heard.add(step); }
            @Override public void onProceedEnabled(boolean proceedEnabled) { }
            @Override public void enableSecondeButton(boolean secondButtonEnabled) { }
        });

        flow.nextStep();
        flow.previousStep();
        flow.nextStep();
        flow.nextStep();
        try {
            flow.previousStep();
            throw new AssertionError("no way back from the completed order");
        } catch (IllegalArgumentException expected) {
            assertEquals(Step.ORDER_COMPLETE, flow.getCurrentStep());
        }
        flow.nextStep();

        assertEquals(List.of(Step.MODIFY_ITEMS, Step.MODIFY_PAYMENT, Step.MODIFY_ITEMS, Step.MODIFY_PAYMENT,
                Step.ORDER_COMPLETE, Step.FINISHED), heard);
    }

    @Test
    public void aResetCacheAsksForAnUpdateAndAFreshOneKeepsTheFirstSlot() {
        FulfillmentOptionCacheFactory factory = new FulfillmentOptionCacheFactory();
        assertFalse(factory.resetCache(FulfillmentOptionCacheFactory.CacheActionEnum.TriggerUpdate).isValid());
        assertFalse(factory.resetCache(FulfillmentOptionCacheFactory.CacheActionEnum.NoUpdate).isValid());
        assertTrue(factory.resetCache(FulfillmentOptionCacheFactory.CacheActionEnum.WaitedSync).isValid());

        FulfillmentOption day = new FulfillmentOption();
        day.setPickupDate("2026-12-19");
        List<FulfillmentOption.TimeSlot> slots = new ArrayList<>();
        slots.add(new FulfillmentOption.TimeSlot("PS", "62000001", "09:00", "10:00", null, null, null, 4));
        slots.add(new FulfillmentOption.TimeSlot("PS", "62000001", "10:00", "11:00", null, null, null, 4));
        day.setTimeSlotList(slots);

        FulfillmentOption cached = factory.newFulfillmentOptionCache(day).getOption();
        assertEquals("2026-12-19", cached.getPickupDate());
        assertEquals("09:00", cached.getFirstTimeSlot().getPickupBeginTime());
        assertEquals(FulfillmentOption.TimeSlot.SLOT_HOME_DELIVERY, cached.getTimeSlotList().get(1).getSlotType());
    }
}
