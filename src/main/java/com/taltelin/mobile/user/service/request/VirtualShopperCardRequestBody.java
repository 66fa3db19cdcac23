/*
 * Holds a shopper's alternate id, first and last name, division number and an optional mailing
 * address. Gson serializes the fields marked @Expose to JSON, and Android passes the object
 * between components as a Parcelable. The three public constructors fill the four string fields in
 * the same way and differ only in the address: copied from registration data when its first line
 * is not blank, always built from a store-model address, or left null. The nested Address parcels
 * itself, so the outer parcel carries one Address record or a null marker after the four strings.
 */
package com.taltelin.mobile.user.service.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * Request body for a virtual shopper card, modelled on
 * {@link com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest}.
 */
public class VirtualShopperCardRequestBody implements Parcelable {

    @Expose
    private String alternateId;

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String divisionNumber;

    /**
     * May be null, since the deprecated constructor and the address-free constructor can both
     * leave it unset, and a parcel round trip keeps that null.
     */
    @Expose
    private Address mailingAddress;

    /**
     * Builds the request body from a
     * {@link com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest}; the
     * mailing address is left out when the first address line is blank.
     * 
     * @param registrationShopperCardRequest
     *            The registration request to convert into this object.
     */
    @Deprecated
    public VirtualShopperCardRequestBody(final RegistrationShopperCardRequest
            registrationShopperCardRequest) {
        alternateId = registrationShopperCardRequest.virtualCardAlternateID;
        firstName = registrationShopperCardRequest.firstName;
        lastName = registrationShopperCardRequest.lastName;
        divisionNumber = registrationShopperCardRequest.storeDivisionNumber;
        // isBlank treats null, empty and whitespace-only text as blank, so a first line of null or
        // of three spaces gives a null address even when city and zip code are filled in.
        mailingAddress = StringUtils.isBlank(registrationShopperCardRequest.customerAddress1) ?
                null : new Address(registrationShopperCardRequest.customerAddress1,
                registrationShopperCardRequest.customerAddress2,
                registrationShopperCardRequest.customerCity,
                registrationShopperCardRequest.customerStateCode,
                registrationShopperCardRequest.customerZipCode);
    }

    public VirtualShopperCardRequestBody(final String alternateId, final String firstName,
                                         final String lastName, final String divisionNumber,
                                         final com.taltelin.mobile.store.model.Address address) {
        this.alternateId = alternateId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.divisionNumber = divisionNumber;
        // The address argument is dereferenced here, so it must be non-null. Its getter results
        // are passed in the nested constructor's parameter order: street, line two, city, state,
        // postal code.
        mailingAddress = new Address(address.getStreetAddress(),
            address.getAddressLine2(), address.getCity(), address.getState(),
            address.getPostalCode());
    }

    /**
     * If an address does not need to be specified, use this constructor
     * 
     * @param alternateId
     *            The alternate id of the UPC card
     * @param firstName
     *            The first name
     * @param lastName
     *            The last name
     * @param divisionNumber
     *            The division number of the store
     */
    public VirtualShopperCardRequestBody(final String alternateId, final String firstName,
                                         final String lastName, final String divisionNumber) {
        this.alternateId = alternateId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.divisionNumber = divisionNumber;
        mailingAddress = null;
    }

    /**
     * parcelable constructor
     * 
     * @param parcel
     *            The parcel to read from.
     */
    protected VirtualShopperCardRequestBody(final Parcel parcel) {
        alternateId = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        divisionNumber = parcel.readString();
        // Reads back the fifth value that writeToParcel wrote. The Address class loader lets the
        // nested creator be resolved, and a null written there comes back as null.
        mailingAddress = parcel.readParcelable(Address.class.getClassLoader());
    }

    public String getAlternateId() {
        return alternateId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public Address getMailingAddress() {
        return mailingAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // These writes must stay in the same order as the reads in the parcel constructor, because
        // Parcel stores values by position, not by name. A new field has to go in the same place
        // in both.
        dest.writeString(alternateId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(divisionNumber);
        // writeParcelable records the class name before the Address fields, and readParcelable
        // uses it to find Address.CREATOR.
        dest.writeParcelable(mailingAddress, flags);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling single
     * objects, lists and arrays.
     */
    public static final Creator<VirtualShopperCardRequestBody> CREATOR =
            new Creator<VirtualShopperCardRequestBody>() {
        @Override
        public VirtualShopperCardRequestBody createFromParcel(final Parcel in) {
            return new VirtualShopperCardRequestBody(in);
        }

        @Override
        public VirtualShopperCardRequestBody[] newArray(final int size) {
            return new VirtualShopperCardRequestBody[size];
        }
    };

    /**
     * Mailing address sent with a {@link VirtualShopperCardRequestBody}.
     */
    public static class Address implements Parcelable {
        @Expose
        @SerializedName("city")
        private String city;

        @Expose
        @SerializedName("streetAddress")
        private String streetAddress;

        @Expose
        @SerializedName("postalCode")
        private String postalCode;

        @Expose
        @SerializedName("addressLine2")
        private String addressLine2;

        @Expose
        @SerializedName("state")
        private String state;

        /**
         * Parameters arrive street-first but are stored without regard to that order. Callers
         * passing values positionally must follow the parameter order, not the field or parcel
         * order.
         */
        public Address(final String streetAddress, final String addressLine2, final String city,
                       final String state, final String postalCode) {
            this.city = city;
            this.streetAddress = streetAddress;
            this.postalCode = postalCode;
            this.addressLine2 = addressLine2;
            this.state = state;
        }

        /**
         * parcelable constructor
         *
         * @param parcel
         *            The parcel to read from.
         */
        protected Address(final Parcel parcel) {
            // Reads city, street, postal code, line two and state, in the same order as
            // writeToParcel below but not in the constructor's parameter order. Both lists must
            // change together.
            city = parcel.readString();
            streetAddress = parcel.readString();
            postalCode = parcel.readString();
            addressLine2 = parcel.readString();
            state = parcel.readString();
        }

        public String getCity() {
            return city;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getState() {
            return state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(city);
            dest.writeString(streetAddress);
            dest.writeString(postalCode);
            dest.writeString(addressLine2);
            dest.writeString(state);
        }

        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(final Parcel in) {
                return new Address(in);
            }

            @Override
            public Address[] newArray(final int size) {
                return new Address[size];
            }
        };
    }
}
