/*
 * Models one date option for a checkout fulfillment, read from JSON through Gson's @Expose and
 * @SerializedName fields, together with the TimeSlot entries offered on that date. Both
 * FulfillmentOption and its nested TimeSlot are Parcelable, and each one's Parcel constructor must
 * read fields in exactly the order its writeToParcel writes them. The timeSlotsExpanded flag is
 * not exposed to JSON, but it is parcelled, so it survives a parcel round trip. The helpers assume
 * different things about the slot list: getNoOfAvailableTimeSlots accepts a null list, while
 * getFirstTimeSlot and getFirstReservedTimeSlot need a non-null list, and getFirstTimeSlot also
 * needs a non-empty one.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.util.List;

public class FulfillmentOption implements Parcelable {

    private boolean timeSlotsExpanded;

    @Expose
    private String pickupDate;

    @Expose
    private String displayText;

    @Expose
    private String displaySubtext;

    @Expose
    private boolean timeSlotReserved;

    @Expose
    private FulfillmentType reservationMethod;

    /**
     * Filled from the JSON key "slots"; it stays null when nothing sets it, for example on an
     * object from the no-arg constructor.
     */
    @Expose
    @SerializedName("slots")
    private List<TimeSlot> timeSlotList;

    /**
     * Leaves every field at its default, including a null slot list.
     * FulfillmentOptionCacheFactory.resetCache builds options this way, so
     * getNoOfAvailableTimeSlots returns 0 on them while getFirstTimeSlot would throw.
     */
    public FulfillmentOption() {

    }

    /**
     * Leaves displayText and displaySubtext null, and the slot list is kept as the same list
     * object that was passed in.
     */
    @VisibleForTesting
    public FulfillmentOption(String pickupDate, boolean isReserved, FulfillmentType reservationMethod,
            List<TimeSlot> timeSlots) {
        this.pickupDate = pickupDate;
        this.timeSlotReserved = isReserved;
        this.reservationMethod = reservationMethod;
        this.timeSlotList = timeSlots;
        this.timeSlotsExpanded = false;
    }

    /**
     * Parses pickupDate with the pattern yyyy-MM-dd and lets DateTimeUtil compare it with the
     * current date, so a pickupDate in any other format reaches that comparison in whatever form
     * convertStringToDate returns.
     */
    public boolean isSameDay() {
        return DateTimeUtil.isDaySameDayOrBeforeOtherDay(
            DateTimeUtil.convertStringToDate(getPickupDate(), "yyyy-MM-dd"),
            DateTimeUtil.getCurrentDate());
    }

    /**
     * Reads fields in the order writeToParcel writes them: both display texts, date, reserved
     * flag, slots, method, expanded flag. Reordering either side shifts every later field.
     */
    protected FulfillmentOption(Parcel in) {
        displayText = in.readString();
        displaySubtext = in.readString();
        pickupDate = in.readString();
        timeSlotReserved = in.readInt() == 1;
        // Parcel writes a null list as a -1 count, and this call then returns null, so a null slot
        // list stays null after the round trip.
        timeSlotList = in.createTypedArrayList(TimeSlot.CREATOR);
        reservationMethod = (FulfillmentType) in.readSerializable();
        timeSlotsExpanded = in.readInt() == 1;
    }

    /**
     * Booleans go out as 1 or 0 ints, and the enum goes out through Java serialization.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayText);
        dest.writeString(this.displaySubtext);
        dest.writeString(this.pickupDate);
        dest.writeInt(this.timeSlotReserved ? 1 : 0);
        dest.writeTypedList(this.timeSlotList);
        dest.writeSerializable(this.reservationMethod);
        dest.writeInt(this.timeSlotsExpanded ? 1 : 0);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<FulfillmentOption> CREATOR = new Creator<FulfillmentOption>() {
        @Override public FulfillmentOption createFromParcel(Parcel source) {
            return new FulfillmentOption(source);
        }

        @Override public FulfillmentOption[] newArray(int size) {
            return new FulfillmentOption[size];
        }
    };

    public String getPickupDate() {
        return pickupDate;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getDisplaySubtext() {
        return displaySubtext;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public boolean isTimeSlotReserved() {
        return timeSlotReserved;
    }

    public void setTimeSlotReserved(boolean timeSlotReserved) {
        this.timeSlotReserved = timeSlotReserved;
    }

    public FulfillmentType getReservationMethod() {
        return reservationMethod;
    }

    public void setReservationMethod(FulfillmentType reservationMethod) {
        this.reservationMethod = reservationMethod;
    }

    public List<TimeSlot> getTimeSlotList() {
        return timeSlotList;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list and NullPointerException on a null one.
     * FulfillmentOptionCacheFactory.newFulfillmentOptionCache calls it directly.
     */
    public TimeSlot getFirstTimeSlot() {
        return timeSlotList.get(0);
    }

    /**
     * A null list counts as 0, so a reset option with no slots reports 0 here.
     */
    public int getNoOfAvailableTimeSlots() {
        return timeSlotList != null ? timeSlotList.size() : 0;
    }

    public void setTimeSlotList(List<TimeSlot> timeSlotList) {
        this.timeSlotList = timeSlotList;
    }

    public boolean isTimeSlotsExpanded() {
        return timeSlotsExpanded;
    }

    public void expandTimeSlots() {
        this.timeSlotsExpanded = true;
    }

    /**
     * Returns the first slot in list order whose isReserved is true, or null when none is; a null
     * list throws when the loop begins.
     */
    @Nullable
    public TimeSlot getFirstReservedTimeSlot() {
        for (TimeSlot slot : getTimeSlotList()) {
            if (slot.isReserved()) {
                return slot;
            }
        }

        return null;
    }

    /**
     * A class to represent the Interval available and requires the date
     */
    public static class TimeSlot implements Parcelable {

        private static final String JSON_RESERVATION_ID = "reservationId";
        private static final String JSON_RESERVATION_FULFILLMENT = "fulfillment";
        private static final String JSON_RESERVATION_EXPIRATION = "expirationDate";
        private static final String JSON_PICKUP_BEGIN_TIME = "pickupBeginTime";
        private static final String JSON_PICKUP_END_TIME = "pickupEndTime";
        private static final String JSON_AVAILABLE_CAPACITY = "availableCapacity";

        @Expose
        private String slotType;
        @Expose
        private String storeId;
        @Expose
        private String displayText;
        @Expose
        @Nullable
        private Integer immediateHour;
        @Expose @SerializedName(JSON_PICKUP_BEGIN_TIME)
        private String pickupBeginTime;
        @Expose @SerializedName(JSON_PICKUP_END_TIME)
        private String pickupEndTime;
        /**
         * Not exposed to JSON; it is set from reservationId by the public constructor, by
         * setReserved, or from a parcel.
         */
        private boolean isReserved;
        @Expose @SerializedName(JSON_RESERVATION_ID)
        private String reservationId;
        @Expose @SerializedName(JSON_RESERVATION_FULFILLMENT)
        private FulfillmentType fulfillment;
        @Expose @SerializedName(JSON_RESERVATION_EXPIRATION)
        private String expriation;
        @Expose @SerializedName(JSON_AVAILABLE_CAPACITY)
        private Integer availableCapacity;

        /**
         * Slot type codes; FulfillmentOptionCacheFactory uses SLOT_HOME_DELIVERY when it builds
         * its copied slot.
         */
        public static final String SLOT_HOME_DELIVERY = "DS";
        public static final String SLOT_CRUBSIDE = "PS";
        public static final String SLOT_SHIP_TO_HOME = "SD";

        /**
         * Written to a parcel in place of a null availableCapacity. Reading returns a plain int,
         * so a null capacity comes back as -1.
         */
        public static final Integer NO_AVAILABLE_CAPACITY = -1;

        /**
         * The only no-arg constructor, and it is private, so code outside this class builds slots
         * through the public constructor or a parcel.
         */
        private TimeSlot() {

        }

        /**
         * isReserved is derived here: a non-null reservationId gives true, and null gives false.
         * The displayText and immediateHour fields are left null.
         */
        public TimeSlot(String slotType, String storeId, String beginTime,
                String endTime, @Nullable String reservationId, @Nullable FulfillmentType fulfillment,
                @Nullable String expriation, Integer availableCapacity) {
            this.pickupBeginTime = beginTime;
            this.pickupEndTime = endTime;
            this.reservationId = reservationId;
            this.isReserved = reservationId != null;
            this.fulfillment = fulfillment;
            this.expriation = expriation;
            this.storeId = storeId;
            this.slotType = slotType;
            this.availableCapacity = availableCapacity;
        }

        /**
         * Mirrors TimeSlot.writeToParcel field for field, including the two int sentinels for
         * immediateHour and availableCapacity.
         */
        protected TimeSlot(Parcel in) {
            slotType = in.readString();
            storeId = in.readString();
            displayText = in.readString();
            int immediateHourInt = in.readInt();
            // -1 stands for null, so a real immediateHour of -1 would also read back as null.
            immediateHour = immediateHourInt == -1 ? null : immediateHourInt;
            pickupBeginTime = in.readString();
            pickupEndTime = in.readString();
            isReserved = in.readInt() == 1;
            reservationId = in.readString();
            fulfillment = (FulfillmentType) in.readSerializable();
            expriation = in.readString();
            availableCapacity = in.readInt();
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(slotType);
            dest.writeString(storeId);
            dest.writeString(displayText);
            dest.writeInt(null != immediateHour ? immediateHour : -1);
            dest.writeString(pickupBeginTime);
            dest.writeString(pickupEndTime);
            dest.writeInt(isReserved ? 1 : 0);
            dest.writeString(reservationId);
            dest.writeSerializable(fulfillment);
            dest.writeString(expriation);
            dest.writeInt(null != availableCapacity ? availableCapacity : NO_AVAILABLE_CAPACITY);
        }

        @Override public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<TimeSlot> CREATOR =
                new Parcelable.Creator<TimeSlot>() {
                    @Override public TimeSlot createFromParcel(Parcel source) {
                        return new TimeSlot(source);
                    }

                    @Override public TimeSlot[] newArray(int size) {
                        return new TimeSlot[size];
                    }
                };

        public String getDisplayText() {
            return displayText;
        }

        public String getPickupBeginTime() {
            return pickupBeginTime;
        }

        public void setPickupBeginTime(String pickupBeginTime) {
            this.pickupBeginTime = pickupBeginTime;
        }

        public String getPickupEndTime() {
            return pickupEndTime;
        }

        public void setPickupEndTime(String pickupEndTime) {
            this.pickupEndTime = pickupEndTime;
        }

        public boolean isReserved() {
            return isReserved;
        }

        public void setReserved(boolean reserved) {
            isReserved = reserved;
        }

        public String getReservationId() {
            return reservationId;
        }

        public void setReservationId(String reservationId) {
            this.reservationId = reservationId;
        }

        public FulfillmentType getFulfillment() {
            return fulfillment;
        }

        public void setFulfillment(FulfillmentType fulfillment) {
            this.fulfillment = fulfillment;
        }

        public String getSlotType() {
            return slotType;
        }

        public void setSlotType(String slotType) {
            this.slotType = slotType;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getExpriation() {
            return expriation;
        }

        public void setExpriation(String expriation) {
            this.expriation = expriation;
        }

        public Integer getImmediateHour() {
            return immediateHour;
        }

        public Integer getAvailableCapacity() {
            return availableCapacity;
        }

        public void setAvailableCapacity(Integer availableCapacity) {
            this.availableCapacity = availableCapacity;
        }

    }
}
