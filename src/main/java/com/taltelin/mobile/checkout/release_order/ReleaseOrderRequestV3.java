/*
 * Request body for releasing an order, holding an Order and the pending order ids. Gson maps each
 * field to the key named in its @SerializedName. Every class here also implements Parcelable, so
 * the request can be written to a Parcel and rebuilt from it. Order nests ContactInfo and
 * DestinationAddress, each parcelled by its own writeToParcel. Each Parcel constructor must read
 * values in the same order and with the same types that its writeToParcel writes them, or every
 * later value is misread.
 */
package com.taltelin.mobile.checkout.release_order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.domain.PendingOrder;
import com.taltelin.mobile.util.app.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

@kotlin.Deprecated(message = "Class to be removed when the Native Payment bootstrap toggle is removed")
public class ReleaseOrderRequestV3 implements Parcelable {
    @SerializedName(value = "order")
    @Expose
    private Order mOrder;

    @SerializedName(value = "pendingOrderIds")
    @Expose
    private PendingOrder mPendingOrderIds;

    /**
     * References are stored as given with no null check; writeParcelable accepts null and writes a
     * null marker for it.
     */
    public ReleaseOrderRequestV3(final Order order, final PendingOrder pendingOrderIds) {
        mOrder = order;
        mPendingOrderIds = pendingOrderIds;
    }

    public Order getOrder() {
        return mOrder;
    }

    public PendingOrder getPendingOrderIds() {
        return mPendingOrderIds;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is written first and the pending order ids second, with their own
        // writeToParcel; the Parcel constructor reads them in the same order.
        dest.writeParcelable(this.mOrder, flags);
        dest.writeParcelable(this.mPendingOrderIds, flags);
    }

    protected ReleaseOrderRequestV3(Parcel in) {
        // Each nested value is read with its own class's loader so that Parcel can find that
        // class's CREATOR.
        this.mOrder = in.readParcelable(Order.class.getClassLoader());
        this.mPendingOrderIds = in.readParcelable(PendingOrder.class.getClassLoader());
    }

    /**
     * Parcel calls createFromParcel to rebuild a request and newArray when it needs a typed array.
     */
    public static final Parcelable.Creator<ReleaseOrderRequestV3> CREATOR = new Parcelable.Creator<ReleaseOrderRequestV3>() {
        @Override
        public final ReleaseOrderRequestV3 createFromParcel(Parcel source) {
            return new ReleaseOrderRequestV3(source);
        }

        @Override
        public final ReleaseOrderRequestV3[] newArray(int size) {
            return new ReleaseOrderRequestV3[size];
        }
    };

    /**
     * Order details of the request, parcelled field by field in declaration order.
     */
    public static class Order implements Parcelable{
        @SerializedName(value = "adjustmentFinalPrice")
        @Expose
        private Double mAdjustmentFinalPrice;

        @SerializedName(value = "banner")
        @Expose
        private String mBanner;

        @SerializedName(value = "contactInfo")
        @Expose
        private ContactInfo mContactInfo;

        @SerializedName(value = "destinationAddress")
        @Expose
        private DestinationAddress mDestinationAddress;

        @SerializedName(value = "division")
        @Expose
        private String mDivision;

        @SerializedName(value = "fulfillmentType")
        @Expose
        private FulfillmentType mFulfillmentType;

        @SerializedName(value = "items")
        @Expose
        private List<Item> mItems;

        @SerializedName(value = "reservationId")
        @Expose
        private String mReservationId;

        @SerializedName(value = "store")
        @Expose
        private String mStore;

        /**
         * Every argument, including the item list, is kept by reference; no copy is made.
         */
        public Order(final Double adjustmentFinalPrice,
                     final String banner,
                     final ContactInfo contactInfo,
                     final DestinationAddress destinationAddress,
                     final String division,
                     final FulfillmentType fulfillmentType,
                     final List<Item> items,
                     final String reservationId,
                     final String store) {

            mAdjustmentFinalPrice = adjustmentFinalPrice;
            mBanner = banner;
            mContactInfo = contactInfo;
            mDestinationAddress = destinationAddress;
            mDivision = division;
            mFulfillmentType = fulfillmentType;
            mItems = items;
            mReservationId = reservationId;
            mStore = store;
        }

        public Double getAdjustmentFinalPrice() {
            return mAdjustmentFinalPrice;
        }

        public String getBanner() {
            return mBanner;
        }

        public ContactInfo getContactInfo() {
            return mContactInfo;
        }

        public DestinationAddress getDestinationAddress() {
            return mDestinationAddress;
        }

        public String getDivision() {
            return mDivision;
        }

        public FulfillmentType getFulfillmentType() {
            return mFulfillmentType;
        }

        public List<Item> getItems() {
            return mItems;
        }

        public String getReservationId() {
            return mReservationId;
        }

        public String getStore() {
            return mStore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue writes a type tag before the value, so a null price comes back as null,
            // which writeDouble could not do.
            dest.writeValue(this.mAdjustmentFinalPrice);
            dest.writeString(this.mBanner);
            dest.writeParcelable(this.mContactInfo, flags);
            dest.writeParcelable(this.mDestinationAddress, flags);
            dest.writeString(this.mDivision);
            // The enum is stored as its ordinal with -1 for null: the first constant writes 0 and
            // null writes -1. Reordering the FulfillmentType constants changes what an existing
            // parcel decodes to.
            dest.writeInt(this.mFulfillmentType == null ? -1 : this.mFulfillmentType.ordinal());
            // writeList writes the size and then each element with writeValue, so every Item must
            // be a type writeValue can write.
            dest.writeList(this.mItems);
            dest.writeString(this.mReservationId);
            dest.writeString(this.mStore);
        }

        protected Order(Parcel in) {
            // Cast back from the tagged value; this is null when null was written.
            this.mAdjustmentFinalPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.mBanner = in.readString();
            this.mContactInfo = in.readParcelable(ContactInfo.class.getClassLoader());
            this.mDestinationAddress = in.readParcelable(DestinationAddress.class.getClassLoader());
            this.mDivision = in.readString();
            int tmpMFulfillmentType = in.readInt();
            // -1 restores null; any other value indexes values(), so it must be below the number
            // of constants.
            this.mFulfillmentType = tmpMFulfillmentType == -1 ? null : FulfillmentType.values()[tmpMFulfillmentType];
            // readList appends into an existing list, so an empty one is made first; a null list
            // written out therefore comes back empty, not null.
            this.mItems = new ArrayList<Item>();
            in.readList(this.mItems, Item.class.getClassLoader());
            this.mReservationId = in.readString();
            this.mStore = in.readString();
        }

        /**
         * Parcel uses this CREATOR to rebuild an Order read through readParcelable in the outer
         * request.
         */
        public static final Parcelable.Creator<ReleaseOrderRequestV3.Order> CREATOR = new Parcelable.Creator<ReleaseOrderRequestV3.Order>() {
            @Override
            public final Order createFromParcel(Parcel source) {
                return new Order(source);
            }

            @Override
            public final Order[] newArray(int size) {
                return new Order[size];
            }
        };
    }

    /**
     * Contact details of the order: name, phone number and SMS opt-in.
     */
    public static class ContactInfo implements Parcelable{
        @SerializedName(value = "firstName")
        @Expose
        private String mFirstName;

        @SerializedName(value = "lastName")
        @Expose
        private String mLastName;

        @SerializedName(value = "phoneNumber")
        @Expose
        private String mPhoneNumber;

        /**
         * A Boolean, not a boolean, so an unset opt-in stays null.
         */
        @SerializedName(value = "smsOptIn")
        @Expose
        private Boolean mSmsOptIn;

        public ContactInfo(final String firstName,
                           final String lastName,
                           final String phoneNumber,
                           final Boolean smsOptIn) {
            mFirstName = firstName;
            mLastName = lastName;
            // The phone number is stored after conversion by GeneralUtil, so getPhoneNumber
            // returns the converted form, not the argument.
            mPhoneNumber = GeneralUtil.convertPhoneNumberToStorageRepresentation(phoneNumber);
            mSmsOptIn = smsOptIn;
        }

        public String getFirstName() {
            return mFirstName;
        }

        public String getLastName() {
            return mLastName;
        }

        public String getPhoneNumber() {
            return mPhoneNumber;
        }

        public Boolean getSmsOptIn() {
            return mSmsOptIn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mFirstName);
            dest.writeString(this.mLastName);
            // The stored, already converted number is written; the Parcel constructor reads it
            // back without converting it again.
            dest.writeString(this.mPhoneNumber);
            // writeValue keeps a null opt-in null across the parcel.
            dest.writeValue(this.mSmsOptIn);
        }

        protected ContactInfo(Parcel in) {
            this.mFirstName = in.readString();
            this.mLastName = in.readString();
            this.mPhoneNumber = in.readString();
            this.mSmsOptIn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * Parcel uses this CREATOR to rebuild the contact info read in Order's Parcel constructor.
         */
        public static final Parcelable.Creator<ReleaseOrderRequestV3.ContactInfo> CREATOR = new Parcelable.Creator<ReleaseOrderRequestV3.ContactInfo>() {
            @Override
            public final ContactInfo createFromParcel(Parcel source) {
                return new ContactInfo(source);
            }

            @Override
            public final ContactInfo[] newArray(int size) {
                return new ContactInfo[size];
            }
        };
    }

    /**
     * Destination of the order as six string fields, parcelled in declaration order.
     */
    public static class DestinationAddress implements Parcelable{
        @SerializedName(value = "addressLine2")
        @Expose
        private String mAddressLine2;

        @SerializedName(value = "city")
        @Expose
        private String mCity;

        @SerializedName(value = "county")
        @Expose
        private String mCounty;

        @SerializedName(value = "postalCode")
        @Expose
        private String mPostalCode;

        @SerializedName(value = "state")
        @Expose
        private String mState;

        @SerializedName(value = "streetAddress")
        @Expose
        private String mStreetAddress;

        /**
         * Each value is stored as given; nothing is checked, trimmed or converted here.
         */
        public DestinationAddress(final String addressLine2,
                                  final String city,
                                  final String county,
                                  final String postalCode,
                                  final String state,
                                  final String streetAddress) {
            mAddressLine2 = addressLine2;
            mCity = city;
            mCounty = county;
            mPostalCode = postalCode;
            mState = state;
            mStreetAddress = streetAddress;
        }

        public String getAddressLine2() {
            return mAddressLine2;
        }

        public String getCity() {
            return mCity;
        }

        public String getCounty() {
            return mCounty;
        }

        public String getPostalCode() {
            return mPostalCode;
        }

        public String getState() {
            return mState;
        }

        public String getStreetAddress() {
            return mStreetAddress;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All six fields are strings written in the same order the Parcel constructor reads
            // them; writeString and readString carry null through unchanged.
            dest.writeString(this.mAddressLine2);
            dest.writeString(this.mCity);
            dest.writeString(this.mCounty);
            dest.writeString(this.mPostalCode);
            dest.writeString(this.mState);
            dest.writeString(this.mStreetAddress);
        }

        protected DestinationAddress(Parcel in) {
            this.mAddressLine2 = in.readString();
            this.mCity = in.readString();
            this.mCounty = in.readString();
            this.mPostalCode = in.readString();
            this.mState = in.readString();
            this.mStreetAddress = in.readString();
        }

        /**
         * Parcel uses this CREATOR to rebuild the address read in Order's Parcel constructor.
         */
        public static final Parcelable.Creator<ReleaseOrderRequestV3.DestinationAddress> CREATOR = new Parcelable.Creator<ReleaseOrderRequestV3.DestinationAddress>() {
            @Override
            public final DestinationAddress createFromParcel(Parcel source) {
                return new DestinationAddress(source);
            }

            @Override
            public final DestinationAddress[] newArray(int size) {
                return new DestinationAddress[size];
            }
        };
    }
}
