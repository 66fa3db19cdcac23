package com.taltelin.mobile.checkout.domain;

import java.util.Arrays;

import javax.inject.Inject;

public class FulfillmentOptionCacheFactory {

    @Inject
    public FulfillmentOptionCacheFactory() {

    }

    /**
     * Creates a FulfillmentOptionCache from the first time slot in a FulfillmentOption
     * @param fo fulfillment option
     * @return The FullfillmentOptionCache
     */
    public FulfillmentOptionCache newFulfillmentOptionCache(FulfillmentOption fo) {

        // Throws when the option has no time slots, as getFirstTimeSlot() does.
        FulfillmentOption.TimeSlot firstTimeSlot = fo.getFirstTimeSlot();
        // Home delivery copy of the first slot, cached alongside it
        FulfillmentOption.TimeSlot homeDeliverySlot = new FulfillmentOption.TimeSlot(
            FulfillmentOption.TimeSlot.SLOT_HOME_DELIVERY,
            firstTimeSlot.getStoreId(), firstTimeSlot.getPickupBeginTime(),
            firstTimeSlot.getPickupEndTime(), firstTimeSlot.getReservationId(),
            firstTimeSlot.getFulfillment(), firstTimeSlot.getExpriation(),
            firstTimeSlot.getAvailableCapacity());

        // The cached option carries only the two slots and the pickup date; display text,
        // reservation flags and method are left unset.
        FulfillmentOption internalSlots = new FulfillmentOption();
        // Arrays.asList gives a fixed-size list: later add or remove calls on it throw.
        internalSlots.setTimeSlotList(Arrays.asList(firstTimeSlot, homeDeliverySlot));
        internalSlots.setPickupDate(fo.getPickupDate());

        return new FulfillmentOptionCache(internalSlots, System.currentTimeMillis());
    }

    /**
     * This resets and assign the provided time to be as the last update to be fetched
     * @param action What is the cache update action.
     * @return The FullfillmentOptionCache
     */
    public FulfillmentOptionCache resetCache(CacheActionEnum action) {

        FulfillmentOption internalSlots = new FulfillmentOption();
        return new FulfillmentOptionCache(internalSlots, action.getLastUpdatedTime());
    }

    public enum CacheActionEnum {
        /**
         * WaitedSync's time is taken at each use, so the cache is marked freshly synced.
         * TriggerUpdate's 0 is far past the TTL, so the cache is at once invalid; NoUpdate's -1 is
         * also expired by the same check.
         */
        TriggerUpdate(0), NoUpdate(-1), WaitedSync(System.currentTimeMillis());

        private long lastUpdatedTime;
        CacheActionEnum(long lastUpdatedTime){
            this.lastUpdatedTime = lastUpdatedTime;
        }

        public final long getLastUpdatedTime(){
            return this == WaitedSync ? System.currentTimeMillis() : this.lastUpdatedTime;
        }
    }

}
